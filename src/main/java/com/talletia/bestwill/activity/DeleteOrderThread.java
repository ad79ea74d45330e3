/*
 * Deletes one cart item on a worker thread. The position travels with the request, so
 * CartHandlerCallback can remove the same row without searching.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/** Removes one item (orderId) from LayShoppingCartActivity's cart; position goes back in arg1. */
class DeleteOrderThread implements Runnable {

    private final LayShoppingCartActivity activity;
    private final int position;
    private final int orderId;

    DeleteOrderThread(LayShoppingCartActivity activity, int position, int orderId) {
        this.activity = activity;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            NetInterface_Expert.delShoppingCar(orderId);
            // The position rides in arg1 of DELETED. A failure sends FAILED, which shows a toast
            // and leaves the row.
            activity.handler.obtainMessage(CartHandlerCallback.DELETED, position, 0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(CartHandlerCallback.FAILED);
        }
    }
}
