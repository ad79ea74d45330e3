package observer;

/**
 * Marks a screen that registers with the event bus for the events it handles.
 */
public interface EventListener {
}
