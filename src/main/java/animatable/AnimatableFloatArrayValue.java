/*
 * Holds keyframes whose values are float arrays and, unless the type is 1, rewrites them in place
 * so each start/end pair shares one set of key-time stops. The type then sets which dimension
 * index the SplitDimensionKeyframeAnimation is built with.
 */
package animatable;

import animation.KeyframeAnimation;
import animation.SplitDimensionKeyframeAnimation;
import app.animation.Keyframe;
import model.FloatValues;

import java.util.Arrays;
import java.util.List;

public final class AnimatableFloatArrayValue extends BaseAnimatableValue {
    public final int type;
    public AnimatableFloatArrayValue(List list, int type) {
        super(list);
        this.type = type;
        // Type 1 skips alignment, so its keyframes stay exactly as given.
        if (type == 1) {
            return;
        }
        // Where start and end arrays differ in length, both get the sorted, de-duplicated union of their stops.
        for (int i = 0; i < list.size(); i++) {
            Keyframe keyframe = (Keyframe) list.get(i);
            FloatValues startValues = (FloatValues) keyframe.startValue;
            FloatValues endValues = (FloatValues) keyframe.endValue;
            // Only pairs where both values exist and their lengths differ are merged; every other
            // keyframe is written back unchanged.
            if (!(startValues == null || endValues == null || startValues.values.length == endValues.values.length)) {
                float[] startArray = startValues.values;
                float[] endArray = endValues.values;
                float[] merged = new float[startArray.length + endArray.length];
                System.arraycopy(startArray, 0, merged, 0, startArray.length);
                System.arraycopy(endArray, 0, merged, startArray.length, endArray.length);
                Arrays.sort(merged);
                // NaN is unequal to every float, so the first sorted element is always kept.
                // Example: stops [0, 0.5] and [0.5, 1] merge and sort to [0, 0.5, 0.5, 1], which
                // compacts to [0, 0.5, 1] with count 3.
                float last = Float.NaN;
                int count = 0;
                for (int j = 0; j < merged.length; j++) {
                    if (merged[j] != last) {
                        merged[count] = merged[j];
                        count++;
                        last = merged[j];
                    }
                }
                float[] keyTimes = Arrays.copyOfRange(merged, 0, count);
                startValues = startValues.withKeyTimes(keyTimes);
                endValues = endValues.withKeyTimes(keyTimes);
                // The aligned values keep the keyframe's frame range and interpolators.
                keyframe = new Keyframe(keyframe.composition, startValues, endValues, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
            }
            // Every index is written back, so the caller's list is mutated and must support set.
            list.set(i, keyframe);
        }
    }

    @Override // animatable.AnimatableValue
    public final KeyframeAnimation createAnimation() {
        // Type 0 builds with index 0; any other type, including 1, uses index 1.
        switch (this.type) {
            case 0:
                return new SplitDimensionKeyframeAnimation(this.keyframes, 0);
            default:
                return new SplitDimensionKeyframeAnimation(this.keyframes, 1);
        }
    }
}
