/*
 * Callbacks of the score-choice screen. ScoreChoicePresenter drives the list, year and tip
 * callbacks, and setTipMessage may receive null.
 */
package com.talletia.bestwill.mvp.view;

import com.talletia.bestwill.bean.StudentScoreList;
import com.talletia.bestwill.bean.StudentScoreYear;

/**
 * Picking one score for a probability test (AchievementChoiceListActivity): the gaokao and
 * mock-exam lists, the exam year, the tip text, a removed score and the confirmed choice.
 */
public interface ScoreChoiceView {
    /**
     * type is the string the list was requested with.
     */
    void onScoreListLoaded(String type, StudentScoreList list);

    void setSelectedYear(StudentScoreYear year);

    void setTipMessage(String message);

    void removeScore(int scoreId);

    void onConfirm();
}
