package app.testing

import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

/** Robolectric has no PDF engine: this one counts the pages started and writes a PDF header with that count. */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private var pages = 0

    @Implementation
    fun nativeCreateDocument(): Long = 1

    @Implementation
    fun nativeFinishPage(document: Long) {
        pages++
    }

    @Implementation
    fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) = out.write("%PDF-1.4 pages=$pages".toByteArray())

    @Implementation
    fun nativeClose(document: Long) {}

    companion object {
        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long = 1
    }
}
