/*
 * Single callback that receives the login-state event so the screen can reload its user-dependent
 * state.
 */
package listener;

import event.FormRefreshEvent;

/**
 * A screen registered with the event bus that reloads its user-dependent state (for example the
 * follow state of an expert) when the login state changes (the FormRefreshEvent posted after a
 * login or logout).
 */
public interface EventListener {
    void reloadQuestions(FormRefreshEvent event);
}
