/*
 * Implementers decide from the event what to reload; the interface fixes only the method
 * signature.
 */
package support;

import event.FormRefreshEvent;

/**
 * A screen that shows a favorite state and reloads it when the login state changes (the
 * FormRefreshEvent posted on the EventBus after a login or logout).
 */
public interface EventListener {
    void refreshFavoriteState(FormRefreshEvent event);
}
