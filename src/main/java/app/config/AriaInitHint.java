/*
 * Logs, under the AriaConfig tag, a Chinese message asking callers to initialize through init().
 */
package app.config;

import arialog.AriaLogger;

public final class AriaInitHint {
    public static void hint() {
        AriaLogger.log("AriaConfig", "请使用init()初始化");
    }
}
