/*
 * Captures a SystemForegroundService and a notification id. When run, it calls cancel with that id
 * on the service's i field.
 */
package app.work;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationRunnable(SystemForegroundService systemForegroundService, int i) {
        this.service = systemForegroundService;
        this.notificationId = i;
    }

    @Override
    public final void run() {
        this.service.i.cancel(this.notificationId);
    }
}
