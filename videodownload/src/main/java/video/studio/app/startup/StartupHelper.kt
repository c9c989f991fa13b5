/*
 * Begins the app's storage setup. When write access is already granted, the database is prepared
 * at once. Otherwise the system permission prompt is shown with request code 1.
 */
package video.studio.app.startup

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.obsavel.videodownload.base.BaseStoragePermissionActivity

/** Asks for storage access once; the database is prepared when it is granted. */
object StartupHelper {
    /**
     * A permission result must carry this code to be recognised as the answer to this prompt.
     */
    const val REQUEST_STORAGE = 1

    @JvmStatic fun init(activity: BaseStoragePermissionActivity) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            activity.prepareDatabase()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_STORAGE)
        }
    }
}
