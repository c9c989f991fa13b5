/*
 * Lazily created shared event queue. enqueue adds events to a ten-slot bounded queue, and one
 * background thread takes them in order, looping forever and printing errors. It submits one
 * EventDispatchTask per event to a five-thread pool, so tasks for consecutive events may run
 * concurrently.
 */
package app.work.events;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class EventDispatcher {
    public ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public ArrayBlockingQueue<Object> queue = new ArrayBlockingQueue<>(10);

    public ExecutorService executor = Executors.newFixedThreadPool(5);

    public static volatile EventDispatcher instance;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null)
                    instance = new EventDispatcher();
            }
        }
        return instance;
    }


    /**
     * Field initializers run before this body, so queue and executor are set before the background
     * thread starts.
     */
    public EventDispatcher() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Object event = queue.take();
                        executor.submit(new EventDispatchTask(EventDispatcher.this, event));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }


    public final void enqueue(Object event) {
        synchronized (EventDispatcher.class) {
            try {
                // If the queue stays full for 2 seconds, the offer fails and the event is dropped.
                // Locking the class object also serializes callers with getInstance.
                queue.offer(event, 2, TimeUnit.SECONDS);
            } catch (InterruptedException je) {
                Thread.currentThread().interrupt();
                je.printStackTrace();
            }
        }
    }
}
