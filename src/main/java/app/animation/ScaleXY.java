/*
 * Mutable pair of x and y scale factors that defaults to 1 on each axis; toString prints them as,
 * for example, 2.0x0.5.
 */
package app.animation;

public final class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY() {
        super();
        this.scaleX = 1f;
        this.scaleY = 1f;
    }

    public ScaleXY(float scaleX, float scaleY) {
        super();
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final String toString() {
        return scaleX + "x" + scaleY;
    }
}
