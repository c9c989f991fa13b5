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
     * These are the four microphone level drawables, in order v1 to v4.
     */
    public final ArrayList<Integer> micImageIds = CollectionsKt.arrayListOf(Integer.valueOf(R.drawable.v1), Integer.valueOf(R.drawable.v2), Integer.valueOf(R.drawable.v3), Integer.valueOf(R.drawable.v4));
    public ImageView normalIcon;
    public TextView normalText;
    public ImageView tooShortIcon;
    public TextView tooShortText;

    public RecordingDialog(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "mContext");
        this.context = context2;
    }

    /**
     * This does nothing unless a dialog exists and is showing. Clearing the field afterwards makes
     * repeat calls no-ops. It also stops showTooShortTip from acting until a new dialog is
     * assigned.
     */
    public final void dismiss() {
        boolean z;
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            if (dialog2 == null || !dialog2.isShowing()) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                Dialog dialog3 = this.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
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
        normalIcon = dialog.findViewById(R.id.iv_recording);
        normalText = dialog.findViewById(R.id.tv_recording);
        tooShortIcon = dialog.findViewById(R.id.iv_too_short);
        tooShortText = dialog.findViewById(R.id.tv_too_short);
        dialog.show();
        updateLevel(0);
    }

    /** level 0 to 3 picks the microphone picture. */
    public final void updateLevel(int level) {
        if (normalIcon != null) {
            normalIcon.setImageResource(micImageIds.get(Math.max(0, Math.min(level, micImageIds.size() - 1))));
        }
    }

    public final void showTooShortTip() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            ImageView imageView = this.tooShortIcon;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            ImageView imageView2 = this.normalIcon;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            TextView textView = this.tooShortText;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            TextView textView2 = this.normalText;
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
            ImageView imageView3 = this.tooShortIcon;
            if (imageView3 != null) {
                imageView3.setImageResource(R.drawable.ic_recorder_too_short);
            }
            TextView textView3 = this.tooShortText;
            if (textView3 != null) {
                textView3.setText(R.string.p701);
            }
        }
    }
}
