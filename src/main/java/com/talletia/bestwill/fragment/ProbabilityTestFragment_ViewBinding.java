/*
 * Binds the probability-test views into the fragment and routes taps on the tips text to its
 * onClick. The tips view is kept in a field so unbind can detach its listener before dropping the
 * fragment's references; unbind may run only once.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProbabilityTestFragment_ViewBinding implements Unbinder {

    public ProbabilityTestFragment target;

    public ProbabilityTestFragment_ViewBinding(ProbabilityTestFragment probabilityTestFragment, View view) {
        this.target = probabilityTestFragment;
        probabilityTestFragment.srl = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
        probabilityTestFragment.rcy = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'rcy'", RecyclerView.class);
        // One lookup serves both the tv_tips field and the click binding, so the description names
        // both.
        View tvTipsView = Utils.findRequiredView(view, R.id.tv_tips, "field 'tv_tips' and method 'onClick'");
        probabilityTestFragment.tv_tips = Utils.castView(tvTipsView, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        this.tvTipsView = tvTipsView;
        // Repeated quick taps are filtered by ButterKnife's debouncing listener before they reach
        // the fragment's onClick.
        tvTipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                probabilityTestFragment.onClick(view);
            }
        });
        probabilityTestFragment.tv_importnumber = Utils.findRequiredViewAsType(view, R.id.tv_importnumber, "field 'tv_importnumber'", TextView.class);
    }

    public View tvTipsView;


    public void unbind() {
        ProbabilityTestFragment probabilityTestFragment = target;
        if (probabilityTestFragment != null) {
            target = null;
            probabilityTestFragment.srl = null;
            probabilityTestFragment.rcy = null;
            probabilityTestFragment.tv_tips = null;
            probabilityTestFragment.tv_importnumber = null;
            // The listener is removed before the view reference is cleared, so the view no longer
            // holds the fragment through the anonymous class.
            tvTipsView.setOnClickListener(null);
            tvTipsView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
