package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import i.r.b.a;
import i.r.c.k_2;

/**
 * Returns the fragment it was given. DownloadRecordFragment passes it to ViewModelStoreSupplier
 * for the dialog view model.
 */
public final class FragmentViewModelProvider extends k_2 implements a {
    public final Fragment fragment;

    public FragmentViewModelProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the same fragment on every call.
     */
    public Fragment invoke() {
        return this.fragment;
    }
}
