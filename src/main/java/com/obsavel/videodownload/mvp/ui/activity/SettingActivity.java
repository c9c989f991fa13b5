/*
 * Shows the settings screen from the activity_setting layout, with a toolbar installed as the
 * action bar that shows an up arrow and a title from a string resource; tapping that arrow closes
 * the screen. Companion.start launches it from a given Context, and view lookups go through a
 * per-activity cache keyed by id.
 */
package com.obsavel.videodownload.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.facebook.videodownload.videodownloaderforfacebook.R;

import app.core.download.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Starts the screen with an explicit intent and no extras, since onCreate reads none.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }

    /**
     * Creates the map on first use, then returns the view for id from the map or from
     * findViewById, storing what it found; a null result is stored but reads back as null, so that
     * id is searched again on the next call.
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);

        // The toolbar is installed first so that the getSupportActionBar calls below configure it.
        setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.toolBarSetting));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setHomeButtonEnabled(true);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setTitle((int) R.string.str_navigation_settings);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow arrives as android.R.id.home; the screen finishes, and the item is still
        // passed to the superclass, whose return value is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
