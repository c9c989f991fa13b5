package common.feature.config.debug

import android.content.Context
import android.widget.Toast

/** Shows which ad unit did what, when the ad debug switch is on. */
object AdDebugReporter {
    fun report(context: Context?, text: String) {
        if (context != null && AdDebugSwitch.isEnabled(context)) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

class AdDebugSwitch {
    companion object {
        /** The switch is key video_download_info in prefs video_download_info, as the ad code reads it elsewhere. */
        fun isEnabled(context: Context?) =
            context?.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)?.getBoolean("video_download_info", false) == true
    }
}
