/*
 * Holds a keyframe list and a type code. createAnimation builds a FloatKeyframeAnimation for type
 * 0 and a PointKeyframeAnimation for every other value.
 */
package animatable;

import animation.FloatKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.PointKeyframeAnimation;

import java.util.List;

public final class AnimatableIntegerValue extends BaseAnimatableValue {
    public final int type;
    public AnimatableIntegerValue(List list, int type) {
        super(list);
        this.type = type;
    }

    @Override // animatable.AnimatableValue
    public final KeyframeAnimation createAnimation() {
        // The type is fixed at construction, so repeated calls give new instances of the same
        // class over the shared list.
        switch (this.type) {
            case 0:
                return new FloatKeyframeAnimation(this.keyframes);
            default:
                return new PointKeyframeAnimation(this.keyframes);
        }
    }
}
