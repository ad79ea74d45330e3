/*
 * Shows a paged list of consumption records. The kind comes from the "type" extra, which is passed
 * unchanged to SavingConsumePresenter.loadConsume. initData requests page 1. The adapter's
 * load-more callback then requests each next page while canLoadMore is true and isLoading is
 * false. Responses arrive in showConsume, which appends rows or ends paging, and failures arrive
 * in showEmpty, which ends paging and shows a toast.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SavingConsume;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.SavingConsumeAdapter;
import view.SavingConsumeView;
import presenter.SavingConsumePresenter;
import util.SpUtils;

import java.util.ArrayList;

public class SavingInviteExpertActivity extends BaseActivity implements SavingConsumeView {

    public ImageButton backButton;
    public TextView countText,titleText;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public SavingConsumePresenter presenter;
    public SavingConsumeAdapter adapter;
    public ArrayList<SavingConsume.ListBean> consumeList;
    public SpUtils userStore;
    public int pageNum = 1,pageSize = 15;
    /**
     * isLoading starts true and canLoadMore false, so the load-more callback is a no-op until
     * showConsume has handled a first non-empty page.
     */
    public boolean isLoading = true, canLoadMore = false;
    public String type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_saving_invite_consume);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.button_back);
        countText = findViewById(R.id.text_num);
        recyclerView = findViewById(R.id.list);
        emptyLayout = findViewById(R.id.layout_empty);
        titleText = findViewById(R.id.text_back);
    }

    @Override
    public void initData() {
        userStore = new SpUtils(this);
        presenter = new SavingConsumePresenter(this);
        consumeList = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        // Only "divide" and "user" change the title; any other type keeps the layout's title text
        // but is still sent to the presenter as given.
        if(TextUtils.equals(type,"divide")){
            titleText.setText("消费分成");
        }else if(TextUtils.equals(type,"user")){
            titleText.setText("付费用户");
        }
        int id = userStore.getInt("USER_ID");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SavingConsumeAdapter(this,consumeList);
        recyclerView.setAdapter(adapter);
        presenter.loadConsume(id,pageNum,pageSize,type);
        isLoading = true;
        showLoading2();
    }

    @Override
    public void initListeners() {
        adapter.setLoadMoreListener(new SavingConsumeAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(canLoadMore && !isLoading){
                    // pageNum is raised before the call, so it names the page being fetched: from
                    // 1, the first load-more sends page 2 with pageSize 15.
                    pageNum++;
                    int id = userStore.getInt("USER_ID");
                    presenter.loadConsume(id,pageNum,pageSize,type);
                    isLoading = true;
                    showLoading2();
                }
            }
        });
    }

    @Override
    public void showConsume(SavingConsume consume) {
        hideLoading2();
        // A null or empty list means no more pages. Paging stops, the count text keeps its
        // previous value, and the empty layout shows only if no row was ever loaded.
        if(consume.getList() == null || consume.getList().size() == 0){
            isLoading = false;
            canLoadMore = false;
            if(consumeList.size() == 0){
                emptyLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        isLoading = false;
        canLoadMore = true;
        countText.setText(String.valueOf(consume.getTotal()));
        // Rows build up in the list the adapter already holds, so notifying the adapter is enough
        // to redraw them.
        consumeList.addAll(consume.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        hideLoading2();
        // After a failure the load-more callback stays inactive, since only a non-empty
        // showConsume sets canLoadMore back to true.
        isLoading = false;
        canLoadMore = false;
        Toast.makeText(this,"网络错误，请检查网络后重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        if(view == backButton){
            finish();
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
}
