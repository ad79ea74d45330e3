/*
 * Adds to RecyclerView only a pull-refresh flag, which setPullRefreshEnabled writes. This class
 * changes no scroll, touch or adapter behaviour, so rows appear exactly as the adapter supplies
 * them.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView of the XRecyclerView kind without the load-more footer (XRecyclerViewFooter).
 * Pull-to-refresh is on unless setPullRefreshEnabled(false) turns it off; the VIP lists that use
 * it turn it off and show plain rows.
 */
public class XRecyclerViewWithoutFooter extends RecyclerView {
    /**
     * Starts true for every instance, whichever constructor built it.
     */
    private boolean pullRefreshEnabled = true;

    public XRecyclerViewWithoutFooter(Context context) {
        super(context);
    }

    public XRecyclerViewWithoutFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerViewWithoutFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }
}
