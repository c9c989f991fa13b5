/*
 * A shared Runnable that keeps no state and, on each run, posts a new StatusEvent with code 2 to
 * the default EventBus.
 */
package app.events;

import org.greenrobot.eventbus.EventBus;

import status.StatusEvent;

public final class EventPostRunnable implements Runnable {
    public static final EventPostRunnable INSTANCE = new EventPostRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new StatusEvent(2));
    }
}
