/*
 * Process-wide event fan-out: getInstance lazily creates one shared bus, and dispatch passes each
 * action and code to every registered listener.
 */
package com.tortevex.sherpa.bind;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件分发工具类
 */
public class EventBus2 {

    /**
     * Copy-on-write list, so dispatch walks a snapshot, and registering or unregistering during a
     * dispatch only affects later dispatches.
     */
    private List<EventListener> listeners =  new CopyOnWriteArrayList<>();

    public static EventBus2 instance;

    public static EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
        }
        return instance;
    }

    public void register(EventListener listener) {
        listeners.add(listener);
    }

    public void dispatch(String action, int code) {
        for (EventListener listener : listeners) {
            listener.notifyAllActivity(action, code);
        }
    }

    public void unregister(EventListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
