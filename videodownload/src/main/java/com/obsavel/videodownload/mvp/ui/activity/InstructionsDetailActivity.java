/*
 * Shows a static instructions layout whose back button closes the screen; the activity registers
 * itself as that button's click listener in onCreate.
 */
package com.obsavel.videodownload.mvp.ui.activity;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.facebook.videodownload.videodownloaderforfacebook.R;


import java.util.HashMap;

public final class InstructionsDetailActivity extends BaseActivity implements View.OnClickListener {
    public HashMap _$_findViewCache;

    /**
     * Creates the map on first call, then serves each id from it or from findViewById, storing the
     * result.
     */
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
            if (viewId != null && viewId.intValue() == R.id.ibInstructionsBack) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_instructions_detail);
        ((AppCompatImageButton) _$_findCachedViewById(R.id.ibInstructionsBack)).setOnClickListener(this);
    }
}
