/*
 * Shows the user's points, the withdrawable points and a paged list of point records, with links
 * to invite and rule pages. initData sets up the list and fires the first record page and the
 * withdraw-score request. The presenter answers through the on*Loaded and failure callbacks. The
 * scroll view's bottom listener calls loadNextPage, and the shared page, hasMore and isLoading
 * fields keep it to one request at a time.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScoreDetailAdapter;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SavingDetail;
import com.talletia.bestwill.bean.WithdrawScore;
import com.talletia.bestwill.ui.BottomNestScrollView;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import androidx.recyclerview.widget.DividerItemDecoration;

import iview.SavingView;

import java.util.ArrayList;

import presenter.SavingPresenter;

import util.SpUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.signature.ObjectKey;

public class SavingActivity extends BaseActivity implements SavingView {

    public SavingPresenter savingPresenter;

    public ImageButton backButton, entryImageButton;
    public TextView ruleText, scoreText, withdrawScoreText, scoreLabel;
    public LinearLayout inviteUserLayout, inviteVipLayout, inviteDivideLayout, inviteExpertLayout;
    public BottomNestScrollView scrollView;
    public RecyclerView scoreDetailList;
    public Button withdrawButton, ruleButton;

    public SpUtils userPrefs;
    /**
     * Record page most recently requested; initData asks for page 1.
     */
    public int page = 1;
    /**
     * hasMore starts false, so paging begins only after the first successful reply. isLoading is
     * true while a record request is outstanding.
     */
    public boolean hasMore, isLoading;

    /**
     * Backing list that the adapter shares; replies are appended and the list is never cleared.
     */
    public ArrayList<SavingDetail.ScoreDetailBean> scoreDetails;
    public ScoreDetailAdapter scoreAdapter;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_btn);
        ruleText = findViewById(R.id.tv_rule);
        scoreDetailList = findViewById(R.id.rv_score_detail);
        scoreText = findViewById(R.id.tv_score);
        withdrawScoreText = findViewById(R.id.withdraw_score_text);
        scoreLabel = findViewById(R.id.tv_score_label);
        inviteUserLayout = findViewById(R.id.ll_invite_user);
        inviteVipLayout = findViewById(R.id.ll_invite_vip);
        inviteDivideLayout = findViewById(R.id.ll_invite_divide);
        inviteExpertLayout = findViewById(R.id.ll_invite_expert);
        entryImageButton = findViewById(R.id.iv_entry);
        withdrawButton = findViewById(R.id.withdraw_btn);
        ruleButton = findViewById(R.id.rule_btn);
        scrollView = findViewById(R.id.nestedScrollView);
    }

    @Override
    public void initListeners() {
        // Reaching the bottom of the scroll view is the only trigger for loading more records.
        scrollView.setBottomListener(this::loadNextPage);
    }

    @Override
    public void initData() {
        // The list sits inside a scroll view, so its own nested scrolling is off and the outer
        // view does the scrolling that reaches the bottom listener.
        scoreDetailList.setFocusable(false);
        scoreDetailList.setNestedScrollingEnabled(false);

        savingPresenter = new SavingPresenter(this, this);
        userPrefs = new SpUtils(this);
        int userId = userPrefs.getInt("USER_ID");

        // The "expert" user type shows the expert invite entry and labels the score as the total;
        // any other type, or the "vistor" default, shows it as the usable score.
        if (TextUtils.equals(userPrefs.getString("USER_TYPE", "vistor"), "expert")) {
            inviteExpertLayout.setVisibility(View.VISIBLE);
            scoreLabel.setText("总积分");
        } else {
            inviteExpertLayout.setVisibility(View.GONE);
            scoreLabel.setText("可用积分");
        }

        // A new ObjectKey per launch gives Glide a fresh cache key, so the entry image is fetched
        // again instead of reused from cache.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Glide.with(this)
                .load(ServerHost.url("http://app.example/news/tmpImage/activity_AppEntry.png"))
                .signature(new ObjectKey(timestamp))
                .into(entryImageButton);

        scoreDetails = new ArrayList<>();
        scoreDetailList.setLayoutManager(new MyLinearLayoutManager(this));
        scoreDetailList.addItemDecoration(new DividerItemDecoration(this, 1));
        scoreAdapter = new ScoreDetailAdapter(this, scoreDetails);
        scoreDetailList.setAdapter(scoreAdapter);

        savingPresenter.getScoreDetail(userId, page);
        savingPresenter.getWithdrawScore(userId);
        // Marked as loading so that reaching the bottom before the first page answers does not
        // request page 2.
        isLoading = true;
        showLoading2();
        updateUserTypeViews();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_saving);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
            return;
        }

        if (view == ruleText) {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("type", "url");
            if (TextUtils.equals(userPrefs.getString("USER_TYPE", "vistor"), "expert")) {
                intent.putExtra("url", ServerHost.url("http://assets.example/document/vipScore/名师用户积分说明.html"));
            } else {
                intent.putExtra("url", ServerHost.url("http://assets.example/document/vipScore/普通用户积分说明.html"));
            }
            intent.putExtra("title", "积分说明");
            startActivity(intent);
            return;
        }

        if (view == inviteUserLayout) {
            Intent intent = new Intent(this, SavingInviteActivity.class);
            intent.putExtra("type", "user");
            startActivity(intent);
            return;
        }

        if (view == inviteVipLayout) {
            Intent intent = new Intent(this, SavingInviteActivity.class);
            intent.putExtra("type", "vip");
            startActivity(intent);
            return;
        }

        if (view == inviteDivideLayout) {
            Intent intent = new Intent(this, SavingInviteExpertActivity.class);
            intent.putExtra("type", "divide");
            startActivity(intent);
            return;
        }

        if (view == withdrawButton) {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("url", ServerHost.url("http://app.example/document/score_toMoney.html"));
            intent.putExtra("type", "url");
            intent.putExtra("title", "积分提现");
            startActivity(intent);
            return;
        }

        if (view == ruleButton) {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("url", ServerHost.url("http://app.example/document/score_rule.html"));
            intent.putExtra("type", "url");
            intent.putExtra("title", "活动规则");
            intent.putExtra("imageUrl", ServerHost.url("https://assets.example/shareImage/score_rule.jpg"));
            intent.putExtra("newsId", "积分规则");
            intent.putExtra("text", "送你60元优惠券");
            startActivity(intent);
            return;
        }

        if (view == inviteExpertLayout) {
            Intent intent = new Intent(this, SavingInviteExpertActivity.class);
            intent.putExtra("type", "user");
            startActivity(intent);
        }
    }

    /**
     * Example: after page 1 succeeds, hasMore is true. The next bottom reach sets page to 2 and
     * isLoading to true. Further bottom reaches do nothing until a callback clears isLoading, and
     * a failure also sets hasMore to false, which stops paging for good.
     */
    public final void loadNextPage() {
        if (hasMore && !isLoading) {
            page++;
            int userId = userPrefs.getInt("USER_ID");
            savingPresenter.getScoreDetail(userId, page);
            isLoading = true;
        }
    }

    /**
     * Only non-expert users have the VIP and divide invite entries hidden; experts keep the
     * layout's own visibility.
     */
    public final void updateUserTypeViews() {
        String userType = userPrefs.getString("USER_TYPE", "vistor");
        if (!userType.equals("expert")) {
            inviteVipLayout.setVisibility(View.GONE);
            inviteDivideLayout.setVisibility(View.GONE);
            inviteDivideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bottom listener so the scroll view no longer calls back into this finished
        // activity.
        scrollView.clearBottomListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWithdrawScoreLoaded(WithdrawScore withdrawScore) {
        hideLoading2();
        scoreText.setText(String.valueOf(withdrawScore.getScore()));
        withdrawScoreText.setText(String.valueOf(withdrawScore.getWithdrawScore()));
    }

    /**
     * Every successful page sets hasMore to true whatever its size, so paging continues until a
     * failure callback arrives.
     */
    @Override
    public void onScoreDetailLoaded(SavingDetail savingDetail) {
        hideLoading2();
        isLoading = false;
        hasMore = true;
        scoreDetails.addAll(savingDetail.getScoreDetail());
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScoreDetailFailed(SavingDetail savingDetail) {
        hideLoading2();
        isLoading = false;
        hasMore = false;
    }

    @Override
    public void onLoadFailed() {
        hideLoading2();
        isLoading = false;
        hasMore = false;
    }
}
