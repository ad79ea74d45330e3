package listener;

/**
 * A screen registered with the event bus that reloads its user-dependent state (for example the
 * follow state of an expert) when the login state changes.
 */
public interface EventListener {
    void reloadQuestions();
}
