/*
 * Finds the crop screen's views by id once, in the given root, and exposes them as fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import com.canhub.cropper.CropImageView
import com.sysalor.aichat.app.old.R

/** The views of activity_diy_crop. */
class ActivityDiyCropBinding(val root: View) {
    val cropImageView: CropImageView = root.findViewById(R.id.crop_image_view)
    val btnReplace: View = root.findViewById(R.id.btn_replace)
    val ivBack: View = root.findViewById(R.id.iv_back)
    val ivPhotoAlbum: View = root.findViewById(R.id.iv_photo_album)
    val loadingView: View = root.findViewById(R.id.loading_view)

    companion object {
        // Inflates with no parent (null, false), so the root gets no layout params from a parent;
        // the caller attaches it, for example with setContentView.
        fun inflate(inflater: LayoutInflater) = ActivityDiyCropBinding(inflater.inflate(R.layout.activity_diy_crop, null, false))
    }
}
