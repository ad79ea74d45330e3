/*
 * Shows a paged list of invite records. The "type" intent extra selects one of four kinds, and
 * each kind sets a title and picks a presenter call. initData sends the first request. Later pages
 * come from loadMore, which the adapter's load-more callback triggers. The presenter answers
 * through showInvite, showInviteResult or hideLoading. These share the isLoading and canLoadMore
 * flags with loadMore, so only one request runs at a time and paging stops once the presenter
 * reports an end or a failure. Results build up in inviteList, the same list the adapter renders.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SavingInvite;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.InviteAdapter;
import view.SavingInviteView;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.SavingInvitePresenter;
import util.SpUtils;

import java.util.ArrayList;

public class SavingInviteActivity extends BaseActivity implements SavingInviteView {

    public TextView countText,titleText;
    public LinearLayout emptyLayout;
    public ImageButton backButton;
    public RecyclerView recyclerView;
    public InviteAdapter adapter;
    public SpUtils userStore;
    public SavingInvitePresenter presenter;
    /**
     * Raw value of the "type" extra, which picks both the title and the request in initData and
     * loadMore; any value outside the four checked strings, null included, sends no request and
     * sets no title.
     */
    public String type;
    public ArrayList<SavingInvite.InviteInfoBean> inviteList;
    public int pageSize = 15;
    /**
     * The page last requested; loadMore increments it before sending, so from 1 the first
     * load-more asks for page 2 with pageSize 15.
     */
    public int pageNum = 1;
    /**
     * isLoading blocks overlapping requests; canLoadMore starts false and becomes true only in
     * showInvite, so no load-more fires before a first page has arrived.
     */
    public boolean isLoading, canLoadMore;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_saving_invite);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ib_back);
        titleText = findViewById(R.id.text_title);
        recyclerView = findViewById(R.id.rv_invite);
        countText = findViewById(R.id.num);
        emptyLayout = findViewById(R.id.layout_empty);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        type = getIntent().getStringExtra("type");
        userStore = new SpUtils(this);
        presenter = new SavingInvitePresenter(this);
        inviteList = new ArrayList<>();
        int id = userStore.getInt("USER_ID");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,1));
        // The adapter is given inviteList itself, so later addAll calls followed by
        // notifyDataSetChanged are what refresh the screen; it also receives the type string.
        adapter = new InviteAdapter(this,inviteList,type);
        recyclerView.setAdapter(adapter);
        if(TextUtils.equals(type,"user")){
            titleText.setText("我的邀请用户");
            presenter.saveInvite(id,"user",pageNum,pageSize);
            isLoading = true;
            showLoading2();
        }else if(TextUtils.equals(type,"vip")){
            titleText.setText("VIP卡");
            presenter.saveInvite(id,"vip",pageNum,pageSize);
            isLoading = true;
            showLoading2();
        }else if(TextUtils.equals(type,"expert")){
            titleText.setText("我邀请的名师");
            // "expert" and "multuser" go through cancelInvite instead of saveInvite; "multuser"
            // sends "user" as its kind, so it differs from the "user" branch only in the presenter
            // method used.
            presenter.cancelInvite(id,"expert",pageNum,pageSize);
            isLoading = true;
            showLoading2();
        }else if(TextUtils.equals(type,"multuser")){
            titleText.setText("普通用户邀请的VIP");
            presenter.cancelInvite(id,"user",pageNum,pageSize);
            isLoading = true;
            showLoading2();
        }
    }

    @Override
    public void initListeners() {
        adapter.setLoadMoreListener(new InviteAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view == backButton){
            finish();
        }
    }

    // Requests the next page for the current invite type while no request is running.
    public final void loadMore() {
        // Both conditions are needed: canLoadMore is false before the first page and after any end
        // or failure, and isLoading is true while a request is still pending.
        if(canLoadMore && !isLoading){
            pageNum++;
            int id = userStore.getInt("USER_ID");
            if(TextUtils.equals(type,"user")){
                presenter.saveInvite(id,"user",pageNum,pageSize);
                isLoading = true;
                showLoading2();
            }else if(TextUtils.equals(type,"vip")){
                presenter.saveInvite(id,"vip",pageNum,pageSize);
                isLoading = true;
                showLoading2();
            }else if(TextUtils.equals(type,"expert")){
                presenter.cancelInvite(id,"expert",pageNum,pageSize);
                isLoading = true;
                showLoading2();
            }else if(TextUtils.equals(type,"multuser")){
                presenter.cancelInvite(id,"user",pageNum,pageSize);
                isLoading = true;
                showLoading2();
            }
        }
    }

    @Override
    public void showInvite(SavingInvite invite) {
        hideLoading2();
        canLoadMore = true;
        isLoading = false;
        countText.setText(String.valueOf(invite.getNum()));
        // Each page is appended after the earlier rows, while the count text is overwritten with
        // the total from the latest response.
        inviteList.addAll(invite.getInviteInfo());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showInviteResult(SavingInvite invite) {
        hideLoading2();
        // Ends paging; the empty layout appears only when no page was ever added, so reaching the
        // end after some rows keeps the list visible.
        canLoadMore  = false;
        isLoading = false;
        countText.setText(String.valueOf(invite.getNum()));
        if(inviteList.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        hideLoading2();
        // Clearing both flags means loadMore does nothing afterwards, because only showInvite sets
        // canLoadMore back to true.
        canLoadMore= false;
        isLoading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported to the Umeng analytics agent right after the superclass
        // calls.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
