/*
 * Creates a new BaseLoadMoreModule for the given adapter on every call, so one module is never
 * shared between calls or adapters.
 */
package app.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import l1.a_2;

public final class LoadMoreModuleFactory {
    public static BaseLoadMoreModule createLoadMoreModule(LoadMoreModule loadMoreModule, BaseQuickAdapter baseQuickAdapter) {
        a_2.h(baseQuickAdapter, "baseQuickAdapter");
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
