/*
 * Routes storage permission results to the activity and fragment base classes. Something happens
 * only when every requested permission is granted. In that case the activity prepares its database
 * before onStorageReady, while the fragment just gets onStorageReady. A denial, or an empty result
 * from a cancelled request, does nothing, and requestCode is never checked.
 */
package shared.app.main.permission

import android.content.pm.PackageManager
import com.obsavel.videodownload.base.BaseStoragePermissionActivity
import com.obsavel.videodownload.base.BaseStoragePermissionFragment

private fun granted(results: IntArray) = results.isNotEmpty() && results.all { it == PackageManager.PERMISSION_GRANTED }

object StoragePermissionActivityDispatcher {
    @JvmStatic fun onRequestPermissionsResult(activity: BaseStoragePermissionActivity, requestCode: Int, results: IntArray) {
        if (granted(results)) {
            activity.prepareDatabase()
            activity.onStorageReady()
        }
    }
}

object StoragePermissionFragmentDispatcher {
    @JvmStatic fun onRequestPermissionsResult(fragment: BaseStoragePermissionFragment, requestCode: Int, results: IntArray) {
        if (granted(results)) fragment.onStorageReady()
    }
}
