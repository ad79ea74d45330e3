/*
 * Delivers a UniversityCompare, with parameterless loading, hide-loading and empty callbacks.
 */
package view;

import com.talletia.bestwill.bean.UniversityCompare;

public interface UniversityCompareView {
    void showEmpty();

    void hideLoading();

    void showLoading();

    void showCompare(UniversityCompare universityCompare);
}
