/*
 * Turns an owner producer into a store producer for createViewModelLazy; HomeStoryFragment pairs
 * it with FragmentProvider so its view model sits in the fragment's own store.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the ViewModelStore of the owner returned by the given producer. */
public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public OwnerViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        // The produced value is cast, so the producer must return a ViewModelStoreOwner or a
        // ClassCastException is thrown.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
