package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import i.r.b.a;
import i.r.c.j_2;
import i.r.c.k_2;

/**
 * Yields the ViewModelStore of whatever owner the producer returns.
 */
public final class ViewModelStoreProvider extends k_2 implements a {
    public final a ownerProducer;

    public ViewModelStoreProvider(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    public ViewModelStore invoke() {
        // The producer's result is cast to ViewModelStoreOwner, so anything else throws
        // ClassCastException here. The store is fetched again on each invoke.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        j_2.a(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
