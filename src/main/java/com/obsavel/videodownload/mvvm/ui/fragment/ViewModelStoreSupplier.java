package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import i.r.b.a;
import i.r.c.j_2;
import i.r.c.k_2;

/**
 * Yields the ViewModelStore of the producer's owner. With FragmentViewModelProvider, that is the
 * fragment's own store.
 */
public final class ViewModelStoreSupplier extends k_2 implements a {
    public final a ownerProducer;

    public ViewModelStoreSupplier(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    public ViewModelStore invoke() {
        // The producer must return a ViewModelStoreOwner, or the cast throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        j_2.a(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
