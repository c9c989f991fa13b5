package com.obsavel.ijkplayer_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose touch handling turns an IllegalArgumentException from the framework into "not
 * handled" instead of letting it propagate.
 */
public final class CustomViewPager extends ViewPager {

    public final String TAG = CustomViewPager.class.getSimpleName();

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isInterceptTouchEvent;
        try {
            isInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.toString();
            isInterceptTouchEvent = false;
        }
        return isInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.toString();
        }
        // Always reports the event as unconsumed, whatever super.onTouchEvent returned.
        return false;
    }
}
