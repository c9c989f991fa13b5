package com.obsavel.videodownload.base;

import com.obsavel.maincomponent.base.BaseFragment;

/**
 * Fragment base whose only override forwards detach handling to BaseFragment unchanged.
 */
public abstract class RxBaseFragment<T> extends BaseFragment {

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
