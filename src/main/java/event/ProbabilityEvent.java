package event;

/**
 * Asks the probability result pages to start over from page 1.
 */
public class ProbabilityEvent {
}
