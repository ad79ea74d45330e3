/*
 * Shows the student's score, subject category and rank, and searches recommended university groups
 * by the name typed in the box, one page at a time. The request and the achievement come from the
 * intent. Every edit or search action resets page to 1 and sends a new request through replyFor,
 * which keeps only replies that still match the current page and text. showSchoolUniversity then
 * appends those results and advances page. reloadUserData fetches a fresh achievement, and
 * showAchievementData copies it into the request and reruns the search. A will-form recommendation
 * cached in preferences decides whether the will-form button opens a picker dialog or
 * VolunteerFormActivity.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SchoolUniversityGroupList;
import com.talletia.bestwill.bean.SchoolUniversityOther;
import com.talletia.bestwill.bean.WillFormRecommendData;
import com.talletia.bestwill.bean.WillFormRecommendDataList;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;
import com.talletia.bestwill.requestbody.WillFormRecommendRequest;

import adapter.SchoolGroupAdapter2;
import adapter.WillFormRecommendAdapter;

import app.AppContextHolder;

import java.util.ArrayList;

import event.AttentionStatusEvent;
import event.PermissionEvent;

import org.greenrobot.eventbus.EventBus;
import observer.UserStateObserver;

import presenter.FavoritePresenter;
import presenter.RecommendPresenter2;

import view.AchievementView;
import view.SimpleActionView;

import util.LayoutInflaters;
import util.Navigator;
import util.SpUtils;
import util.StringUtils;
import util.TextHelper;

import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchSchoolFirstActivity extends NewBaseActivity implements
        AchievementView,
        OnRefreshListener,
        OnLoadMoreListener,
        OnItemChildClickListener,
        SimpleActionView,
        UserStateObserver {
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.mll_vip)
    LinearLayout mll_vip;
    /**
     * Must be supplied in the intent, since showAchievement reads it during initData; each
     * showAchievementData reply replaces it.
     */
    public DefaultAchievement achievement;
    /**
     * May be absent from the intent; the search listeners, showAchievementData and the probability
     * button skip their request work when it is null.
     */
    public RecommendShcoolRequest request;
    public SchoolGroupAdapter2 adapter;
    /**
     * Next page to fetch for the current name; set to 1 for each new search and raised by one
     * after each non-empty page.
     */
    public int page;
    public RecommendPresenter2 willFormPresenter;
    /**
     * Read from the "From" extra and 0 when absent; the value 100 stops will-form recommendations
     * from loading, and it is passed on to VolunteerFormActivity.
     */
    public int from;
    public FavoritePresenter universityPresenter;
    /**
     * Built by showAchievement: with first category "A" and second "B" it is "A+B", and with a
     * blank second it is just "A".
     */
    public String category;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_school_first;
    }

    @Override
    public void initData() {
        page = 1;
        request = (RecommendShcoolRequest) getIntent().getSerializableExtra("RecommendShcoolRequest");
        achievement = (DefaultAchievement) getIntent().getSerializableExtra("defaultAchievementData");
        from = getIntent().getIntExtra("From", 0);
        adapter = new SchoolGroupAdapter2(this);
        rcy.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        rcy.setAdapter(adapter);
        adapter.setRecommendRequest(request);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        showAchievement();
    }

    @Override
    public void initListener() {
        srl.setOnRefreshListener(this);
        srl.setEnableRefresh(false);
        srl.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = edt_search.getText().toString().trim();
                    // An empty box or a missing request clears the list instead of searching;
                    // returning true still consumes the search key.
                    if (getRequest(SearchSchoolFirstActivity.this) == null || StringUtils.isBlank(key)) {
                        getAdapter(SearchSchoolFirstActivity.this).getData().clear();
                        getAdapter(SearchSchoolFirstActivity.this).notifyDataSetChanged();
                        return true;
                    }
                    // Clears any no-more-data state left by the previous name, so load-more works
                    // again for the new one.
                    srl.resetNoMoreData();
                    // Page is reset before replyFor captures it, so the reply is tied to page 1.
                    setPage(SearchSchoolFirstActivity.this, 1);
                    getRequest(SearchSchoolFirstActivity.this).setPage(getPage(SearchSchoolFirstActivity.this));
                    getRequest(SearchSchoolFirstActivity.this).setUniversityName(key);
                    // A new presenter is made for each search, so each reply carries its own page
                    // and key into the replyFor check.
                    new RecommendPresenter2(replyFor(page, key))
                            .loadRecommendSchools(getRequest(SearchSchoolFirstActivity.this));

                    return true;
                }
                return false;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Searches on every keystroke. Example: typing "ab" quickly sends requests for "a"
                // and "ab"; if the "a" reply arrives last, its key no longer matches the box and
                // replyFor drops it.
                String key = charSequence.toString().trim();
                if (getRequest(SearchSchoolFirstActivity.this) == null || StringUtils.isBlank(key)) {
                    getAdapter(SearchSchoolFirstActivity.this).getData().clear();
                    getAdapter(SearchSchoolFirstActivity.this).notifyDataSetChanged();
                    return;
                }
                srl.resetNoMoreData();
                setPage(SearchSchoolFirstActivity.this, 1);
                getRequest(SearchSchoolFirstActivity.this).setPage(getPage(SearchSchoolFirstActivity.this));
                getRequest(SearchSchoolFirstActivity.this).setUniversityName(key);
                new RecommendPresenter2(replyFor(page, key))
                        .loadRecommendSchools(getRequest(SearchSchoolFirstActivity.this));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void initView() {
        willFormPresenter = new RecommendPresenter2(this);
        universityPresenter = new FavoritePresenter(this);
    }

    /**
     * 加载用户信息
     */
    @Override
    public void reloadUserData() {
        mll_vip.setVisibility(View.GONE);
        // userId and studentsOrigin are inherited fields; they are set here and used later by the
        // dialog and by setScoreLevel.
        userId = new SpUtils(getBaseContext()).getInt("USER_ID");
        studentsOrigin = new SpUtils(getBaseContext()).getString("STUDENTS_ORIGIN", "广东");
        // The answer comes back through showAchievementData.
        willFormPresenter.loadDefaultAchievement(userId, studentsOrigin);
    }

    @Override
    public void showLoading() {

    }

    public void showAchievement() {
        tvScore.setText(achievement.getScore() + "");
        // A rank of zero or less hides the rank view instead of showing a number.
        if (achievement.getRanking() > 0) {
            tvRank.setText(achievement.getRanking() + "名");
            tvRank.setVisibility(View.VISIBLE);
        } else {
            tvRank.setVisibility(View.GONE);
        }
        category = achievement.getFirstCategory();
        if (!StringUtils.isBlank(achievement.getSecondCategory())) {
            category += "+" + achievement.getSecondCategory();
        }
        // The header tag is built from the two category parts, while the category field keeps the
        // joined form for requests and the dialog.
        tvCategory.setText(TextHelper.buildKeywordTag(achievement.getFirstCategory(), achievement.getSecondCategory()));
    }

    @Override
    public void hideLoading() {

    }

    public final void showWillFormDialog(ArrayList<WillFormRecommendDataList> data) {
        // Builds a bottom sheet that lists the recommended will forms, with the current score,
        // category and rank at the top.
        Dialog dialog = new Dialog(this, R.style.MyDialogStyleBottom);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.view_willform_recommend, null);
        TextView tvScore, tvCategory, tvRank;
        tvScore = view.findViewById(R.id.tv_score);
        tvCategory = view.findViewById(R.id.tv_subject);
        tvRank = view.findViewById(R.id.tv_rank);
        tvScore.setText(achievement.getScore() + "分");
        tvCategory.setText(TextHelper.buildKeywordTag(category, null));
        // With no positive rank, the rank view keeps whatever text the layout gives it.
        if (achievement.getRanking() > 0) {
            tvRank.setText(achievement.getRanking() + "名");
        }

        view.findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<WillFormRecommendDataList, BaseViewHolder> willformAdapter = new WillFormRecommendAdapter();
        recyclerView.setAdapter(willformAdapter);
        willformAdapter.addData(data);
        willformAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter,
                           View view, int position) {
                // Only taps on the add view react; the chosen form's id goes to the activity's own
                // presenter and the sheet closes.
                if (view.getId() == R.id.add) {
                    WillFormRecommendDataList data = (WillFormRecommendDataList) baseAdapter.getItem(position);
                    getWillFormPresenter(SearchSchoolFirstActivity.this).loadRecommendCount(userId, data.getId());
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: on a screen 2000 pixels tall, the sheet is 1600 pixels high and as wide as the
        // screen.
        lp.height = (int) (heightPixels * 0.8);
        lp.width = widthPixels;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
    }


    @Override
    public void showLoading4() {
        // Shows the VIP layout, which reloadUserData hides first and the first two permission
        // event types hide again.
        mll_vip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAchievementData(DefaultAchievementData mData) {
        this.achievement = mData.getData();
        showAchievement();
        // A From value of 100 skips the recommendation; otherwise showRecommendData caches its
        // reply for the will-form button.
        if (from != 100) {
            willFormPresenter.loadWillFormRecommend(new WillFormRecommendRequest(achievement.getYear(),
                    achievement.getScore(),
                    achievement.getRanking(),
                    achievement.getStudents(),
                    achievement.getEnrollType(),
                    category,
                    achievement.getUserId()));
        }
        // Without a request there is no search to update, so only the header and the
        // recommendation are refreshed.
        if (request == null) {
            return;
        }
        request.setScore(achievement.getScore());//考生分数
        request.setRanking(achievement.getRanking());
        request.setEnrollType(achievement.getEnrollType());
        // Spaces become "+", so a category such as "A B" is sent as "A+B".
        String requestCategory = category.replace(" ", "+");
        request.setCategory(requestCategory);//文理科
        request.setUserId(achievement.getUserId());
        request.setStudents(achievement.getStudents());
        // The old results were found with the old score, so they are cleared before any new
        // search.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Reruns the search from page 1 only when the box holds text; the reply is keyed on the
        // name stored in the request and survives only if that still equals the trimmed box text.
        if (!StringUtils.isBlank(edt_search.getText().toString().trim())) {
            page = 1;//设置页数
            request.setPage(1);//起始显示页数
            new RecommendPresenter2(replyFor(page, request.getUniversityName())).loadRecommendSchools(request);
        }
    }

    @Subscribe
    public void getAttentionStatusEvent(AttentionStatusEvent event) {

    }

    /**
     * 权限等级改变响应
     */
    @Subscribe
    public void getPermissionEvent(PermissionEvent permissionEvent) {
        // Only the first and second permission types hide the VIP layout; other types leave it as
        // it is.
        if (permissionEvent.getType() == PermissionEvent.TYPE_FIRST
                || permissionEvent.getType() == PermissionEvent.TYPE_SECOND) {
            mll_vip.setVisibility(View.GONE);
        }

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @OnClick({R.id.iv_back, R.id.tv_probability, R.id.tv_willform})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_probability:
                // Does nothing without a request; the score is passed on as a string.
                if (request != null) {
                    Navigator.openOrderMode("single", "测概率", String.valueOf(request.getScore()));
                }
                break;
            case R.id.tv_willform:
                if (Navigator.isLoggedIn()) {
                    // Reads the JSON cached by showRecommendData; Gson returns null for a null
                    // string, so the tap has no effect when nothing is cached.
                    String willFormDta = new SpUtils(this).getString("WillFormDta", null);
                    WillFormRecommendData data = new Gson().fromJson(willFormDta, WillFormRecommendData.class);
                    // A non-empty list opens the picker dialog; otherwise the single will form in
                    // the data is opened directly.
                    if (data != null && data.getWillFormList() != null && data.getWillFormList().size() > 0) {
                        showWillFormDialog(data.getWillFormList());
                    } else if (data != null) {
                        Intent intent = new Intent();
                        intent.putExtra("willFormId", data.getWillForm().getId());
                        intent.putExtra("defaultAchievementData", achievement);
                        intent.putExtra("From", from);
                        intent.setClass(getBaseContext(), VolunteerFormActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showRecommendData(WillFormRecommendData mData) {
        // Stored as JSON so the will-form button can read it back with Gson later.
        prefs.putString2("WillFormDta", new Gson().toJson(mData));
    }

    @Override
    public void showSchoolUniversity(SchoolUniversityOther groupDta) {
        // A first page replaces what is shown, while later pages append.
        if (page == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // Empty replies end paging and leave page unchanged; on the first page the empty card view
        // is shown as well.
        if (groupDta.getData() == null || groupDta.getData().size() < 1) {
            if (page > 1) {
                srl.finishLoadMoreWithNoMoreData();
                return;
            }

            srl.finishLoadMoreWithNoMoreData();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            return;
        }

        ArrayList<SchoolUniversityGroupList> data = groupDta.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Marks every group as item type 2 so the adapter renders it with its type-2
                // layout.
                data.get(i).setItemType(2);
            }
            adapter.addData(data);

        }
        // Example: page 1 returns 10 groups, page becomes 2, and the next load-more asks for page
        // 2.
        page++;

    }

    /**
     * The receiver of one school request's reply: the reply is shown only while the screen still
     * asks for that page of the keyword in the search box, so a reply overtaken by newer typing, or
     * a page already shown, is dropped. Its other calls pass straight on to the screen.
     */
    private AchievementView replyFor(final int requestedPage, final String key) {
        return new AchievementView() {
            @Override
            public void showSchoolUniversity(SchoolUniversityOther groupDta) {
                // Example: a load-more asks for page 2, then a keystroke resets page to 1; the
                // page-2 reply fails this check and is dropped.
                if (requestedPage == page && TextUtils.equals(key, edt_search.getText().toString().trim())) {
                    SearchSchoolFirstActivity.this.showSchoolUniversity(groupDta);
                }
            }

            @Override
            public void showLoading4() {
                SearchSchoolFirstActivity.this.showLoading4();
            }

            @Override
            public void showAchievementData(DefaultAchievementData mData) {
                SearchSchoolFirstActivity.this.showAchievementData(mData);
            }

            @Override
            public void showRecommendData(WillFormRecommendData mData) {
                SearchSchoolFirstActivity.this.showRecommendData(mData);
            }

            @Override
            public void setScoreLevel(int id) {
                SearchSchoolFirstActivity.this.setScoreLevel(id);
            }
        };
    }

    /**
     * Static accessors used by the anonymous listeners above; setPage returns the value it stores.
     */
    public static RecommendShcoolRequest getRequest(SearchSchoolFirstActivity searchSchoolFirstActivity) {

        return searchSchoolFirstActivity.request;
    }

    public static int getPage(SearchSchoolFirstActivity document) {
        return document.page;
    }

    public static int setPage(SearchSchoolFirstActivity document, int quantity) {
        return document.page = quantity;
    }

    public static RecommendPresenter2 getWillFormPresenter(SearchSchoolFirstActivity document) {
        return document.willFormPresenter;
    }

    public static SchoolGroupAdapter2 getAdapter(SearchSchoolFirstActivity document) {
        return document.adapter;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Continues the current name at page, which showSchoolUniversity has already advanced past
        // the last page shown.
        request.setPage(page);
        new RecommendPresenter2(replyFor(page, request.getUniversityName())).loadRecommendSchools(request);
        // Ends the load-more state as soon as the request is sent; showSchoolUniversity marks the
        // end of the data later.
        srl.finishLoadMore();
    }

    @Override
    public void setScoreLevel(int id) {
        // Sends the same recommendation request as showAchievementData, but with the origin and
        // user id read in reloadUserData.
        if (from != 100) {
            willFormPresenter.loadWillFormRecommend(new WillFormRecommendRequest(achievement.getYear(),
                    achievement.getScore(),
                    achievement.getRanking(),
                    studentsOrigin,
                    achievement.getEnrollType(),
                    category,
                    userId));
        }
        // Opens the will form with the given id, the current achievement and the From value.
        Intent intent = new Intent();
        intent.putExtra("willFormId", id);
        intent.putExtra("defaultAchievementData", achievement);
        intent.putExtra("From", from);
        intent.setClass(getBaseContext(), VolunteerFormActivity.class);
        startActivity(intent);
    }
}
