/*
 * Delivers SpecialSchool lists through show and append callbacks sharing one parameter type, plus
 * hide-loading and empty signals.
 */
package view;

import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

public interface SpecialSchoolView {
    void hideLoading();

    void showSpecialSchools(ArrayList<SpecialSchool> specialSchoolArrayList);

    void appendSpecialSchools(ArrayList<SpecialSchool> specialSchoolArrayList);

    void showEmpty();

}
