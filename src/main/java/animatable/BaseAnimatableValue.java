/*
 * Shared base that stores the keyframe list and answers getKeyframes, isStatic and toString for
 * subclasses, which only supply createAnimation.
 */
package animatable;

import app.animation.Keyframe;

import java.util.Arrays;
import java.util.List;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
    /**
     * Stored by reference rather than copied, so a subclass that edits the list after super
     * changes what getKeyframes returns.
     */
    public final List<Keyframe<V>> keyframes;

    public BaseAnimatableValue(List<Keyframe<V>> list) {
        this.keyframes = list;
    }

    @Override // animatable.AnimatableValue
    public final List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override // animatable.AnimatableValue
    public final boolean isStatic() {
        // Static means no keyframes, or exactly one keyframe that is itself static; two keyframes
        // count as animated even if their values match.
        return this.keyframes.isEmpty() || (this.keyframes.size() == 1 && this.keyframes.get(0).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list gives an empty string, not "values=[]".
        if (!this.keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.keyframes.toArray()));
        }
        return sb.toString();
    }
}
