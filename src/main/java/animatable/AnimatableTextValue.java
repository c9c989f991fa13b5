/*
 * Wraps DocumentData text keyframes and turns them into a DocumentKeyframeAnimation over the
 * shared keyframe list.
 */
package animatable;

import com.airbnb.lottie.model.DocumentData;

import animation.DocumentKeyframeAnimation;
import animation.KeyframeAnimation;

import app.animation.Keyframe;

import java.util.List;

public final class AnimatableTextValue extends BaseAnimatableValue<DocumentData, DocumentData> {
    public AnimatableTextValue(List<Keyframe<DocumentData>> list) {
        super(list);
    }

    @Override // animatable.AnimatableValue
    public final KeyframeAnimation createAnimation() {
        return new DocumentKeyframeAnimation(this.keyframes);
    }
}
