/*
 * Supplies the host activity's ViewModelStore as a no-argument function; the activity is resolved
 * on each invoke, not when the fragment is passed in at construction.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is detached when this runs.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
