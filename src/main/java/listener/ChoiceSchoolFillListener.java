/*
 * Callbacks of the school filter drawer: three confirm callbacks each carry one part of the chosen
 * filter, and close only dismisses the drawer.
 */
package listener;

import java.util.ArrayList;

/**
 * The screen behind the school filter drawer (ChoiceSchoolRighterView2): confirm reports the
 * chosen provinces, levels and types, and batches; close only asks to close the drawer.
 */
public interface ChoiceSchoolFillListener {
    void onProvinceSelected(ArrayList<String> provinceList);

    void onLevelAndTypeSelected(ArrayList<String> levelList, ArrayList<String> typeList);

    void onBatchSelected(ArrayList<String> piciList);

    void close();
}
