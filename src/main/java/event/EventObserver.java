/*
 * Single callback that receives the login-state event so the screen can re-read its user.
 */
package event;

/**
 * A screen registered with the event bus that re-reads the signed-in user when the login state
 * changes (the FormRefreshEvent posted after a login or logout).
 */
public interface EventObserver {
    void applyUserId(FormRefreshEvent event);
}
