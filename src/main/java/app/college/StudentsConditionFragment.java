/*
 * Shows and edits the conditions for a student recommendation: score and ranking, target area,
 * level and category. It keeps them in SpUtils preferences and fetches the option lists and
 * defaults through RecommendConditionPresenter. The root view is built once; findViews, initData
 * and bindClickListeners then run in that order, and initData starts the config request. The
 * presenter is given this fragment as its view, and its results arrive through callbacks such as
 * onConfigLoaded, which fills the labels and seeds any empty preferences. Taps open host-activity
 * screens for a result or in-fragment dialogs, whose choices are written back to preferences and
 * redisplayed.
 */
package app.college;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.CategoryNewActivity;
import com.talletia.bestwill.activity.GroupRecommendActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.ScoreRankingActivity;
import com.talletia.bestwill.activity.StudentsAreaActivity;
import com.talletia.bestwill.activity.StudentsConditionActivity;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.TagAdapter;
import app.dialog.CategoryFragment;
import app.dialog.LevelFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import presenter.RecommendConditionPresenter;

import org.greenrobot.eventbus.EventBus;
import event.EventListener;
import event.FormRefreshEvent;
import org.greenrobot.eventbus.Subscribe;

import view.RecommendConditionView;

import util.SpUtils;

public class StudentsConditionFragment extends Fragment implements RecommendConditionView, EventListener {

    public StudentsConditionActivity activity;
    public View rootView;

    public RecyclerView categoryRecycler;

    public LinearLayout scoreRankingLayout;
    public LinearLayout areaLayout;
    public LinearLayout levelLayout;
    public LinearLayout categoryLayout;
    public TextView examYearText;
    public TextView batchText;
    public TextView orderMethodText;
    public TextView provinceOrderText;
    public TextView messageText;

    public LevelFragment levelDialog;
    public CategoryFragment categoryDialog;

    public TextView scoreText;
    public TextView levelText;
    public TextView areaText;
    public Button confirmButton;
    public Button groupButton;

    public RecommendConditionPresenter presenter;

    /**
     * Holds -1 until onConfigLoaded copies it from the config, and the score-ranking tap refuses
     * to open while it is -1. A value of 1 makes every score label show "score/ranking", for
     * example "580/12034"; any other value shows the score alone.
     */
    public int displayRank = -1;
    public SpUtils prefs;

    /**
     * Category options from the config. Appended in onConfigLoaded, passed to the category screen
     * or dialog, and its first entry decides which of the two is used.
     */
    public ArrayList<String> categoryList;
    /**
     * Level options from the config, passed to the level dialog.
     */
    public ArrayList<String> enrollTypeList;

    public TagAdapter categoryAdapter;

    /**
     * Selected categories shown as tags; the adapter was built from this list instance. Every
     * refresh clears it, refills it and then calls notifyDataSetChanged.
     */
    public ArrayList<String> selectedCategories;

    public OnValueSelectedListener listener;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView means inflation and setup run only once, even if onCreateView is called
        // again for the same fragment instance. Later calls return the same view, already bound.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_config, null);
            // The host must be a StudentsConditionActivity, or the cast throws ClassCastException;
            // its loading and result methods are used throughout.
            activity = (StudentsConditionActivity) getActivity();
            // Order matters: initData and bindClickListeners both use the views that findViews
            // looks up, so findViews must come first.
            findViews();
            initData();
            bindClickListeners();
        }
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindClickListeners() {
        // On finger lift, a touch on the tag list is forwarded as a click on the category row, so
        // tapping a tag opens the category picker. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        categoryRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    categoryLayout.performClick();
                }
                return false;
            }
        });

        ItemClickListener itemClickListener = new ItemClickListener();
        scoreRankingLayout.setOnClickListener(itemClickListener);
        areaLayout.setOnClickListener(itemClickListener);
        levelLayout.setOnClickListener(itemClickListener);
        categoryLayout.setOnClickListener(itemClickListener);
        confirmButton.setOnClickListener(itemClickListener);
        groupButton.setOnClickListener(itemClickListener);
    }

    @SuppressLint("SetTextI18n")
    public final void initData() {
        // Registered here because initData runs once per inflated root; onDestroy unregisters.
        EventBus.getDefault().register(this);
        prefs = new SpUtils(activity);
        presenter = new RecommendConditionPresenter(this);

        categoryList = new ArrayList<>();
        enrollTypeList = new ArrayList<>();
        // Categories are stored as one semicolon-joined string, so "a;b" becomes the tags "a" and
        // "b".
        selectedCategories = new ArrayList<>(
                Arrays.asList(prefs.getString("STUDENTS_CATEGORY_NEW", "").split(";")));

        categoryRecycler.setLayoutManager(
                new MyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new TagAdapter(activity, selectedCategories, "#757575");
        categoryRecycler.setAdapter(categoryAdapter);

        levelText.setText(prefs.getString("STUDENTS_LEVEL", "本科"));
        areaText.setText(joinWithSlash(prefs.getStringList("STUDENTS_AREA")));

        // On a new instance displayRank is still -1 here, so only the score is shown until
        // onConfigLoaded rewrites the label.
        if (displayRank == 1) {
            scoreText.setText(prefs.getString("STUDENTS_SCORE_NEW", "")
                    + "/" + prefs.getInt("STUDENTS_RANKING_LAST"));
        } else {
            scoreText.setText(prefs.getString("STUDENTS_SCORE_NEW", ""));
        }

        // Clears the stored major list before each request. The key, including its leading space,
        // must match the one submitRecommendCondition reads.
        prefs.putStringList(" STUDENTS_MAJOR", new ArrayList<String>());
        requestRecommend();

        // Marks the host's result as OK as soon as setup runs, whatever the user does afterwards.
        activity.setResult(Activity.RESULT_OK);
    }

    public final void findViews() {
        examYearText = rootView.findViewById(R.id.tv_exam_year);
        batchText = rootView.findViewById(R.id.tv_batch);
        orderMethodText = rootView.findViewById(R.id.tv_order_method);
        provinceOrderText = rootView.findViewById(R.id.tv_province_order);
        messageText = rootView.findViewById(R.id.tv_message);

        scoreText = rootView.findViewById(R.id.tv_score);
        categoryRecycler = rootView.findViewById(R.id.recyclerview);
        levelText = rootView.findViewById(R.id.tv_level);
        areaText = rootView.findViewById(R.id.tv_area);

        scoreRankingLayout = rootView.findViewById(R.id.ll_score_ranking);
        areaLayout = rootView.findViewById(R.id.ll_area);
        levelLayout = rootView.findViewById(R.id.ll_level);
        categoryLayout = rootView.findViewById(R.id.ll_category);

        confirmButton = rootView.findViewById(R.id.btn_confirm);
        groupButton = rootView.findViewById(R.id.btn_group);
    }

    public void setLevelListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    public void refreshCategories() {
        selectedCategories.clear();
        selectedCategories.addAll(Arrays.asList(
                prefs.getString("STUDENTS_CATEGORY_NEW", "").split(";")));
        categoryAdapter.notifyDataSetChanged();
    }

    public void setLevelText(String levelText) {
        this.levelText.setText(levelText);
    }

    /**
     * Finds the tapped view by identity; each branch returns, so one tap triggers at most one
     * action.
     */
    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view == scoreRankingLayout) {
                // A USER_ID of zero or less is treated as not logged in, so the login screen is
                // opened instead.
                if (prefs.getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(activity, NotLoginActivity.class);
                    startActivity(intent);
                } else {
                    // -1 means no config has arrived yet, so the screen is not opened and a
                    // network-error toast is shown.
                    if (displayRank == -1) {
                        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, ScoreRankingActivity.class);
                        intent.putExtra("isNew", 1);
                        intent.putExtra("showRank", displayRank);
                        // Started from the activity, so its onActivityResult gets request code 2;
                        // the area screen uses 0 and the category screen uses 1.
                        activity.startActivityForResult(intent, 2);
                    }
                }
                return;
            }

            if (view == areaLayout) {
                Intent intent = new Intent(activity, StudentsAreaActivity.class);
                activity.startActivityForResult(intent, 0);
                return;
            }

            if (view == levelLayout) {
                showLevelDialog();
                return;
            }

            if (view == categoryLayout) {
                // Does nothing until the config has supplied category options.
                if (categoryList == null || categoryList.size() <= 0) {
                    return;
                }
                // If the first option contains 文科 or 理科 (arts or science), the in-fragment dialog
                // is used; otherwise the full category screen opens.
                if (categoryList.get(0).contains("文科") || categoryList.get(0).contains("理科")) {
                    showCategoryDialog();
                    return;
                }
                Intent intent = new Intent(activity, CategoryNewActivity.class);
                intent.putStringArrayListExtra("categorys", new ArrayList<>(categoryList));
                activity.startActivityForResult(intent, 1);
                return;
            }

            if (view == confirmButton) {
                // Sets the new-config flag before closing the host.
                prefs.putInt2("USE_NEW_CONFIG", 1);
                activity.finish();
                return;
            }

            if (view == groupButton) {
                Intent intent = new Intent(activity, GroupRecommendActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onConfigLoaded(ConfigStudents config) {
        // Hidden before the null check, so the loading indicator clears even when no config
        // arrives.
        activity.hideLoading2();
        if (config == null) {
            return;
        }

        displayRank = config.getDisplayRank();
        examYearText.setText(config.getYear() + "年");
        batchText.setText(config.getGeneralEnrollType());
        orderMethodText.setText(config.getEnrollRuleYear());
        provinceOrderText.setText(config.getEnrollPlanYear());

        // Entries are appended without clearing, so each call adds to the options that earlier
        // calls loaded.
        enrollTypeList.addAll(config.getEnrollType());
        categoryList.addAll(config.getNewConfigCategory());
        messageText.setText(config.getMsg());

        int userId = prefs.getInt("USER_ID");
        ConfigStudents.RecommendConditionBean recommendCondition = config.getRecommendCondition();
        if (recommendCondition == null) {
            return;
        }

        // Kept for submitRecommendCondition, which sends this year.
        prefs.putInt2("STUDENTS_YEAR_NEW", recommendCondition.getYear());

        // The server's score and ranking replace the stored ones for a logged-in user, or for a
        // guest who has no score yet. A guest who already entered 580 keeps 580.
        if (userId > 0 || TextUtils.isEmpty(prefs.getString("STUDENTS_SCORE_NEW", ""))) {
            prefs.putString2("STUDENTS_SCORE_NEW", String.valueOf(recommendCondition.getScore()));
            prefs.putInt2("STUDENTS_RANKING_LAST", recommendCondition.getRanking());
        }

        String scoreValue = prefs.getString("STUDENTS_SCORE_NEW", "600");
        int rankingValue = prefs.getInt("STUDENTS_RANKING_LAST");
        if (displayRank == 1) {
            scoreText.setText(scoreValue + "/" + rankingValue);
        } else {
            scoreText.setText(scoreValue);
        }

        // Level and category are seeded from the server only when nothing is stored, so earlier
        // user choices win.
        if (TextUtils.isEmpty(prefs.getString("STUDENTS_LEVEL", ""))) {
            prefs.putString2("STUDENTS_LEVEL", recommendCondition.getEnrollType());
            levelText.setText(recommendCondition.getEnrollType());
        }
        if (TextUtils.isEmpty(prefs.getString("STUDENTS_CATEGORY_NEW", ""))) {
            prefs.putString2("STUDENTS_CATEGORY_NEW", recommendCondition.getCategory());
            selectedCategories.clear();
            selectedCategories.addAll(Arrays.asList(recommendCondition.getCategory().split(";")));
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the "area" key updates a label; "major" and any other key change nothing.
     */
    public void onAreaChanged(String key, ArrayList<String> areaList) {
        String text = joinWithSlash(areaList);
        if (TextUtils.equals(key, "major")) {

        } else if (TextUtils.equals(key, "area")) {
            areaText.setText(text);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onScoreRankingChanged(int score, int ranking) {
        // Shows the new values, then saves them so restoreSavedConditions and the next initData
        // display the same score.
        activity.hideLoading2();
        if (displayRank == 1) {
            scoreText.setText(score + "/" + ranking);
        } else {
            scoreText.setText(String.valueOf(score));
        }
        prefs.putString2("STUDENTS_SCORE_NEW", String.valueOf(score));
        prefs.putInt2("STUDENTS_RANKING_LAST", ranking);
    }

    public void onRecommendRequested(String score, String ranking) {
        submitRecommendCondition(score, ranking);
    }

    /**
     * Rebuilds the category tags, score label and area label from preferences after a login
     * change. The level label is left as it is.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void restoreSavedConditions() {
        String originValue = prefs.getString("STUDENTS_ORIGIN", "广东");
        selectedCategories.clear();
        selectedCategories.addAll(Arrays.asList(
                prefs.getString("STUDENTS_CATEGORY_NEW", "").split(";")));
        categoryAdapter.notifyDataSetChanged();

        String scoreValue = prefs.getString("STUDENTS_SCORE_NEW", "600");
        int rankingValue = prefs.getInt("STUDENTS_RANKING_LAST");
        if (displayRank == 1) {
            scoreText.setText(scoreValue + "/" + rankingValue);
        } else {
            scoreText.setText(scoreValue);
        }
        areaText.setText(joinWithSlash(prefs.getStringList("STUDENTS_AREA")));
    }

    @Override
    public void onOrderFailed() {
        // Clears the stored order id so the next request sends an empty one, then closes the host.
        activity.hideLoading2();
        prefs.putString2("ORDER_RECOMMEND", "");
        activity.finish();
    }

    @Override
    public void dismissLoading() {
        activity.hideLoading2();
    }

    /**
     * 发起配置请求
     */
    public final void requestRecommend() {
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        int userId = prefs.getInt("USER_ID");
        // Negative user ids are sent as 0, so guests query with a user id of 0.
        if (userId < 0) {
            userId = 0;
        }
        String orderId = prefs.getString("ORDER_RECOMMEND", "");
        presenter.queryRecommendConditions(origin, userId, orderId);
        // Paired with hideLoading2 in the presenter callbacks: onConfigLoaded,
        // onScoreRankingChanged, onOrderFailed and dismissLoading.
        activity.showLoading2();
    }

    /**
     * 提交推荐条件
     */
    public void submitRecommendCondition(String score, String ranking) {
        // Mixes sources: score and ranking come from the arguments, the level from the label's
        // current text, and everything else from preferences.
        RecommendConditionRequest requestBody = new RecommendConditionRequest();
        requestBody.setProvince(prefs.getStringList("STUDENTS_AREA"));
        requestBody.setYear(prefs.getInt("STUDENTS_YEAR_NEW"));
        requestBody.setStudents(prefs.getString("STUDENTS_ORIGIN", "广东"));
        // Integer.parseInt throws NumberFormatException if score or ranking is empty or not a whole
        // number.
        requestBody.setScore(Integer.parseInt(score));
        requestBody.setRanking(Integer.parseInt(ranking));
        requestBody.setEnrollType(levelText.getText().toString().trim());
        requestBody.setCategory(prefs.getString("STUDENTS_CATEGORY_NEW", ""));
        requestBody.setMajor(prefs.getStringList(" STUDENTS_MAJOR"));
        requestBody.setOrderId(prefs.getString("ORDER_RECOMMEND", ""));

        int userId = prefs.getInt("USER_ID");
        // The user id is set only for logged-in users; guests leave the field at the request's
        // default.
        if (userId > 0) {
            requestBody.setUserId(userId);
        }

        presenter.requestRecommendCondition(requestBody);
        activity.showLoading2();
    }

    // ===== 内部对话框 =====

    public final void showCategoryDialog() {
        // The dialog instance is reused across opens, but its listener and arguments are replaced
        // each time, so it always sees the current options and stored choice.
        if (categoryDialog == null) {
            categoryDialog = new CategoryFragment();
        }
        categoryDialog.setListener(new CategoryFragment.CategorySelectListener() {
            @Override
            public void onCategorySelected(String category) {
                // The chosen category string is saved first, because refreshCategories rebuilds
                // the tags by re-reading that key.
                prefs.putString2("STUDENTS_CATEGORY_NEW", category);
                refreshCategories();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("categorys", categoryList);
        // Falls back to 文科 (arts) only when no category is stored.
        bundle.putString("category", prefs.getString("STUDENTS_CATEGORY_NEW", "文科"));
        categoryDialog.setArguments(bundle);
        categoryDialog.show(getFragmentManager(), "category");
    }

    public final void showLevelDialog() {
        if (levelDialog == null) {
            levelDialog = new LevelFragment();
        }
        // A level choice updates the label, saves the level and notifies the optional listener set
        // through setLevelListener.
        levelDialog.setListener(new LevelFragment.LevelSelectListener() {
            @Override
            public void onLevelSelected(String level) {
                levelText.setText(level);
                prefs.putString2("STUDENTS_LEVEL", level);
                if (listener != null) {
                    listener.onValueSelected(level);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("levels", enrollTypeList);
        bundle.putString("level", prefs.getString("STUDENTS_LEVEL", "本科"));
        levelDialog.setArguments(bundle);
        levelDialog.show(getFragmentManager(), "level");
    }

    // ===== 工具方法 =====

    public final String joinWithSlash(List<String> items) {
        // Returns "" for null or empty input; ["A","B","C"] becomes "A/B/C", with no slash after
        // the last item.
        if (items == null || items.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i == items.size() - 1) {
                sb.append(items.get(i));
            } else {
                sb.append(items.get(i)).append("/");
            }
        }
        return sb.toString();
    }

    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

    @Override
    public void onDestroy() {
        // The isRegistered check keeps unregister from running on a fragment that never reached
        // initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onLoginStateChanged(FormRefreshEvent event) {
        // Other event types are ignored; a login change redisplays the conditions saved in
        // preferences.
        if (event.getType() == FormRefreshEvent.LOGIN_STATE_CHANGED) {
            restoreSavedConditions();
        }
    }
}
