/*
 * Immutable event with one string holding the chosen subclass names, already joined by the sender;
 * receivers get no list.
 */
package event;

/**
 * Posted on the EventBus when major subclasses were chosen (SearchMajorFirstActivity); carries
 * their names joined in one string.
 */
public class SelectedSubclassEvent {

    private final String majorName;

    public SelectedSubclassEvent(String majorName) {
        this.majorName = majorName;
    }

    public String getMajorName() {
        return majorName;
    }
}
