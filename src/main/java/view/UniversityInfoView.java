/*
 * Delivers UniversityDetail and attention status through separate callbacks, plus parameterless
 * loading, hide-loading, empty and error signals.
 */
package view;

import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.UniversityDetail;

public interface UniversityInfoView {
    void showLoading();

    void showEmpty();

    void hideLoading();

    void showUniversityDetail(UniversityDetail universityDetail);

    void showAttention(IsAttention isAttention);

    void showError();
}
