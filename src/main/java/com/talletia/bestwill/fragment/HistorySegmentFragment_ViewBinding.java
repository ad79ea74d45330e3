/*
 * Binds HistorySegmentFragment's views. The constructor finds the seven title text views, the list
 * and the refresh layout by id in the inflated view and writes them into the fragment's fields,
 * throwing if one is absent or of another type. unbind nulls the same fields and then target, so a
 * second call throws IllegalStateException.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistorySegmentFragment_ViewBinding implements Unbinder {
    public HistorySegmentFragment target;

    public HistorySegmentFragment_ViewBinding(HistorySegmentFragment target, View source) {
        this.target = target;

        // Every field set here has a matching null assignment in unbind; a newly bound view needs
        // a line in both places, or unbind leaves that view in the fragment.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv_21'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_31 = Utils.findRequiredViewAsType(source, R.id.tv_31, "field 'tv_31'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.tv_41 = Utils.findRequiredViewAsType(source, R.id.tv_41, "field 'tv_41'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcy'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HistorySegmentFragment target = this.target;
        // The null check makes a repeated unbind fail at once instead of quietly nulling fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_21 = null;
        target.tv_3 = null;
        target.tv_31 = null;
        target.tv_4 = null;
        target.tv_41 = null;
        target.rcy = null;
        target.swipeRefreshLayout = null;
    }
}
