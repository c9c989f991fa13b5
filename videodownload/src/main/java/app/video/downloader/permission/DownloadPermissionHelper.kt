/*
 * Starts a download only once writing to external storage is granted, and asks for that permission
 * otherwise.
 */
package app.video.downloader.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.obsavel.videodownload.base.BaseStoragePermissionFragment

object DownloadPermissionHelper {
    /** Downloads once storage may be written; otherwise asks for it first. */
    @JvmStatic fun requestDownload(fragment: BaseStoragePermissionFragment, url: String) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            fragment.onDownloadUrl(url)
        } else {
            // Uses request code 1. The URL is not kept here, so the fragment must start the
            // download from its permission result.
            fragment.requestPermissions(arrayOf(permission), 1)
        }
    }
}
