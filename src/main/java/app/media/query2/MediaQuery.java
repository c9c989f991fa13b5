/*
 * Picks the SelectionStrategy once, at class load, by SDK level: relative_path from Android Q (API
 * 29), _data before that. Also builds MIME-type placeholder clauses.
 */
package app.media.query2;

import android.os.Build;

import runtime.Intrinsics;

public final class MediaQuery {

    public static final MediaQuery INSTANCE = null;
    public static SelectionStrategy strategy;

    public static String buildMimeTypeSelection(String[] mineType) {
        Intrinsics.checkNotNullParameter(mineType, "mineType");
        String selection = "";
        int i = 0;
        for (int length = mineType.length; i < length; i++) {
            // Adds one "mime_type =?" term per entry, with " or " after all but the last, so
            // exactly mineType.length arguments must be bound.
            selection = android.support.v4.media.a_2.i(selection)
                    .append(i != mineType.length - 1 ? "mime_type =? or " : "mime_type =? ").toString();
        }
        return selection;
    }

    static {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            strategy = new RelativePathSelection();
        } else {
            strategy = new LegacyDataSelection();
        }
    }
}
