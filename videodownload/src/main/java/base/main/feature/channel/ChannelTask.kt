package base.main.feature.channel

import android.content.Context
import base.main.common.utils.PreferenceUtil

/** Records the install channel (the store that installed the app) off the main thread. */
class ChannelTask(val context: Context) : Runnable {
    override fun run() {
        val installer = try {
            context.packageManager.getInstallerPackageName(context.packageName)
        } catch (e: IllegalArgumentException) {
            null
        }
        PreferenceUtil.put(context, "channel", installer ?: "GOOGLEPLAY")
    }
}
