/*
 * Event that may carry the added university. Its field is not final and is only set through the
 * second constructor.
 */
package event;

import com.talletia.bestwill.bean.UniversityList;

/**
 * Posted on the EventBus when the will form's universities changed: a university with its chosen
 * majors was added (UniversityGroupActivity, AddMajorActivity) or the form was saved
 * (WillFormManager). The will form page then reloads the form from its cache.
 */
public class UniversityListEvent {

    private UniversityList university;

    /**
     * With this constructor getUniversity returns null, so receivers must handle an event that
     * names no university.
     */
    public UniversityListEvent() {
    }

    public UniversityListEvent(UniversityList university) {
        this.university = university;
    }

    public UniversityList getUniversity() {
        return university;
    }
}
