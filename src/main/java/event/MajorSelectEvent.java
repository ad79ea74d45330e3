/*
 * Immutable event that pairs a type (1 for universities, 2 for majors) with the list of chosen
 * names.
 */
package event;

import java.util.ArrayList;

/**
 * Posted on the EventBus when the intended universities (type 1, AddIntendedUniversitiesActivity)
 * or the intended majors (type 2, AddIntendedMajorActivity) were chosen; carries their names.
 */
public class MajorSelectEvent {

    private final int type;
    private final ArrayList<String> list;

    public MajorSelectEvent(int type, ArrayList<String> list) {
        this.type = type;
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Returns the same list object as getList; the list is stored by reference and not copied.
     */
    public ArrayList<String> getItems() {
        return list;
    }
}
