/*
 * Binds TestProbabilityActivity's views from a root view using ButterKnife helpers. Each id is
 * looked up, cast to the field's type and assigned to the target's field. The back, major-choice
 * and submit views also get a debouncing click listener that calls target.onClick. unbind has an
 * empty body, so fields and listeners stay set after it is called.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class TestProbabilityActivity_ViewBinding implements Unbinder {
    /**
     * Empty body: no fields are cleared and no listeners are removed.
     */
    @Override
    public void unbind() {
    }

    public TestProbabilityActivity_ViewBinding(final TestProbabilityActivity target, View source) {
        View view;
        // findRequiredView fails with the given description when the layout lacks this id, so a
        // renamed id breaks binding at startup rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        // DebouncingOnClickListener passes a click to doClick and ignores further clicks until it
        // re-enables, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType looks up and casts in one step, for views that need no click
        // listener.
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choice_major, "field 'llChoiceMajor' and method 'onClick'");
        target.llChoiceMajor = Utils.castView(view, R.id.ll_choice_major, "field 'llChoiceMajor'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rcyProvince = Utils.findRequiredViewAsType(source, R.id.rcy_province, "field 'rcyProvince'", RecyclerView.class);
        target.rcycenciType = Utils.findRequiredViewAsType(source, R.id.rcy_cenciType, "field 'rcycenciType'", RecyclerView.class);
        target.rcySchooltype = Utils.findRequiredViewAsType(source, R.id.rcy_schooltype, "field 'rcySchooltype'", RecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // Submit is routed to onClick, which dispatches on the view id to openProbabilityTest.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
