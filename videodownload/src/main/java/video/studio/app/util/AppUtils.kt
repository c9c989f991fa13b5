/*
 * App-wide helpers that reach the application through VideoDownApplication.instance. They cover
 * the global context, the download folder, a shared popup slot, text sharing and an empty-string
 * check.
 */
package video.studio.app.util

import android.content.Context
import android.content.Intent
import android.widget.PopupWindow
import com.obsavel.maincomponent.app.VideoDownApplication
import java.io.File

object LifecycleManager {
    @JvmStatic fun getInstance() = this
    fun getAppGlobalContext(): Context = VideoDownApplication.instance.applicationContext
}

/** Where downloads are saved. */
object PathConstants {
    /**
     * Each call creates the Download folder under the app's external files directory if it is
     * missing. The two getters below return this same path.
     */
    @JvmStatic fun getDownloadParentPath(): String =
        File(VideoDownApplication.instance.getExternalFilesDir(null), "Download").apply { mkdirs() }.path
    @JvmStatic fun getDownloadStoragePath(): String = getDownloadParentPath()
    @JvmStatic fun getDownloadDir(): String = getDownloadParentPath()
}

/** The popup showing now, dismissed by the next touch. */
object PopupHolder {
    @JvmField var popupWindow: PopupWindow? = null
}

object ShareUtils {
    @JvmStatic fun shareText(context: Context, text: String, title: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Wrapping the intent in a chooser lets the user pick the sharing app each time.
        context.startActivity(Intent.createChooser(intent, title))
    }
}

object StringUtils {
    /** Downloads one rewarded ad unlocks. */
    const val REWARD_TIMES = 3
    /**
     * True for null and for ""; text made only of spaces counts as not empty.
     */
    @JvmStatic fun isEmpty(s: String?) = s.isNullOrEmpty()
}
