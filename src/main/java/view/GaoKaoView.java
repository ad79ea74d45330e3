/*
 * Three callbacks deliver subject choices as SelectionData lists, one per group of subjects; the
 * other three carry no data and report submission, the end of loading and the check before adding.
 */
package view;

import com.talletia.bestwill.bean.SelectionData;

import java.util.ArrayList;

/**
 * The gaokao score form as presenter.GaoKaoScorePresenter sees it (AddGaoKaoInfoActivity).
 */
public interface GaoKaoView {
    void showArtSubjects(ArrayList<SelectionData> artSubjects);

    void showFirstSubjects(ArrayList<SelectionData> firstSubjects);

    void showChoiceSubjects(ArrayList<SelectionData> choiceSubjects);

    void onSubmitSuccess();

    void dismissLoading();

    void checkAndAddScore();
}
