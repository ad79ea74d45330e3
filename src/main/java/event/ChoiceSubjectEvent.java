/*
 * Immutable event that holds one subject string, stored and returned unchanged.
 */
package event;

/**
 * Posted by ChoiceSubjectActivity when subjects are picked; WriteAchievementActivity shows them.
 * category is "first+second" (for example "物理+化学,生物") or one art subject.
 */
public class ChoiceSubjectEvent {

    private final String category;

    public ChoiceSubjectEvent(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
