/*
 * Delivers achievement data, a recommend count, recommendation data and a university list, plus a
 * parameterless loading signal and an int score level.
 */
package view;

import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.RecommendCount;
import com.talletia.bestwill.bean.RecommendUniversitysList;
import com.talletia.bestwill.bean.WillFormRecommendData;

public interface RecommendCountView {
    void showLoading5();

    /**
     * This callback, showRecommendData and setScoreLevel match AchievementView's signatures, yet
     * the two interfaces are unrelated types.
     */
    void showAchievementData(DefaultAchievementData defaultAchievementData);

    void showRecommendCount(RecommendCount recommendCount);

    void showRecommendData(WillFormRecommendData willFormRecommendData);

    void showRecommendUniversitys(RecommendUniversitysList recommendUniversitysList);

    void setScoreLevel(int scoreLevel);
}
