/*
 * Wraps Float keyframes and builds a ScaleKeyframeAnimation over the same shared keyframe list.
 */
package animatable;

import animation.ScaleKeyframeAnimation;
import app.animation.Keyframe;

import java.util.List;

public final class AnimatableFloatValue extends BaseAnimatableValue<Float, Float> {
    public AnimatableFloatValue(List<Keyframe<Float>> list) {
        super(list);
    }

    @Override // animatable.AnimatableValue
    public final ScaleKeyframeAnimation createAnimation() {
        return new ScaleKeyframeAnimation(this.keyframes);
    }
}
