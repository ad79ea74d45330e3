/*
 * Delivers SelectionData lists through five callbacks, plus achievement data, init list data and a
 * hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.WillFormNewInitList;

import java.util.ArrayList;

public interface WillFormInitView {
    /**
     * showSelections, appendSelections, showSelectionsByBatch, showBatchSelections and
     * showSelectionSummary all take ArrayList<SelectionData>, so the compiler cannot catch a call
     * to the wrong one.
     */
    void showSelections(ArrayList<SelectionData> selectionDataArrayList);

    void appendSelections(ArrayList<SelectionData> selectionDataArrayList);

    void showSelectionsByBatch(ArrayList<SelectionData> selectionDataArrayList);

    void hideLoading();

    void showAchievementData(DefaultAchievementData defaultAchievementData);

    void showBatchSelections(ArrayList<SelectionData> selectionDataArrayList);

    void showWillFormInit(WillFormNewInitList willFormNewInitList);

    void showSelectionSummary(ArrayList<SelectionData> selectionDataArrayList);
}
