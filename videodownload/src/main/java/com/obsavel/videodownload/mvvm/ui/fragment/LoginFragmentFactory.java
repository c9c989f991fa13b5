/*
 * Builds a LoginFragment with loginWithCookie stored in its arguments bundle, where
 * LoginFragment.onCreate reads it back, so the value survives recreation.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginFragmentFactory {
    public LoginFragmentFactory(DefaultConstructorMarker marker) {
    }

    public final LoginFragment newInstance(boolean loginWithCookie) {
        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("loginWithCookie", loginWithCookie);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }
}
