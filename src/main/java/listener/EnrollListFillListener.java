/*
 * Callbacks of the enrollment-list filter drawer, one per filter part plus close; subjects and
 * batches arrive together in a single call.
 */
package listener;

import java.util.ArrayList;

/**
 * The screen behind the enrollment-list filter drawer (EnrollListRighterView): it closes the
 * drawer, or takes the chosen locations, school levels, or subjects and batches.
 */
public interface EnrollListFillListener {
    void close();

    void onLocationSelected(ArrayList<String> selected);

    void onSchoolLevelSelected(ArrayList<String> selected);

    void onSubjectBatchSelected(ArrayList<String> selectedCategories, ArrayList<String> selectedBatches);
}
