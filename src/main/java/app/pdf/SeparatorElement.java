package app.pdf;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.PdfContentByte;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only chunk is an object-replacement character, and this instance draws a horizontal line
 * across that chunk's span.
 */
public final class SeparatorElement implements ChunkDrawer, Element {
    @Override
    public final void draw(PdfContentByte canvas, float x1, float x2, float y) {
        canvas.E();
        float width = x2 - x1;
        // The ratio is 100 percent, so start is 0 and the line runs from x1 to x2. A width of 200
        // gives lineLength 200.
        float lineLength = (100.0f * width) / 100.0f;
        float start = (width - lineLength) / 2.0f;
        canvas.O(1.0f);
        canvas.v(x1 + start, y + 0.0f);
        canvas.t(start + lineLength + x1, y + 0.0f);
        canvas.R();
        canvas.C();
    }

    @Override
    public final List<Chunk> getChunks() {
        ArrayList<Chunk> arrayList = new ArrayList<Chunk>();
        Chunk chunk = new Chunk("\ufffc", new Font());
        // The "SEPARATOR" attribute carries this instance and TRUE.
        chunk.g("SEPARATOR", new Object[]{this, Boolean.TRUE});
        chunk.g = null;
        arrayList.add(chunk);
        return arrayList;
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
