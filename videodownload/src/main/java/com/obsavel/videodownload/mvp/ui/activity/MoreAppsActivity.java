/*
 * Lists other apps in a vertical RecyclerView fed from MoreAppsManager's app list, under a toolbar
 * that shows an up arrow and the more-apps title. Every call to finish, including the one made by
 * the up arrow, first notifies MoreAppsManager with this activity.
 */
package com.obsavel.videodownload.mvp.ui.activity;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.videodownload.mvp.ui.adapter.MoreAppListAdapter;

import app.core.download.manager.promo.MoreAppsManager;

import java.util.HashMap;

public final class MoreAppsActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    public MoreAppListAdapter adapter;

    /**
     * Lazily creates the cache, then returns the view for id from it or from findViewById and
     * stores the lookup.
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
    public void finish() {
        // Runs before super.finish, so the manager is told on every call to finish, whichever path
        // made it.
        MoreAppsManager.INSTANCE.onActivityFinish(this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_apps);

        // The toolbar is installed before the action bar is read below, so those calls configure
        // it.
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolBarMoreApps));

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
            supportActionBar3.setTitle((int) R.string.str_more_app);
        }
        // The adapter gets the list as MoreAppsManager returns it at creation time and is kept in
        // a field.
        this.adapter = new MoreAppListAdapter(MoreAppsManager.INSTANCE.getAppList());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvMoreApps);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal,
        // non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvMoreApps);
        recyclerView2.setAdapter(this.adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow is android.R.id.home; it goes through the overridden finish, so the manager
        // is notified, and the item is still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
