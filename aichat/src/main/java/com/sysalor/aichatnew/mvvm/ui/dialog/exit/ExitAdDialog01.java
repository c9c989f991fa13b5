/*
 * Shows a full-screen exit confirmation dialog, inflated from new_dialog_exit_01, with a slot for
 * a native ad. initView finds the layout's views, builds the binding from them and sends clicks on
 * the cancel text, the top bar and the confirm text to the single onClick. It then fills the clAd
 * container from the ad cache under "exit_app_native". Cancel and the top bar only dismiss the
 * dialog, while confirm also finishes the host activity. The binding is the only shared state and
 * exists from initView until onDestroyView.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog.exit;

import databinding.DialogExit01Binding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.sysalor.ad.AdLoad;
import com.sysalor.ad.AdManager;
import com.sysalor.ad.adbase.AdContentView;
import com.sysalor.ad.adbase.AdResult;
import com.sysalor.aichat.ad.NativeAdView;
import com.sysalor.aichat.app.fresh.R;
import com.sysalor.aichat.ui.dialog.BaseDialogFragment;
import com.sysalor.common.util.ClickUtil;

public final class ExitAdDialog01 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in initView and cleared in onDestroyView, so it is null outside that span; this is why
     * later reads check it.
     */
    private DialogExit01Binding binding;
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() and getWindow() can each return null, so both are checked before the window
        // background is removed; with a null background only the layout's own drawing shows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(null);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.new_dialog_exit_01;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        // Each required id is looked up in turn, and a missing view throws NullPointerException
        // carrying the resource name, so a layout without clAd, llRoot, tvCancel, tvConfirm,
        // tvTitle or vTopBar fails here rather than later. llRoot and tvTitle are only checked,
        // not kept.
        int viewId = R.id.clAd;
        ConstraintLayout adContainer = (ConstraintLayout) rootView.findViewById(viewId);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.llRoot;
        if (((LinearLayoutCompat) rootView.findViewById(viewId)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.tvCancel;
        AppCompatTextView cancelText = (AppCompatTextView) rootView.findViewById(viewId);
        if (cancelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.tvConfirm;
        AppCompatTextView confirmText = (AppCompatTextView) rootView.findViewById(viewId);
        if (confirmText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.tvTitle;
        if (((AppCompatTextView) rootView.findViewById(viewId)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.vTopBar;
        View topBar = rootView.findViewById(viewId);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        // rootView is cast to ConstraintLayout, so the layout root must be one or this line throws
        // ClassCastException.
        this.binding = new DialogExit01Binding((ConstraintLayout) rootView, adContainer, cancelText, confirmText, topBar);
        cancelText.setOnClickListener(this);
        // The binding was assigned just above, so these null checks pass here and vTopBar and
        // tvConfirm always receive the listener.
        DialogExit01Binding dialogExit01Binding = this.binding;
        if (dialogExit01Binding != null) {
            View topBarView = dialogExit01Binding.vTopBar;
            if (topBarView != null) {
                topBarView.setOnClickListener(this);
            }
        }
        DialogExit01Binding confirmBinding = this.binding;
        if (confirmBinding != null) {
            View confirmView = confirmBinding.tvConfirm;
            if (confirmView != null) {
                confirmView.setOnClickListener(this);
            }
        }
        // Called last because initNativeAd reads binding.clAd as the container for the ad.
        initNativeAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so this call only changes the theme resource.
        setStyle(0, R.style.NewBottomAnimationDialog02);
    }

    @Override
    public void onClick(View view) {
        // The click is dropped before any branch runs when ClickUtil.isFastDoubleClick flags this
        // view id with its 600 ms argument.
        if (ClickUtil.isFastDoubleClick(view != null ? Integer.valueOf(view.getId()) : null, 600L)) {
            return;
        }
        // A null view gives a null id, which matches none of the three branches, so nothing
        // happens.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        int topBarId = R.id.vTopBar;
        if (id != null && id.intValue() == topBarId) {
            dismiss();
            return;
        }
        int cancelId = R.id.tvCancel;
        if (id != null && id.intValue() == cancelId) {
            dismiss();
            return;
        }
        int confirmId = R.id.tvConfirm;
        if (id != null && id.intValue() == confirmId) {
            dismiss();
            // getActivity() is null once the fragment is detached, and in that case only the
            // dismiss takes effect.
            FragmentActivity current = getActivity();
            if (current != null) {
                current.finish();
            }
        }
    }

    /**
     * Returns without touching clAd when there is no host activity or no cached ad for
     * "exit_app_native", which leaves the container empty. Otherwise a NativeAdView is built on
     * the activity, AdLoad.getAdView renders the cached result into its content view, and
     * addAdView places that view in clAd.
     */
    private final void initNativeAd() {
        AdResult.SuccessAdResult cache;
        FragmentActivity current = getActivity();
        if (current == null) {
            return;
        }
        cache = AdManager.Companion.getInstance().getCache("exit_app_native");
        if (cache == null) {
            return;
        }
        NativeAdView nativeAdView = new NativeAdView(current);
        AdContentView adContentView = nativeAdView.getAdView();
        AdLoad adLoad = AdLoad.INSTANCE;
        View adView = adLoad.getAdView(cache, adContentView);
        DialogExit01Binding dialogExit01Binding = this.binding;
        ConstraintLayout clAd = dialogExit01Binding != null ? dialogExit01Binding.clAd : null;
        adLoad.addAdView(clAd, adView);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so that the fragment stops holding views that are
        // being destroyed.
        this.binding = null;
        super.onDestroyView();
    }
}
