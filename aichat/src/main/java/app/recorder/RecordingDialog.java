/*
 * Manages one recording tip dialog. show() builds a Dialog from the layout, caches its four views
 * and sets the microphone to level 0. updateLevel() then swaps the microphone picture,
 * showTooShortTip() hides the normal views and reveals the too-short ones, and dismiss() closes
 * the dialog. The cached views and dialog are shared state, so updateLevel and showTooShortTip
 * change nothing before show() has run. dismiss() clears the dialog reference only when the dialog
 * was showing.
 */
package app.recorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalor.aichat.app.old.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingDialog {
    public final Context context;
    public Dialog dialog;
    /**
     * Index i holds the picture for level i, so the list size of 4 makes 3 the top level that
     * updateLevel clamps to.
     */
    public final ArrayList<Integer> micImageIds = CollectionsKt.arrayListOf(Integer.valueOf(R.drawable.v1), Integer.valueOf(R.drawable.v2), Integer.valueOf(R.drawable.v3), Integer.valueOf(R.drawable.v4));
    public ImageView normalIcon;
    public TextView normalText;
    public ImageView tooShortIcon;
    public TextView tooShortText;

    public RecordingDialog(Context context) {
        // A null context is rejected here with an exception, before any Dialog is built from it.
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
    }

    public final void dismiss() {
        boolean z;
        // A dialog that exists but is not showing stays in the field. Only a showing one is
        // dismissed and dropped.
        if (dialog != null) {
            if (dialog == null || !dialog.isShowing()) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.dialog = null;
            }
        }
    }

    /**
     * This acts only while the dialog is showing. It swaps the normal icon and text for the
     * too-short ones. Each view is checked on its own, so missing
     * views are skipped.
     */
    /** Shows the recording tip with the microphone at level 0. */
    public final void show() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_recording);
        // findViewById returns null when the layout lacks an id, which is why every later use of
        // these four fields checks for null.
        normalIcon = dialog.findViewById(R.id.iv_recording);
        normalText = dialog.findViewById(R.id.tv_recording);
        tooShortIcon = dialog.findViewById(R.id.iv_too_short);
        tooShortText = dialog.findViewById(R.id.tv_too_short);
        dialog.show();
        // Resets the icon to the level 0 picture each time the dialog opens.
        updateLevel(0);
    }

    /** level 0 to 3 picks the microphone picture. */
    public final void updateLevel(int level) {
        if (normalIcon != null) {
            // Clamping keeps any int in range. Level 5 gives min(5, 3) = 3 and picture v4, and
            // level -2 gives max(0, -2) = 0 and picture v1, so get never goes out of bounds.
            normalIcon.setImageResource(micImageIds.get(Math.max(0, Math.min(level, micImageIds.size() - 1))));
        }
    }

    public final void showTooShortTip() {
        if (dialog != null && dialog.isShowing()) {
            if (tooShortIcon != null) {
                tooShortIcon.setVisibility(View.VISIBLE);
            }
            if (normalIcon != null) {
                // GONE rather than INVISIBLE makes the normal views give up their layout space to
                // the too-short ones.
                normalIcon.setVisibility(View.GONE);
            }
            if (tooShortText != null) {
                tooShortText.setVisibility(View.VISIBLE);
            }
            if (normalText != null) {
                normalText.setVisibility(View.GONE);
            }
            if (tooShortIcon != null) {
                tooShortIcon.setImageResource(R.drawable.ic_recorder_too_short);
            }
            if (tooShortText != null) {
                tooShortText.setText(R.string.p701);
            }
        }
    }
}
