/*
 * Immutable pair of width and height with value equality, a hash built from the raw bits and a
 * readable string form.
 */
package app.geometry;

public final class SizeF {
    public final float height;
    public final float width;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof SizeF) {
            SizeF sizeF = (SizeF) obj;
            // Comparison uses ==, so both dimensions must match exactly.
            if (this.width == sizeF.width && this.height == sizeF.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the raw float bits of the two sides, so a square such as 5x5 hashes to 0.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    @Override
    public final String toString() {
        // Prints width, then height: SizeF(2f, 3f) gives 2.0x3.0.
        return this.width + "x" + this.height;
    }
}
