/*
 * An abstract AppCompatActivity base that implements BaseView. Its onCreate only calls the
 * superclass and leaves all setup to subclasses.
 */
package com.obsavel.maincomponent.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import common.module.main.base.BaseView;

public abstract class MostBaseActivity extends AppCompatActivity implements BaseView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
