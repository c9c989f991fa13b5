/*
 * Shows the image from the launching intent's data in a crop view locked to a square, lets the
 * user swap in another picture from the gallery, and, on the replace button, crops the current
 * view contents, saves them to internal storage and finishes with the saved path as the result.
 * The view binding is set up in onCreate before any listener is attached, and cleared in
 * onDestroy.
 */
package com.sysalor.aichat.mvvm.ui.activity.diy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.ActivityDiyCropBinding
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.launcher.gallery.GalleryReqUriLauncher
import com.sysalor.aichat.ui.activity.BaseActivity
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.StatusBarUtil
import com.sysalor.common.util.saveImageToInternalPath
import com.sysalor.router.bean.GalleryRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyCropActivity : BaseActivity(), View.OnClickListener {

    /**
     * Nullable so onDestroy can drop it; every later access uses safe calls, which become no-ops
     * once it is cleared.
     */
    var binding: ActivityDiyCropBinding? = null
    private val singleGalleryLauncher = GalleryReqUriLauncher(this)

    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiyCropBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
        StatusBarUtil.setDarkMode(this)
        initView()
        initData()
    }

    private fun initData() {
        // The initial image comes only from the intent's data URI, which may be null.
        imageUri = intent.data

        binding?.cropImageView?.setImageUriAsync(imageUri)
        binding?.cropImageView?.setFixedAspectRatio(true)
        // A fixed 1:1 frame keeps the crop square, matching the 300 by 300 size requested when
        // cropping.
        binding?.cropImageView?.setAspectRatio(1, 1)

        binding?.btnReplace?.setOnClickListener(this::onReplaceClick)
    }

    private fun initView() {
        binding?.ivBack?.setOnClickListener(this)
        binding?.ivPhotoAlbum?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_photo_album -> {
                // The callback may receive null when the picker returns nothing, in which case the
                // current image stays in the view.
                singleGalleryLauncher.launch(GalleryRequest(requestCode = 100001)) { imageUri ->
                    if (imageUri != null) {
                        this@DiyCropActivity.imageUri = imageUri
                        binding?.cropImageView?.setImageUriAsync(imageUri)
                    }
                }
            }
        }
    }

    private fun onReplaceClick(view: View) {
        // Repeated taps within the debounce window are dropped, so only one crop-and-save job
        // starts.
        if (ClickUtil.isFastDoubleClick(view.id)) {
            return
        }
        binding?.loadingView?.visibility = View.VISIBLE

        analysis(R.string.anal_diy, R.string.anal_user_icon, R.string.anal_replace, R.string.anal_click)
        lifecycleScope.launch {
            // Crop and save off the main thread; an empty path means nothing was cropped
            val path = withContext(Dispatchers.IO) {
                val image = binding?.cropImageView?.getCroppedImage(300, 300)
                val path = if (image != null) {
                    saveImageToInternalPath(this@DiyCropActivity, "diy icon", image)
                } else {
                    ""
                }
                path
            }

            delay(200L)

            binding?.loadingView?.visibility = View.GONE

            val intent = Intent()
            // The result is RESULT_OK even when no image was cropped, so the caller must treat an
            // empty path as nothing saved.
            intent.putExtra("intent_path", path)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    companion object
}
