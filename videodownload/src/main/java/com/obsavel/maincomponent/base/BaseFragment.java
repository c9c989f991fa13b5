/*
 * An abstract Fragment base that adds nothing except the BaseView interface.
 */
package com.obsavel.maincomponent.base;

import androidx.fragment.app.Fragment;

import common.module.main.base.BaseView;

public abstract class BaseFragment extends Fragment implements BaseView {
}
