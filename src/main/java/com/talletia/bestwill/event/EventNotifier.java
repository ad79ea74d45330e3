/*
 * Same shape as EventDispatcher but for EnrollDataView: a synchronized singleton list with
 * duplicate-free register. The list holds strong references, so views must unregister when they go
 * away.
 */
package com.talletia.bestwill.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the admission-data screens (EnrollDataView) while they exist.
 */
public final class EventNotifier {
    private static final EventNotifier INSTANCE = new EventNotifier();

    private final List<EnrollDataView> views = new ArrayList<>();

    private EventNotifier() {
    }

    public static EventNotifier getInstance() {
        return INSTANCE;
    }

    public synchronized void register(EnrollDataView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public synchronized void unregister(EnrollDataView view) {
        views.remove(view);
    }
}
