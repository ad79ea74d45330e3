/*
 * Connects a PkSubjectRighterView to its inflated layout. It finds the three grids and two rows by
 * id and stores them in the view's fields, and it routes taps on the close, reset and confirm
 * views to the view's onClick through DebouncingOnClickListener. unbind clears the stored target
 * and the five view fields, and it can run only once.
 */
package com.talletia.bestwill.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkSubjectRighterView_ViewBinding implements Unbinder {
    public PkSubjectRighterView target;
    /**
     * Holds the close view; the two fields after it hold the reset and confirm views.
     */
    public View view2131296735;
    public View view2131298550;
    public View view2131298690;

    public PkSubjectRighterView_ViewBinding(final PkSubjectRighterView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view is of another type, so
        // the layout must contain each of these ids.
        target.rv_lv1 = Utils.findRequiredViewAsType(source, R.id.rv_lv1, "", RecyclerView.class);
        target.rv_lv2 = Utils.findRequiredViewAsType(source, R.id.rv_lv2, "", RecyclerView.class);
        target.rv_lv3 = Utils.findRequiredViewAsType(source, R.id.rv_lv3, "", RecyclerView.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "", LinearLayout.class);
        target.ll_fl = Utils.findRequiredViewAsType(source, R.id.ll_fl, "", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.view2131296735 = view;
        // Each handler passes the tapped view itself, so target.onClick tells the three apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        this.view2131298550 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        this.view2131298690 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PkSubjectRighterView target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_lv1 = null;
        target.rv_lv2 = null;
        target.rv_lv3 = null;
        target.ll_type = null;
        target.ll_fl = null;
    }
}
