/*
 * Acts as a PDF element that draws a 1-point horizontal rule. getChunks wraps the element in a
 * one-character chunk tagged with a SEPARATOR attribute, and draw strokes the line across the span
 * it is given. process hands the element to a listener and reports failure as false instead of
 * throwing.
 */
package app.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ElementListener;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfContentByte;

import java.util.ArrayList;
import java.util.HashMap;

public final class SeparatorElement implements ChunkDrawer, Element {
    @Override
    public final void draw(PdfContentByte canvas, float x1, float x2, float y) {
        // Saving and restoring state keeps the 1-point line width from carrying over into later
        // drawing on the same canvas.
        canvas.saveState();
        float width = x2 - x1;
        // lineLength is the full width (100 percent), so start is 0 and the line spans x1 to x2.
        // For x1 = 36 and x2 = 559 it runs 523 units.
        float lineLength = (100.0f * width) / 100.0f;
        float start = (width - lineLength) / 2.0f;
        canvas.setLineWidth(1.0f);
        canvas.moveTo(x1 + start, y + 0.0f);
        canvas.lineTo(start + lineLength + x1, y + 0.0f);
        canvas.stroke();
        canvas.restoreState();
    }

    @Override
    public final ArrayList<Element> getChunks() {
        ArrayList<Element> arrayList = new ArrayList<>();
        Chunk chunk = new Chunk("\ufffc", new Font());
        chunk.setChunkAttributes(new HashMap<>());
        // The attribute value pairs this drawer with TRUE, and the chunk text is the object
        // replacement character, which holds a place for the drawing.
        chunk.getChunkAttributes().put("SEPARATOR", new Object[]{this, Boolean.TRUE});
        arrayList.add(chunk);
        return arrayList;
    }

    @Override
    public final boolean process(ElementListener listener) {
        try {
            return listener.add(this);
        } catch (DocumentException e) {
            return false;
        }
    }

    @Override
    public final boolean isContent() {
        return true;
    }

    @Override
    public final boolean isNestable() {
        return false;
    }

    @Override
    public final int type() {
        return 55;
    }
}
