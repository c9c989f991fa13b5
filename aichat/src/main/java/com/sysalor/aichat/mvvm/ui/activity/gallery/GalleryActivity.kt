package com.sysalor.aichat.mvvm.ui.activity.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.gallery.ui.GalleryPagerAdapter
import app.gallery2.GalleryImageLoader
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.ui.activity.BaseActivity
import com.sysalor.common.bean.gallery.GalleryFolder
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The image picker: a page of images for each MediaStore folder, "all" first; a tapped image is returned. */
class GalleryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        val title = findViewById<TextView>(R.id.tv_gallery_folder)
        val pager = findViewById<ViewPager2>(R.id.vp_gallery)
        lifecycleScope.launch {
            val folders = withContext(Dispatchers.IO) {
                Observable.create<List<GalleryFolder>> { GalleryImageLoader.loadFolders(GalleryImageLoader.holder.instance, it) }
                    .blockingFirst(emptyList())
            }
            pager.adapter = GalleryPagerAdapter(this@GalleryActivity, folders)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    title.text = folders[position].run { "$name ($count)" }
                }
            })
        }
    }

    fun onImagePicked(uri: Uri) {
        setResult(Activity.RESULT_OK, Intent().setData(uri).putParcelableArrayListExtra("result_images", arrayListOf(uri)))
        finish()
    }
}
