/*
 * Base activity that holds a presenter of type T, which subclasses set; on destroy it releases
 * that presenter after BaseActivity's own teardown and skips it when none was set, while the other
 * lifecycle overrides only forward to the superclass.
 */
package com.obsavel.videodownload.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.common.presenter.Presenter;

public abstract class RxBaseActivity<T extends Presenter> extends BaseActivity {

    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        T t = this.presenter;
        if (t != null) {
            t.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
