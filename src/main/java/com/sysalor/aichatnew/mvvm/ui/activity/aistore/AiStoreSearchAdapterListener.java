/*
 * Bridges the adapter's item and child click callbacks to static handlers, passing the stored
 * activity along with the adapter, view and position unchanged. Item clicks cast the activity to
 * AiStoreSearchResultActivity, and child clicks cast it to AiStoreSearchActivity. A callback whose
 * cast does not match the activity given to the constructor throws ClassCastException.
 */
package com.sysalor.aichatnew.mvvm.ui.activity.aistore;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sysalor.aichat.ui.activity.BaseActivity;

public final class AiStoreSearchAdapterListener implements OnItemClickListener, OnItemChildClickListener {

    public final BaseActivity activity;

    public AiStoreSearchAdapterListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AiStoreSearchResultActivity$doSearch$1.a((AiStoreSearchResultActivity) activity, adapter, view, position);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AiStoreSearchActivity$loadPopularData$1.a((AiStoreSearchActivity) activity, adapter, view, position);
    }
}
