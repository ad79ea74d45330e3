/*
 * A process-wide singleton list of ConfigRefreshListeners. register and unregister are
 * synchronized on the one instance, so additions and removals from different threads do not
 * interleave.
 */
package com.talletia.bestwill.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens that redraw the stored recommendation conditions (StudentsNewActivity
 * registers while it exists).
 */
public final class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private final List<ConfigRefreshListener> listeners = new ArrayList<>();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ConfigRefreshListener listener) {
        // A listener already present is not added again, so registering twice needs only one
        // unregister.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(ConfigRefreshListener listener) {
        listeners.remove(listener);
    }
}
