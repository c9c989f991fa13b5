/*
 * Base activity that wraps its context through the language service and implements
 * UncaughtExceptionHandler. Each creation requests a messaging token and uploads it in the
 * background. It also pauses, resumes and destroys ads to follow its own lifecycle.
 */
package com.sysalor.aichat.ui.activity

import android.content.Context
import android.os.Bundle
import com.sysalor.aichat.repositorys.firebase.FirebaseMessageRepository
import com.sysalor.common.ad.destroyAd
import com.sysalor.common.ad.pauseAd
import com.sysalor.common.ad.resumeAd
import com.sysalor.common.exception.UncaughtExceptionHandler
import com.sysalor.common.util.SPUtil
import com.sysalor.router.service.crashlytics.wrap.CrashlyticsServiceWrap
import com.sysalor.router.service.language.wrap.LanguageServiceWrap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseActivity : LifecycleActivity(), UncaughtExceptionHandler {

    override fun attachBaseContext(newBase: Context?) {
        // A non-null base context is replaced by the language-wrapped one before the activity uses
        // any resources.
        newBase?.let {
            super.attachBaseContext(LanguageServiceWrap.attachBaseContext(it))

        } ?: let {
            super.attachBaseContext(this)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        handleException(t, e)
    }

    /**
     * Open, so subclasses can change crash handling. An override skips both the upload and
     * finish() unless it calls super.
     */
    open fun handleException(t: Thread, e: Throwable) {
        if (e !is OutOfMemoryError) {// 不是内存溢出的才上传
            CrashlyticsServiceWrap.uploadException(e)
        }

        // Runs for every exception, including OutOfMemoryError, which is only excluded from the
        // upload.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This catch covers only what throws synchronously here. Failures inside the launched
        // coroutine are not caught by it.
        try {
            LanguageServiceWrap.changeAppContext(this)
            // Runs on every onCreate, so each activity creation repeats the token request and
            // upload.
            GlobalScope.launch {
                FirebaseMessageRepository.getInstance().requestToken()
                // The upload reads the token from preferences after a fixed 1000 ms pause, not
                // after a confirmed write. If nothing is stored by then, the getSP default is what
                // gets uploaded.
                delay(1000)
                FirebaseMessageRepository.getInstance().uploadToken(
                    SPUtil.getSP(
                        "sp_firebase_message_token",
                        ""
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Ads are released before super.onDestroy tears down the activity. Pause and resume run
        // after their super calls.
        destroyAd(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pauseAd(this)
    }

    override fun onResume() {
        super.onResume()
        resumeAd(this)
    }
}
