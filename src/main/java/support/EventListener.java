package support;

/**
 * A screen that shows a favorite state and reloads it when asked (after a login or a change made
 * elsewhere).
 */
public interface EventListener {
    void refreshFavoriteState();
}
