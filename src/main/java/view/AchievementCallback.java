package view;

import com.talletia.bestwill.bean.StudentScoreList;
import com.talletia.bestwill.bean.StudentScoreYear;

/**
 * The score list (成绩管理) as presenter.AchievementPresenter sees it (AchievementListActivity).
 */
public interface AchievementCallback {
    void onScoreList(String type, StudentScoreList childList);

    void onScoreChosen(int id);

    void onScoreDeleted(int id);

    void onScoreYear(StudentScoreYear scoreYear);

    void onTip(String type, String msg);
}
