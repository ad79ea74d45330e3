/*
 * Binds the subject-choice screen's views to SubjectChoiceSchoolActivity's fields and routes their
 * clicks to its onClick. The constructor looks up each required view in source and casts it onto
 * the target field. For the six clickable ids, it also keeps the view so unbind can later detach
 * its listener. unbind clears the target's ten view fields and every listener, and may succeed
 * only once.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @method 科目选校界面
 */
public class SubjectChoiceSchoolActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    public SubjectChoiceSchoolActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    public View backView;
    public View editView;

    public SubjectChoiceSchoolActivity_ViewBinding(SubjectChoiceSchoolActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step for views that need no
        // listener.
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.tvSubject1 = Utils.findRequiredViewAsType(source, R.id.tv_subject_1, "field 'tvSubject1'", TextView.class);
        target.tvSubject2 = Utils.findRequiredViewAsType(source, R.id.tv_subject_2, "field 'tvSubject2'", TextView.class);
        target.tvSubject3 = Utils.findRequiredViewAsType(source, R.id.tv_subject_3, "field 'tvSubject3'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_addview = Utils.findRequiredViewAsType(source, R.id.tv_addview, "field 'tv_addview'", TextView.class);

        target.cryList = Utils.findRequiredViewAsType(source, R.id.cry_list, "field 'cryList'", RecyclerView.class);
        target.srefresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'srefresh'", SmartRefreshLayout.class);
        target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);

        // ll_upanddown, ll_stat, ll_search and ll_share have no field in the activity; they are
        // only wired to onClick, which dispatches on the view id.
        view = Utils.findRequiredView(source, R.id.ll_upanddown, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_stat, "method 'onClick'");
        statView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Kept for unbind like backView and editView; they are declared after the constructor but set
     * inside it.
     */
    public View addView;
    public View statView;
    public View searchView;
    public View shareView;

    @Override
    public void unbind() {
        SubjectChoiceSchoolActivity target = this.target;
        // A second unbind call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all ten bound fields so the activity holds no references to the views.
        target.flBack = null;
        target.tvTitlename = null;
        target.tvSubject1 = null;
        target.tvSubject2 = null;
        target.tvSubject3 = null;
        target.tvEdit = null;
        target.tv_addview = null;
        target.cryList = null;
        target.srefresh = null;
        target.ll_vip = null;

        // Detaches each of the six click listeners, all of which capture target.
        backView.setOnClickListener(null);
        backView = null;
        editView.setOnClickListener(null);
        editView = null;
        addView.setOnClickListener(null);
        addView = null;
        statView.setOnClickListener(null);
        statView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
