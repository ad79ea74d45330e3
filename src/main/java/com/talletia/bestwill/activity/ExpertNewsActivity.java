/*
 * Shows one expert's news feed, eight items per page, loaded through ExpertNewsPresenter2 for the
 * expert id passed in the intent. refreshing blocks a second request while one is pending, and
 * hasMore lets the adapter's end-of-list callback ask for the next page. showNews and hideLoading
 * clear refreshing and set hasMore. Row callbacks open a detail screen, like an item, or show the
 * tapped image in PhotoBrowseActivity. A detail screen's result either reloads the feed from page
 * 1 or marks one item as liked, and in both cases sets a result for this screen's own caller.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertNews;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.NewsFeedAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.ExpertNewsPresenter2;
import util.SpUtils;
import view.ExpertNewsDetailView;

import java.util.ArrayList;

public class ExpertNewsActivity extends BaseActivity implements ExpertNewsDetailView {
    private ImageButton backButton;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    private ArrayList<ExpertNews> newsList;
    private NewsFeedAdapter adapter;
    private ExpertNewsPresenter2 presenter;
    private int expertId;
    private String headImageUrl;
    private String expertName;

    /**
     * page is the last page asked for, and pageSize goes with every request.
     */
    private int page = 1, pageSize = 8;
    /**
     * Becomes true only after a non-empty page arrives, so no next page is requested before the
     * first reply.
     */
    private boolean hasMore = false;
    private boolean refreshing = false;

    private SpUtils spUtils;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.index_news_back_btn);
        recyclerView = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void initData() {
        spUtils = new SpUtils(this);

        Intent intent = getIntent();
        expertId = intent.getIntExtra("expertId", 0);
        headImageUrl = intent.getStringExtra("headImageUrl");
        expertName = intent.getStringExtra("name");

        newsList = new ArrayList<>();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
                this, 1);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new NewsFeedAdapter(this, newsList);
        recyclerView.setAdapter(adapter);

        presenter = new ExpertNewsPresenter2(this);
        presenter.loadExpertNews(expertId, page, pageSize);
        // Marks the first request as pending, so an early end-of-list callback cannot send page 2
        // alongside it.
        refreshing = true;
        showLoading2();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_server_dynamic);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

        // This callback opens the detail screen and hands over everything it shows; request code 0
        // routes its result to onActivityResult.
        adapter.setLikeListener(new NewsFeedAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                Intent intent = new Intent(ExpertNewsActivity.this, TeacherNewsContentActivity.class);

                ExpertNews item = newsList.get(position);
                intent.putExtra("headImageUrl", headImageUrl);
                intent.putExtra("name", expertName);
                intent.putExtra("like", item.getDianZan());
                intent.putExtra("content", item.getContent());
                intent.putExtra("imgs", item.getImgLink());
                intent.putExtra("time", item.getCreateTime());
                intent.putExtra("newsId", item.getId());
                intent.putExtra("expertId", expertId);
                intent.putExtra("isLike", item.isLike());
                startActivityForResult(intent, 0);
            }
        });

        // Example: page 1 returns 8 items, hasMore becomes true, and reaching the end asks for
        // page 2. A page with fewer items also sets hasMore, so only an empty reply ends paging.
        adapter.setLoadMoreListener(new NewsFeedAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!refreshing && hasMore) {
                    page++;
                    presenter.loadExpertNews(expertId, page, pageSize);
                    refreshing = true;
                    showLoading2();
                }
            }
        });

        // This callback likes the item through onLikeClicked.
        adapter.setCommentListener(new NewsFeedAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position) {
                //点赞
                onLikeClicked(position);
            }
        });

        adapter.setImageListener(new NewsFeedAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, int index) {
                //查看大图
                ArrayList<String> imgLink = newsList.get(position).getImgLink();
                Intent intent = new Intent(ExpertNewsActivity.this, PhotoBrowseActivity.class);
                intent.putExtra("list", imgLink);
                intent.putExtra("position", index);
                startActivity(intent);
            }
        });
    }

    /**
     * A stored USER_ID of zero or less counts as not logged in and opens NotLoginActivity;
     * otherwise the row position is passed along with the news id.
     */
    private void onLikeClicked(int position){
        //点赞
        int userId = spUtils.getInt("USER_ID");
        if (userId <= 0){ //未登录，转至登录页面
            Intent intent = new Intent(this, NotLoginActivity.class);
            startActivity(intent);
        } else { //已登录，点赞
            int newsId = newsList.get(position).getId();
            presenter.loadPage(newsId, 1, 1, position);
            showLoading2();
        }
    }

    @Override
    public void showNews(ArrayList<ExpertNews> list) {
        hideLoading2();
        // A null or empty page ends paging. With nothing loaded yet, the empty view replaces the
        // list; otherwise a null entry is appended after the loaded items as one extra item for
        // the adapter.
        if (list == null || list.size() == 0) { //无数据，显示空白界面
            refreshing = false;
            hasMore = false;
            if (newsList.size() == 0){
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                newsList.add(null);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Any non-empty page allows another request and brings the list back if the empty view
            // was showing.
            refreshing = false;
            hasMore = true;
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            newsList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading2();
    }

    /**
     * Stops paging for the current list: hasMore stays false until a refresh from onActivityResult
     * brings a non-empty page.
     */
    @Override
    public void hideLoading() {
        hideLoading2();
        refreshing = false;
        hasMore = false;
    }

    @Override
    public void setTabIndex(int index) {
        hideLoading2();
        ExpertNews item = newsList.get(index);
        item.setDianZan(item.getDianZan() + 1);
        item.setLike(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK){
            // No data or a negative position means a full reload: the list is cleared, paging
            // restarts at page 1, and the caller is told that something changed.
            if (data == null || data.getIntExtra("position", -1) < 0){ //没有传数据，刷新数据
                setResult(RESULT_OK);
                page = 1;
                newsList.clear();
                adapter.notifyDataSetChanged();
                presenter.loadExpertNews(expertId, page, pageSize);
                refreshing = true;
                return;
            }
            // Otherwise the position names the item liked on the detail screen, and it is updated
            // in place, so a count of 3 becomes 4.
            int newsPosition = data.getIntExtra("position", -1);
            ExpertNews item = newsList.get(newsPosition);
            item.setLike(true);
            item.setDianZan(item.getDianZan() + 1);
            adapter.notifyDataSetChanged();

            // The position is put on this screen's own launch intent and returned as its result,
            // so the caller can update its copy of that item too.
            Intent intent = getIntent();
            intent.putExtra("position", newsPosition);
            setResult(RESULT_OK, intent);
        }
    }
}
