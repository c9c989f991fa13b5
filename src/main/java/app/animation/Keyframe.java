/*
 * Holds one segment of a keyframed animation: a start and end value, the frames they cover, and
 * the interpolators that shape the change between them. Positions in the range 0 to 1 are derived
 * lazily from the frame numbers and the composition's l and m fields, then cached in startProgress
 * and endProgress, with Float.MIN_VALUE marking a value not yet computed. Without a composition a
 * keyframe spans the whole range from 0 to 1. A keyframe with no interpolator of any kind reports
 * itself as static.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;
    public Float endFrame;
    public float endProgress;
    public T endValue;
    public float endValueFloat;
    public int endValueInt;
    public final Interpolator interpolator;
    public PointF pathCp1;
    public PointF pathCp2;
    public final float startFrame;
    public float startProgress;
    public final T startValue;
    public float startValueFloat;
    public int startValueInt;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * One interpolator with an explicit end frame; the x and y interpolators stay null.
     */
    public Keyframe(final LottieComposition composition, final T startValue, final T endValue, final Interpolator interpolator, final float startFrame, final Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Separate x and y interpolators with no end frame, so getEndProgress falls back to 1.0. The
     * values are cast to T unchecked, so a value of the wrong type only fails later when it is
     * read as T.
     */
    public Keyframe(final LottieComposition composition, final Object startValue, final Object endValue, final Interpolator xInterpolator, final Interpolator yInterpolator, final float startFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = (T)startValue;
        this.endValue = (T)endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(final LottieComposition composition, final T startValue, final T endValue, final Interpolator interpolator, final Interpolator xInterpolator, final Interpolator yInterpolator, final float startFrame, final Float endFrame) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe: start and end are the same object, the frames span Float.MIN_VALUE to
     * Float.MAX_VALUE, and with no composition or interpolator the progress runs 0 to 1 and
     * isStatic is true.
     */
    public Keyframe(final T startValue) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = null;
        final T startValue2 = startValue;
        this.startValue = startValue2;
        this.endValue = startValue2;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Two values with no composition or interpolator; isStatic is still true and the progress
     * spans 0 to 1.
     */
    public Keyframe(final T startValue, final T endValue) {
        this.startValueFloat = -3987645.8f;
        this.endValueFloat = -3987645.8f;
        this.startValueInt = 784923401;
        this.endValueInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.pathCp1 = null;
        this.pathCp2 = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        // Computed only once; if endFrame is reassigned after the first call, the cached
        // endProgress is not updated.
        if (this.endProgress == Float.MIN_VALUE) {
            final Float endFrame = this.endFrame;
            if (endFrame == null) {
                this.endProgress = 1.0f;
            }
            else {
                // The end position is the start position plus the keyframe's frame length scaled
                // by m minus l, so the start cache is filled first.
                final float startProgress = this.getStartProgress();
                final float endFrameValue = endFrame;
                final float startFrame = this.startFrame;
                final LottieComposition composition = this.composition;
                // With l = 0, m = 100, startFrame = 25 and endFrame = 75, the start is 0.25 and
                // the end is 0.25 + 50 / 100 = 0.75. If m equals l, the float division gives
                // infinity or NaN rather than throwing.
                this.endProgress = startProgress + (endFrameValue - startFrame) / (composition.m - composition.l);
            }
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        final LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            final float startFrame = this.startFrame;
            final float compositionStartFrame = composition.l;
            // With l = 10, m = 110 and startFrame = 35: (35 - 10) / 100 = 0.25.
            this.startProgress = (startFrame - compositionStartFrame) / (composition.m - compositionStartFrame);
        }
        return this.startProgress;
    }

    public final boolean isStatic() {
        // Checks all three interpolators, so a keyframe using only x and y interpolators is not
        // static.
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        // The text leaves out the x and y interpolators and the cached progress values.
        final StringBuilder builder = android.support.v4.media.a_2.i("Keyframe{startValue=");
        builder.append(this.startValue);
        builder.append(", endValue=");
        builder.append(this.endValue);
        builder.append(", startFrame=");
        builder.append(this.startFrame);
        builder.append(", endFrame=");
        builder.append(this.endFrame);
        builder.append(", interpolator=");
        builder.append(this.interpolator);
        builder.append('}');
        return builder.toString();
    }
}
