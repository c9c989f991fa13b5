/*
 * Pager that can be frozen: while canScroll is false, both touch hooks return false without
 * calling ViewPager, so swipes neither get stolen from child views nor turn the page.
 */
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

    /**
     * Starts true, so the pager behaves like a plain ViewPager until setCanScroll(false) is
     * called.
     */
    private boolean canScroll = true;

    /** Whether a swipe turns the page. */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isInterceptTouchEvent;
        // Returning false here leaves the whole gesture with the child views.
        if (!canScroll) {
            return false;
        }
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
        if (!canScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.toString();
        }
        // Reached only after the catch, so the failed event counts as not consumed.
        return false;
    }
}
