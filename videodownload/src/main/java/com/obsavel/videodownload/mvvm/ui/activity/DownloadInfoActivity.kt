/*
 * Hosts one DownloadInfoFragment, built for tab 0, in the flDownloadInfo container. The two static
 * starters do the same launch under two names, and both can be called from Java without the
 * Companion qualifier.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment

/** The downloads screen, opened on its "downloading" tab. */
class DownloadInfoActivity : BaseActivity() {
    companion object {
        @JvmStatic fun startActivity(context: Context) = context.startActivity(Intent(context, DownloadInfoActivity::class.java))
        @JvmStatic fun start(context: Context) = startActivity(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_info)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flDownloadInfo, DownloadInfoFragment.newInstance(0)).commit()
        }
    }
}
