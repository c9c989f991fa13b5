/*
 * Animates a point from two independent float animatables, one per axis, and joins their
 * animations into a SplitPointKeyframeAnimation. It keeps no keyframe list of its own, so
 * getKeyframes throws. It counts as static only when both axes are static.
 */
package animatable;

import android.graphics.PointF;

import animation.KeyframeAnimation;
import animation.SplitPointKeyframeAnimation;
import app.animation.Keyframe;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final AnimatableFloatValue xAnimatable;
    public final AnimatableFloatValue yAnimatable;

    public AnimatableSplitDimensionPathValue(AnimatableFloatValue xAnimatable, AnimatableFloatValue yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override // animatable.AnimatableValue
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        // Each call creates fresh x and y animations, so nothing is shared between the animations
        // it returns.
        return new SplitPointKeyframeAnimation(this.xAnimatable.createAnimation(), this.yAnimatable.createAnimation());
    }

    @Override // animatable.AnimatableValue
    public final List<Keyframe<PointF>> getKeyframes() {
        // Callers needing keyframes must read them from xAnimatable and yAnimatable instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // animatable.AnimatableValue
    public final boolean isStatic() {
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }
}
