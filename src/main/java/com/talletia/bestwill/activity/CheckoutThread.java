/*
 * Runs off the main thread because the network call blocks. Its results reach the activity only as
 * messages to its handler, which CartHandlerCallback processes.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/** Turns the checked items of LayShoppingCartActivity's cart into unpaid orders. */
class CheckoutThread implements Runnable {

    private final LayShoppingCartActivity activity;

    CheckoutThread(LayShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // selectedIndexes is read while the thread runs, so it sends whatever is checked at
            // that moment.
            String orderIds = NetInterface_Expert.addToOrderByShoppingCar(activity.selectedIndexes);
            activity.handler.obtainMessage(CartHandlerCallback.ORDERED, orderIds).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure sends 0, which only ends the loading state and shows no toast.
            activity.handler.sendEmptyMessage(0);
        }
    }
}
