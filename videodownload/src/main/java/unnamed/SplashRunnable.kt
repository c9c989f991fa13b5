package unnamed

import com.obsavel.videodownload.mvp.ui.activity.SplashActivity

/** The timed hand-off from the splash (mode 0: offline or subscribed, 1: online with no stored ad). */
class SplashRunnable(val mode: Int, val activity: SplashActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) SplashActivity.goToMain(activity)
    }
}
