/*
 * Settings screen that inflates its layout, installs its toolbar as the action bar with an up
 * arrow and a settings title, and closes itself when that arrow is tapped. Other code opens it
 * through Companion.start, and the toolbar is found through a per-activity view cache.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.facebook.videodownload.videodownloaderforfacebook.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class SettingActivity extends BaseActivity {

    /**
     * The single shared Companion instance; passing null as the marker reaches the public
     * constructor, which only delegates to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        /**
         * Launches SettingActivity with an explicit intent built on the caller's context, passing
         * no extras.
         */
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Created lazily by findCachedViewById; keys are boxed view ids and values are the views found
     * for them.
     */
    public HashMap viewCache;

    // Looks up a view by id once and caches it for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is looked up anew on every call.
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The toolbar has to be the support action bar before getSupportActionBar can return it
        // for the three setup steps below, and each step checks for null on its own.
        setSupportActionBar((Toolbar)this.findCachedViewById(R.id.toolBarSetting));
        ActionBar ab_setting = getSupportActionBar();
        if (ab_setting != null) {
            ab_setting.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar ab_setting2 = getSupportActionBar();
        if (ab_setting2 != null) {
            ab_setting2.setHomeButtonEnabled(true);
        }

        ActionBar ab_setting3 = getSupportActionBar();
        if (ab_setting3 != null) {
            ab_setting3.setTitle(R.string.str_navigation_settings);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // android.R.id.home is the id reported by the up arrow enabled in onCreate; the item still
        // goes to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
