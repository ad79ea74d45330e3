/*
 * Routes a row tap to the row's first child view, so selection always goes through the check
 * mark's own click handler.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of LayShoppingCartActivity's cart flips its check mark, like the mark itself. */
class CartItemClickListener implements AdapterView.OnItemClickListener {

    private final LayShoppingCartActivity activity;

    CartItemClickListener(LayShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header views, so they are subtracted. With one header,
        // position 1 is item 0. Taps on a header, or on rows with no child, do nothing.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0 && index < activity.cartItems.size() && view instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) view).getChildCount() > 0) {
            ((android.view.ViewGroup) view).getChildAt(0).performClick();
        }
    }
}
