/*
 * showCode and showPage each take a bare int, so the implementer has to know which request each
 * answer belongs to.
 */
package ui;

import com.talletia.bestwill.bean.UniversityFeature;
import com.talletia.bestwill.bean.UniversityQuestion;

import java.util.ArrayList;

/**
 * What UniversityFeaturePresenter reports to: a page of comments, the featured majors, a liked
 * comment (its position as code), a deleted comment (its position as page) and the end of a
 * request that failed.
 */
public interface UniversityFeatureView {
    void showQuestions(ArrayList<UniversityQuestion> questions);

    void hideProgress();

    void showFeatures(ArrayList<UniversityFeature> features);

    void showCode(int code);

    void finishLoading();

    void showPage(int page);

    void showProgress();
}
