/*
 * Single-method callback that receives an int type together with the ToolsDetailBean it applies
 * to.
 */
package app.tools;

import com.sysalor.aichat.mvvm.model.bean.home.ToolsDetailBean;

public interface ToolClickListener {
    void onToolClick(int type, ToolsDetailBean toolsDetailBean);
}
