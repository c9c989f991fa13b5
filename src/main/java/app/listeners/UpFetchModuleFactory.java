/*
 * Creates a new BaseUpFetchModule for the given adapter on every call, so one module is never
 * shared between calls or adapters.
 */
package app.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.UpFetchModule;

import l1.a_2;

public final class UpFetchModuleFactory {
    public static BaseUpFetchModule createUpFetchModule(UpFetchModule upFetchModule, BaseQuickAdapter baseQuickAdapter) {
        a_2.h(baseQuickAdapter, "baseQuickAdapter");
        return new BaseUpFetchModule(baseQuickAdapter);
    }
}
