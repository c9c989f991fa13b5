/*
 * Switches which of three child fragments is visible in one container, chosen by an int tab: 0
 * login, 1 home, 2 a third page, and any other value picks none. showTab reuses a child found by
 * its tag or adds a new one, then shows it and hides the child held in currentFragment, all in one
 * transaction committed with state loss allowed. Children are hidden, never removed, so each keeps
 * its state between switches. onActivityCreated opens tab 2 first, and an exception during a
 * switch is caught and not rethrown.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.obsavel.maincomponent.base.BaseFragment;

import com.obsavel.maincomponent.util.DebugConfig;

import java.util.HashMap;

public final class MainContainerFragment extends BaseFragment {
    /**
     * Null until the first switch; while null, showTab takes the branch that hides every other
     * child in the container.
     */
    public Fragment currentFragment;
    public HashMap viewCache;
    public final String tag = MainContainerFragment.class.getSimpleName();

    // When bit 2 of the mask is set, loginWithCookie falls back to true.
    public static void showTabWithDefaults(MainContainerFragment mainContainerFragment, int tab, boolean loginWithCookie, int defaultsMask) {
        // Tests the value-2 bit: a mask of 3 forces true, a mask of 1 leaves the passed value.
        if ((defaultsMask & 2) != 0) {
            loginWithCookie = true;
        }
        mainContainerFragment.showTab(tab, loginWithCookie);
    }

    public final void showTab(int tab, boolean loginWithCookie) {
        Fragment fragment;
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
            // Nothing is applied until commitAllowingStateLoss at the end, so the early return
            // below discards this transaction.
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            StringBuilder sb = new StringBuilder();
            sb.append("----------loginWithCookie--");
            sb.append(loginWithCookie);
            sb.append("-----");
            String message = sb.toString();
            // Debug message is only built when debugging is enabled.
            if (DebugConfig.isDebug && message != null) {
                String line = message + " | " + Thread.currentThread().getName();
            }
            // Tab 0 reaches the last else, 1 the middle branch, 2 the innermost, and any other
            // value leaves fragment null.
            if (tab != 0) {
                if (tab != 1) {
                    if (tab == 2) {
                        // The tag lookup reuses a child added by an earlier call or restored by
                        // the manager after recreation instead of adding another.
                        Fragment findFragmentByTag = childFragmentManager.findFragmentByTag("FacebookFragment");
                        if (findFragmentByTag == null) {
                            FacebookFragment facebookFragment = new FacebookFragment();
                            beginTransaction.add(R.id.llMainContainerFragment, facebookFragment, "FacebookFragment");
                            fragment = facebookFragment;
                        } else {
                            fragment = findFragmentByTag;
                        }
                        if (findFragmentByTag == null && DebugConfig.isDebug) {
                            String line = "FacebookFragment 新建 | " + Thread.currentThread().getName();
                        }
                    } else {
                        fragment = null;
                    }
                } else {
                    Fragment findFragmentByTag2 = childFragmentManager.findFragmentByTag("HomeFragment");
                    if (findFragmentByTag2 == null) {
                        HomeFragment homeFragment = new HomeFragment();
                        beginTransaction.add(R.id.llMainContainerFragment, homeFragment, "HomeFragment");
                        fragment = homeFragment;
                    } else {
                        fragment = findFragmentByTag2;
                    }
                    if (findFragmentByTag2 == null && DebugConfig.isDebug) {
                        String line = "HomeFragment 新建 | " + Thread.currentThread().getName();
                    }
                }
            } else {
                Fragment findFragmentByTag3 = childFragmentManager.findFragmentByTag("LoginFragment");
                if (findFragmentByTag3 == null) {
                    // A new login child gets the flag through its arguments via the factory.
                    fragment = LoginFragment.factory.newInstance(loginWithCookie);
                    beginTransaction.add(R.id.llMainContainerFragment, fragment, "LoginFragment");
                    if (DebugConfig.isDebug) {
                        String line = "LoginFragment 新建 | " + Thread.currentThread().getName();
                    }
                } else {
                    // A reused login child gets the flag through its setter, which takes effect
                    // even when the return below skips the commit.
                    fragment = findFragmentByTag3;
                    if (fragment instanceof LoginFragment) {
                        ((LoginFragment) fragment).setLoginWithCookie(loginWithCookie);
                    }
                }
            }
            // On the first call the chosen child is shown and any other child in the container is
            // hidden. Asking again for the current child returns without committing.
            if (this.currentFragment != null) {
                // Example: with home current, asking for tab 0 shows login and hides home; asking
                // for tab 1 returns with nothing committed.
                if (fragment != this.currentFragment) {
                    beginTransaction.show(fragment).hide(this.currentFragment);
                } else {
                    return;
                }
            } else if (fragment != null) {
                // Only reached on the first switch: any other children already in the container,
                // such as ones restored after recreation, are hidden so they do not overlap the
                // chosen one.
                for (Fragment child : childFragmentManager.getFragments()) {
                    // getId is the container id the child was added to, so children in other
                    // containers are left alone.
                    if (child != null && child != fragment && child.getId() == R.id.llMainContainerFragment) {
                        beginTransaction.hide(child);
                    }
                }
                beginTransaction.show(fragment);
            }
            // Set before the commit, which runs asynchronously, so the next call already compares
            // against this child.
            this.currentFragment = fragment;
            // Allows committing after state is saved; the switch can then be lost if the activity
            // is restored.
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception e2) {
            String message = e2.toString();
            if (DebugConfig.isDebug && message != null) {
                String line = message + " | " + Thread.currentThread().getName();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The flag only matters for tab 0, so true here has no effect on tab 2.
        showTab(2, true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_main_container, viewGroup, false);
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
