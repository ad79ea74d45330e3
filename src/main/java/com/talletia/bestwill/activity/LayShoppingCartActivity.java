/*
 * Shopping cart screen. It shows a paged list of orders with refresh and load-more, a select-all
 * toggle with a running total, checkout, and a delete confirmation. loadCart mode 0 reloads from
 * the start, and mode 1 continues from the current list size. Loading, deleting and checkout each
 * run on their own thread, and CartHandlerCallback handles the handler's messages. CartAdapter is
 * given cartItems, checkedStates and the handler. selectAll fills selectedIndexes with numeric
 * order IDs, and checkout refuses to start while that list is empty.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CartAdapter;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.ConfirmDialog;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class LayShoppingCartActivity extends TitleBaseActivity implements View.OnClickListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener {

    TextView sumView;
    RefreshListView listView;
    CartAdapter cartAdapter;
    TextView selectButton;
    private TextView checkoutButton;

    List<OrderItem> cartList;
    private ConfirmDialog deleteDialog;
    LoadingDialog loadingDialog;
    /**
     * Paging values left for the load thread and handler callback to read and set.
     */
    int pageSize;
    int pageNumber;
    List<OrderItem> cartItems = new ArrayList<OrderItem>();

    /*
     * 存放商品的选中状态
     */
    private List<Boolean> checkedStates = new ArrayList<Boolean>();

    List<Boolean> selectedFlags = new ArrayList<Boolean>();
    List<Integer> selectedIndexes = new ArrayList<Integer>();

    /**
     * A sum of whole-unit prices. The ".00" is appended only when the text is built.
     */
    int totalPrice;

    boolean allSelected;

    /**
     * The offset for the next load: 0 on refresh, or cartItems.size() on load-more. It is set
     * before the thread starts.
     */
    int pageStart;

    String currentOrderId;

    SafeHandler handler = new SafeHandler(this, new CartHandlerCallback(this));

    @Override
    public void onBack() {
        finish();
    }

    /**
     * Position i goes to DeleteConfirmListener. The dialog is not shown while the activity is
     * finishing, since showing one on a closing window can fail.
     */
    void showDeleteDialog(final int i) {
        deleteDialog = new ConfirmDialog(LayShoppingCartActivity.this, "删除订单", "确定", "取消", new DeleteConfirmListener(this, i));
        if (!isFinishing()) {
            deleteDialog.show();
        }
    }

    /**
     * Unlike loadCart, it shows no loading dialog and sends no handler message when offline.
     */
    final void deleteOrder(int position, int orderId) {
        if (NetworkUtil2.isNetworkAvailable()) {
            new Thread(new DeleteOrderThread(this, position, orderId)).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
        }
    }

    @Override
    public void onRefresh() {
        loadCart(0);
    }

    @Override
    public void onLoadMore() {
        loadCart(1);
    }

    /**
     * Example: with 20 items loaded, mode 1 sets pageStart to 20, while mode 0 leaves it at 0.
     * Offline, it sends message 0 instead of starting a thread.
     */
    final void loadCart(int mode) {
        pageStart = 0;
        if (mode == 1) {
            pageStart = cartItems.size();
        }
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);

            new LoadCartThread(this, mode).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.lv_listView);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);

        selectButton = (TextView) findViewById(R.id.select_button);
        sumView = (TextView) findViewById(R.id.sum);
        checkoutButton = (TextView) findViewById(R.id.jiesuan);

        cartAdapter = new CartAdapter(cartItems, this, checkedStates, handler);
        listView.setAdapter(cartAdapter);
        listView.setOnItemClickListener(new CartItemClickListener(this));
        listView.setOnItemLongClickListener(new CartItemLongClickListener(this));
        selectButton.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
    }

    private void checkout() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);

            new Thread(new CheckoutThread(this)).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload from the start. Code 102 also clears the select-all state and
        // the sum text. Other codes and non-OK results do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    loadCart(0);
                    break;
                case 102:
                    loadCart(0);
                    selectButton.setBackgroundResource(R.drawable.gou_weixuan);
                    allSelected = false;
                    sumView.setText("");
                    break;
            }
        }
    }

    /**
     * Items with status 1 are checked, and their orderId, which must be a numeric string, is added
     * as an int. Status 0 is unchecked, and other statuses add no entry, so checkedStates can end
     * up shorter than cartItems. Example: statuses [1,0,1] with IDs "7","8","9" give
     * [true,false,true] and selectedIndexes [7,9].
     */
    final void selectAll() {
        selectedIndexes.clear();
        checkedStates.clear();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getStatus() == 1) {// 状态为1时选中
                checkedStates.add(true);
                selectedIndexes.add(Integer.parseInt(cartItems.get(i).getOrderId()));
            } else if (cartItems.get(i).getStatus() == 0) {
                checkedStates.add(false);
            }
        }
        recalcTotal();
        cartAdapter.notifyDataSetInvalidated();
    }

    /**
     * Adds one false per item, zeroes the total and clears the selected IDs.
     */
    final void deselectAll() {
        checkedStates.clear();
        for (int i = 0; i < cartItems.size(); i++) {
            checkedStates.add(false);
        }
        totalPrice = 0;
        selectedIndexes.clear();
        cartAdapter.notifyDataSetInvalidated();
    }

    /**
     * Sums the prices of status-1 items, which must be integer strings. For example, "30" and "45"
     * give 75, shown as "¥75.00".
     */
    private void recalcTotal() {
        totalPrice = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getStatus() == 1) {
                totalPrice += Integer.parseInt(cartItems.get(i).getPrice());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jiesuan:
                if (selectedIndexes.size() == 0) {
                    ToastUtil.show(this, "请选择一件商品", 1000);
                } else {
                    checkout();
                }
                break;
            case R.id.select_button:
                // The button alternates between the two states. The allSelected flag and the check
                // drawable are updated alongside the list change so they stay in step.
                if (allSelected) {
                    selectButton.setBackgroundResource(R.drawable.gou_weixuan);
                    deselectAll();
                    allSelected = false;
                    sumView.setText("¥0.00");
                } else {
                    selectButton.setBackgroundResource(R.drawable.gou_xuan);
                    selectAll();
                    allSelected = true;
                    sumView.setText("¥" + totalPrice + ".00");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.layshoppongcart);
        setTitleText("购物车");

        loadingDialog = new LoadingDialog(this);

        // loadCart runs before initViews, so the list view and adapter are still unset when the
        // load thread starts.
        loadCart(0);

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to an existing instance reloads the cart from the start.
        loadCart(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LayShoppingCartActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LayShoppingCartActivity");
    }

}
