/*
 * Creates a new BaseDraggableModule for the given adapter on every call, so one module is never
 * shared between calls or adapters.
 */
package app.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

import l1.a_2;

public final class DraggableModuleFactory {
    public static BaseDraggableModule createDraggableModule(DraggableModule draggableModule, BaseQuickAdapter baseQuickAdapter) {
        a_2.h(baseQuickAdapter, "baseQuickAdapter");
        return new BaseDraggableModule(baseQuickAdapter);
    }
}
