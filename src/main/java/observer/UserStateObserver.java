/*
 * Single callback to reload the user's data after a login or rights change.
 */
package observer;

/**
 * A screen that shows data of the signed-in user and reloads it when the user's state (login,
 * rights) changes.
 */
public interface UserStateObserver {
    void reloadUserData();
}
