package bus;

/**
 * Marks a screen that takes events from the EventBus (it registers itself and has @Subscribe
 * methods).
 */
public interface EventListener {
}
