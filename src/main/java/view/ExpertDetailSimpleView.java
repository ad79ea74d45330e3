/*
 * Delivers an ExpertDetail and toggles loading through two parameterless callbacks.
 */
package view;

import com.talletia.bestwill.bean.ExpertDetail;

public interface ExpertDetailSimpleView {
    void showExpertDetail(ExpertDetail expertDetail);

    void hideLoading();

    void showLoading();
}
