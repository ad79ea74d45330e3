/*
 * Eight callbacks, one for each part of the tab, and each part arrives as its own bean type;
 * onRequestFailed carries no data, so an implementation cannot tell which request failed.
 */
package view;

import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.FunctionList;
import com.talletia.bestwill.bean.NewsMessage;
import com.talletia.bestwill.bean.NewsReleasedHotList;
import com.talletia.bestwill.bean.ScrollAds;
import com.talletia.bestwill.bean.StudentScoreYear;
import com.talletia.bestwill.bean.UniversityCountData;

import java.util.List;

/**
 * The home tab as presenter.HomeModel sees it (HomeFragment).
 */
public interface HomeView {
    void showFunctionList(FunctionList result);

    void showUniversityCount(UniversityCountData data);

    void onRequestFailed();

    void showHotNews(NewsReleasedHotList list);

    void showNewsMessage(NewsMessage newsMessage);

    /**
     * A callback despite its getter-like name: it receives the scroll ads and returns nothing.
     */
    void getViewPagerDatas(List<ScrollAds> ads);

    void showDefaultAchievement(DefaultAchievementData achievement);

    void showStudentScoreYear(StudentScoreYear scoreYear);
}
