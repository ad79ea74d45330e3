/*
 * Connects the activity's layout to its fields and its click handler. The constructor looks up
 * each view in source and stores it in the matching field of target. For the five clickable views
 * it also installs a listener that calls target.onClick, and it keeps those five views in fields
 * here so unbind can detach them. unbind undoes all of this and may be called only once.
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

/**
 * Binds the activity's views and routes their clicks to target.onClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
public class OneKeyTestProbabilityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and uses that to detect a second call.
     */
    public OneKeyTestProbabilityActivity target;

    /**
     * Kept only so unbind can remove the listeners installed in the constructor.
     */
    public View viewFlBack;
    public View viewSubmit;
    public View viewChoiceMajor;
    public View viewAddSchool;
    public View viewAddMajor;

    public OneKeyTestProbabilityActivity_ViewBinding(final OneKeyTestProbabilityActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when source has no
        // view with that id.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        // castView checks the found view against FrameLayout and names the field in the error if
        // the view is of another type.
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        viewFlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener passes on the clicked view itself, so onClick tells the buttons
                // apart by its id.
                target.onClick(v);
            }
        });
        // These views need only a field, so each is fetched and type-checked in one call, with no
        // listener.
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choice_major, "field 'llChoiceMajor' and method 'onClick'");
        target.llChoiceMajor = Utils.castView(view, R.id.ll_choice_major, "field 'llChoiceMajor'", LinearLayout.class);
        viewChoiceMajor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rcyProvince = Utils.findRequiredViewAsType(source, R.id.rcy_province, "field 'rcyProvince'", RecyclerView.class);
        target.rcycenciType = Utils.findRequiredViewAsType(source, R.id.rcy_cenci_type, "field 'rcycenciType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rcySchool = Utils.findRequiredViewAsType(source, R.id.rcy_school, "field 'rcySchool'", RecyclerView.class);
        target.rcyMajor = Utils.findRequiredViewAsType(source, R.id.rcy_major, "field 'rcyMajor'", RecyclerView.class);
        // add_school and add_major have no field in the activity, so only their listeners are
        // installed and the views are kept for unbind.
        view = Utils.findRequiredView(source, R.id.add_school, "method 'onClick'");
        viewAddSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_major, "method 'onClick'");
        viewAddMajor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OneKeyTestProbabilityActivity target = this.target;
        // A second unbind throws instead of running on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_back = null;
        target.tv_titlename = null;
        target.tvScore = null;
        target.tvRank = null;
        target.tvCategory = null;
        target.llChoiceMajor = null;
        target.rcyProvince = null;
        target.rcycenciType = null;
        target.tvSubmit = null;
        target.rcySchool = null;
        target.rcyMajor = null;

        // Detaching the listeners drops their reference to the activity, along with the cleared
        // fields.
        viewFlBack.setOnClickListener(null);
        viewFlBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewChoiceMajor.setOnClickListener(null);
        viewChoiceMajor = null;
        viewAddSchool.setOnClickListener(null);
        viewAddSchool = null;
        viewAddMajor.setOnClickListener(null);
        viewAddMajor = null;
    }
}
