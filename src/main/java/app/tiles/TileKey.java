package app.tiles;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Equality uses only index and the four bounds edges. Bitmap, isEdge and centeredBitmapWidth are
 * ignored.
 */
public final class TileKey {
    public final Bitmap bitmap;
    public final RectF bounds;
    public int centeredBitmapWidth;
    public final boolean isEdge;
    public final int index;

    public TileKey(int index, Bitmap bitmap, RectF bounds, boolean isEdge, int centeredBitmapWidth) {
        this.index = index;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.isEdge = isEdge;
        this.centeredBitmapWidth = centeredBitmapWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TileKey)) {
            return false;
        }
        TileKey tileKey = (TileKey) obj;
        if (tileKey.index == this.index) {
            RectF otherBounds = tileKey.bounds;
            float left = otherBounds.left;
            RectF ownBounds = this.bounds;
            // Floats are compared exactly, so bounds that differ by any rounding count as
            // different. bounds must be non-null on both keys.
            if (left == ownBounds.left && otherBounds.right == ownBounds.right && otherBounds.top == ownBounds.top && otherBounds.bottom == ownBounds.bottom) {
                return true;
            }
        }
        return false;
    }
}
