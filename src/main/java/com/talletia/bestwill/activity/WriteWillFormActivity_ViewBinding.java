/*
 * Connects WriteWillFormActivity's annotated fields to views found under a source view and routes
 * clicks on five views to its onClick. The constructor looks up each required view by id and casts
 * it to the field's type, then assigns it into the activity's package-private fields. For each
 * clickable view it keeps a reference so unbind can detach the listener later. unbind nulls every
 * field and listener, and calling it a second time throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the binding code can release views when the activity is
 * torn down.
 */
public class WriteWillFormActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private WriteWillFormActivity target;

    /**
     * Keep the five clickable views, because unbind must remove their listeners after the
     * activity's fields are nulled.
     */
    private View flBackView, llChoiceMajorView, tvChoiceSchoolView, tvChoiceMajorView, tvSubmitView;

    /**
     * Each lookup must succeed; findRequiredView fails with the given description, naming the
     * field and method, when the id is absent from the layout.
     */
    public WriteWillFormActivity_ViewBinding(final WriteWillFormActivity target, View source) {
        this.target = target;
        //返回
        View view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        this.flBackView = view;

        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so one double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five clickable views share the activity's onClick, which switches on the
                // view id.
                target.onClick(clickedView);
            }
        });

        // Views without click handling are only looked up and cast; no reference is kept here
        // because no listener needs removing.
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choice_major, "field 'llChoiceMajor' and method 'onClick'");
        target.llChoiceMajor = Utils.castView(view, R.id.ll_choice_major, "field 'llChoiceMajor'", LinearLayout.class);
        this.llChoiceMajorView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Five grid RecyclerViews are bound here; their adapters and layout managers are attached
        // later in the activity's initData.
        target.rcyProvince = Utils.findRequiredViewAsType(source, R.id.rcy_province, "field 'rcyProvince'", RecyclerView.class);
        target.rcycenciType = Utils.findRequiredViewAsType(source, R.id.rcy_cenciType, "field 'rcycenciType'", RecyclerView.class);
        target.rcySchooltype = Utils.findRequiredViewAsType(source, R.id.rcy_schooltype, "field 'rcySchooltype'", RecyclerView.class);
        target.rcyEnrolltype = Utils.findRequiredViewAsType(source, R.id.rcy_enrolltype, "field 'rcyEnrolltype'", RecyclerView.class);
        target.rcyChongwenbao = Utils.findRequiredViewAsType(source, R.id.rcy_chongwenbao, "field 'rcyChongwenbao'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_choice_school, "field 'tvChoiceSchool' and method 'onClick'");
        target.tvChoiceSchool = Utils.castView(view, R.id.tv_choice_school, "field 'tvChoiceSchool'", TextView.class);
        this.tvChoiceSchoolView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.rcySchool = Utils.findRequiredViewAsType(source, R.id.rcy_school, "field 'rcySchool'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_choice_major, "field 'tvChoiceMajor' and method 'onClick'");
        target.tvChoiceMajor = Utils.castView(view, R.id.tv_choice_major, "field 'tvChoiceMajor'", TextView.class);
        this.tvChoiceMajorView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.rcyMajor = Utils.findRequiredViewAsType(source, R.id.rcy_major, "field 'rcyMajor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.tvSubmitView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Must be called at most once; after it the activity's bound fields are null, so later UI code
     * that touches them would fail.
     */
    public void unbind() {
        WriteWillFormActivity activity = this.target;

        // A null target means the bindings were already released, and a second call throws instead
        // of silently doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so the binding stops referencing the activity before its fields are
            // emptied.
            this.target = null;
            activity.fl_back = null;
            activity.tv_titlename = null;
            activity.tvScore = null;
            activity.tvRank = null;
            activity.tvCategory = null;
            activity.llChoiceMajor = null;
            activity.rcyProvince = null;
            activity.rcycenciType = null;
            activity.rcySchooltype = null;
            activity.rcyEnrolltype = null;
            activity.rcyChongwenbao = null;
            activity.tvChoiceSchool = null;
            activity.rcySchool = null;
            activity.tvChoiceMajor = null;
            activity.rcyMajor = null;
            activity.tvSubmit = null;
            // Each listener is removed before the reference is dropped, so the views no longer
            // call back into the released activity.
            this.flBackView.setOnClickListener(null);
            this.flBackView = null;
            this.llChoiceMajorView.setOnClickListener(null);
            this.llChoiceMajorView = null;
            this.tvChoiceSchoolView.setOnClickListener(null);
            this.tvChoiceSchoolView = null;
            this.tvChoiceMajorView.setOnClickListener(null);
            this.tvChoiceMajorView = null;
            this.tvSubmitView.setOnClickListener(null);
            this.tvSubmitView = null;
        }
    }
}
