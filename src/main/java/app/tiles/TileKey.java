/*
 * Identifies a bitmap tile by its index and the four edges of its bounds. The bitmap, isEdge and
 * centeredBitmapWidth travel with the key but play no part in equality or hashing. Two keys
 * holding different bitmaps at the same index and bounds are therefore equal. centeredBitmapWidth
 * is the only mutable field, and changing it leaves a key's position in a hash map unaffected.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.RectF;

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
            // Edges are compared with exact float equality, so bounds that differ by any rounding
            // amount give distinct keys.
            if (left == ownBounds.left && otherBounds.right == ownBounds.right && otherBounds.top == ownBounds.top && otherBounds.bottom == ownBounds.bottom) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0f folds -0.0f into 0.0f, matching the == comparison in equals.
        int result = index;
        // Standard 31-multiplier fold; for example index 2 with left 0 starts as 31 * 2 + 0 = 62.
        result = 31 * result + Float.floatToIntBits(bounds.left + 0.0f);
        result = 31 * result + Float.floatToIntBits(bounds.right + 0.0f);
        result = 31 * result + Float.floatToIntBits(bounds.top + 0.0f);
        result = 31 * result + Float.floatToIntBits(bounds.bottom + 0.0f);
        return result;
    }
}
