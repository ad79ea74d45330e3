/*
 * Shows a paged list of VIP invite records for the stored user ID, with no type selection.
 * initData requests page 1 through SavingVipPresenter.loadVip. The adapter's last-item-bound
 * callback then requests each next page while paging is open and nothing is pending. Results come
 * back in onVipLoaded, which appends rows or ends paging, and failures come back in
 * onNetworkError. Both clear isLoading.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SavingVip;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.InviteRecordAdapter;
import contract.SavingVipView;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.SavingVipPresenter;
import util.SpUtils;

import java.util.ArrayList;

public class SavingInviteVipActivity extends BaseActivity implements SavingVipView {

    public ImageButton backButton;
    public TextView countText;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public SavingVipPresenter presenter;
    public InviteRecordAdapter adapter;
    public ArrayList<SavingVip.InviteInfoBean> inviteList;
    public SpUtils userStore;
    public int pageNum = 1,pageSize = 15;
    /**
     * canLoadMore stays false until the first non-empty page, so the last-item callback does
     * nothing before then.
     */
    public boolean isLoading = false, canLoadMore = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_saving_invite_vip);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.button_back);
        countText = findViewById(R.id.text_num);
        recyclerView = findViewById(R.id.list);
        emptyLayout = findViewById(R.id.layout_empty);
    }

    @Override
    public void initData() {
        userStore = new SpUtils(this);
        presenter = new SavingVipPresenter(this);
        inviteList = new ArrayList<>();
        // The user ID is read from SpUtils under "USER_ID" here and read again for every later
        // page.
        int id = userStore.getInt("USER_ID");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,1));
        adapter = new InviteRecordAdapter(this,inviteList);
        recyclerView.setAdapter(adapter);
        presenter.loadVip(id,pageNum,pageSize);
        isLoading = true;
        showLoading2();
    }

    @Override
    public void initListeners() {
        // The adapter reports when its last item is bound, and that report is the only trigger for
        // fetching further pages.
        adapter.setListener(new InviteRecordAdapter.OnLastItemBoundListener() {
            @Override
            public void onLastItemBound() {
                if(canLoadMore && !isLoading){
                    // The page number goes up before the request, so starting at 1 the first
                    // trigger loads page 2 with size 15.
                    pageNum++;
                    int id = userStore.getInt("USER_ID");
                    presenter.loadVip(id,pageNum,pageSize);
                    isLoading = true;
                    showLoading2();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view == backButton){
            finish();
        }
    }

    @Override
    public void onVipLoaded(SavingVip vip) {
        hideLoading2();
        // A null or empty page ends paging; the empty layout shows only if no row exists, and the
        // count text keeps its previous value.
        if(vip.getInviteInfo() == null || vip.getInviteInfo().size() == 0){
            isLoading = false;
            canLoadMore = false;
            if(inviteList.size() == 0){
                emptyLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        isLoading = false;
        canLoadMore = true;
        // The count shown is the response's total from getNum, not the size of inviteList.
        countText.setText(String.valueOf(vip.getNum()));
        inviteList.addAll(vip.getInviteInfo());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError() {
        hideLoading2();
        isLoading = false;
        // The list is left as it is; only onVipLoaded with rows can set canLoadMore back to true.
        canLoadMore = false;
        Toast.makeText(this,"网络错误，请检查网络后重试",Toast.LENGTH_SHORT).show();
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
