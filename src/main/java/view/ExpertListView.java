/*
 * Delivers a list of Expert objects plus parameterless empty and hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.Expert;

import java.util.ArrayList;

public interface ExpertListView {

    void hideLoading();

    void showExperts(ArrayList<Expert> experts);

    void showEmpty();
}
