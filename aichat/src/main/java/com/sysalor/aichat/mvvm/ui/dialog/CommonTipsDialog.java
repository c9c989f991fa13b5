/*
 * Shows a message with a confirm button and an optional cancel button in a full-width dialog, with
 * the texts given as string resource ids in the fragment arguments. initView binds the views by
 * hand onto a ConstraintLayout root, sets the texts, hides cancel unless a nonzero id is supplied,
 * and then attaches the click handlers. Each click first dismisses the dialog and then calls the
 * matching caller-set listener. onStart sets the window size but not its gravity, so the dialog
 * keeps the window's default placement.
 */
package com.sysalor.aichat.mvvm.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DialogCommonTipsBinding;

import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.ui.dialog.BaseDialogFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CommonTipsDialog extends BaseDialogFragment {
    /**
     * Argument keys; each holds an int string resource id: res_no for the cancel label, res_ok for
     * the confirm label, res_tips for the message.
     */
    public static final String ARGS_NO = "res_no";
    public static final String ARGS_OK = "res_ok";
    public static final String ARGS_TIPS = "res_tips";
    public static final CompanionObject Companion = new CompanionObject();
    /**
     * Valid only between initView and onDestroyView; it is null at other times, which is why each
     * access is null-checked.
     */
    private DialogCommonTipsBinding binding;
    /**
     * Callers set these through the setters; a null listener leaves the click as a plain dismiss.
     */
    private Function0<Unit> onCancelClickListener;
    private Function0<Unit> onSureClickListener;


    /**
     * Depends on binding already being set; called earlier, it would attach nothing.
     */
    private final void initClick() {
        DialogCommonTipsBinding dialogCommonTipsBinding = this.binding;
        if (dialogCommonTipsBinding != null) {
            View btnSure = dialogCommonTipsBinding.btnSure;
            if (btnSure != null) {
                btnSure.setOnClickListener(clickedView -> onSureClick(this, clickedView));
            }
        }
        if (dialogCommonTipsBinding != null) {
            View btnCancel = dialogCommonTipsBinding.btnCancel;
            if (btnCancel != null) {
                btnCancel.setOnClickListener(clickedView -> onCancelClick(this, clickedView));
            }
        }
    }

    /**
     * The dialog is dismissed first and the listener is invoked afterwards; a null dialog does not
     * stop the listener from running.
     */
    private static final void onSureClick(CommonTipsDialog commonTipsDialog, View view) {
        Dialog dialog = commonTipsDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Function0<Unit> function0 = commonTipsDialog.onSureClickListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Same order as the confirm handler, using the cancel listener.
     */
    private static final void onCancelClick(CommonTipsDialog commonTipsDialog, View view) {
        Dialog dialog = commonTipsDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Function0<Unit> function0 = commonTipsDialog.onCancelClickListener;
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
     * The three lookups run in a fixed order and the first null result skips everything to the
     * throw below, with id still naming the view that failed. Example: a layout without
     * tv_common_tips_cancel fails at once and the message names that id.
     */
    @Override
    public void initView(View view) {
        // Holds the id of the view being looked up, for the error message if it is missing
        int id = R.id.tv_common_tips_cancel;
        AppCompatTextView btnCancel = (AppCompatTextView) view.findViewById(id);
        if (btnCancel != null) {
            id = R.id.tv_common_tips_content;
            AppCompatTextView tvContent = (AppCompatTextView) view.findViewById(id);
            if (tvContent != null) {
                id = R.id.tv_common_tips_sure;
                AppCompatTextView btnSure = (AppCompatTextView) view.findViewById(id);
                if (btnSure != null) {
                    // Casting the root to ConstraintLayout requires dialog_common_tips to have
                    // that root type.
                    DialogCommonTipsBinding dialogCommonTipsBinding = new DialogCommonTipsBinding((ConstraintLayout) view, btnCancel, tvContent, btnSure);
                    this.binding = dialogCommonTipsBinding;
                    TextView appCompatTextView = null;
                    // getInt falls back to 0 for an absent key, so only a null Bundle leaves the
                    // message untouched; otherwise the value goes straight to setText as a
                    // resource id.
                    Integer valueOf = getArguments() == null ? null : Integer.valueOf(getArguments().getInt(ARGS_TIPS));
                    if (valueOf != null) {
                        int intValue = valueOf.intValue();
                        TextView appCompatTextView2 = dialogCommonTipsBinding == null ? null : dialogCommonTipsBinding.tvContent;
                        if (appCompatTextView2 != null) {
                            appCompatTextView2.setText(intValue);
                        }
                    }
                    // Confirm label, handled the same way as the message.
                    Integer valueOf2 = getArguments() == null ? null : Integer.valueOf(getArguments().getInt(ARGS_OK));
                    if (valueOf2 != null) {
                        int intValue2 = valueOf2.intValue();
                        TextView appCompatTextView3 = dialogCommonTipsBinding == null ? null : dialogCommonTipsBinding.btnSure;
                        if (appCompatTextView3 != null) {
                            appCompatTextView3.setText(intValue2);
                        }
                    }
                    // Cancel treats 0 as absent: an absent key or a missing Bundle hides the
                    // button with GONE, while any other id shows it.
                    Integer valueOf3 = getArguments() != null ? Integer.valueOf(getArguments().getInt(ARGS_NO)) : null;
                    if (valueOf3 == null || valueOf3.intValue() == 0) {
                        if (dialogCommonTipsBinding != null) {
                            appCompatTextView = dialogCommonTipsBinding.btnCancel;
                        }
                        if (appCompatTextView != null) {
                            appCompatTextView.setVisibility(View.GONE);
                        }
                    } else {
                        // Visibility is set to VISIBLE before the label so the button appears even
                        // if the layout hides it.
                        int intValue3 = valueOf3.intValue();
                        TextView appCompatTextView4 = dialogCommonTipsBinding == null ? null : dialogCommonTipsBinding.btnCancel;
                        if (appCompatTextView4 != null) {
                            appCompatTextView4.setVisibility(View.VISIBLE);
                        }
                        if (dialogCommonTipsBinding != null) {
                            appCompatTextView = dialogCommonTipsBinding.btnCancel;
                        }
                        if (appCompatTextView != null) {
                            appCompatTextView.setText(intValue3);
                        }
                    }
                    // Placed after binding is stored, because initClick reads binding.
                    initClick();
                    return;
                }
            }
        }
        // Reached only when a required view is missing; the id is converted to its resource name
        // for the exception text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_common_tips;
    }

    @Override
    public void onDestroyView() {
        // Nulls the binding and the listeners before super.onDestroyView, so a recreated view has
        // no callbacks until the setters are called again.
        this.binding = null;
        this.onSureClickListener = null;
        this.onCancelClickListener = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        Window window;
        // super.onStart shows the dialog, and the settings below are then applied on every start:
        // cancelable by back press and by touches outside, full width with height wrapping the
        // content.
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
    }

    /**
     * Overwrites the previous callback, and null clears it; clicks read the field when they
     * happen, so later clicks use the new value.
     */
    public final void setOnCancelClickListener(Function0<Unit> function0) {
        this.onCancelClickListener = function0;
    }

    public final void setOnSureClickListener(Function0<Unit> function0) {
        this.onSureClickListener = function0;
    }

    public static final class CompanionObject {}
}
