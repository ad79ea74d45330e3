/*
 * Shows and edits the student's recommendation settings, reading origin, category, score, level,
 * areas and majors from SpUtils preferences into labels. initData registers with EventBus, fills
 * the labels, asks StudentConfigPresenter for the server configuration and shows a loader. The
 * presenter answers through the ConditionView callbacks, which hide the loader and write server
 * values back into preferences. Clicks open dialogs for level and category, or child screens for
 * areas, majors and score ranking. Those screens return through onActivityResult under request
 * codes 0 and 3, and a score-ranking result triggers a recommendation request; onEvent rereads
 * preferences when a FormRefreshEvent is posted.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;

import app.dialog.CategoryFragment;
import app.dialog.LevelFragment;

import org.greenrobot.eventbus.EventBus;
import event.EventSubscriber;
import event.FormRefreshEvent;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import presenter.StudentConfigPresenter;

import util.SpUtils;

import view.ConditionView;

/**
 * Screen for the student's recommendation settings; it takes presenter results through
 * ConditionView and refreshes from preferences whenever EventBus fires.
 */
public class StudentsActivity extends BaseActivity implements ConditionView, EventSubscriber {

    /**
     * Created on first use and then reused; its listener and arguments are replaced each time it
     * is shown.
     */
    private CategoryFragment categoryDialog;
    private LevelFragment levelDialog;
    /**
     * Option lists for the category and level dialogs. They stay empty until onConfigLoaded
     * appends the server lists, so a dialog opened before that receives an empty list.
     */
    private ArrayList<String> categories = new ArrayList<>();
    private ArrayList<String> levels = new ArrayList<>();
    /**
     * Set from the loaded configuration; stays -1 while no configuration has arrived or when the
     * presenter returned null.
     */
    private int year = -1;

    /**
     * Created in initData, so every method that reads or writes preferences needs initData to have
     * run first.
     */
    private SpUtils prefs;
    /**
     * Gets this activity as its ConditionView, so its answers arrive through onConfigLoaded,
     * onRankChanged, onRecommendDone or onError.
     */
    private StudentConfigPresenter recommendPresenter;

    //views
    private ImageButton backButton;
    private TextView originView;
    private TextView instructionView;
    private TextView configYearView;
    private TextView generalEnrollTypeView;
    private TextView historyYearView;
    private TextView enrollRuleYearView;
    private TextView enrollPlanYearView;
    private TextView scoreRankingView;
    private TextView scoreView;
    private TextView levelView;
    private TextView categoryView;
    private TextView areaView;
    private TextView majorView;
    private TextView msgView;

    private LinearLayout scoreRankingLayout;
    private LinearLayout levelLayout;
    private LinearLayout categoryLayout;
    private LinearLayout areaLayout;
    private LinearLayout majorLayout;
    private Button finishButton;
    private Button recommendButton;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_student_recommend_config);
        MyApplication.getInstance().addActivity(this);
    }


    /**
     * onClick matches clicks by comparing against these references, so a view left unbound here
     * never matches any branch.
     */
    @Override
    public void initViews() {
        backButton = findViewById(R.id.btn_back);
        originView = findViewById(R.id.student_origin);
        instructionView = findViewById(R.id.student_instruction);
        configYearView = findViewById(R.id.student_year_config);
        generalEnrollTypeView = findViewById(R.id.student_enroll_type);
        historyYearView = findViewById(R.id.student_history_year);
        enrollRuleYearView = findViewById(R.id.student_enroll_rule_year);
        enrollPlanYearView = findViewById(R.id.student_enroll_plan_year);
        scoreRankingView = findViewById(R.id.student_score_ranking);
        scoreView = findViewById(R.id.student_score);
        levelView = findViewById(R.id.student_level);
        areaView = findViewById(R.id.student_area);
        majorView = findViewById(R.id.student_major);

        scoreRankingLayout = findViewById(R.id.score_container);
        levelLayout = findViewById(R.id.level_container);
        areaLayout = findViewById(R.id.area_container);
        majorLayout = findViewById(R.id.major_container);

        categoryLayout = findViewById(R.id.category_container);
        categoryView = findViewById(R.id.student_category);
        finishButton = findViewById(R.id.btn_finish);
        recommendButton = findViewById(R.id.btn_recommend);

        msgView = findViewById(R.id.tv_msg);
    }

    @Override
    public void initListeners() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so the FormRefreshEvent handler is active
        // from setup until the activity is destroyed.
        EventBus.getDefault().register(this);
        prefs = new SpUtils(this);
        //获取考生基本信息
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        String category = prefs.getString("STUDENTS_CATEGORY", "文科");
        originView.setText(origin + category);
        categoryView.setText(category);

        //学生分数信息
        String score = prefs.getString("STUDENTS_SCORE", "600");
        String level = prefs.getString("STUDENTS_LEVEL", "本科");
        // Areas and majors are stored as lists and shown joined by slashes through joinList.
        areaView.setText(joinList(prefs.getStringList("STUDENTS_AREA")));
        majorView.setText(joinList(prefs.getStringList(" STUDENTS_MAJOR")));
        scoreView.setText(score);
        levelView.setText(level);

        recommendPresenter = new StudentConfigPresenter(this);
        int userId = prefs.getInt("USER_ID");
        // A negative stored user id is sent as 0, so the query never carries a negative id.
        if (userId < 0) {
            userId = 0;
        }
        recommendPresenter.queryStudentConfig(origin, userId);
        // The loader stays up until the presenter calls onConfigLoaded or onError.
        showLoading2();

        // The result is set up front, so the caller sees RESULT_OK however this screen later
        // finishes, including after onError.
        setResult(RESULT_OK);
    }

    /**
     * EventBus calls this for each posted FormRefreshEvent, on the posting thread by default; it
     * defers to the no-argument refresh.
     */
    @Subscribe
    public void onEvent(FormRefreshEvent event) {
        onEvent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEvent() {
        // Repeats the label refresh from initData without querying the server, then resets
        // USE_NEW_CONFIG to 0.
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        String category = prefs.getString("STUDENTS_CATEGORY", "文科");
        originView.setText(origin + category);
        categoryView.setText(category);

        String score = prefs.getString("STUDENTS_SCORE", "600");
        String level = prefs.getString("STUDENTS_LEVEL", "本科");
        areaView.setText(joinList(prefs.getStringList("STUDENTS_AREA")));
        majorView.setText(joinList(prefs.getStringList(" STUDENTS_MAJOR")));
        scoreView.setText(score);
        levelView.setText(level);
        prefs.putInt2("USE_NEW_CONFIG", 0);
    }

    /**
     * Only the branch whose field is the same object as the clicked view runs.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == instructionView) {
            Intent intent = new Intent(this, ShareDetailsActivity.class);
            intent.putExtra("type", "url");
            intent.putExtra("url", ServerHost.url("http://docs.example//document/instruction.html"));
            intent.putExtra("imageUrl", ServerHost.url("https://images.example/shareImage/form_instruction.jpg"));
            intent.putExtra("title", "使用说明");
            intent.putExtra("text", "高考e志愿APP志愿推荐使用说明");
            startActivity(intent);
        } else if (v == scoreRankingLayout) {
            // The score-ranking screen needs a logged-in user: a stored id of 0 or less opens the
            // login prompt instead, and a score-ranking result comes back under request code 3.
            int uid = prefs.getInt("USER_ID");
            if (uid <= 0) {
                startActivity(new Intent(StudentsActivity.this, NotLoginActivity.class));
            } else {
                Intent intent = new Intent(this, ScoreRankingActivity.class);
                intent.putExtra("isNew", 0);
                startActivityForResult(intent, 3);
            }
        } else if (v == levelLayout) {
            showLevelDialog();
        } else if (v == areaLayout) {
            // Area and major both use request code 0; onActivityResult tells them apart by the
            // searchType extra they return.
            startActivityForResult(new Intent(this, StudentsAreaActivity.class), 0);
        } else if (v == majorLayout) {
            Intent intent = new Intent(this, StudentsSearchActivity.class);
            intent.putExtra("searchType", "major");
            startActivityForResult(intent, 0);
        } else if (v == finishButton) {
            finish();
        } else if (v == categoryLayout) {
            showCategoryDialog();
        } else if (v == recommendButton) {
            startActivity(new Intent(this, RecommendActivity.class));
        }
    }

    private void showCategoryDialog() {
        if (categoryDialog == null) {
            categoryDialog = new CategoryFragment();
        }
        // The chosen category updates the label and preferences immediately. The dialog is given
        // the current choice from preferences, with the same default as initData.
        categoryDialog.setListener(new CategoryFragment.CategorySelectListener() {
            @Override
            public void onCategorySelected(String category) {
                categoryView.setText(category);
                prefs.putString2("STUDENTS_CATEGORY", category);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("categorys", categories);
        bundle.putString("category", prefs.getString("STUDENTS_CATEGORY", "文科"));
        categoryDialog.setArguments(bundle);
        categoryDialog.show(getSupportFragmentManager(), "category");
    }

    private void showLevelDialog() {
        if (levelDialog == null) {
            levelDialog = new LevelFragment();
        }
        // Same pattern as the category dialog: a selection writes STUDENTS_LEVEL and the label at
        // once.
        levelDialog.setListener(new LevelFragment.LevelSelectListener() {
            @Override
            public void onLevelSelected(String level) {
                levelView.setText(level);
                prefs.putString2("STUDENTS_LEVEL", level);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("levels", levels);
        bundle.putString("level", prefs.getString("STUDENTS_LEVEL", "本科"));
        levelDialog.setArguments(bundle);
        levelDialog.show(getSupportFragmentManager(), "level");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onConfigLoaded(ConfigStudents configStudents) {
        // The loader is hidden before the null check, so a null configuration does not leave it
        // showing.
        hideLoading2();

        // A null configuration leaves every label and preference as it was.
        if (configStudents == null) {
            return;
        }

        year = configStudents.getYear();

        String configYear = configStudents.getConfigYear();
        configYearView.setText(configYear + "年");
        generalEnrollTypeView.setText(configStudents.getGeneralEnrollType());
        historyYearView.setText(configStudents.getHistoryYear());
        enrollRuleYearView.setText(configStudents.getEnrollRuleYear());
        enrollPlanYearView.setText(configStudents.getEnrollPlanYear());
        scoreRankingView.setText(configStudents.getScoreRanking());
        // The server lists are appended to the existing dialog options rather than replacing them.
        levels.addAll(configStudents.getEnrollType());
        categories.addAll(configStudents.getNewConfigCategory());
        msgView.setText(configStudents.getMsg());
        prefs.putInt2("USE_NEW_CONFIG", 0);

        int userId = prefs.getInt("USER_ID");

        ConfigStudents.RecommendConditionBean recommendCondition = configStudents.getRecommendCondition();
        if (recommendCondition != null) {
            // The year is stored whenever a condition is present; requestRecommend reads it back.
            prefs.putInt2("STUDENTS_YEAR", recommendCondition.getYear());
            // The server score replaces the stored one when the user is logged in or no score is
            // stored. With user id 0 and a stored "580", the label keeps 580; with user id 12, the
            // server score and ranking overwrite it.
            if (userId > 0 || TextUtils.isEmpty(prefs.getString("STUDENTS_SCORE", ""))) {
                prefs.putString2("STUDENTS_SCORE", String.valueOf(recommendCondition.getScore()));
                prefs.putInt2("STUDENTS_RANKING_LONG", recommendCondition.getRanking());
                scoreView.setText(String.valueOf(recommendCondition.getScore()));
            }
            // Level and category come from the server only when nothing is stored. The empty
            // default used here, unlike the defaults in initData, is what detects that.
            if (TextUtils.isEmpty(prefs.getString("STUDENTS_LEVEL", ""))) {
                prefs.putString2("STUDENTS_LEVEL", recommendCondition.getEnrollType());
                levelView.setText(recommendCondition.getEnrollType());
            }

            if (TextUtils.isEmpty(prefs.getString("STUDENTS_CATEGORY", ""))) {
                prefs.putString2("STUDENTS_CATEGORY", recommendCondition.getCategory());
                categoryView.setText(recommendCondition.getCategory());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * Puts "/" between items and none at the end: ["a","b","c"] gives "a/b/c", a single item gives
     * itself, and null or empty gives an empty string.
     */
    private String joinList(List<String> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                builder.append(list.get(i));
            } else {
                builder.append(list.get(i)).append("/");
            }
        }
        return builder.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are used. Request code 0 carries a search type and name list from
        // the area or major screen, and 3 carries score and ranking strings from the score-ranking
        // screen; other codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 0) {
            String searchType = data.getStringExtra("searchType");
            ArrayList<String> nameList = data.getStringArrayListExtra("nameList");
            applySearchResult(searchType, nameList);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            String recommendScore = data.getStringExtra("score");
            String recommendRanking = data.getStringExtra("ranking");
            requestRecommend(recommendScore, recommendRanking);
        }
    }

    private void applySearchResult(String searchType, ArrayList<String> nameList) {
        // Only the label changes, and an unknown searchType changes nothing; no preferences are
        // written here.
        String joinText = joinList(nameList);
        if (TextUtils.equals(searchType, "major")) {
            majorView.setText(joinText);
        } else if (TextUtils.equals(searchType, "area")) {
            areaView.setText(joinText);
        }
    }

    /**
     * Score and ranking must be decimal integer strings. Null or other text makes Integer.parseInt
     * throw NumberFormatException. Level and category come from the visible labels, trimmed; the
     * rest comes from preferences.
     */
    private void requestRecommend(String score, String ranking) {
        RecommendConditionRequest request = new RecommendConditionRequest();
        // Areas and majors come from preferences, not from the labels.
        request.setProvince(prefs.getStringList("STUDENTS_AREA"));

        request.setYear(prefs.getInt("STUDENTS_YEAR"));
        request.setStudents(prefs.getString("STUDENTS_ORIGIN", "广东"));
        request.setScore(Integer.parseInt(score));
        request.setRanking(Integer.parseInt(ranking));

        request.setEnrollType(levelView.getText().toString().trim());
        request.setCategory(categoryView.getText().toString().trim());
        request.setMajor(prefs.getStringList(" STUDENTS_MAJOR"));
        int userId = prefs.getInt("USER_ID");
        // The user id is attached only for a logged-in user, meaning an id above 0.
        if (userId > 0) {
            request.setUserId(userId);
        }

        recommendPresenter.requestStudentConfig(request);
        // The loader stays up until onRankChanged, onRecommendDone or onError hides it.
        showLoading2();
    }

    @Override
    public void onRankChanged(int score, int ranking) {
        hideLoading2();
        scoreView.setText(String.valueOf(score));
        // Writes score and ranking under the same keys that onConfigLoaded uses.
        prefs.putString2("STUDENTS_SCORE", String.valueOf(score));
        prefs.putInt2("STUDENTS_RANKING_LONG", ranking);
    }

    @Override
    public void onError() {
        hideLoading2();
        // After the toast, any presenter failure closes the screen.
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRecommendDone() {
        hideLoading2();
        // Clears ORDER_RECOMMEND to an empty string before closing the screen.
        prefs.putString2("ORDER_RECOMMEND", "");
        finish();
    }
}
