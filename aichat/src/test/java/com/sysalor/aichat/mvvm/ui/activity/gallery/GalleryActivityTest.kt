/*
 * Exercises GalleryActivity over FakeMediaStore images: install() sets up the store, and addImage
 * adds a file under a relative folder and returns its URI. Each test waits with waitUntil for the
 * grid to load, then taps cells found by their contentDescription, which holds the file name.
 * Picks leave through GalleryResultContract: createIntent carries a GalleryRequest with min and
 * max counts, and parseResult reads the URIs back from the activity's result intent in the order
 * they were tapped.
 */
package com.sysalor.aichat.mvvm.ui.activity.gallery

import android.app.Activity
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery4.GalleryResultContract
import app.testing.FakeMediaStore
import app.testing.FakeMediaStore.Companion.waitUntil
import com.sysalor.aichat.app.old.R
import com.sysalor.router.bean.GalleryRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    @Test
    fun imagesComeFortyAPageWithoutAndroidData() {
        // Marks external storage as mounted before the screen queries it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val media = FakeMediaStore.install()
        // 41 camera images plus one under Android/Data, which the gallery must leave out.
        repeat(41) { media.addImage("DCIM/Camera/", "$it.png", 4, 4) }
        media.addImage("Android/Data/app/", "hidden.png", 4, 4)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        lateinit var grid: RecyclerView
        // Captures the grid once it exists; the first page holds 40 of the 41 images.
        waitUntil { gallery.findViewById<RecyclerView?>(R.id.rv_gallery_images)?.also { grid = it }?.adapter?.itemCount == 40 }
        // Scrolling to index 39, the last loaded item, loads the next page with the one remaining
        // image.
        grid.scrollToPosition(39)
        waitUntil { grid.adapter!!.itemCount == 41 }
        // The folder label counts 41, not the 42 images added, because the Android/Data image is
        // excluded.
        assertEquals("All (41)", gallery.findViewById<TextView>(R.id.tv_gallery_folder).text.toString())
    }

    @Test
    fun withAMaximumOfTwoTapsPickTwoAndDoneReturnsThem() {
        val media = FakeMediaStore.install()
        val uris = (0 until 3).map { media.addImage("Pictures/", "$it.png", 4, 4) }
        val contract = GalleryResultContract()
        // With min and max both 2, Done stays disabled below two picks and a third tap is ignored.
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), GalleryRequest(min = 2, max = 2))
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        lateinit var grid: RecyclerView
        waitUntil { gallery.findViewById<RecyclerView?>(R.id.rv_gallery_images)?.also { grid = it }?.childCount == 3 }
        val done = gallery.findViewById<TextView>(R.id.tv_gallery_done)
        assertFalse(done.isEnabled)
        for (name in listOf("2.png", "1.png", "0.png")) {
            (0 until 3).map { grid.getChildAt(it) }.first { it.contentDescription == name }.performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals("Done (2)", done.text.toString())
        done.performClick()
        // The result keeps tap order, 2 then 1, and leaves out 0.png, the third tap.
        assertEquals(listOf(uris[2], uris[1]), contract.parseResult(Activity.RESULT_OK, shadowOf(gallery).resultIntent))
    }

    @Test
    fun aPickSurvivesARecreatedScreen() {
        val media = FakeMediaStore.install()
        val uris = (0 until 2).map { media.addImage("Pictures/", "$it.png", 4, 4) }
        val contract = GalleryResultContract()
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), GalleryRequest(min = 2, max = 2))
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup()
        lateinit var grid: RecyclerView
        waitUntil { controller.get().findViewById<RecyclerView?>(R.id.rv_gallery_images)?.also { grid = it }?.childCount == 2 }
        (0 until 2).map { grid.getChildAt(it) }.first { it.contentDescription == "1.png" }.performClick()
        // Recreating mid-pick checks that the first pick is restored.
        controller.recreate()
        val gallery = controller.get()
        // The recreated screen builds a new grid, so the new RecyclerView is captured again.
        waitUntil { gallery.findViewById<RecyclerView?>(R.id.rv_gallery_images)?.also { grid = it }?.childCount == 2 }
        (0 until 2).map { grid.getChildAt(it) }.first { it.contentDescription == "0.png" }.performClick()
        gallery.findViewById<TextView>(R.id.tv_gallery_done).performClick()
        // Both picks come back in tap order, so the pick made before recreation survived.
        assertEquals(listOf(uris[1], uris[0]), contract.parseResult(Activity.RESULT_OK, shadowOf(gallery).resultIntent))
    }
}
