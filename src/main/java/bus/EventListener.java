/*
 * Both methods are empty defaults, so an implementer overrides only the event it handles.
 */
package bus;

/**
 * A screen that registers with the EventBus for the user's permission and login events; it hides
 * its VIP bar or reloads the user once they arrive.
 */
public interface EventListener {

    default void hideVip() {
    }

    default void loadUserInfo() {
    }
}
