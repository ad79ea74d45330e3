/*
 * Delivers a list of ExpertInfo objects, with parameterless empty and hide-loading callbacks.
 */
package view;

import com.talletia.bestwill.bean.ExpertInfo;

import java.util.ArrayList;

public interface ExpertInfoView {
    void showEmpty();

    void showExpertInfos(ArrayList<ExpertInfo> expertInfos);

    void hideLoading();
}
