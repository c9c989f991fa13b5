// Stand-in for zhpan BannerViewPager (not served by Maven Central): pages through its adapter's items, turning the page by itself.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;

public class BannerViewPager extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<?> adapter;
    private boolean autoPlay;
    private int interval = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public BannerViewPager setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }
    public BannerViewPager setScrollDuration(int millis) { return this; }
    public BannerViewPager setInterval(int millis) { interval = millis; return this; }
    public BannerViewPager setPageStyle(int style) { return this; }
    public BannerViewPager removeDefaultPageTransformer() { return this; }
    public BannerViewPager removeMarginItemDecoration() { return this; }

    /** Shows this much of the pages on each side. */
    public BannerViewPager setRevealWidth(int px) {
        View list = pager.getChildAt(0);
        list.setPadding(px, 0, px, 0);
        ((RecyclerView) list).setClipToPadding(false);
        return this;
    }

    public BannerViewPager setPageMargin(int px) {
        pager.setPageTransformer(new MarginPageTransformer(px));
        return this;
    }

    public BaseBannerAdapter<?> getAdapter() { return adapter; }
    public void setAdapter(BaseBannerAdapter<?> adapter) { this.adapter = adapter; }

    /** Shows the items and starts turning the pages. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void create(List data) {
        ((BaseBannerAdapter) adapter).setData(data);
        pager.setAdapter(adapter);
        onResume();
    }

    public void onPause() { removeCallbacks(turn); }
    public void onResume() { removeCallbacks(turn); if (autoPlay) postDelayed(turn, interval); }
    public void onDestroy() { removeCallbacks(turn); }
}
