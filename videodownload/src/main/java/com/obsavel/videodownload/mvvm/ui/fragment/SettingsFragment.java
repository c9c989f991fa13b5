/*
 * Builds the settings screen: it inflates the layout, routes six rows to one click handler, shows
 * the download folder path and right-aligns that path when the locale language is Arabic. onClick
 * matches the clicked view's id and either starts an activity, opens a web page or shows a dialog,
 * logging an analytics event for four of the rows. Only the VIP dialog is kept in the dialog
 * field, which onDestroyView dismisses before the view cache is cleared.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obsavel.maincomponent.util.DebugConfig;
import com.obsavel.videodownload.statistics.Analytics;
import video.studio.app.util.PathConstants;
import video.studio.app.mvvm.ui.dialog.AppDialog;
import video.studio.app.mvvm.ui.dialog.DownloadDialogHelper;
import video.studio.app.mvvm.ui.dialog.DisclaimerConfirmListener;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvp.ui.activity.InstructionsDetailActivity;
import com.obsavel.videodownload.mvp.ui.activity.MoreAppsActivity;
import com.obsavel.videodownload.mvp.ui.activity.WebViewActivity;

import vip.billing.common.pref.VipSharePreference;

import java.util.HashMap;
import java.util.Locale;

public final class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds only the dialog returned by showGoogleVipDialog, so it is the only dialog dismissed in
     * onDestroyView; the success and disclaimer dialogs stay local.
     */
    public Dialog dialog;
    /**
     * Maps Integer view ids to views found in the current root view, so repeated lookups skip
     * findViewById.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns null without caching when the fragment has no view yet or any more. A found view is
     * stored, while a missing id is stored as null, so the get returns null again and the lookup
     * is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Must run when the view hierarchy is destroyed, otherwise a recreated view would be served
     * stale views from the old hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which fails every test below and ends in the plain return.
        Integer viewId = view == null ? null : Integer.valueOf(view.getId());
        // Each nesting level handles one id and returns, or falls through to the next, in this
        // order: instructions, more apps, privacy, rate us, disclaimer, VIP; any other id does
        // nothing.
        if (viewId == null || viewId.intValue() != R.id.tvNavigationInstruction) {
            if (viewId == null || viewId.intValue() != R.id.llNavigationMoreApps) {
                if (viewId == null || viewId.intValue() != R.id.tvNavigationPrivacy) {
                    if (viewId == null || viewId.intValue() != R.id.tvRateUs) {
                        if (viewId == null || viewId.intValue() != R.id.tvDisclaimer) {
                            if (viewId == null || viewId.intValue() != R.id.tvGoogleVip) {
                                return;
                            }
                            // VIP status is read from shared preferences on each click, so a
                            // purchase made elsewhere shows the success dialog on the next tap.
                            Boolean isVip = VipSharePreference.isVip(getActivity());
                            if (isVip.booleanValue()) {
                                final Activity activity = getActivity();
                                // The success dialog is shown only while the host activity exists
                                // and is not finishing.
                                if (activity != null && !activity.isFinishing()) {
                                    final Dialog successDialog = new AppDialog(activity, R.layout.dialog_google_vip_success);
                                    ((TextView) successDialog.findViewById(R.id.tvGoogleVipSuccessQuit)).setOnClickListener(new DownloadDialogHelper.DisclaimerTapListener(activity, successDialog));
                                    successDialog.show();
                                }
                                return;
                            }
                            // The returned dialog is stored so it can be dismissed when the view
                            // is destroyed.
                            this.dialog = DownloadDialogHelper.showGoogleVipDialog(getActivity(), 3);
                        } else {
                            FragmentActivity hostActivity = getActivity();
                            if (hostActivity != null) {
                                final AppDialog disclaimerDialog = new AppDialog(hostActivity, R.layout.dialog_disclaimer);
                                ((AppCompatButton) disclaimerDialog.findViewById(R.id.btnDisclaimerConfirm)).setOnClickListener(new DisclaimerConfirmListener(hostActivity, disclaimerDialog));
                                // Outside taps cannot close the disclaimer; the confirm button's
                                // listener is given the dialog so it can act on it.
                                disclaimerDialog.setCanceledOnTouchOutside(false);
                                disclaimerDialog.show();
                                return;
                            }
                            return;
                        }
                    } else {
                        // Here the event is logged before the dialog is shown, whereas the other
                        // rows log after starting their screen.
                        Analytics.getInstance(getActivity()).onEvent("SETTING_CLICK_RATEUS", "设置点击评价我们");
                        DownloadDialogHelper.showGiveMeFiveDialog(getActivity(), false);
                        return;
                    }
                } else {
                    WebViewActivity.start(getActivity(), "https://docs.example/download/download_mate_privacy_policy.html", getString(R.string.str_navigation_privacy));
                    Analytics.getInstance(getActivity()).onEvent("SETTINGS_CLICK_PRIVACY_POLICY", "设置点击隐私政策");
                    return;
                }
            } else {
                startActivity(new Intent(getActivity(), MoreAppsActivity.class));
                Analytics.getInstance(getActivity()).onEvent("SETTING_CLICK_MORE_APPS", "设置点击更多应用");
                return;
            }
        } else {
            startActivity(new Intent(getActivity(), InstructionsDetailActivity.class));
            Analytics.getInstance(getActivity()).onEvent("SETTINGS_CLICK_INSTRUCTIONS", "设置点击使用说明");
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.layout_settings, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Dismissing a still-showing dialog here keeps it from outliving the view that opened it.
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            if (shownDialog.isShowing()) {
                Dialog dialogToDismiss = this.dialog;
                if (dialogToDismiss != null) {
                    dialogToDismiss.dismiss();
                }
            }
        }
        super.onDestroyView();
        // Cleared after super so a later onViewCreated looks up views from the new hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String language;
        super.onViewCreated(view, bundle);
        ((RobotoRegularTextView) _$_findCachedViewById(R.id.tvNavigationInstruction)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llNavigationMoreApps)).setOnClickListener(this);
        ((RobotoRegularTextView) _$_findCachedViewById(R.id.tvNavigationPrivacy)).setOnClickListener(this);
        ((RobotoRegularTextView) _$_findCachedViewById(R.id.tvRateUs)).setOnClickListener(this);
        ((RobotoRegularTextView) _$_findCachedViewById(R.id.tvDisclaimer)).setOnClickListener(this);
        ((RobotoRegularTextView) _$_findCachedViewById(R.id.tvGoogleVip)).setOnClickListener(this);
        // The path is read from PathConstants each time the view is created, not cached in the
        // fragment.
        RobotoRegularTextView downloadPathView = (RobotoRegularTextView) _$_findCachedViewById(R.id.tvNavigationDownloadLocationPath);
        downloadPathView.setText(PathConstants.getDownloadStoragePath());
        Context context = getContext();
        try {
            // Without a context the default locale is used, otherwise the locale from the
            // resources configuration; either way the result is "language-COUNTRY", e.g. "ar-EG"
            // or "en-US".
            if (context == null) {
                Locale locale = Locale.getDefault();
                language = locale.getLanguage() + "-" + locale.getCountry();
            } else {
                Locale currentLocale = context.getResources().getConfiguration().locale;
                language = currentLocale.getLanguage() + "-" + currentLocale.getCountry();
            }
        } catch (Exception e) {
            String errorText = e.toString();
            if (DebugConfig.isDebug && errorText != null) {
                // Debug message is built but not consumed.
                String logMessage = errorText + " | " + Thread.currentThread().getName();
            }
            // On any exception while reading the locale, language is set to null.
            language = null;
        }
        // The first two characters hold the language part, e.g. "ar-EG" gives "ar", which
        // right-aligns the path, while "en-US" gives "en" and keeps the layout's gravity.
        String languageCode = language.substring(0, 2);
        if ("ar".equals(languageCode)) {
            RobotoRegularTextView pathView = (RobotoRegularTextView) _$_findCachedViewById(R.id.tvNavigationDownloadLocationPath);
            pathView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }
}
