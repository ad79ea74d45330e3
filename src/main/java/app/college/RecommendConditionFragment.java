/*
 * Shows the student's recommendation conditions (origin-based config, score and ranking, enrolment
 * level, subject category and target areas) and lets the user edit them before a recommendation
 * run. The values live in SpUtils storage. initConditions and refreshConditions copy them into the
 * views, while the pickers and the presenter callbacks write them back. On first view creation the
 * fragment asks StudentConfigPresenter for the config. onConfigLoaded then fills the year labels,
 * the choice lists and displayRank, and may seed missing stored values from the server's
 * recommendCondition. The host must be a StudentsConditionActivity, whose loading indicator is
 * shown on each request and hidden by the presenter callbacks.
 */
package app.college;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dialog.CategoryFragment;
import app.dialog.LevelFragment;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.RecommendActivity;
import com.talletia.bestwill.activity.ScoreRankingActivity;
import com.talletia.bestwill.activity.StudentsAreaActivity;
import com.talletia.bestwill.activity.StudentsConditionActivity;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;

import java.util.ArrayList;
import java.util.List;

import presenter.StudentConfigPresenter;

import org.greenrobot.eventbus.EventBus;
import event.EventListener;
import event.FormRefreshEvent;
import org.greenrobot.eventbus.Subscribe;

import util.SpUtils;

import view.ConditionView;

public class RecommendConditionFragment extends Fragment implements ConditionView, EventListener {

    /**
     * Inflated once and kept across view recreation, so onCreateView can hand back the same tree
     * without running setup again.
     */
    @SuppressLint("InflateParams")
    private View rootView;
    private TextView yearText;
    private TextView enrollTypeText;
    private TextView rankingText;
    private TextView historyYearText;
    private TextView enrollRuleYearText;
    private TextView planYearText;
    private TextView scoreText;
    private TextView levelText;
    private TextView areaText;
    private LinearLayout scoreLayout;
    private LinearLayout levelLayout;
    private LinearLayout areaLayout;
    private Button scoreButton;
    private LinearLayout categoryLayout;
    private Button submitButton;
    private TextView mMsg;

    private TextView categoryText;

    /**
     * Level choices offered by the level picker, appended from the loaded config.
     */
    private ArrayList<String> enrollType = new ArrayList<>();
    /**
     * Category choices offered by the category dialog, appended from the loaded config.
     */
    private ArrayList<String> category = new ArrayList<>();
    private int year = -1;
    private String level;
    private StudentConfigPresenter presenter;
    private SpUtils spUtils;
    private LevelFragment dialog;
    /**
     * Stays -1 until the config arrives. A value of 1 shows the score as "score/ranking", and any
     * other value shows the score alone. The -1 state also blocks opening the score screen.
     */
    private int displayRank = -1;
    private CategoryFragment mCategoryFragment;
    private LevelListener levelListener;

    private StudentsConditionActivity activity;

    /**
     * Optional. When set, it is told of each level picked in the level dialog, after that choice
     * has been stored.
     */
    public void setLevelListener(LevelListener listener) {
        levelListener = listener;
    }

    public interface LevelListener {
        void onLevelSelected(String data);
    }

    private void bindViews() {
        yearText = rootView.findViewById(R.id.recommend_condition_year);
        enrollTypeText = rootView.findViewById(R.id.recommend_condition_generalType);
        historyYearText = rootView.findViewById(R.id.recommend_condition_historyYear);
        enrollRuleYearText = rootView.findViewById(R.id.recommend_condition_enrollRuleYear);
        planYearText = rootView.findViewById(R.id.recommend_condition_enrollPlanYear);
        rankingText = rootView.findViewById(R.id.recommend_condition_rankingYear);
        scoreText = rootView.findViewById(R.id.recommend_condition_score);
        levelText = rootView.findViewById(R.id.recommend_condition_level);
        areaText = rootView.findViewById(R.id.recommend_condition_area);
        scoreLayout = rootView.findViewById(R.id.recommend_condition_scoreLayout);
        levelLayout = rootView.findViewById(R.id.recommend_condition_levelLayout);
        areaLayout = rootView.findViewById(R.id.recommend_condition_areaLayout);
        categoryLayout = rootView.findViewById(R.id.recommend_condition_categoryLayout);
        categoryText = rootView.findViewById(R.id.recommend_condition_category);
        scoreButton = rootView.findViewById(R.id.recommend_condition_scoreButton);
        submitButton = rootView.findViewById(R.id.recommend_condition_button);
        mMsg = rootView.findViewById(R.id.recommend_condition_msg);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and loads. Later calls, after onDestroyView, reuse
        // rootView and skip all setup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_students_condition, null);

            // The hosting activity must be a StudentsConditionActivity or this cast throws. Every
            // later showLoading2, hideLoading2, setResult and finish call goes through this
            // reference.
            activity = (StudentsConditionActivity) getActivity();
            bindViews();
            initConditions();
            setClickListeners();
        }
        // On first creation initConditions has already registered, so this check only registers
        // again after onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void setClickListeners() {
        ClickHandler handler = new ClickHandler();
        scoreLayout.setOnClickListener(handler);
        levelLayout.setOnClickListener(handler);
        areaLayout.setOnClickListener(handler);
        scoreButton.setOnClickListener(handler);
        categoryLayout.setOnClickListener(handler);
        submitButton.setOnClickListener(handler);

    }

    @SuppressLint("SetTextI18n")
    private void initConditions() {
        EventBus.getDefault().register(this);
        spUtils = new SpUtils(activity);
        // Origin province, sent as className to the config query and as students in the recommend
        // request. It defaults to "广东".
        String className = spUtils.getString("STUDENTS_ORIGIN", "广东");
        String category=spUtils.getString("STUDENTS_CATEGORY","文科");
        categoryText .setText(category );
        String score = spUtils.getString("STUDENTS_SCORE", "600");
        // The ranking is shown only when displayRank is 1. displayRank is still -1 here, so the
        // first render shows the score alone until the config arrives.
        int ranking = spUtils.getInt("STUDENTS_RANKING_LONG");
        level = spUtils.getString("STUDENTS_LEVEL", "本科");
        String area = joinList(spUtils.getStringList("STUDENTS_AREA"));
        areaText.setText(area);

        if (displayRank == 1) {
            scoreText.setText(score + "/" + ranking);
        } else {
            scoreText.setText(score);
        }
        levelText.setText(level);
        // Resets the major list on every setup. requestRecommend reads the same key, leading space
        // included, so both spellings must stay identical.
        spUtils.putStringList(" STUDENTS_MAJOR", new ArrayList<String>());
        presenter = new StudentConfigPresenter(this);
        int userId = spUtils.getInt("USER_ID");
        // A negative stored id is sent to the config query as 0.
        if (userId < 0) {
            userId = 0;
        }
        presenter.queryStudentConfig(className, userId);
        // The loading indicator stays up until onConfigLoaded or onError hides it.
        activity.showLoading2();
        // Sets RESULT_OK as soon as setup runs, so the host reports OK whether or not anything is
        // edited.
        activity.setResult(StudentsConditionActivity.RESULT_OK);

    }

    /**
     * @DESC 按本地存储刷新显示的条件
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void refreshConditions() {
        // Unlike initConditions, this does not query the config again or reset the major list.
        // onLoginStateChanged calls it.
        String category=spUtils.getString("STUDENTS_CATEGORY","文科");
        categoryText.setText(category);

        String score = spUtils.getString("STUDENTS_SCORE", "600");
        int ranking = spUtils.getInt("STUDENTS_RANKING_LONG");
        level = spUtils.getString("STUDENTS_LEVEL", "本科");
        String area = joinList(spUtils.getStringList("STUDENTS_AREA"));

        areaText.setText(area);

        if (displayRank == 1) {
            scoreText.setText(score + "/" + ranking);
        } else {
            scoreText.setText(score);
        }

        levelText.setText(level);
    }

    /**
     * @DESC 更新排名
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onRankChanged(int score, int ranking) {
        // Hides the loading indicator, then renders the result. For example, score 600 with
        // ranking 12000 shows "600/12000" when displayRank is 1, otherwise "600". Both values are
        // then stored so later reads see them.
        activity.hideLoading2();
        if (displayRank == 1) {
            scoreText.setText(score + "/" + ranking);
        } else {
            scoreText.setText(String.valueOf(score));
        }
        spUtils.putString2("STUDENTS_SCORE", String.valueOf(score));
        spUtils.putInt2("STUDENTS_RANKING_LONG", ranking);
    }

    /**
     * @DESC 请求失败时隐藏加载框
     */
    @Override
    public void onError() {
        activity.hideLoading2();
    }

    /**
     * @DESC 提交查询条件后开始查询
     */
    public void submitCondition(String score, String ranking) {

        requestRecommend(score, ranking);
    }

    @Override
    public void onRecommendDone() {
        activity.hideLoading2();
        // Clears the stored ORDER_RECOMMEND value before closing the host.
        spUtils.putString2("ORDER_RECOMMEND", "");
        activity.finish();
    }

    /**
     * @DESC 请求推荐规划
     */
    private void requestRecommend(String score, String ranking) {
        RecommendConditionRequest request = new RecommendConditionRequest();
        // Area list, year and origin come from storage. The year is written there by
        // onConfigLoaded from recommendCondition.
        request.setProvince(spUtils.getStringList("STUDENTS_AREA"));
        request.setYear(spUtils.getInt("STUDENTS_YEAR"));
        request.setStudents(spUtils.getString("STUDENTS_ORIGIN", "广东"));
        // Score and ranking must be decimal integer strings. Otherwise Integer.parseInt throws
        // before any request is sent.
        request.setScore(Integer.parseInt(score));
        request.setRanking(Integer.parseInt(ranking));
        // Level and category are read from the visible text rather than from storage, so
        // setLevelText changes what is sent even when STUDENTS_LEVEL is unchanged.
        request.setEnrollType(levelText.getText().toString().trim());
        request.setCategory(categoryText.getText().toString().trim());
        request.setMajor(spUtils.getStringList(" STUDENTS_MAJOR"));
        int userId = spUtils.getInt("USER_ID");
        // The user id is sent only when it is positive. Otherwise the request field keeps its
        // default.
        if (userId > 0) {
            request.setUserId(userId);
        }
        presenter.requestStudentConfig(request);
        activity.showLoading2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. A recreated view registers again there.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onConfigLoaded(ConfigStudents configStudents) {
        activity.hideLoading2();
        // A null config still hides the loading indicator but leaves displayRank at -1, so tapping
        // the score row keeps showing the toast.
        if (configStudents == null) {
            return;
        }
        displayRank = configStudents.getDisplayRank();
        year = configStudents.getYear();
        String configYear = configStudents.getConfigYear();
        yearText.setText(configYear + "年");
        enrollTypeText.setText(configStudents.getGeneralEnrollType());
        historyYearText.setText(configStudents.getHistoryYear());
        enrollRuleYearText.setText(configStudents.getEnrollRuleYear());
        planYearText.setText(configStudents.getEnrollPlanYear());
        rankingText.setText(configStudents.getScoreRanking());
        // Appends to both choice lists without clearing them first.
        enrollType.addAll(configStudents.getEnrollType());
        category.addAll(configStudents.getNewConfigCategory());
        mMsg.setText(configStudents.getMsg());
        int userId = spUtils.getInt("USER_ID");
        ConfigStudents.RecommendConditionBean recommendCondition = configStudents.getRecommendCondition();
        if (recommendCondition != null) {
            spUtils.putInt2("STUDENTS_YEAR", recommendCondition.getYear());
            // Server score and ranking overwrite the stored ones when the user is logged in, or
            // when no score is stored yet. A guest's own stored score is kept.
            if (userId > 0 || TextUtils.isEmpty(spUtils.getString("STUDENTS_SCORE", ""))) {
                spUtils.putString2("STUDENTS_SCORE", String.valueOf(recommendCondition.getScore()));
                spUtils.putInt2("STUDENTS_RANKING_LONG", recommendCondition.getRanking());
            }
            String studentsScore = spUtils.getString("STUDENTS_SCORE", "600");
            int studentsRanking = spUtils.getInt("STUDENTS_RANKING_LONG");
            if (displayRank == 1) {
                scoreText.setText(studentsScore + "/" + studentsRanking);
            } else {
                scoreText.setText(studentsScore);
            }

            // Level and category are seeded from the server only when nothing is stored, so a
            // choice the user made earlier wins.
            if (TextUtils.isEmpty(spUtils.getString("STUDENTS_LEVEL", ""))) {
                spUtils.putString2("STUDENTS_LEVEL", recommendCondition.getEnrollType());
                levelText.setText(recommendCondition.getEnrollType());
            }

            if (TextUtils.isEmpty(spUtils.getString("STUDENTS_CATEGORY", ""))) {
                spUtils.putString2("STUDENTS_CATEGORY", recommendCondition.getCategory());
                categoryText.setText(recommendCondition.getCategory());
            }
        }
    }

    public void setLevelText(String level) {
        levelText.setText(level);
    }

    /**
     * 显示选中的列表，目前只处理目标院校地区
     */
    public void updateSelectedList(String type, ArrayList<String> list) {
        String text = joinList(list);
        // Only type "area" updates the text. "major" and every other type are ignored.
        if (!TextUtils.equals(type, "major") && TextUtils.equals(type, "area")) {
            areaText.setText(text);
        }
    }

    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == scoreLayout) {
                //点成绩位次进入输入成绩界面
                int userId = spUtils.getInt("USER_ID");
                if (userId <= 0) {//未登录
                    Intent intent = new Intent(activity, NotLoginActivity.class);
                    startActivity(intent);
                } else {//已登录
                    // displayRank still at -1 means the config never loaded, so the score screen
                    // is not opened and a toast is shown instead.
                    if (displayRank == -1) {
                        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, ScoreRankingActivity.class);
                        intent.putExtra("isNew", 0);
                        intent.putExtra("showRank", displayRank);
                        // Started from the activity rather than the fragment, so results for
                        // request codes 3 (score) and 0 (area) are delivered to
                        // StudentsConditionActivity.
                        activity.startActivityForResult(intent, 3);
                    }
                }
            } else if (v == levelLayout) {//点录取层次 选择层次
                openLevelPicker();
            } else if (v == areaLayout) {
                Intent intent = new Intent(activity, StudentsAreaActivity.class);
                activity.startActivityForResult(intent, 0);
            } else if (v == scoreButton) {
                // Both buttons clear USE_NEW_CONFIG. The score button then closes the host, while
                // the submit button opens RecommendActivity on top of it.
                spUtils.putInt2("USE_NEW_CONFIG", 0);
                activity.finish();
            } else if (v == categoryLayout) {
                showCategoryDialog();
            } else if (v == submitButton) {
                spUtils.putInt2("USE_NEW_CONFIG", 0);
                startActivity(new Intent(activity, RecommendActivity.class));
            }

        }
    }

    /**
     * @DESC 打开选择科目选择筐
     */
    private void showCategoryDialog() {
        // One dialog instance is reused. Its listener and arguments are replaced on every open, so
        // it shows the current choices and the stored selection.
        if (mCategoryFragment == null) {
            mCategoryFragment = new CategoryFragment();
        }
        mCategoryFragment.setListener(new CategoryFragment.CategorySelectListener() {
            @Override
            public void onCategorySelected(String data) {
                categoryText.setText(data);
                //更新本地存储
                spUtils.putString2("STUDENTS_CATEGORY", data);
            }
        });
        Bundle args = new Bundle();
        // The dialog gets the config-loaded choices under "categorys" and the stored current
        // category under "category", which defaults to "文科".
        args.putStringArrayList("categorys", category);
        args.putString("category", spUtils.getString("STUDENTS_CATEGORY", "文科"));
        mCategoryFragment.setArguments(args);
        mCategoryFragment.show(getParentFragmentManager(), "category");
    }

    /**
     * @DESC 打开层次选择框
     */
    private void openLevelPicker() {
        if (dialog == null) {
            dialog = new LevelFragment();
        }
        dialog.setListener(new LevelFragment.LevelSelectListener() {
            @Override
            public void onLevelSelected(String data) {
                levelText.setText(data);
                //存储着选的本科层次
                spUtils.putString2("STUDENTS_LEVEL", data);
                if (levelListener != null) {
                    levelListener.onLevelSelected(data);

                }
            }
        });
        Bundle args = new Bundle();
        // Same pattern as the category dialog: "levels" carries the choices and "level" carries
        // the stored selection, which defaults to "本科".
        args.putStringArrayList("levels", enrollType);
        args.putString("level", spUtils.getString("STUDENTS_LEVEL", "本科"));
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), "level");
    }

    /**
     * 用来拼接目标院校地区和目标专业的列表
     */
    private String joinList(List<String> list) {
        // A null or empty list gives an empty string.
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // The separator goes only between items. For example, ["广东", "湖南"] becomes "广东/湖南", and a
        // single item gets no slash.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {//最后一个不后面不加“/”
                result.append(list.get(i));
            } else {
                result.append(list.get(i)).append("/");
            }
        }
        return result.toString();
    }

    @Subscribe
    public void onLoginStateChanged(FormRefreshEvent event) {
        // Other event types are ignored. A login change reads the stored values back into the
        // views.
        if (event.getType() == FormRefreshEvent.LOGIN_STATE_CHANGED) {
            refreshConditions();
        }
    }
}
