/*
 * Adds nothing to MajorDragCallback; the constructor only passes the adapter and the list of
 * majors on.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Reorders the chosen majors of a university (WillFormMajorActivity), as MajorDragCallback does. */
public class MajorsDragCallback extends MajorDragCallback {

    public MajorsDragCallback(RecyclerView.Adapter<?> adapter, List<?> majors) {
        super(adapter, majors);
    }
}
