/*
 * Connects SubjectChoiceMajorFragment to its inflated layout. The constructor finds each required
 * view in source, stores it in the fragment's field, and sends clicks on four views to the
 * fragment's onClick(View) through DebouncingOnClickListener. Those four clickable views are kept
 * in fields so unbind can detach their listeners. unbind clears every bound field and may run only
 * once.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

public class SubjectChoiceMajorFragment_ViewBinding implements Unbinder {
    public SubjectChoiceMajorFragment target;

    /**
     * Kept only so unbind can remove the click listener; the same view is also stored in the
     * fragment as tvEdit.
     */
    public View viewEdit;

    public View viewAction;

    public View viewVipPermission;

    public View viewShare;

    public SubjectChoiceMajorFragment_ViewBinding(final SubjectChoiceMajorFragment target, View source) {
        this.target = target;

        View view;
        target.tvSubject1 = Utils.findRequiredViewAsType(source, R.id.tv_subject_1, "field 'tvSubject1'", TextView.class);
        target.tv_addview = Utils.findRequiredViewAsType(source, R.id.tv_addview, "field 'tv_addview'", TextView.class);
        target.tvSubject2 = Utils.findRequiredViewAsType(source, R.id.tv_subject_2, "field 'tvSubject2'", TextView.class);
        target.tvSubject3 = Utils.findRequiredViewAsType(source, R.id.tv_subject_3, "field 'tvSubject3'", TextView.class);
        // tv_edit is both a bound field and a click target, so it is found once, cast to TextView
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        viewEdit = view;
        // DebouncingOnClickListener passes a click on only if no other debounced click was just
        // handled, which keeps a fast double tap from opening the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        // iv_action has no field in the fragment; it is found only to route its clicks to the same
        // onClick as tv_edit.
        view = Utils.findRequiredView(source, R.id.iv_action, "method 'onClick'");
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_permission, "method 'onClick'");
        viewVipPermission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SubjectChoiceMajorFragment target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubject1 = null;
        target.tv_addview = null;
        target.tvSubject2 = null;
        target.tvSubject3 = null;
        target.tvEdit = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ll_vip = null;

        // Removing the listeners drops their references to the fragment after unbinding.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewAction.setOnClickListener(null);
        viewAction = null;
        viewVipPermission.setOnClickListener(null);
        viewVipPermission = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
