/*
 * Carries the same data as ConditionView under other names: the config as a ConfigStudents, score
 * and ranking as two ints, and two callbacks without data.
 */
package view;

import com.talletia.bestwill.bean.ConfigStudents;

/**
 * The 2021 recommendation conditions as presenter.RecommendConditionPresenter sees them
 * (StudentsConditionFragment): the province config loaded, the saved score and rank, a failed
 * request, and a refused (not bought) save, after which the screen closes.
 */
public interface RecommendConditionView {
    void onConfigLoaded(ConfigStudents config);

    void onScoreRankingChanged(int score, int ranking);

    void dismissLoading();

    void onOrderFailed();
}
