/*
 * Inherits every behaviour from MajorDragCallback; the constructor only hands on the adapter and
 * the list of universities, kept by reference.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Reorders the universities of a generated group form (GroupRecommendActivity), as MajorDragCallback does. */
public class UniversityListDragCallback extends MajorDragCallback {

    public UniversityListDragCallback(RecyclerView.Adapter<?> adapter, List<?> universitys) {
        super(adapter, universitys);
    }
}
