// Stand-in for BaseRecyclerViewAdapterHelper: an adapter listener.
package com.chad.library.adapter.base.listener;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface GridSpanSizeLookup {
    int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
}
