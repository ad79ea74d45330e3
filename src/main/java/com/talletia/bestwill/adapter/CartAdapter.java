/*
 * Draws the cart rows and handles the selection taps. The checked list is shared with the screen;
 * it is changed in place here, and the adapter redraws before telling the handler. Items whose
 * status is not 1 show a mark but ignore taps.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talletia.bestwill.R;
import com.talletia.bestwilldata.entity.expert.OrderItem;

import java.util.List;

/**
 * The shopping cart of LayShoppingCartActivity: one row an item (its check mark, the service's name
 * and price). Tapping the mark of an item that can be ordered (status 1) flips its flag in checked
 * and sends handler message CHECK_CHANGED with the position in arg1 and 1 (checked) or 0 in arg2.
 */
public class CartAdapter extends BaseAdapter {

    public static final int CHECK_CHANGED = 4;

    private final List<OrderItem> items;
    private final Context context;
    private final List<Boolean> checked;
    private final Handler handler;

    public CartAdapter(List<OrderItem> items, Context context, List<Boolean> checked, Handler handler) {
        this.items = items;
        this.context = context;
        this.checked = checked;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // items must not be null; its size, not the size of checked, decides the row count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderItem item = items.get(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        // Recycled rows are emptied and rebuilt, so listeners from a previous position do not stay
        // on them.
        row.removeAllViews();
        row.setOrientation(LinearLayout.HORIZONTAL);
        ImageView check = new ImageView(context);
        // Rows past the end of checked show as unchecked instead of failing.
        final boolean on = position < checked.size() && checked.get(position);
        check.setImageResource(on ? R.drawable.gou_xuan : R.drawable.gou_weixuan);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < checked.size() && items.get(position).getStatus() == 1) {
                    // on was captured at bind time, and notifyDataSetChanged rebinds the row, so
                    // the next tap sees the new value. For example, tapping an unchecked row sets
                    // true and sends arg2 1.
                    checked.set(position, !on);
                    notifyDataSetChanged();
                    handler.obtainMessage(CHECK_CHANGED, position, on ? 0 : 1).sendToTarget();
                }
            }
        });
        row.addView(check);
        // The price gets .00 appended, so a price of 98 reads ¥98.00.
        TieziAdapter.text(context, row, 14).setText(item.getName() + "  ¥" + item.getPrice() + ".00");
        return row;
    }
}
