package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

/**
 * @method 科目选校界面
 */
public class SubjectChoiceSchoolActivity_ViewBinding implements Unbinder {
    /**
     * Wires the views of SubjectChoiceSchoolActivity. Every click listener forwards to
     * target.onClick, which switches on the view id.
     */
    public SubjectChoiceSchoolActivity target;

    public View backView;
    public View editView;

    public SubjectChoiceSchoolActivity_ViewBinding(SubjectChoiceSchoolActivity target, View source) {
        this.target = target;

        View view;
        // fl_back and tv_edit are both fields and click targets, so one lookup serves both.
        // ll_upanddown, ll_stat, ll_search and ll_share get listeners only.
        view = c_2.b(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
        target.flBack = c_2.a(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        target.tvTitlename = c_2.c(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.tvSubject1 = c_2.c(source, R.id.tv_subject_1, "field 'tvSubject1'", TextView.class);
        target.tvSubject2 = c_2.c(source, R.id.tv_subject_2, "field 'tvSubject2'", TextView.class);
        target.tvSubject3 = c_2.c(source, R.id.tv_subject_3, "field 'tvSubject3'", TextView.class);

        view = c_2.b(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = c_2.a(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        target.tv_addview = c_2.c(source, R.id.tv_addview, "field 'tv_addview'", TextView.class);

        target.cryList = c_2.c(source, R.id.cry_list, "field 'cryList'", RecyclerView.class);
        target.srefresh = c_2.c(source, R.id.srefresh, "field 'srefresh'", SmartRefreshLayout.class);
        target.ll_vip = c_2.c(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);

        // Each id wired here must also be a case in onClick. A click from an id not listed there
        // does nothing.
        view = c_2.b(source, R.id.ll_upanddown, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        view = c_2.b(source, R.id.ll_stat, "method 'onClick'");
        statView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        view = c_2.b(source, R.id.ll_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        view = c_2.b(source, R.id.ll_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    public View addView;
    public View statView;
    public View searchView;
    public View shareView;
}
