/*
 * Immutable event that carries the three values a major filter drawer chose, each fixed at
 * construction, so receivers can reload their major lists with them.
 */
package event;

/**
 * Posted on the EventBus by the major filter drawers when a filter is chosen: the level (本科/专科),
 * the discipline (学科门类) and the major class (专业类); "" for none.
 */
public class ChoiceMajorEvent {
    private final String schoolLevel;
    private final String schoolSubject;
    private final String schoolType;

    /**
     * The parameters come in the order level, discipline, class; swapping two of them puts a value
     * in the wrong filter.
     */
    public ChoiceMajorEvent(String schoolLevel, String schoolSubject, String schoolType) {
        this.schoolLevel = schoolLevel;
        this.schoolSubject = schoolSubject;
        this.schoolType = schoolType;
    }

    public String getSchoolLevel() {
        return schoolLevel;
    }

    public String getSchoolSubject() {
        return schoolSubject;
    }

    public String getSchoolType() {
        return schoolType;
    }
}
