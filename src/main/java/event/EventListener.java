/*
 * Optional reload hooks: every method has an empty default body, so an implementer overrides only
 * the reloads it has and the others do nothing.
 */
package event;

/**
 * A screen or fragment that registers with the EventBus and reloads its user data when the login
 * state changes (FormRefreshEvent); each one implements the reload it has.
 */
public interface EventListener {

    default void onRefresh() {
    }

    default void onRefreshQuestions() {
    }

    default void refreshConditions() {
    }

    default void restoreSavedConditions() {
    }
}
