/*
 * Supplies an animation's current value through a ValueHolder. computeValue writes the start
 * value, end value and progress into the shared holder, then asks getCurrentValue for the result.
 * The base getCurrentValue ignores the holder and returns the stored currentValue, so a fixed
 * value passed to the constructor stays constant.
 */
package app.animation;

import java.util.ArrayList;
import java.util.Objects;

public class BaseKeyframeAnimation {
    public Object animation;
    public Object currentValue;
    public Object keyframes;

    public BaseKeyframeAnimation(int type) {
        super();
        // Type 1 makes keyframes a list, and any other type makes it a ValueHolder; computeValue
        // needs the ValueHolder form and throws ClassCastException on an instance built with type
        // 1.
        switch(type) {
            case 1: {
                this.keyframes = new ArrayList<>();
                return;
            }
            default: {
                this.keyframes = new ValueHolder<>();
                this.currentValue = null;
            }
        }
    }

    public BaseKeyframeAnimation(Object value) {
        super();
        this.keyframes = new ValueHolder<>();
        this.currentValue = value;
    }

    public final Object computeValue(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float progress, float overallProgress) {
        // The same holder object is reused and overwritten on every call, so any earlier holder
        // contents are replaced before getCurrentValue sees them.
        ValueHolder holder = (ValueHolder)this.keyframes;
        Objects.requireNonNull(holder);
        holder.startValue = startValue;
        holder.endValue = endValue;
        holder.progress = progress;
        return this.getCurrentValue(holder);
    }

    public Object getCurrentValue(ValueHolder holder) {
        return this.currentValue;
    }
}
