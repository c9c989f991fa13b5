package com.obsavel.videodownload.base;

import com.obsavel.maincomponent.base.BaseFragment;

/**
 * Fragment base holding the screen's presenter.
 */
public abstract class RxBaseFragment<T> extends BaseFragment {
    /** The screen's presenter. */
    public T mRxPresenter;


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
