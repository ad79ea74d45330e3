/*
 * Connects an inflated layout to a VolunteerFormListFragment. The constructor fills the fragment's
 * view fields and attaches debounced click listeners to the delete button, the manage button and
 * the select-all container, and each listener passes the clicked view to onClick. tv_delete and
 * tv_admini are both fields and click targets, so each is looked up once and then cast. fl_back is
 * bound without a listener. unbind clears the fields and listeners and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VolunteerFormListFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value marks a cleared binding.
     */
    public VolunteerFormListFragment target;

    /**
     * deleteView, adminiView and selectAllView keep the click targets so unbind can detach their
     * listeners.
     */
    public View deleteView;

    public View adminiView;

    public View selectAllView;

    public VolunteerFormListFragment_ViewBinding(final VolunteerFormListFragment target, View source) {
        this.target = target;

        View view;
        target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llbaseDelete = Utils.findRequiredViewAsType(source, R.id.ll_baseDelete, "field 'llbaseDelete'", LinearLayout.class);
        target.iv_selectall = Utils.findRequiredViewAsType(source, R.id.iv_selectall, "field 'iv_selectall'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        // castView throws when the found view is not a TextView, so a wrong view type in the
        // layout fails at bind time.
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same single lookup serves both the tv_admini field and its click listener.
        view = Utils.findRequiredView(source, R.id.tv_admini, "field 'tv_admini' and method 'onClick'");
        target.tv_admini = Utils.castView(view, R.id.tv_admini, "field 'tv_admini'", TextView.class);
        adminiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_selectall gets only a click listener; the icon that the fragment updates is bound
        // separately as iv_selectall.
        view = Utils.findRequiredView(source, R.id.ll_selectall, "method 'onClick'");
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VolunteerFormListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.fl_back = null;
        target.recyclerView = null;
        target.llbaseDelete = null;
        target.iv_selectall = null;
        target.tv_delete = null;
        target.tv_admini = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that reference the fragment.
        deleteView.setOnClickListener(null);
        deleteView = null;
        adminiView.setOnClickListener(null);
        adminiView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}
