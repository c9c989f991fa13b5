/*
 * Walks the user icon flow from settings through the image picker and the crop screen. At the end,
 * the path of the saved icon is stored in SPUtil under "user_icon". Robolectric records an
 * activity started for result without running it. So each step builds that activity from the
 * recorded intent, then feeds its result back to the home with receiveResult.
 */
package com.sysalor.aichat.mvvm.ui.fragment.setting

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.testing.FakeMediaStore
import app.testing.FakeMediaStore.Companion.waitUntil
import databinding.ActivityDiyCropBinding
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.aichat.mvvm.ui.activity.diy.DiyCropActivity
import com.sysalor.aichat.mvvm.ui.activity.gallery.GalleryActivity
import com.sysalor.common.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserIconTest {

    @Test
    fun pickAnImageFromTheGalleryAndCropItSquare() {
        val media = FakeMediaStore.install()
        // addImage returns the image's uri, which the picker and crop steps must pass along. At
        // 800 x 600 the image is not square, so the cropper has to square it.
        val camera = media.addImage("DCIM/Camera/", "a.png", 800, 600)
        media.addImage("Pictures/", "b.png", 20, 20)
        media.addImage("Pictures/", "c.png", 20, 20)
        val home = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.cl_home_settings).performClick()
        // The settings screen appears after a later step, so the test polls until the icon view
        // exists.
        waitUntil { home.findViewById<View?>(R.id.iv_user_icon) != null }
        home.findViewById<View>(R.id.iv_user_icon).performClick()

        // The picker lists the folders, "all" first, then by count; the first page shows every image.
        val pick = shadowOf(home).nextStartedActivityForResult
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, pick.intent).setup().get()
        val title = gallery.findViewById<TextView>(R.id.tv_gallery_folder)
        waitUntil { title.text.isNotEmpty() }
        // "All" counts the images of every folder: 1 in Camera plus 2 in Pictures gives 3.
        assertEquals("All (3)", title.text.toString())
        // Pages follow the order All (3), Pictures (2), Camera (1), so page 2 is Camera.
        gallery.findViewById<ViewPager2>(R.id.vp_gallery).currentItem = 2
        waitUntil { title.text == "Camera (1)" }
        gallery.findViewById<ViewPager2>(R.id.vp_gallery).currentItem = 0
        lateinit var grid: RecyclerView
        // also keeps a reference to the grid once it has laid out all 3 images.
        waitUntil { gallery.findViewById<RecyclerView?>(R.id.rv_gallery_images)?.also { grid = it }?.childCount == 3 }
        (0 until 3).map { grid.getChildAt(it) }.first { it.contentDescription == "a.png" }.performClick()
        // The picker returns the tapped image's uri as its result data.
        assertEquals(camera, shadowOf(gallery).resultIntent.data)

        // The tapped image goes to the crop screen, which saves a 300 x 300 icon.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        val crop = shadowOf(home).nextStartedActivityForResult
        assertEquals(camera, crop.intent.data)
        // Robolectric has no EGL to ask for the largest texture, so the cropper is given one.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val cropper = Robolectric.buildActivity(DiyCropActivity::class.java, crop.intent).setup().get()
        val binding = cropper.binding as ActivityDiyCropBinding
        // wholeImageRect stays null until the image has been loaded into the crop view.
        waitUntil { binding.cropImageView.wholeImageRect != null }
        // This button saves the crop and finishes the activity, which the next wait checks for.
        binding.btnReplace.performClick()
        waitUntil { cropper.isFinishing }
        val path = shadowOf(cropper).resultIntent.getStringExtra("intent_path")!!
        val icon = BitmapFactory.decodeFile(path)
        // The 800 x 600 source ends as a 300 x 300 icon.
        assertEquals(300 to 300, icon.width to icon.height)
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
        // Once the crop result is received, the home stores the icon path in SPUtil.
        assertEquals(path, SPUtil.getSP("user_icon", ""))
    }
}
