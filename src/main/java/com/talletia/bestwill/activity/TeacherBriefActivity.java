/*
 * Shows one expert's profile text and a paged feed of their posts, and lets the user like a post
 * or open it in TeacherNewsContentActivity. initLayout must run before initViews so that
 * findViewById finds the inflated views, and initData must run before initListeners, because the
 * listeners attach to the adapter that initData creates. initData starts both presenter requests,
 * and the ExpertView callbacks then fill the profile sections, append pages and set the paging
 * flags that loadMore checks. newsList is the one list shared by the adapter, the click listeners
 * and the result handler, so adapter positions index straight into it.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertNews;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.ExpertNewsAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import presenter.ExpertPresenter2;

import util.SpUtils;

import view.ExpertView;

import java.util.ArrayList;

public class TeacherBriefActivity extends BaseActivity implements ExpertView {

    public ImageButton backButton;

    public TextView detailText;
    public LinearLayout detailLayout;

    public TextView successCaseText;
    public LinearLayout successCaseLayout;

    public LinearLayout initLayoutView;
    public RecyclerView newsRecyclerView;
    public NestedScrollView scrollView;

    public ArrayList<ExpertNews> newsList;
    public ExpertNewsAdapter newsAdapter;
    public ExpertPresenter2 expertPresenter;

    /**
     * pageIndex is 1-based and pageSize is fixed at 8 in initData, so each loadMore asks for the
     * next page of that size.
     */
    public int pageIndex;
    public int pageSize;

    /**
     * isLoading blocks a second page request while one is pending; hasMore starts false, so no
     * further page is requested until a non-empty page has arrived.
     */
    public boolean isLoading;
    public boolean hasMore;

    /**
     * These blank defaults are replaced in initData and onDetailLoaded by intent and server
     * values, which may be null.
     */
    public String headImageUrl = "";
    public String expertName = "";
    public int expertId;
    public SpUtils userHelper;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ib_back);

        detailText = findViewById(R.id.tv_detail_info);
        detailLayout = findViewById(R.id.layout_detail_info);

        successCaseText = findViewById(R.id.tv_case_info);
        successCaseLayout = findViewById(R.id.layout_case_info);

        initLayoutView = findViewById(R.id.layout_init);
        newsRecyclerView = findViewById(R.id.rv_news);
        scrollView = findViewById(R.id.nsv_expert_details);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_details);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Turning off focus and nested scrolling leaves all scrolling to the outer
        // NestedScrollView, so its bottom check in initListeners is what triggers paging.
        newsRecyclerView.setFocusable(false);
        newsRecyclerView.setNestedScrollingEnabled(false);
        pageSize = 8;
        pageIndex = 1;

        newsList = new ArrayList<>();
        newsRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        newsRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));

        newsAdapter = new ExpertNewsAdapter(this, newsList);
        newsRecyclerView.setAdapter(newsAdapter);

        expertPresenter = new ExpertPresenter2(this);
        userHelper = new SpUtils(this);

        // A missing extra gives expertId 0, which is still sent to the presenter.
        expertId = intent.getIntExtra("expertId", 0);
        headImageUrl = intent.getStringExtra("headImageURL");

        expertPresenter.loadExpertNews(expertId);
        expertPresenter.loadExpertComments(expertId, pageIndex, pageSize);
        // Marking a load as pending keeps the scroll listener from requesting page 2 before page 1
        // has arrived.
        isLoading = true;
        showLoading2();
    }

    @Override
    public void initListeners() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom: with content 2000 px tall in an
                // 800 px view, scrollY must reach 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    loadMore();
                }
            }
        });

        newsAdapter.setPraiseListener(new ExpertNewsAdapter.NewsPraiseListener() {
            @Override
            public void onItemClick(int position) {
                // A stored user id above zero counts as signed in; any other user goes to the
                // sign-in prompt instead of liking.
                if (userHelper.getInt("USER_ID") > 0) {
                    int newsId = newsList.get(position).getId();

                    // 点赞
                    expertPresenter.loadExpertReplies(newsId, 1, 1, position);
                } else {
                    Intent intent = new Intent(TeacherBriefActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        newsAdapter.setCommentListener(new ExpertNewsAdapter.NewsCommentListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(TeacherBriefActivity.this, TeacherNewsContentActivity.class);

                ExpertNews news = newsList.get(position);
                intent.putExtra("headImageUrl", headImageUrl);
                intent.putExtra("name", expertName);
                intent.putExtra("like", news.getDianZan());
                intent.putExtra("content", news.getContent());
                intent.putExtra("imgs", news.getImgLink());
                intent.putExtra("time", news.getCreateTime());
                intent.putExtra("newsId", news.getId());
                intent.putExtra("expertId", expertId);
                intent.putExtra("position", position);
                // Request code 0 is the code that onActivityResult checks when the post screen
                // returns.
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Advances pageIndex only when another page may exist and none is pending, so repeated
     * bottom-of-scroll events send at most one request.
     */
    public final void loadMore() {
        if (hasMore && !isLoading) {
            pageIndex++;
            expertPresenter.loadExpertComments(expertId, pageIndex, pageSize);
            isLoading = true;
        }
    }

    @Override
    public void onNewsLoaded(ArrayList<ExpertNews> news) {
        hideLoading2();
        // A null or empty batch ends paging, but the list section is hidden only if no post was
        // ever loaded, so earlier pages stay visible.
        if (news == null || news.size() == 0) {
            hasMore = false;
            isLoading = false;
            if (newsList.size() == 0) {
                initLayoutView.setVisibility(View.GONE);
            }
        } else {
            hasMore = true;
            isLoading = false;
            // Pages are appended in arrival order, and the adapter holds this same list, so
            // notifyDataSetChanged is enough to show them.
            newsList.addAll(news);
            initLayoutView.setVisibility(View.VISIBLE);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetailLoaded(ExpertDetail detail) {
        hideLoading2();

        // expertName is kept for the extras sent when a post is opened.
        expertName = detail.getName();
        String detailInfo = detail.getDetailInfo();
        // A null or empty section hides its whole layout rather than showing a blank block.
        if (detailInfo == null || TextUtils.equals("", detailInfo)) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailText.setText(detailInfo);
        }

        String successCase = detail.getSuccessCase();
        if (successCase == null || TextUtils.equals("", successCase)) {
            successCaseLayout.setVisibility(View.GONE);
        } else {
            successCaseText.setText(successCase);
        }
    }

    @Override
    public void onLikeSuccess(int position) {
        hideLoading2();
        // position is the index that was passed to loadExpertReplies, so the like count is raised
        // locally by one without reloading the list.
        ExpertNews news = newsList.get(position);
        news.setLike(true);
        news.setDianZan(news.getDianZan() + 1);
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Both error callbacks only clear the loading indicator; isLoading and hasMore keep their
     * values.
     */
    @Override
    public void onRequestError() {
        hideLoading2();
    }

    @Override
    public void onNetworkError() {
        hideLoading2();
    }

    @Override
    public void onListEnd() {
        // The presenter signalled the last page, so loadMore stops requesting more.
        hideLoading2();
        hasMore = false;
        isLoading = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == RESULT_OK) {

            // A returned position of 0 or more is treated as a like made in the post screen; with
            // 5 posts loaded, positions 0–4 are updated and 5 or more is ignored.
            if (data != null && data.getIntExtra("position", -1) >= 0) {

                int position = data.getIntExtra("position", -1);
                if (position <= newsList.size() - 1) {
                    ExpertNews news = newsList.get(position);
                    news.setLike(true);
                    news.setDianZan(news.getDianZan() + 1);
                    newsAdapter.notifyDataSetChanged();
                }
            } else {
                // A result without a position reloads the feed from page 1, and the list is
                // cleared first so old pages are not shown twice.
                newsList.clear();
                newsAdapter.notifyDataSetChanged();

                pageIndex = 1;
                expertPresenter.loadExpertComments(expertId, pageIndex, pageSize);
                isLoading = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and other clicks do nothing.
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume report this screen's session to the Umeng analytics SDK.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
