/*
 * Shows a fixed list of ready-made views as ViewPager pages, adding a page's view to the container
 * when it is instantiated and removing it when it is destroyed.
 */
package com.obsavel.videodownload.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * @desc 适配器
 */
public final class ViewPageAdapter extends PagerAdapter {
    /**
     * 集合
     */
    public List<? extends View> views;

    /**
     * @desc 获取view的数量
     */
    @Override
    public int getCount() {
        // The page count is the list size, so the list must not be null.
        return views.size();
    }

    /**
     * @desc 实例化获得View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, which is why isViewFromObject can match
        // pages by equality; a view that already has a parent cannot be added again.
        container.addView(views.get(position));
        return views.get(position);
    }

    /**
     * @desc 判断是否跟显示的是同一个View
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return Intrinsics.areEqual(view, object);
    }

    /**
     * @desc 从容器中销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * @desc 构造方法
     */
    public ViewPageAdapter(List<? extends View> views) {
        super();
        // The list is kept by reference, not copied.
        this.views = views;
    }
}
