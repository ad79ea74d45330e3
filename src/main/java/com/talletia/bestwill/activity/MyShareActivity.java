/*
 * Shows the current user's shared items with their totals, and loads further pages when the list
 * asks for them. initData reads the user id from preferences and binds an empty list to the
 * adapter. It then asks SharePresenter for the totals, which arrive through showInfo, and for page
 * 1 of the list, which arrives through showShareList. The loading and hasMore flags are shared by
 * those callbacks and the load-more listener, so only one page request is pending at a time and
 * paging stops after an empty or failed page. initListeners needs the adapter that initData
 * creates.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ShareDetail;
import com.talletia.bestwill.bean.ShareInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.ShareDetailAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

import presenter.SharePresenter;

import util.SpUtils;

import view.ShareView;

import java.util.ArrayList;

/**
 * 我的分享
 */

public class MyShareActivity extends BaseActivity implements ShareView {

    private ImageButton backButton;
    private TextView totalCountView, totalReadingView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private Button infoButton;
    private ShareDetailAdapter adapter;
    /**
     * Backs the adapter; pages are appended to this same list, so the adapter sees them after
     * notifyDataSetChanged.
     */
    private ArrayList<ShareDetail> shareDetails;
    private SharePresenter presenter;
    private SpUtils prefs;
    /**
     * 1-based number of the last page requested, raised before each further request.
     */
    private int page = 1;
    /**
     * True only after a non-empty page arrives; an empty page or a failure clears it and ends
     * paging.
     */
    private boolean hasMore = false;
    /**
     * Set when a page request goes out and cleared by showShareList or onLoadFailed, so scrolling
     * cannot queue a second request.
     */
    private boolean loading = false;

    @Override
    public void showShareList(ArrayList<ShareDetail> list) {
        hideLoading2();
        // A null or empty page ends paging. The empty view appears only if nothing was loaded
        // before, so an empty page 3 leaves the rows from pages 1 and 2 on screen.
        if(list == null || list.size() == 0) {
            this.loading = false;
            this.hasMore = false;
            if(shareDetails == null || shareDetails.size()==0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            this.loading = false;
            this.hasMore = true;

            // Appends rather than replaces, so page 2 rows follow page 1.
            shareDetails.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.imageButton_share_back);
        totalCountView = findViewById(R.id.textView_total_count);
        totalReadingView = findViewById(R.id.textView_total_reading_count);
        recyclerView = findViewById(R.id.recyclerView_share);
        emptyView = findViewById(R.id.linearLayout_my_answer_empty);
        infoButton = findViewById(R.id.button_info);
    }

    @Override
    public void onLoadFailed() {
        hideLoading2();
        this.loading = false;
        // Clearing hasMore blocks every later onLoadMore request on this screen, and page stays at
        // the failed number.
        this.hasMore = false;
    }

    @Override
    public void onComplete() {
        hideLoading2();
    }

    @Override
    public void showInfo(ShareInfo info) {
        hideLoading2();
        totalCountView.setText(String.valueOf(info.getTotleCount()));
        totalReadingView.setText(String.valueOf(info.getTotleReading()));
    }

    @Override
    public void onClick(View view) {
        if(view == backButton) {
            this.finish();
        } else if(view == infoButton) {
            Intent intent = new Intent();
            intent.setClass(this, InfoActivity.class);
            startActivity(intent);
            // This screen closes after InfoActivity starts, so going back does not return here.
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);         // umeng统计
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);         // umeng统计
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_share);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initData() {
        presenter = new SharePresenter(this);   // 初始化presenter
        prefs = new SpUtils(this);
        // The same stored id is used for both the totals and the list requests.
        int id = prefs.getInt("USER_ID");

        shareDetails = new ArrayList<>();
        // Orientation 1 is the vertical value, matching the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new ShareDetailAdapter(this, shareDetails);
        recyclerView.setAdapter(adapter);

        // Both requests go out together, but loading tracks only the list request; whichever
        // callback arrives calls hideLoading2.
        presenter.loadShare(id);
        presenter.queryShares(id, page);
        loading = true;
        showLoading2();
    }

    @Override
    public void initListeners() {
        // 加载下一页
        adapter.setLoadMoreListener(new ShareDetailAdapter.OnShareLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, once page 1 arrives non-empty (hasMore true, loading false),
                // binding the last row requests page 2. Later binds are ignored while that request
                // is pending.
                if(hasMore && !loading) {
                    page++;
                    int id = prefs.getInt("USER_ID");
                    presenter.queryShares(id, page);
                    loading = true;
                    showLoading2();
                }
            }
        });
    }
}
