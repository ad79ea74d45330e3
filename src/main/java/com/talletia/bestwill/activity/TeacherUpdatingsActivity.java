/*
 * Shows the logged-in expert's own news posts in a paged list and routes taps to the detail, photo
 * browser, publish and login screens. initViews, initData and initListeners fill in views, then
 * the adapter and presenter, then listeners, and each later step needs fields set by the earlier
 * ones. The presenter answers through the ExpertNewsListView callbacks. These update newsList,
 * which is also the adapter's backing list, and the page, loading and hasData flags that gate
 * paging. The detail and publish screens both return on request code 0, and a position extra tells
 * their results apart.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertNews;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.ExpertNewsAdapter2;

import java.util.ArrayList;

import presenter.ExpertNewsListPresenter;

import util.SpUtils;

import view.ExpertNewsListView;

public class TeacherUpdatingsActivity extends BaseActivity implements ExpertNewsListView {

    public ImageButton backButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public Button emptyButton;
    /**
     * Read once from USER_ID in initData and used as the expert whose posts are loaded;
     * onCommentClick re-reads the preference instead of using this field.
     */
    public int expertId;
    /**
     * 1-based number of the last requested page; onActivityResult resets it to 1 when it reloads.
     */
    public int page = 1;
    public int pageSize = 8;
    /**
     * Goes false after an empty page or a failure, which stops onLoadMore until a later page comes
     * back with posts.
     */
    public boolean hasData = false;
    /**
     * True while a page request is outstanding, so onLoadMore cannot send a second request at the
     * same time.
     */
    public boolean loading = false;
    /**
     * The same list object the adapter renders, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    public ArrayList<ExpertNews> newsList;
    public ExpertNewsAdapter2 adapter;
    public ImageButton addButton;
    public ExpertNewsListPresenter presenter;
    public SpUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.top_back);
        recyclerView = findViewById(R.id.rv_expertnewslist);
        emptyLayout = findViewById(R.id.layout_expert_empty);
        emptyButton = findViewById(R.id.empty_button);
        addButton = findViewById(R.id.top_add_expert_news);
    }

    @Override
    public void initData() {
        prefs = new SpUtils(this);
        expertId = prefs.getInt("USER_ID");
        newsList = new ArrayList<>();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ExpertNewsAdapter2(this, newsList);
        recyclerView.setAdapter(adapter);
        presenter = new ExpertNewsListPresenter(this);
        // First page request; the spinner stays up until showNews, showEmpty or hideLoading hides
        // it.
        presenter.loadExpertNewsPage(expertId, page, pageSize);
        loading = true;
        showLoading2();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_teacherupdatings);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        adapter.setLoadMoreListener(new ExpertNewsAdapter2.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads further pages only while the last page returned data, up to page 4
                if (!loading && hasData && page <= 3) {
                    // Example: with page 3 loaded, page becomes 4 here, and after that the page <=
                    // 3 check fails so scrolling loads nothing more.
                    page++;
                    presenter.loadExpertNewsPage(expertId, page, pageSize);
                    loading = true;
                }
            }
        });
        adapter.setLikeListener(new ExpertNewsAdapter2.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                // The position travels with the intent so the detail screen can hand it back and
                // onActivityResult can mark that item liked.
                Intent intent = new Intent(TeacherUpdatingsActivity.this, TeacherNewsContentActivity.class);
                ExpertNews expertNews = newsList.get(position);
                intent.putExtra("like", expertNews.getDianZan());
                intent.putExtra("content", expertNews.getContent());
                intent.putExtra("imgs", expertNews.getImgLink());
                intent.putExtra("time", expertNews.getCreateTime());
                intent.putExtra("newsId", expertNews.getId());
                intent.putExtra("expertId", expertId);
                intent.putExtra("position", position);
                intent.putExtra("headImageUrl", prefs.getString("USER_IMAGEHEAD", ""));
                intent.putExtra("name", prefs.getString("USER_NICKNAME", ""));
                startActivityForResult(intent, 0);
            }
        });
        adapter.setImageListener(new ExpertNewsAdapter2.OnImageClickListener() {
            @Override
            public void onImageClick(int position, int imgPosition) {
                ExpertNews expertNews = newsList.get(position);
                Intent intent = new Intent(TeacherUpdatingsActivity.this, PhotoBrowseActivity.class);
                // Passes the post's whole image list and the tapped image's index so the browser
                // opens at that image.
                intent.putExtra("list", expertNews.getImgLink());
                intent.putExtra("position", imgPosition);
                startActivity(intent);
            }
        });
        adapter.setCommentListener(new ExpertNewsAdapter2.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position) {
                ExpertNews expertNews = newsList.get(position);
                // A USER_ID of 0 or below means nobody is logged in, so the login prompt opens
                // instead of the request being sent.
                if (prefs.getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(TeacherUpdatingsActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                } else {
                    presenter.loadExpertNewsList(expertNews.getId(), position);
                    showLoading2();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == addButton) {
            openPublish();
        } else if (view == emptyButton) {
            openPublish();
        }
    }

    /**
     * Shares request code 0 with the detail screen; the publish screen returns RESULT_OK without a
     * position, which onActivityResult treats as a reload.
     */
    public final void openPublish() {
        Intent intent = new Intent(TeacherUpdatingsActivity.this, TeacherUpdatingsNewActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showEmpty() {
        // Only hides the spinner; the list and the paging flags stay as they were.
        hideLoading2();
    }

    @Override
    public void showNews(ArrayList<ExpertNews> newslist) {
        hideLoading2();
        // An empty or null page stops paging. If no posts were loaded at all, the empty view
        // replaces the list and its button becomes the way to publish.
        if (newslist == null || newslist.size() == 0) {
            loading = false;
            hasData = false;
            if (newsList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
            } else {
                // A null entry marks the end of the list
                newsList.add(null);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        loading = false;
        hasData = true;
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        // Appends, so pages build up in the order they were requested.
        newsList.addAll(newslist);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Failure path: clearing hasData also blocks onLoadMore until a reload brings back data.
        hideLoading2();
        loading = false;
        hasData = false;
    }

    @Override
    public void setTabIndex(int index) {
        hideLoading2();
        // Marks the post at index as liked and adds one to its like count locally, without
        // reloading the page.
        ExpertNews expertNews = newsList.get(index);
        expertNews.setLike(true);
        expertNews.setDianZan(expertNews.getDianZan() + 1);
        adapter.notifyDataSetChanged();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // A non-negative position can only come from the detail screen, so the like is applied
            // locally; for example, position 2 with 5 likes becomes 6.
            if (data != null && data.getIntExtra("position", -1) >= 0) {
                int index = data.getIntExtra("position", -1);
                ExpertNews expertNews = newsList.get(index);
                expertNews.setLike(true);
                expertNews.setDianZan(expertNews.getDianZan() + 1);
                adapter.notifyDataSetChanged();
            } else {
                // Any other result, including the publish screen's null data, reloads from page 1;
                // clearing the list also removes any null end marker.
                page = 1;
                newsList.clear();
                presenter.loadExpertNewsPage(expertId, page, pageSize);
                loading = true;
                showLoading2();
            }
        }
    }
}
