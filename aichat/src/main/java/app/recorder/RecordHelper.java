/*
 * Holds a recording flag and an optional completion callback as public mutable fields, beside one
 * shared static Companion instance.
 */
package app.recorder;

public final class RecordHelper {
    public static final Companion instance = new Companion();
    public Callback callback;
    public boolean recording;

    public interface Callback {
        void onComplete();
    }

    public static final class Companion {
    }
}
