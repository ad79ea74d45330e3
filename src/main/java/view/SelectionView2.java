/*
 * Delivers SelectionData lists, option and key strings, school list data, and submit-success and
 * empty signals.
 */
package view;

import com.talletia.bestwill.bean.SchoolListData;
import com.talletia.bestwill.bean.SelectionData;

import java.util.ArrayList;

public interface SelectionView2 {
    void showSelections(ArrayList<SelectionData> selectionDataArrayList);

    void showEmpty();

    void showOptions(ArrayList<String> stringArrayList);

    void appendSelections(ArrayList<SelectionData> list);

    void onSubmitSuccess();

    void showSchoolList(SchoolListData schoolListData);

    /**
     * Takes the same list type as showSelections and appendSelections, so only the method called
     * separates these three.
     */
    void showFilteredSelections(ArrayList<SelectionData> selectionDataArrayList);

    void showKeys(ArrayList<String> stringArrayList);
}
