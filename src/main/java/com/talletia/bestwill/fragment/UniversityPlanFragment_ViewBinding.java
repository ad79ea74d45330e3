/*
 * Connects an inflated layout to a UniversityPlanFragment. The constructor stores the plan
 * RecyclerView and the three header TextViews in the fragment's fields. It then attaches debounced
 * click listeners to the year, subject and pc containers, and each listener passes the clicked
 * view to the fragment's onClick. The containers are kept only so unbind can detach their
 * listeners. unbind clears fields and listeners and throws IllegalStateException if the binding
 * was already cleared.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UniversityPlanFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as cleared.
     */
    public UniversityPlanFragment target;

    public View yearView;

    public View subjectView;

    public View pcView;

    public UniversityPlanFragment_ViewBinding(final UniversityPlanFragment target, View source) {
        this.target = target;

        View view;
        // The view with id R.id.recyclerView is stored in rcy. A missing or wrongly typed view
        // throws here, at bind time.
        target.rcy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcy'", RecyclerView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_year, "method 'onClick'");
        yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's onClick switches on the view id, so passing p0 through lets one
                // method serve all three containers.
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
        UniversityPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rcy = null;
        target.tv_year = null;
        target.tv_subject = null;
        target.tv_pc = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        yearView.setOnClickListener(null);
        yearView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
        pcView.setOnClickListener(null);
        pcView = null;
    }
}
