/*
 * The main-thread side of LayShoppingCartActivity's cart. The load, checkout and delete workers
 * and CartAdapter post messages here, and this class edits cartItems, selectedIndexes and
 * totalPrice in response. Loads and deletes clear the selection because row positions shift. A
 * checkout reloads the cart with loadCart(0).
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CartAdapter;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.expert.OrderItem;

import java.util.List;

/**
 * The messages of LayShoppingCartActivity: 0 ends a load or a checkout without data (offline or
 * failed); LOADED brings the cart in obj (arg1 0 replaces, 1 appends); DELETED the position of the
 * item removed (arg1); ORDERED the new order ids (obj); FAILED the server's refusal; and
 * CartAdapter.CHECK_CHANGED a flipped check mark. Every change of the list clears the selection.
 */
class CartHandlerCallback implements HandlerHelper.HandlerCallback {

    /**
     * These are the what codes the workers send. They and CartAdapter.CHECK_CHANGED must be
     * distinct case labels, and 0 stays free for a plain end of load.
     */
    static final int LOADED = 1;
    static final int DELETED = 2;
    static final int ORDERED = 3;
    static final int FAILED = 5;

    private final LayShoppingCartActivity activity;

    CartHandlerCallback(LayShoppingCartActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LOADED:
                if (msg.arg1 == 0) {
                    // arg1 0 means a first page or a refresh. For example, 5 items shown and 3
                    // loaded leaves 3 with arg1 0, or 8 with arg1 1.
                    activity.cartItems.clear();
                }
                activity.cartItems.addAll((List<OrderItem>) msg.obj);
                clearSelection();
                break;
            case DELETED:
                // The bound check skips a position that no longer exists, such as after a reload
                // shrank the list before the delete answered.
                if (msg.arg1 < activity.cartItems.size()) {
                    activity.cartItems.remove(msg.arg1);
                }
                clearSelection();
                ToastUtil.show(activity, "删除成功", 1000);
                break;
            case ORDERED:
                ToastUtil.show(activity, "订单已生成", 1000);
                activity.loadCart(0);
                break;
            case FAILED:
                ToastUtil.show(activity, "操作失败", 1000);
                break;
            case CartAdapter.CHECK_CHANGED:
                OrderItem item = activity.cartItems.get(msg.arg1);
                // Ids and prices arrive as strings and must parse as whole numbers, so the sum
                // shown is always whole yuan with ".00" appended.
                int id = Integer.parseInt(item.getOrderId());
                int price = Integer.parseInt(item.getPrice());
                if (msg.arg2 == 1) {
                    // selectedIndexes holds order ids, not list positions.
                    activity.selectedIndexes.add(id);
                    activity.totalPrice += price;
                } else {
                    // Integer.valueOf makes this remove(Object). remove(int) would treat the id as
                    // a position.
                    activity.selectedIndexes.remove(Integer.valueOf(id));
                    activity.totalPrice -= price;
                }
                // For example, checking items priced "30" and "45" gives totalPrice 75 and shows
                // ¥75.00. Unchecking the first then shows ¥45.00.
                activity.sumView.setText("¥" + activity.totalPrice + ".00");
                // Returns early to skip the loading reset below, because a check flip is not a
                // load.
                return;
            default:
                break;
        }
        // Reached by every other code, including 0 and unknown ones, so a load, delete or checkout
        // always ends the dialog and the list's header.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.listView != null) {
            activity.listView.hideHeader();
            activity.listView.finishLoadMore();
        }
    }

    /**
     * Does nothing until cartAdapter is set. After that it unchecks every row, resets the
     * select-all flag and its button image, and blanks the sum.
     */
    private void clearSelection() {
        if (activity.cartAdapter == null) {
            return;
        }
        activity.deselectAll();
        activity.allSelected = false;
        activity.selectButton.setBackgroundResource(R.drawable.gou_weixuan);
        activity.sumView.setText("");
    }
}
