/*
 * Single callback the screen implements to reload when a refresh event arrives.
 */
package event;

/**
 * A screen that registers with the EventBus to be told to refresh.
 */
public interface RefreshListener {
    void onRefresh();
}
