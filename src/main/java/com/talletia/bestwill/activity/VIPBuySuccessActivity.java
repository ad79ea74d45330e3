/*
 * Sets up a non-scrolling feature list inside a scroll view in onCreate, then loadData fills it
 * and the deadline and price labels from the VIPShowInformationModel fetched in execute. The views
 * must be bound before loadData runs because onComplete writes to them.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.VipFunctionAdapter;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UINoBoringScrollViewActivity;
import com.talletia.bestwill.datainterface.VIPInterface;
import com.talletia.bestwill.datainterface.entity.VIPShowInformationModel;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.view.NoScrollXrecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the VIP features, deadline and price after a purchase. loadData(this) runs
 * execute, then onComplete with any exception it threw.
 */
public class VIPBuySuccessActivity extends UINoBoringScrollViewActivity implements ActivityCallback {
    private VipFunctionAdapter functionAdapter;
    private VIPShowInformationModel vipInfo;
    /**
     * Backing list for functionAdapter; onComplete clears and refills it in place, then notifies
     * the adapter.
     */
    private List<String> functionList=new ArrayList<>();
    private NoScrollXrecyclerView functionRecycler;
    private TextView deadlineText;      //显示截止日期
    private TextView priceText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomLineVisible(false);
        setContentView(R.layout.activity_vip_success);
        ScrollView recyclerView = (ScrollView) this.findViewById(R.id.sc_content);
        // setScrollView also makes the title bar follow the scroll.
        setScrollView(recyclerView);
        setTitle("vip服务");
        bindViews();
        initFunctionList();
        loadData(this);
    }

    private void bindViews() {
        deadlineText=(TextView) this.findViewById(R.id.died_time_vip);
        priceText=(TextView) this.findViewById(R.id.tv_price);
    }

    private void initFunctionList() {
        functionRecycler = (NoScrollXrecyclerView) this.findViewById(R.id.function_introduce_vip);
        // Vertical scrolling is disabled so the outer ScrollView does all the scrolling; nested
        // scrolling, touch and pull-to-refresh are turned off for the same list.
        LinearLayoutManager funtionLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        functionRecycler.setLayoutManager(funtionLayoutManager);
        functionRecycler.setNestedScrollingEnabled(false);
        functionRecycler.setEnabled(false);
        functionAdapter = new VipFunctionAdapter(this, functionList);
        functionRecycler.setAdapter(functionAdapter);
        functionAdapter.setMarkerVisible(false);
        functionRecycler.setItemAnimator(new DefaultItemAnimator());
        functionRecycler.setPullRefreshEnabled(false);
    }

    @Override
    protected int initViews() {
        return (int) DensityUtil.dpToPx(this,240.0F);
    }

    @Override
    protected void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onComplete(Exception e) {
        dismissProgress();
        // On failure only the progress indicator goes away, and the list and labels keep their
        // layout defaults.
        if(e==null){
            functionList.clear();
            functionList.addAll(vipInfo.getFunctionOfVip());
            functionAdapter.notifyDataSetChanged();
            // The deadline label gets the 截止日期： prefix and the price label a yuan sign.
            deadlineText.setText("截止日期："+vipInfo.getDeadLine());
            priceText.setText("￥"+vipInfo.getPrice());
        }
    }

    @Override
    public boolean execute() throws Exception {
        // The progress shown here is dismissed at the start of onComplete whether or not the fetch
        // below throws.
        postShowProgress();
        // Stores the result in vipInfo for onComplete; if the call throws, vipInfo is not assigned
        // and onComplete gets the exception.
        vipInfo= VIPInterface.getVipInstance().getVipInformation();
        return false;
    }
}
