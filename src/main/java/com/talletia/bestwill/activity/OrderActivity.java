/*
 * Shows the signed-in user's orders with an item count and a price total. initData reads the user
 * id, avatar, nickname and user type from SpUtils, then asks OrderPresenter for either orders or
 * order details depending on the type. The presenter answers through showUserOrders or showOrders;
 * each hides the loading view and fills the list. hideLoading serves as the error path. The avatar
 * and nickname are used only by the adapters.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Order;
import com.talletia.bestwill.bean.UserOrder;

import app.adapter.OrderAdapter;
import app.adapter.OrderAdapter2;

import java.util.List;

import presenter.OrderPresenter;

import util.SpUtils;

import view.OrderView2;

/**
 * @desc: 订单页面
 */
public class OrderActivity extends BaseActivity implements OrderView2 {
    public ImageButton mBack;
    public RecyclerView mRecycleView;
    public TextView orderItemsCount;
    public TextView paidMoneySum;
    public String userImageHead;
    public String nickName;
    public LinearLayout emptyLayout, mErrorLayout;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order);
        // Registers this screen in MyApplication's activity list.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        mBack = (ImageButton) findViewById(R.id.back);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView_order);

        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mErrorLayout = (LinearLayout) findViewById(R.id.error_layout);

        orderItemsCount = (TextView) findViewById(R.id.order_items_count);
        paidMoneySum = (TextView) findViewById(R.id.total_order_price);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        SpUtils mSpUtil = new SpUtils(this);
        int userId = mSpUtil.getInt("USER_ID");
        userImageHead = mSpUtil.getString("USER_IMAGEHEAD", "");
        nickName = mSpUtil.getString("USER_NICKNAME", "");
        OrderPresenter presenter = new OrderPresenter(this, this);
        // Defaults to "vistor" when unset; that value, and any type other than "expert", "vip" or
        // "user", sends no request and shows no loading view.
        String userType = mSpUtil.getString("USER_TYPE", "vistor");

        if (TextUtils.equals(userType, "expert")) {
            presenter.requestOrders(userId);
            // Loading is shown only when a request was made, so each callback below starts by
            // hiding it.
            showLoading2();
        } else if (TextUtils.equals(userType, "vip") || TextUtils.equals(userType, "user")) {
            presenter.requestOrderDetail(userId);
            showLoading2();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on any other view fall through.
        if (v == mBack) {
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
        // The Umeng analytics calls are paired across onPause and onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showUserOrders(List<UserOrder> orderList) {
        hideLoading2();
        // An empty list shows the empty layout and returns before the count, total and adapter are
        // set.
        if (orderList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        orderItemsCount.setText(String.valueOf(orderList.size()));
        int total = 0;
        for (UserOrder userOrder : orderList) {
            // The total is summed into an int, so three orders priced 10, 20 and 30 show "3" and
            // "60".
            total += userOrder.getTotalPrice();
        }
        paidMoneySum.setText(String.valueOf(total));
        mRecycleView.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
        // A new layout manager and adapter are set on each call, replacing any earlier list.
        mRecycleView.setAdapter(new OrderAdapter(OrderActivity.this, orderList, userImageHead, nickName));
    }

    @Override
    public void showOrders(List<Order> orderList) {
        hideLoading2();
        if (orderList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        orderItemsCount.setText(String.valueOf(orderList.size()));
        int total = 0;
        for (Order userOrder : orderList) {
            total += userOrder.getTotalPrice();
        }
        paidMoneySum.setText(String.valueOf(total));
        mRecycleView.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
        // Same steps as showUserOrders, but over Order items and with OrderAdapter2.
        mRecycleView.setAdapter(new OrderAdapter2(OrderActivity.this, orderList, userImageHead, nickName));
    }

    @Override
    public void hideLoading() {
        hideLoading2();
        // Every call shows the error layout, so this callback works as the failure path rather
        // than a plain end of loading.
        mErrorLayout.setVisibility(View.VISIBLE);
    }
}
