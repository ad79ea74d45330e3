/*
 * Connects an inflated layout to a UniversityHistoryFragment. The constructor looks up three
 * RecyclerViews and three TextViews by id and stores them in the fragment's fields. It then
 * attaches debounced click listeners to three container views, and each listener passes the
 * clicked view to the fragment's onClick. The containers are kept in fields only so unbind can
 * detach their listeners. unbind clears the fragment's fields and listeners and may run once per
 * binding; a second call throws IllegalStateException.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UniversityHistoryFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    public UniversityHistoryFragment target;

    /**
     * pcView, subjectView and yearView hold the click containers so unbind can remove their
     * listeners later.
     */
    public View pcView;

    public View subjectView;

    public View yearView;

    public UniversityHistoryFragment_ViewBinding(final UniversityHistoryFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if source lacks the id or the view is not of the given
        // class, so a layout missing any of these views fails at bind time rather than later.
        target.rcy_history = Utils.findRequiredViewAsType(source, R.id.rcy_history, "field 'rcy_history'", RecyclerView.class);
        target.rcy_top = Utils.findRequiredViewAsType(source, R.id.rcy_top, "field 'rcy_top'", RecyclerView.class);
        target.rcy_center = Utils.findRequiredViewAsType(source, R.id.rcy_center, "field 'rcy_center'", RecyclerView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_year, "method 'onClick'");
        yearView = view;
        // The clicked view is passed on unchanged, so the fragment's single onClick tells the
        // three containers apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_subject, "method 'onClick'");
        subjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pc, "method 'onClick'");
        pcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UniversityHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rcy_history = null;
        target.rcy_top = null;
        target.rcy_center = null;
        target.tv_year = null;
        target.tv_subject = null;
        target.tv_pc = null;

        // Removing the listeners matters because each anonymous listener holds a reference to the
        // fragment.
        yearView.setOnClickListener(null);
        yearView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
        pcView.setOnClickListener(null);
        pcView = null;
    }
}
