/*
 * Fetches the whole cart on a worker thread, trims it locally by the activity's pageStart whatever
 * the mode, and posts the items as the message object with mode in arg1.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwilldata.entity.expert.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads LayShoppingCartActivity's cart; mode 1 keeps only the items after the pageStart it holds.
 */
class LoadCartThread extends Thread {

    private final LayShoppingCartActivity activity;
    private final int mode;

    LoadCartThread(LayShoppingCartActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // Always asks with argument 0; the paging is done locally below.
            List<OrderItem> cart = NetInterface_Expert.getShoppingCar(0);
            List<OrderItem> items = new ArrayList<OrderItem>();
            if (cart != null) {
                // min clamps the start, so a pageStart past the end, e.g. 12 on a 10-item cart,
                // yields an empty list instead of throwing.
                items.addAll(cart.subList(Math.min(activity.pageStart, cart.size()), cart.size()));
            }
            activity.handler.obtainMessage(CartHandlerCallback.LOADED, mode, 0, items).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure posts message 0 carrying no items.
            activity.handler.sendEmptyMessage(0);
        }
    }
}
