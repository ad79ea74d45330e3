package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects the seven header text views, the ranking list and the refresh layout of
 * HistorySegmentFragment to their views by id. unbind nulls every one of these fields, so none of
 * them may be used after it runs, and calling unbind a second time throws IllegalStateException.
 */
public class HistorySegmentFragment_ViewBinding implements Unbinder {
    public HistorySegmentFragment target;

    public HistorySegmentFragment_ViewBinding(HistorySegmentFragment target, View source) {
        this.target = target;

        target.tv_1 = Utils.findRequiredViewAsType(source, 2131298039, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, 2131298041, "field 'tv_2'", TextView.class);
        target.tv_21 = Utils.findRequiredViewAsType(source, 2131298042, "field 'tv_21'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, 2131298043, "field 'tv_3'", TextView.class);
        target.tv_31 = Utils.findRequiredViewAsType(source, 2131298044, "field 'tv_31'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, 2131298045, "field 'tv_4'", TextView.class);
        target.tv_41 = Utils.findRequiredViewAsType(source, 2131298046, "field 'tv_41'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, 2131297667, "field 'rcy'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131297971, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HistorySegmentFragment target = this.target;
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
