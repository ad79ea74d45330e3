/*
 * Maps a long-pressed row to its cart index and hands that index to the delete dialog.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a row of LayShoppingCartActivity's cart asks to delete it. */
class CartItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final LayShoppingCartActivity activity;

    CartItemLongClickListener(LayShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted to get the cart index, and presses outside the cart are
        // ignored.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0 && index < activity.cartItems.size()) {
            activity.showDeleteDialog(index);
        }
        // Always returns true, so the press is consumed and no ordinary click follows.
        return true;
    }
}
