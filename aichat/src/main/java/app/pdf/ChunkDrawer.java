/*
 * Callback that draws on a PDF canvas between x1 and x2 at height y.
 */
package app.pdf;

import com.lowagie.text.pdf.PdfContentByte;

public interface ChunkDrawer {
    void draw(PdfContentByte canvas, float x1, float x2, float y);
}
