/*
 * Opens app screens from one place. navigateTo maps an action string to one Activity, and
 * openOrderMode and openPayPage open the plan and payment screens with their extras. isLoggedIn
 * gates on a stored user ID. Every launch builds an Intent against the context from
 * AppContextHolder with FLAG_ACTIVITY_NEW_TASK. The zyv action also starts HomeActivity and then,
 * after a delay, posts a FinishEvent on EventBus.
 */
package util;

import android.content.Intent;
import android.os.Handler;

import app.AppContextHolder;

import com.talletia.bestwill.activity.AchievementListActivity;
import com.talletia.bestwill.activity.AppCenterActivity;
import com.talletia.bestwill.activity.ChooseMajorActivity;
import com.talletia.bestwill.activity.ChooseSchoolActivity;
import com.talletia.bestwill.activity.EnrollListActivity;
import com.talletia.bestwill.activity.EnrollTypeActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.MajorChooseSchoolActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.OrderModeActivity;
import com.talletia.bestwill.activity.PkSchoolActivity;
import com.talletia.bestwill.activity.PkSubjectActivity;
import com.talletia.bestwill.activity.RankingMenuActivity;
import com.talletia.bestwill.activity.SameDestinationActivity;
import com.talletia.bestwill.activity.ScoreRankingActivity;
import com.talletia.bestwill.activity.SubjectChoiceSchoolActivity;
import com.talletia.bestwill.activity.TestMenuActivity;
import com.talletia.bestwill.activity.WillFormPayActivity;

import event.FinishEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * @Desc: 页面跳转管理类
 **/
public class Navigator {

    /**
     * Starts the screen that matches action. Strings with no matching case do nothing, and a null
     * action throws NullPointerException from the string switch. Several actions share one screen
     * and differ only by extras: major, categoryToMajor and allMajor all open ChooseMajorActivity.
     */
    public static void navigateTo(String action) {
        switch (action) {
            case "natureTest":
                Intent intent1 = new Intent(AppContextHolder.getContext(), TestMenuActivity.class);
                // NEW_TASK lets startActivity run from the held context even when that context is
                // not an Activity; each case below repeats it.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent1);
                break;
            case "schoolpk":
                // 院校 pk
                Intent intent9 = new Intent(AppContextHolder.getContext(), PkSchoolActivity.class);
                intent9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent9);
                break;
            case "major":
                // 去专业库
                Intent intent2 = new Intent(AppContextHolder.getContext(), ChooseMajorActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent2);
                break;
            case "more":
                // 去更多
                Intent intent4 = new Intent(AppContextHolder.getContext(), AppCenterActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent4);
                break;
            case "zyv":
                //跳转到志愿填报
                Intent intent5 = new Intent(AppContextHolder.getContext(), HomeActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The Handler created next binds to the calling thread's Looper, so this case must
                // run on a thread that has one, such as the main thread; otherwise the constructor
                // throws.
                AppContextHolder.getContext().startActivity(intent5);
                // 发送事件切换到志愿填报 tab
                new Handler().postDelayed(() -> {
                    // Runs 300 ms after HomeActivity is started rather than at once. A plain
                    // EventBus post reaches only the subscribers registered at that moment, so the
                    // delay gives the new screen time to register.
                    Navigator.postHomeTabEvent();
                }, 300);
                break;
            case "chengJiDangAn":
                Intent intent3 = new Intent(AppContextHolder.getContext(), AchievementListActivity.class);
                // Only this case sends showbottom, as a boolean true.
                intent3.putExtra("showbottom", true);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent3);
                break;
            case "categoryToMajor":
                // 大类到专业
                Intent intent7 = new Intent(AppContextHolder.getContext(), ChooseMajorActivity.class);
                // The index extra, 1 here and 0 for allMajor, is the only difference between these
                // two cases; the plain major case sends no index.
                intent7.putExtra("index", 1);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent7);
                break;
            case "allMajor":
                // 全部专业
                Intent intent8 = new Intent(AppContextHolder.getContext(), ChooseMajorActivity.class);
                intent8.putExtra("index", 0);
                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent8);
                break;
            case "categoryToSchool":
                // 大类到 院校
                Intent intent10 = new Intent(AppContextHolder.getContext(), SubjectChoiceSchoolActivity.class);
                intent10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent10);
                break;
            case "majorpk":
                // 专业 pk
                Intent intent11 = new Intent(AppContextHolder.getContext(), PkSubjectActivity.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent11);
                break;
            case "school":
                // 院校库
                Intent intent12 = new Intent(AppContextHolder.getContext(), ChooseSchoolActivity.class);
                intent12.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent12);
                break;
            case "enrollList":
                // 去招生名单
                Intent intent13 = new Intent(AppContextHolder.getContext(), EnrollListActivity.class);
                intent13.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent13);
                break;
            case "majorToSchool":
                // 专业到 院校
                Intent intent14 = new Intent(AppContextHolder.getContext(), MajorChooseSchoolActivity.class);
                intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent14);
                break;
            case "scoreToSchool":
                // 录取分到 院校
                Intent intent15 = new Intent(AppContextHolder.getContext(), SameDestinationActivity.class);
                intent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent15);
                break;
            case "enrollType":
                // 去招生类型
                Intent intent16 = new Intent(AppContextHolder.getContext(), EnrollTypeActivity.class);
                intent16.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent16);
                break;
            case "schoolRanking":
                // 去院校排名
                Intent intent17 = new Intent(AppContextHolder.getContext(), RankingMenuActivity.class);
                intent17.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent17);
                break;
            case "scoreRanking":
                // 去成绩排名查询
                Intent intent18 = new Intent(AppContextHolder.getContext(), ScoreRankingActivity.class);
                intent18.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent18);
                break;
        }
    }

    /**
     * 打开套餐选择页面
     *
     * @param type 套餐id
     */
    public static void openOrderMode(String type, String name, String condition) {
        // isLoggedIn itself opens the login prompt when no positive user ID is stored, so a
        // logged-out user sees that prompt instead of the plan screen.
        if (isLoggedIn()) {
            Intent intent4 = new Intent();
            // These extra keys differ from openPayPage, which sends the name as moduleName rather
            // than serviceName.
            intent4.putExtra("type", type);
            intent4.putExtra("serviceName", name);
            intent4.putExtra("limitCondition", condition);
            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent4.setClass(AppContextHolder.getContext(), OrderModeActivity.class);
            AppContextHolder.getContext().startActivity(intent4);
        }
    }

    /**
     * 打开套餐支付页面
     */
    public static void openPayPage(int price, String type, String serviceName, String limitCondition) {
        // Unlike openOrderMode, this method does not check login; the price travels as an int
        // extra.
        Intent intent3 = new Intent(AppContextHolder.getContext(), WillFormPayActivity.class);
        intent3.putExtra("price", price);
        intent3.putExtra("type", type);
        intent3.putExtra("moduleName", serviceName);
        intent3.putExtra("limitCondition", limitCondition);
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent3);
    }

    /**
     * Returns whether a positive USER_ID is stored. As a side effect it starts NotLoginActivity
     * when no positive ID is stored, so every call shows that screen to a logged-out user.
     */
    public static boolean isLoggedIn() {
        SpUtils spUtil = new SpUtils(AppContextHolder.getContext());
        // A missing key reads as 0 through SpUtils.getInt, so never logging in and a stored 0 or
        // negative ID are treated alike.
        int userId = spUtil.getInt("USER_ID");

        if (userId <= 0) {
            // 没有登录先引导去登录
            Intent intent = new Intent();
            intent.setClass(AppContextHolder.getContext(), NotLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
            return false;
        }

        return true;
    }

    /**
     * 切换到志愿填报 tab
     */
    public static void postHomeTabEvent() {
        // Posts FinishEvent with code 1 to whichever subscribers are registered. navigateTo sends
        // it after starting HomeActivity, and other code can call it directly.
        EventBus.getDefault().post(new FinishEvent(1));
    }


}
