package startup

import android.app.Activity
import com.sysalor.common.util.SPUtil

/** Counts each start of the home screen; from the second start on, the home's prompts may show. */
object StartupChecker {
    fun check(activity: Activity, done: () -> Unit) {
        val count = SPUtil.getSP("app_start_count", 0) + 1
        SPUtil.setSP("app_start_count", count)
        SPUtil.setSP("app_version_today_check", count > 1)
        done()
    }
}
