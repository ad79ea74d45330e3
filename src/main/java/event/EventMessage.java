/*
 * Immutable bus message that pairs an int code with a list of strings. The receiver checks the
 * code before reading the list, because the order of the list carries meaning.
 */
package event;

import java.util.ArrayList;

/**
 * A message posted on the event bus: a code telling what it is (1444: a new subject combination)
 * and its texts (the subjects, first subject first).
 */
public class EventMessage {
    private final int code;
    private final ArrayList<String> data;

    /**
     * The list is kept by reference, so any later change by the sender shows through getData.
     */
    public EventMessage(int code, ArrayList<String> data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
