/*
 * Shows and edits the recommendation conditions held in SpUtils and fetches the matching server
 * config through StudentsPresenter. initData reads views found by initViews, so initViews must
 * have run before it. initData fills the views from preferences and starts the config request;
 * onConfigLoaded then fills the server-side fields and seeds any preference that is still empty.
 * Child screens report back through onActivityResult: request code 0 updates the major or area
 * text, 1 reloads categories, and 2 carries a score and ranking that requestRecommend submits with
 * the other conditions. onRecommendSaved clears the order id and closes the screen.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import app.adapter.TagAdapter;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ConfigStudents;
import app.dialog.LevelFragment;
import com.talletia.bestwill.mvp.presenter.StudentsPresenter;
import com.talletia.bestwill.mvp.view.StudentsView;
import com.talletia.bestwill.observer.ConfigRefreshListener;
import com.talletia.bestwill.observer.EventBusManager;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;
import util.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.blankj.utilcode.util.BarUtils;

/**
 * Edits the stored recommendation conditions (origin, score, level, category, area, major) kept in
 * SpUtils. It registers with EventBusManager so `refreshFromPrefs` can redraw them.
 */
public class StudentsNewActivity extends BaseActivity
        implements StudentsView, ConfigRefreshListener {

    /**
     * Created in initData; every read and write of a condition goes through this helper, so it
     * must exist before any presenter callback or click arrives.
     */
    private SpUtils preferenceHelper;
    /**
     * Reports back through onConfigLoaded, onScoreLoaded, onRecommendSaved and onNetworkError,
     * each of which hides the loading dialog.
     */
    private StudentsPresenter presenter;

    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView yearText;
    private TextView generalEnrollTypeText;
    private TextView enrollRuleYearText;
    private TextView enrollPlanYearText;
    private TextView msgText;
    private TextView scoreText;
    private RecyclerView categoryRecycler;

    private LinearLayout scoreLayout;
    private LinearLayout majorLayout;
    private TextView majorText;
    private LinearLayout provinceLayout;
    private TextView provinceText;
    private LinearLayout levelLayout;
    private TextView levelText;
    private LinearLayout categoryLayout;
    private Button confirmButton;
    private ImageButton backButton;
    private Button recommendButton;

    /**
     * Starts empty and is filled from the config's enroll types in onConfigLoaded; showLevelDialog
     * hands this list to LevelFragment as "levels", so opening the dialog before the config
     * arrives passes an empty list.
     */
    private ArrayList<String> levelList;
    /**
     * Category options from the config, handed to CategoryNewActivity as a copy under "categorys".
     */
    private List<String> categoryList;
    /**
     * The same list instance is owned by categoryAdapter, so it is always cleared and refilled in
     * place and then notified, never replaced. For example "A;B" becomes [A, B], and an empty
     * stored string splits to [""], a single empty tag.
     */
    private ArrayList<String> categoryNames;

    private TagAdapter categoryAdapter;

    private LevelFragment levelDialog;

    @Override
    protected void initData() {
        // Colours the status bar and pushes the title bar down by the status bar height so the two
        // do not overlap.
        BarUtils.setStatusBarColor(this, Color.parseColor("#3B97FF"));
        BarUtils.addMarginTopEqualStatusBarHeight(titleLayout);
        // Registers for refreshFromPrefs callbacks; onDestroy unregisters, so the two calls stay
        // paired.
        EventBusManager.getInstance().register(this);
        preferenceHelper = new SpUtils(this);
        presenter = new StudentsPresenter(this);

        // "广东" is the fallback origin whenever none is stored, and the same default is used in
        // loadConfigFromPrefs, refreshFromPrefs and requestRecommend.
        String students = preferenceHelper.getString("STUDENTS_ORIGIN", "广东");
        titleText.setText(students);

        categoryList = new ArrayList<>();
        levelList = new ArrayList<>();

        String categoryStr = preferenceHelper.getString("STUDENTS_CATEGORY_NEW", "");
        // Copied into an ArrayList because Arrays.asList is fixed-size, and the later clear and
        // addAll calls on it would throw UnsupportedOperationException.
        categoryNames = new ArrayList<>(Arrays.asList(categoryStr.split(";")));

        categoryRecycler.setLayoutManager(new MyLinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new TagAdapter(this, categoryNames, "#757575");
        categoryRecycler.setAdapter(categoryAdapter);

        levelText.setText(preferenceHelper.getString("STUDENTS_LEVEL", "本科"));
        provinceText.setText(joinWithSlash(preferenceHelper.getStringList("STUDENTS_AREA")));
        // All three reads of the major list use this exact key string, including its leading
        // space, so changing one read alone would stop it matching the others.
        majorText.setText(joinWithSlash(preferenceHelper.getStringList(" STUDENTS_MAJOR")));
        // Defaults to an empty string here, while refreshFromPrefs falls back to "600" for the
        // same key.
        scoreText.setText(preferenceHelper.getString("STUDENTS_SCORE_NEW", ""));

        // Starts the config request and shows the loading dialog, which is hidden again by
        // onConfigLoaded or onNetworkError.
        loadConfigFromPrefs();
        // Set at startup so the caller receives RESULT_OK however the screen is closed: back,
        // confirm or after a successful save.
        setResult(Activity.RESULT_OK);
    }

    /**
     * 从 SP 读取生源地、用户 ID 和订单号，请求配置并显示加载框。
     */
    private void loadConfigFromPrefs() {
        String students = preferenceHelper.getString("STUDENTS_ORIGIN", "广东");
        int userId = preferenceHelper.getInt("USER_ID");
        String orderId = preferenceHelper.getString("ORDER_RECOMMEND", "");
        // A negative stored id is sent as 0, so -1 becomes 0 while 42 is sent unchanged.
        presenter.getConfigStudents(students, userId < 0 ? 0 : userId, orderId);
        showLoading2();
    }

    /**
     * 用 "/" 连接列表；空列表时返回空串。
     */
    private String joinWithSlash(List<String> list) {
        // A null list is treated the same as an empty one, so the views show blank text rather
        // than failing.
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Only the last element is appended without a trailing slash, so ["A","B","C"] gives
            // "A/B/C" and ["A"] gives "A".
            if (i == list.size() - 1) {
                builder.append(list.get(i));
            } else {
                builder.append(list.get(i)).append("/");
            }
        }
        return builder.toString();
    }

    @Override
    public void initLayout() {
        // Registers with MyApplication's activity list before the layout is set.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_students_new);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
        // Touches on the tag strip would otherwise never reach categoryLayout. On ACTION_UP the
        // touch is forwarded as a click there, so tapping the tags opens the category picker, and
        // returning false still lets the RecyclerView scroll.
        categoryRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    categoryLayout.performClick();
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews() {

        titleText = findViewById(R.id.tv_students_title);
        backButton = findViewById(R.id.ib_students_back);
        titleLayout = findViewById(R.id.rl_students_title);

        yearText = findViewById(R.id.tv_students_year);
        generalEnrollTypeText = findViewById(R.id.tv_students_generalEnrollType);
        enrollRuleYearText = findViewById(R.id.tv_students_enrollRuleYear);
        enrollPlanYearText = findViewById(R.id.tv_students_enrollPlanYear);
        msgText = findViewById(R.id.tv_students_msg);
        scoreText = findViewById(R.id.tv_students_score);

        categoryRecycler = findViewById(R.id.rv_students_category);
        levelText = findViewById(R.id.tv_students_level);
        provinceText = findViewById(R.id.tv_students_province);
        majorText = findViewById(R.id.tv_students_major);

        scoreLayout = findViewById(R.id.ll_students_score);
        majorLayout = findViewById(R.id.ll_students_major);
        provinceLayout = findViewById(R.id.ll_students_province);
        levelLayout = findViewById(R.id.ll_students_level);
        categoryLayout = findViewById(R.id.ll_students_category);
        confirmButton = findViewById(R.id.btn_students_confirm);
        recommendButton = findViewById(R.id.btn_students_recommend);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 returns from the major or area pickers, 1 from CategoryNewActivity and
        // 2 from ScoreRankingActivity. Each expects an Intent holding the extras read below.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            updateFilterText(data.getStringExtra("searchType"),
                    data.getStringArrayListExtra("nameList"));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The category picker stores its choice in preferences, so the tags are reloaded from
            // there rather than from the result Intent.
            categoryNames.clear();
            String categoryStr = preferenceHelper.getString("STUDENTS_CATEGORY_NEW", "");
            categoryNames.addAll(Arrays.asList(categoryStr.split(";")));
            categoryAdapter.notifyDataSetChanged();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String score = data.getStringExtra("score");
            String ranking = data.getStringExtra("ranking");
            // A score result goes straight into a submission, and a successful save then closes
            // this screen through onRecommendSaved.
            requestRecommend(score, ranking);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == scoreLayout) {
            // A stored user id of zero or less counts as logged out, so the user is sent to
            // NotLoginActivity and no result is awaited.
            if (preferenceHelper.getInt("USER_ID") <= 0) {
                startActivity(new Intent(this, NotLoginActivity.class));
            } else {
                Intent intent = new Intent(this, ScoreRankingActivity.class);
                intent.putExtra("isNew", 1);
                // The score result comes back as request code 2, which triggers requestRecommend.
                startActivityForResult(intent, 2);
            }
        } else if (v == majorLayout) {
            Intent intent = new Intent(this, StudentsSearchActivity.class);
            intent.putExtra("searchType", "major");
            // The major and area pickers share request code 0; updateFilterText tells them apart
            // by the returned "searchType" extra.
            startActivityForResult(intent, 0);
        } else if (v == provinceLayout) {
            Intent intent = new Intent(this, StudentsAreaActivity.class);
            startActivityForResult(intent, 0);
        } else if (v == levelLayout) {
            showLevelDialog();
        } else if (v == categoryLayout) {
            Intent intent = new Intent(this, CategoryNewActivity.class);
            intent.putStringArrayListExtra("categorys", new ArrayList<>(categoryList));
            startActivityForResult(intent, 1);
        } else if (v == confirmButton) {
            // Confirm only closes the screen; level choices are already stored by the dialog
            // listener, and RESULT_OK was set in initData.
            finish();
        } else if (v == recommendButton) {
            startActivity(new Intent(this, RecommendActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the register call in initData so this screen stops receiving refreshFromPrefs
        // calls.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page statistics need onPause and onResume to be called as a pair.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void refreshFromPrefs() {

        // Repaints every stored condition except the level, which stays as the dialog or
        // onConfigLoaded last set it.
        String students = preferenceHelper.getString("STUDENTS_ORIGIN", "广东");
        titleText.setText(students);

        categoryNames.clear();
        String categoryStr = preferenceHelper.getString("STUDENTS_CATEGORY_NEW", "");
        categoryNames.addAll(Arrays.asList(categoryStr.split(";")));
        categoryAdapter.notifyDataSetChanged();

        String score = preferenceHelper.getString("STUDENTS_SCORE_NEW", "600");
        scoreText.setText(score);

        provinceText.setText(joinWithSlash(preferenceHelper.getStringList("STUDENTS_AREA")));
        majorText.setText(joinWithSlash(preferenceHelper.getStringList(" STUDENTS_MAJOR")));

        // Marks that the new config is in use, as onConfigLoaded also does.
        preferenceHelper.putInt2("USE_NEW_CONFIG", 1);
    }

    /**
     * 拼装推荐条件请求体并交给 Presenter 提交。
     */
    private void requestRecommend(String score, String ranking) {
        RecommendConditionRequest request = new RecommendConditionRequest();
        request.setProvince(preferenceHelper.getStringList("STUDENTS_AREA"));
        request.setYear(preferenceHelper.getInt("STUDENTS_YEAR_NEW"));
        request.setStudents(preferenceHelper.getString("STUDENTS_ORIGIN", "广东"));
        // `score` and `ranking` must be decimal integer strings; `Integer.parseInt` throws
        // `NumberFormatException` on anything else, including null.
        request.setScore(Integer.parseInt(score));
        request.setRanking(Integer.parseInt(ranking));
        // The level is taken from the displayed text rather than from preferences, so it reflects
        // the dialog's latest choice.
        request.setEnrollType(levelText.getText().toString().trim());
        request.setCategory(preferenceHelper.getString("STUDENTS_CATEGORY_NEW", ""));
        request.setMajor(preferenceHelper.getStringList(" STUDENTS_MAJOR"));
        request.setOrderId(preferenceHelper.getString("ORDER_RECOMMEND", ""));
        int userId = preferenceHelper.getInt("USER_ID");
        // The user id is set only when positive; for a logged-out user the request field is left
        // unset.
        if (userId > 0) {
            request.setUserId(userId);
        }
        presenter.saveRecommendCondition(request);
        // The loading dialog stays up until onRecommendSaved or onNetworkError hides it.
        showLoading2();
    }

    @Override
    public void onRecommendSaved() {
        hideLoading2();
        // Clears the stored order id once it has been used, so later config requests send an empty
        // orderId.
        preferenceHelper.putString2("ORDER_RECOMMEND", "");
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onConfigLoaded(ConfigStudents config) {
        hideLoading2();
        // A null config only hides the loading dialog, leaving the texts and lists as initData set
        // them.
        if (config == null) {
            return;
        }

        // Shows the year with "年" appended, so 2024 is shown as "2024年".
        yearText.setText(config.getYear() + "年");
        generalEnrollTypeText.setText(config.getGeneralEnrollType());
        enrollRuleYearText.setText(config.getEnrollRuleYear());
        enrollPlanYearText.setText(config.getEnrollPlanYear());
        levelList.addAll(config.getEnrollType());
        categoryList.addAll(config.getNewConfigCategory());
        msgText.setText(config.getMsg());
        // Stores the server's condition year, which requestRecommend later reads back as
        // STUDENTS_YEAR_NEW.
        preferenceHelper.putInt2("USE_NEW_CONFIG", 1);

        int userId = preferenceHelper.getInt("USER_ID");
        ConfigStudents.RecommendConditionBean condition = config.getRecommendCondition();
        if (condition != null) {
            preferenceHelper.putInt2("STUDENTS_YEAR_NEW", condition.getYear());

            // Server score and ranking replace the local ones when the user is logged in or no
            // score is stored yet. For example, a logged-out user with a stored "580" keeps 580,
            // while a logged-in user gets the server value.
            if (userId > 0 || TextUtils.isEmpty(preferenceHelper.getString("STUDENTS_SCORE_NEW", ""))) {
                preferenceHelper.putString2("STUDENTS_SCORE_NEW", String.valueOf(condition.getScore()));
                preferenceHelper.putInt2("STUDENTS_RANKING_LAST", condition.getRanking());
                scoreText.setText(String.valueOf(condition.getScore()));
            }

            // Level and category are seeded from the server only when nothing is stored yet, so
            // the user's own choices are kept.
            if (TextUtils.isEmpty(preferenceHelper.getString("STUDENTS_LEVEL", ""))) {
                preferenceHelper.putString2("STUDENTS_LEVEL", condition.getEnrollType());
                levelText.setText(condition.getEnrollType());
            }

            if (TextUtils.isEmpty(preferenceHelper.getString("STUDENTS_CATEGORY_NEW", ""))) {
                preferenceHelper.putString2("STUDENTS_CATEGORY_NEW", condition.getCategory());
                categoryNames.clear();
                categoryNames.addAll(Arrays.asList(condition.getCategory().split(";")));
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetworkError() {
        hideLoading2();
        // A network failure shows a toast and closes the screen, so the user never edits
        // conditions without a loaded config.
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onScoreLoaded(int score, int ranking) {
        // Stores the score as a string and the ranking as an int, the same keys onConfigLoaded
        // writes.
        hideLoading2();
        scoreText.setText(String.valueOf(score));
        preferenceHelper.putString2("STUDENTS_SCORE_NEW", String.valueOf(score));
        preferenceHelper.putInt2("STUDENTS_RANKING_LAST", ranking);
    }

    private void showLevelDialog() {
        // The dialog instance is created once and reused; the listener and arguments are set again
        // on every show.
        if (levelDialog == null) {
            levelDialog = new LevelFragment();
        }
        levelDialog.setListener(new LevelFragment.LevelSelectListener() {
            @Override
            public void onLevelSelected(String currentLevel) {
                levelText.setText(currentLevel);
                preferenceHelper.putString2("STUDENTS_LEVEL", currentLevel);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("levels", levelList);
        // The current level is passed so the dialog can mark it, and "本科" is used when none is
        // stored.
        bundle.putString("level", preferenceHelper.getString("STUDENTS_LEVEL", "本科"));
        levelDialog.setArguments(bundle);
        levelDialog.show(getSupportFragmentManager(), "level");
    }

    /**
     * startActivityForResult 的专业/省份筛选回填到对应文本。
     */
    private void updateFilterText(String searchType, ArrayList<String> nameList) {
        // A null or empty list gives "", which clears the matching text.
        String names = joinWithSlash(nameList);
        // Any searchType other than "major" or "area", including null, leaves both texts
        // unchanged.
        if (TextUtils.equals(searchType, "major")) {
            majorText.setText(names);
        } else if (TextUtils.equals(searchType, "area")) {
            provinceText.setText(names);
        }
    }
}
