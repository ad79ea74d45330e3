package event;

/**
 * Marks a screen or fragment that registers with the EventBus for the events it handles.
 */
public interface EventListener {
}
