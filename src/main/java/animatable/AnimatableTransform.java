/*
 * An immutable bundle of the anchor, position, scale, rotation and opacity animatables, set once
 * in the constructor.
 */
package animatable;

public final class AnimatableTransform {
    public final AnimatableIntegerValue anchor;
    public final AnimatableIntegerValue position;
    public final AnimatableFloatValue rotation;
    public final AnimatableShapeValue opacity;
    public final AnimatableFloatValue scale;

    /**
     * The constructor takes scale before rotation, unlike the field order, so callers must pass
     * arguments in that order.
     */
    public AnimatableTransform(AnimatableIntegerValue anchor, AnimatableIntegerValue position, AnimatableFloatValue scale, AnimatableFloatValue rotation, AnimatableShapeValue opacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
    }
}
