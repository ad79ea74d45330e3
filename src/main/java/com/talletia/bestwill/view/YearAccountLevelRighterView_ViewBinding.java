package com.talletia.bestwill.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YearAccountLevelRighterView_ViewBinding implements Unbinder {
    public YearAccountLevelRighterView target;
    public View closeView;
    public View confirmView;
    public View resetView;

    public YearAccountLevelRighterView_ViewBinding(final YearAccountLevelRighterView target, View source) {
        this.target = target;
        target.rvList1 = Utils.findRequiredViewAsType(source, 2131297768, "field 'rvList1'", RecyclerView.class);
        target.rvList2 = Utils.findRequiredViewAsType(source, 2131297769, "field 'rvList2'", RecyclerView.class);
        target.rvList3 = Utils.findRequiredViewAsType(source, 2131297770, "field 'rvList3'", RecyclerView.class);
        View close = Utils.findRequiredView(source, 2131296735, "method 'onClick'");
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View reset = Utils.findRequiredView(source, 2131298550, "method 'onClick'");
        this.resetView = reset;
        reset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View confirm = Utils.findRequiredView(source, 2131298690, "method 'onClick'");
        this.confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        YearAccountLevelRighterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList1 = null;
        target.rvList2 = null;
        target.rvList3 = null;

        closeView = null;
        confirmView = null;
        resetView = null;
    }
}
