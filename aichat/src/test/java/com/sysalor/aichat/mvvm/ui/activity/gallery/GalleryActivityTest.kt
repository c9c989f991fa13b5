package com.sysalor.aichat.mvvm.ui.activity.gallery

import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.FakeMediaStore
import app.testing.FakeMediaStore.Companion.waitUntil
import com.sysalor.aichat.app.old.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    @Test
    fun imagesComeFortyAPageWithoutAndroidData() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val media = FakeMediaStore.install()
        repeat(41) { media.addImage("DCIM/Camera/", "$it.png", 4, 4) }
        media.addImage("Android/Data/app/", "hidden.png", 4, 4)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        lateinit var grid: RecyclerView
        waitUntil { gallery.findViewById<RecyclerView?>(R.id.rv_gallery_images)?.also { grid = it }?.adapter?.itemCount == 40 }
        grid.scrollToPosition(39)
        waitUntil { grid.adapter!!.itemCount == 41 }
        assertEquals("All (41)", gallery.findViewById<TextView>(R.id.tv_gallery_folder).text.toString())
    }
}
