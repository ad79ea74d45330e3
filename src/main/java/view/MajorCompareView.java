/*
 * Delivers a MajorCompare, with parameterless loading, hide-loading and empty callbacks.
 */
package view;

import com.talletia.bestwill.bean.MajorCompare;

public interface MajorCompareView {
    void showEmpty();

    void hideLoading();

    void showLoading();

    void showCompare(MajorCompare majorCompare);
}
