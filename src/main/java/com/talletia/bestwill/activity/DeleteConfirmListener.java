/*
 * Holds the position chosen at the long press until the dialog is confirmed. Cancel does nothing.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.widget.ConfirmDialog;

/** Confirms removing the item at position from LayShoppingCartActivity's cart. */
class DeleteConfirmListener implements ConfirmDialog.ConfirmListener {

    private final LayShoppingCartActivity activity;
    private final int position;

    DeleteConfirmListener(LayShoppingCartActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The list may have shrunk while the dialog was open, so the position is checked again.
        // The order id must parse as an int.
        if (position < activity.cartItems.size()) {
            activity.deleteOrder(position, Integer.parseInt(activity.cartItems.get(position).getOrderId()));
        }
    }

    @Override
    public void onCancel() {
    }
}
