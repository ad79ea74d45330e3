/*
 * Immutable event with one tab index, fixed at construction and read by HomeActivity through
 * getIndex.
 */
package event;

/**
 * Posted on the EventBus to bring HomeActivity to one of its tabs (Navigator.postHomeTabEvent:
 * FinishEvent(1) selects the will-form tab at index 1).
 */
public class FinishEvent {

    private final int index;

    public FinishEvent(int index) {
        this.index = index;
    }

    /** The tab index HomeActivity selects. */
    public int getIndex() {
        return index;
    }
}
