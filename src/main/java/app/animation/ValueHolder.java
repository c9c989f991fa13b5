/*
 * Mutable carrier of a start value, an end value and a progress fraction, filled in by
 * BaseKeyframeAnimation.computeValue.
 */
package app.animation;

public final class ValueHolder<T> {
    public float progress;
    public T startValue;
    public T endValue;
}
