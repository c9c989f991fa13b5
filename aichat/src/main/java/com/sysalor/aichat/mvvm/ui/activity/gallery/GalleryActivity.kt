/*
 * Image picker with one ViewPager2 page per MediaStore folder, loaded off the main thread. Picked
 * images are kept in the shared GalleryImageLoader's images list, which outlives this activity.
 * When max is 1, a tap returns that image at once. Otherwise taps toggle selection and Done
 * returns the list. The result puts the first URI in the intent data and every URI under
 * "result_images".
 */
package com.sysalor.aichat.mvvm.ui.activity.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.gallery.ui.GalleryPagerAdapter
import app.gallery2.GalleryImageLoader
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.ui.activity.BaseActivity
import com.sysalor.common.bean.gallery.GalleryFolder
import com.sysalor.common.bean.gallery.GalleryImage
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The image picker: a page of images for each MediaStore folder, "all" first. A tapped image is returned at once;
 * with intent_select_max above 1, taps select up to that many and Done returns them (at least intent_select_min).
 */
class GalleryActivity : BaseActivity() {
    private val loader = GalleryImageLoader.holder.instance
    private val max by lazy { intent.getIntExtra("intent_select_max", 1) }
    private lateinit var done: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // The loader keeps the picked images; a new pick starts with none.
        if (savedInstanceState == null) loader.images.clear()
        done = findViewById(R.id.tv_gallery_done)
        // Done only matters in multi-select; single-select returns on the tap.
        done.isVisible = max > 1
        // Each kept item is cast to GalleryImage and its uri asserted non-null, so a null uri
        // throws here.
        done.setOnClickListener { returnImages(loader.images.map { (it as GalleryImage).uri!! }) }
        updateDone()
        val title = findViewById<TextView>(R.id.tv_gallery_folder)
        val pager = findViewById<ViewPager2>(R.id.vp_gallery)
        lifecycleScope.launch {
            val folders = withContext(Dispatchers.IO) {
                // loadFolders emits into the emitter; blockingFirst waits on the IO thread for the
                // first list, or returns an empty list if the source completes without one.
                Observable.create<List<GalleryFolder>> { GalleryImageLoader.loadFolders(GalleryImageLoader.holder.instance, it) }
                    .blockingFirst(emptyList())
            }
            pager.adapter = GalleryPagerAdapter(this@GalleryActivity, folders)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The title shows the folder's name with its count in parentheses, e.g. "…
                    // (12)" for twelve images.
                    title.text = folders[position].run { "$name ($count)" }
                }
            })
        }
    }

    /** Returns the image, or selects or unselects it; true when its selection changed. */
    fun onImageTapped(image: GalleryImage): Boolean {
        if (max <= 1) {
            // Returns false because the activity finishes and no selection changed.
            returnImages(listOf(image.uri!!))
            return false
        }
        // A new selection beyond max is refused, while unselecting is always allowed. For example,
        // with max 3 and 3 picked, a fourth tap returns false and nothing changes.
        if (!image.isSelect && loader.selectedCount >= max) return false
        image.isSelect = !image.isSelect
        // selectCount mirrors the flag as 1 or 0.
        image.selectCount = if (image.isSelect) 1 else 0
        if (image.isSelect) loader.images.add(image) else loader.images.remove(image)
        updateDone()
        return true
    }

    private fun updateDone() {
        done.text = getString(R.string.gallery_done, loader.selectedCount)
        // The minimum is read on each update and defaults to 1. For example, with min 2 and one
        // image picked, Done is disabled and drawn at 0.4 alpha.
        done.isEnabled = loader.selectedCount >= intent.getIntExtra("intent_select_min", 1)
        done.alpha = if (done.isEnabled) 1f else 0.4f
    }

    private fun returnImages(uris: List<Uri>) {
        // Callers can read either the single data URI or the whole list from the extra.
        setResult(Activity.RESULT_OK, Intent().setData(uris.first()).putParcelableArrayListExtra("result_images", ArrayList(uris)))
        finish()
    }
}
