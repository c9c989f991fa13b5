/*
 * Captures a SystemForegroundService, a notification id and a Notification. When run, it calls
 * notify on the service's i field with that id and notification, so the post can be deferred to
 * whichever thread runs it.
 */
package app.work;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ServiceNotifyRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public ServiceNotifyRunnable(SystemForegroundService systemForegroundService, int i, Notification notification) {
        this.service = systemForegroundService;
        this.notificationId = i;
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.service.i.notify(this.notificationId, this.notification);
    }
}
