/*
 * Shows a message with a confirm button and an optional cancel button in a full-width dialog
 * anchored to the bottom of the screen. Every text comes from a string resource id in the fragment
 * arguments. initView binds the three views by hand, applies the texts, hides cancel when its id
 * is absent or zero, and then wires the clicks through initClick. Each click dismisses the dialog
 * and then runs the caller's listener. onDestroyView drops the binding and both listeners, so a
 * recreated view starts with none.
 */
package com.sysalor.aichat.mvvm.ui.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.DialogCommonBinding;

import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.ui.dialog.BaseDialogFragment;
import com.sysalor.common.view.roboto.RobotoBlackButton;
import com.sysalor.common.view.roboto.RobotoMediumTextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CommonDialog extends BaseDialogFragment {
    /**
     * Argument keys that each map to an int string resource id, for the cancel label, the confirm
     * label and the message, in that order.
     */
    public static final String ARGS_NO = "res_no";
    public static final String ARGS_OK = "res_ok";
    public static final String ARGS_TIPS = "res_tips";
    public static final CompanionObject Companion = new CompanionObject();
    /**
     * Assigned in initView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and every use checks it first.
     */
    private DialogCommonBinding binding;
    /**
     * Optional callbacks; when one is null, the click only dismisses the dialog.
     */
    private Function0<Unit> onCancelClickListener;
    private Function0<Unit> onSureClickListener;

    /**
     * Reads the binding field, so it attaches listeners only when called after initView has
     * assigned it.
     */
    private final void initClick() {
        DialogCommonBinding dialogCommonBinding = this.binding;
        if (dialogCommonBinding != null) {
            View btnSure = dialogCommonBinding.btnSure;
            if (btnSure != null) {
                btnSure.setOnClickListener(clickedView -> onSureClick(this, clickedView));
            }
        }
        if (dialogCommonBinding != null) {
            View btnCancel = dialogCommonBinding.btnCancel;
            if (btnCancel != null) {
                btnCancel.setOnClickListener(clickedView -> onCancelClick(this, clickedView));
            }
        }
    }

    /**
     * Dismisses before invoking the listener, so the dialog is already closing when the callback
     * runs; if there is no dialog, the listener still runs.
     */
    private static final void onSureClick(CommonDialog commonDialog, View view) {
        Dialog dialog = commonDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Function0<Unit> function0 = commonDialog.onSureClickListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Mirrors onSureClick but runs the cancel listener.
     */
    private static final void onCancelClick(CommonDialog commonDialog, View view) {
        Dialog dialog = commonDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Function0<Unit> function0 = commonDialog.onCancelClickListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public final Function0<Unit> getOnCancelClickListener() {
        return this.onCancelClickListener;
    }

    public final Function0<Unit> getOnSureClickListener() {
        return this.onSureClickListener;
    }

    /**
     * Looks up the cancel, content and confirm views in that order and stops at the first one
     * missing, leaving its id in id for the exception. Example: if tv_common_tips_sure is absent,
     * the first two lookups pass and the message names that id.
     */
    @Override
    public void initView(View view) {
        // Holds the id of the view being looked up, for the error message if it is missing
        int id = R.id.tv_common_tips_cancel;
        RobotoBlackButton btnCancel = (RobotoBlackButton) view.findViewById(id);
        if (btnCancel != null) {
            id = R.id.tv_common_tips_content;
            RobotoMediumTextView tvContent = (RobotoMediumTextView) view.findViewById(id);
            if (tvContent != null) {
                id = R.id.tv_common_tips_sure;
                RobotoBlackButton btnSure = (RobotoBlackButton) view.findViewById(id);
                if (btnSure != null) {
                    // The root view is cast to LinearLayout, so the layout root must be one or the
                    // cast throws.
                    DialogCommonBinding dialogCommonBinding = new DialogCommonBinding((LinearLayout) view, btnCancel, tvContent, btnSure);
                    this.binding = dialogCommonBinding;
                    TextView appCompatTextView = null;
                    // Only a missing arguments Bundle skips this step; an absent key makes getInt
                    // return 0, which then reaches setText as the resource id.
                    Integer valueOf = getArguments() == null ? null : Integer.valueOf(getArguments().getInt(ARGS_TIPS));
                    if (valueOf != null) {
                        int intValue = valueOf.intValue();
                        TextView appCompatTextView2 = dialogCommonBinding == null ? null : dialogCommonBinding.tvContent;
                        if (appCompatTextView2 != null) {
                            appCompatTextView2.setText(intValue);
                        }
                    }
                    // The same rule applies to the confirm label.
                    Integer valueOf2 = getArguments() == null ? null : Integer.valueOf(getArguments().getInt(ARGS_OK));
                    if (valueOf2 != null) {
                        int intValue2 = valueOf2.intValue();
                        TextView appCompatTextView3 = dialogCommonBinding == null ? null : dialogCommonBinding.btnSure;
                        if (appCompatTextView3 != null) {
                            appCompatTextView3.setText(intValue2);
                        }
                    }
                    // Here 0 means there is no cancel button: an absent key gives 0 and a missing
                    // Bundle gives null, and in both cases the button is set GONE so only confirm
                    // shows.
                    Integer valueOf3 = getArguments() != null ? Integer.valueOf(getArguments().getInt(ARGS_NO)) : null;
                    if (valueOf3 == null || valueOf3.intValue() == 0) {
                        if (dialogCommonBinding != null) {
                            appCompatTextView = dialogCommonBinding.btnCancel;
                        }
                        if (appCompatTextView != null) {
                            appCompatTextView.setVisibility(View.GONE);
                        }
                    } else {
                        // A nonzero id makes cancel visible explicitly and then sets its label.
                        int intValue3 = valueOf3.intValue();
                        TextView appCompatTextView4 = dialogCommonBinding == null ? null : dialogCommonBinding.btnCancel;
                        if (appCompatTextView4 != null) {
                            appCompatTextView4.setVisibility(View.VISIBLE);
                        }
                        if (dialogCommonBinding != null) {
                            appCompatTextView = dialogCommonBinding.btnCancel;
                        }
                        if (appCompatTextView != null) {
                            appCompatTextView.setText(intValue3);
                        }
                    }
                    // Must follow the binding assignment above, because initClick reads that
                    // field.
                    initClick();
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void onDestroyView() {
        // Drops the view references and both callbacks before the superclass call, so the
        // listeners must be set again if the view is recreated.
        this.binding = null;
        this.onSureClickListener = null;
        this.onCancelClickListener = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        Window window;
        // Runs after super.onStart, which shows the dialog. Back press and an outside touch both
        // cancel it, the window spans the full width at content height, and bottom gravity pins it
        // to the lower edge.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Replaces any earlier callback, and null removes it; the click handler reads the field at
     * click time, so the change applies to later clicks.
     */
    public final void setOnCancelClickListener(Function0<Unit> function0) {
        this.onCancelClickListener = function0;
    }

    public final void setOnSureClickListener(Function0<Unit> function0) {
        this.onSureClickListener = function0;
    }

    public static final class CompanionObject {}
}
