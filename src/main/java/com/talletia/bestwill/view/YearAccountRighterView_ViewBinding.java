/*
 * Binds a YearAccountRighterView to its layout. Both RecyclerViews are injected into the view's
 * fields, and the close, reset and confirm views all forward clicks to its onClick, which branches
 * on the view id. The three click views are kept so that unbind can release them; unbind works
 * once and throws after that.
 */
package com.talletia.bestwill.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YearAccountRighterView_ViewBinding implements Unbinder {
    public YearAccountRighterView target;
    public View closeView;
    public View confirmView;
    public View resetView;

    public YearAccountRighterView_ViewBinding(final YearAccountRighterView target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException quoting the field text when the id is missing
        // or the view has another type, so a mismatched layout fails when the binding is created.
        target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rvList1'", RecyclerView.class);
        target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
        View close = Utils.findRequiredView(source, R.id.fl_delete, "method 'onClick'");
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View reset = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        this.resetView = reset;
        reset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View confirm = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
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
        YearAccountRighterView target = this.target;
        // Nulling target before clearing the fields turns the check above into a one-shot guard
        // against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList1 = null;
        target.rvList2 = null;

        closeView = null;
        confirmView = null;
        resetView = null;
    }
}
