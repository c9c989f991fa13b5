/*
 * The Runnable EventDispatcher submits for each dequeued event. It walks every list in the
 * dispatcher's shared cache and null-checks each subscriber and the event, printing any failure
 * instead of ending the run.
 */
package app.work.events;

import java.util.List;
import java.util.Objects;

public final class EventDispatchTask implements Runnable {
    public final EventDispatcher dispatcher;

    public final Object event;

    public EventDispatchTask(EventDispatcher dispatcher, Object event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {

        for (Object aClass : dispatcher.cache.keySet()) {
            List listener = (List) dispatcher.cache.get(aClass);
            // A key whose list is empty, or was removed since iteration began, is skipped.
            if (listener != null && !listener.isEmpty()) {
                // 监听列表不为空时，逐个校验监听者与事件

                for (EventSubscriber subscriber : (List<EventSubscriber>) listener) {
                    try {
                        Objects.requireNonNull(subscriber);
                        Objects.requireNonNull(event);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
