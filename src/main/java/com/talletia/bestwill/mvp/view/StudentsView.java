/*
 * Callbacks of the conditions editor: onScoreLoaded gets the score and rank that were sent, and
 * onRecommendSaved gets the refused save.
 */
package com.talletia.bestwill.mvp.view;

import com.talletia.bestwill.bean.ConfigStudents;

/**
 * The recommendation conditions editor (StudentsNewActivity): the province config, the saved
 * score and rank, a failed request, and a refused (not bought) save, after which it closes.
 */
public interface StudentsView {
    void onConfigLoaded(ConfigStudents config);

    void onScoreLoaded(int score, int ranking);

    void onNetworkError();

    void onRecommendSaved();
}
