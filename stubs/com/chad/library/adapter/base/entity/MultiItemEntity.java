// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by Maven Central): a row's view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
