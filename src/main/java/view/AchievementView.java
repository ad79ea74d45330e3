/*
 * Declares callbacks through which an implementer receives achievement data, recommendation data,
 * school-university data, a parameterless loading signal and an int score level.
 */
package view;

import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SchoolUniversityOther;
import com.talletia.bestwill.bean.WillFormRecommendData;

public interface AchievementView {
    void showLoading4();

    void showAchievementData(DefaultAchievementData defaultAchievementData);

    void showRecommendData(WillFormRecommendData willFormRecommendData);

    void showSchoolUniversity(SchoolUniversityOther schoolUniversityOther);

    void setScoreLevel(int level);
}
