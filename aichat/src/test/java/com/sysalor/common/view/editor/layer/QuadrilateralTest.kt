/*
 * Round-trips a Quadrilateral through Java serialization. The test compares the four corners and
 * the base rectangle with equals, then draws the restored copy on a 300 x 300 bitmap to show that
 * it can still draw.
 */
package com.sysalor.common.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuadrilateralTest {
    @Test
    fun aSavedAndRestoredQuadrilateralKeepsItsCornersAndDraws() {
        val saved = Quadrilateral()
        // The rectangle spans 10 to 110 across and 20 to 220 down, inside the 300 x 300 canvas.
        saved.set(1, RectF(10f, 20f, 110f, 220f))
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(saved) } }.toByteArray()
        val restored = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as Quadrilateral
        assertEquals(
            listOf(saved.leftTopPoint, saved.rightTopPoint, saved.leftBottomPoint, saved.rightBottomPoint, saved.baseRect),
            listOf(restored.leftTopPoint, restored.rightTopPoint, restored.leftBottomPoint, restored.rightBottomPoint, restored.baseRect)
        )
        restored.draw(Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)), 1f)
    }
}
