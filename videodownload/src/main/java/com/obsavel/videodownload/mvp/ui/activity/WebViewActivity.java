/*
 * Shows a web page in a WebView under a back button, with a loading dialog shown during create.
 * The address comes from the url extra, with a fixed fallback page when the extra is missing. A
 * LoadingWebViewClient is given this activity, and a LoadingTimeoutRunnable is posted on
 * timeoutHandler for twenty seconds later. onDestroy removes those pending callbacks and dismisses
 * the dialog if it is still showing.
 */
package com.obsavel.videodownload.mvp.ui.activity;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.facebook.videodownload.videodownloaderforfacebook.R;

import app.core.download.config.AppFlags;
import app.core.download.mvp.ui.listener.LoadingWebViewClient;

import unnamed.LoadingTimeoutRunnable;

import java.util.HashMap;

public final class WebViewActivity extends BaseActivity implements View.OnClickListener {
    public HashMap _$_findViewCache;
    public Dialog loadingDialog;
    /**
     * Owns the timeout callbacks so that onDestroy can remove them all at once.
     */
    private final Handler timeoutHandler = new Handler();

    /** Opens a page; the title names it. */
    public static void start(Context context, String url, String title) {
        // The title travels in the title extra; onCreate here reads only url.
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the back button's id finishes the activity; a null view or any other id is ignored.
        if (view != null) {
            Integer viewId = Integer.valueOf(view.getId());
            if (viewId != null && viewId.intValue() == R.id.ibWebViewBack) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        ((AppCompatImageButton) _$_findCachedViewById(R.id.ibWebViewBack)).setOnClickListener(this);
        WebView webView = (WebView) _$_findCachedViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so the cache is not used and pages come from
        // the network.
        settings.setCacheMode(2);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        WebView webView2 = (WebView) _$_findCachedViewById(R.id.webView);
        // Installed before loadUrl, so the first load already goes through this client.
        webView2.setWebViewClient(new LoadingWebViewClient(this));
        String string = getResources().getString(R.string.str_loading);
        Dialog dialog = this.loadingDialog;
        // loadingDialog is null on a fresh instance, so this branch builds, fills and shows the
        // dialog; both branches post a timeout runnable 20000 ms, that is 20 s, later and differ
        // only in its first argument.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.loading_dialog_style);
            dialog.setContentView(R.layout.dialog_loading);
            TextView textView = (TextView) dialog.findViewById(R.id.tv_loading_des);
            textView.setText(string);
            // Not cancelable, so the back key and outside taps don't dismiss it.
            dialog.setCancelable(false);
            dialog.show();
            timeoutHandler.postDelayed(new LoadingTimeoutRunnable(0, dialog, this), 20000L);
        } else {
            dialog.show();
            timeoutHandler.postDelayed(new LoadingTimeoutRunnable(1, dialog, this), 20000L);
        }
        this.loadingDialog = dialog;
        WebView webView3 = (WebView) _$_findCachedViewById(R.id.webView);
        AppFlags.INSTANCE.ensureLoaded();
        String url = getIntent().getStringExtra("url");
        // Falls back to a fixed page when the intent has no url extra.
        webView3.loadUrl(url != null ? url : "http://docs.example/privacy/privacy_policy.html");
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so no timeout runs after
        // destruction; the dialog is then dismissed if it is still showing.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
