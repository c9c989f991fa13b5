/*
 * Gives createViewModelLazy the activity's store, so every fragment of that activity using it gets
 * the same view model instance per class.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the ViewModelStore of the fragment's hosting activity. */
public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public Object invoke() {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
