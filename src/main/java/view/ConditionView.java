/*
 * Four void callbacks: the loaded config as a ConfigStudents object, score and ranking as two
 * ints, and two callbacks without data for a failure and a refused save.
 */
package view;

import com.talletia.bestwill.bean.ConfigStudents;

/**
 * The 2020 recommendation conditions as presenter.StudentConfigPresenter sees them
 * (RecommendConditionFragment, StudentsActivity): the province config loaded, the saved score and
 * rank, a failed request, and a refused (not bought) save, after which the screen closes.
 */
public interface ConditionView {
    void onConfigLoaded(ConfigStudents configStudents);

    void onRankChanged(int score, int ranking);

    void onError();

    void onRecommendDone();
}
