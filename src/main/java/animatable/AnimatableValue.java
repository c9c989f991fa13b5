/*
 * Contract for animated properties: expose keyframes, report whether the value is static, and
 * build a keyframe animation.
 */
package animatable;

import animation.KeyframeAnimation;
import app.animation.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
    KeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
