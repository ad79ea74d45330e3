/*
 * Process-wide singleton that keeps registered views in a list guarded by synchronized methods.
 * register ignores a view already present, judged by equals. Every register needs a matching
 * unregister, or the list keeps the view alive.
 */
package com.talletia.bestwill.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens that follow the VIP status (HistoryListView) while they exist.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final List<HistoryListView> views = new ArrayList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(HistoryListView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public synchronized void unregister(HistoryListView view) {
        views.remove(view);
    }
}
