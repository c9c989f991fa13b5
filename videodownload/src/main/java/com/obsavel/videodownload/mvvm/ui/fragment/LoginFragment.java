/*
 * Shows a login screen whose one clickable row logs an analytics event and opens InsLoginActivity
 * with the loginWithCookie flag. The flag is read from the arguments written by
 * LoginFragmentFactory, defaulting to true, and MainContainerFragment can change it later through
 * setLoginWithCookie. Each click forwards the current value.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.ui.activity.InsLoginActivity;

import com.obsavel.videodownload.statistics.Analytics;

import java.util.HashMap;

public final class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept as a field so that a value set through the setter after creation is the one the next
     * click sends.
     */
    public boolean loginWithCookie = true;
    public HashMap viewCache;
    public static final LoginFragmentFactory factory = new LoginFragmentFactory(null);

    public android.view.View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Boxed Integer keys match what put stores, so repeated lookups for one id hit the same
        // entry.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setLoginWithCookie(boolean loginWithCookie) {
        this.loginWithCookie = loginWithCookie;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((LinearLayout) findCachedViewById(R.id.llHomeLoginIns)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view leaves num null, so the id check fails and nothing happens.
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num != null && num.intValue() == R.id.llHomeLoginIns) {
            Analytics.getInstance(getContext()).logEvent("LOG_IN_CLICK_INS", "登录页点击INS登录");
            InsLoginActivity.launcher.start(requireContext(), 1, "https://www.instagram.com/accounts/login/", this.loginWithCookie, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs again on recreation and reads the arguments, so a value set later through
        // setLoginWithCookie is replaced by the creation value.
        Bundle arguments = getArguments();
        boolean loginWithCookie = true;
        if (arguments != null) {
            // A missing key also yields true, the same as missing arguments.
            loginWithCookie = arguments.getBoolean("loginWithCookie", true);
        }
        this.loginWithCookie = loginWithCookie;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
