// Stand-in for BaseRecyclerViewAdapterHelper: paging; binding the last row asks the listener for more, until the end is reached.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {
    private OnLoadMoreListener listener;
    private boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean loading;
    private boolean end;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { this.listener = listener; }
    public void setEnableLoadMore(boolean enable) { enableLoadMore = enable; }
    public void setAutoLoadMore(boolean auto) { autoLoadMore = auto; }
    public void setEnableLoadMoreIfNotFullPage(boolean enable) { enableLoadMoreIfNotFullPage = enable; }
    public boolean isLoading() { return loading; }

    public void loadMoreComplete() { loading = false; end = false; }
    /**
     * The gone flag is ignored, as there is no footer view here, while the library hides its
     * load-more footer when gone is true.
     */
    public void loadMoreEnd(boolean gone) { loading = false; end = true; }

    /** Called as a row is bound. */
    public void onBind(int position, int count) {
        if (listener != null && enableLoadMore && autoLoadMore && !loading && !end && position == count - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }
}
