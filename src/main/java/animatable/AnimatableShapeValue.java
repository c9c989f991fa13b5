/*
 * Holds keyframes and a type code that picks the animation. Type 0 gives a TextKeyframeAnimation,
 * and any other value gives a ShapeKeyframeAnimation built by createPathAnimation.
 */
package animatable;

import animation.KeyframeAnimation;
import animation.ShapeKeyframeAnimation;
import animation.TextKeyframeAnimation;

import java.util.List;

public final class AnimatableShapeValue extends BaseAnimatableValue {
    public final int type;
    public AnimatableShapeValue(List list, int type) {
        super(list);
        this.type = type;
    }

    /**
     * Can be called directly whatever the type, and always builds a new ShapeKeyframeAnimation.
     */
    public final ShapeKeyframeAnimation createPathAnimation() {
        return new ShapeKeyframeAnimation(this.keyframes);
    }

    @Override // animatable.AnimatableValue
    public final KeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                return new TextKeyframeAnimation(this.keyframes);
            default:
                return createPathAnimation();
        }
    }
}
