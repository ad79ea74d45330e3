package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.talletia.bestwill.R;

/**
 * Binds the form's views by id into TestProbabilityActivity's fields and forwards clicks on
 * `fl_back`, `ll_choice_major` and `tv_submit` to its `onClick`.
 */
public class TestProbabilityActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public TestProbabilityActivity_ViewBinding(final TestProbabilityActivity target, View source) {
        View view;
        view = c_2.a(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = c_2.a(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        // All three click listeners call the same `target.onClick`, which tells the views apart by
        // id.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_titlename = c_2.b(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.tvScore = c_2.b(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRank = c_2.b(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvCategory = c_2.b(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        view = c_2.a(source, R.id.ll_choice_major, "field 'llChoiceMajor' and method 'onClick'");
        target.llChoiceMajor = c_2.a(view, R.id.ll_choice_major, "field 'llChoiceMajor'", LinearLayout.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.rcyProvince = c_2.b(source, R.id.rcy_province, "field 'rcyProvince'", RecyclerView.class);
        target.rcycenciType = c_2.b(source, R.id.rcy_cenciType, "field 'rcycenciType'", RecyclerView.class);
        target.rcySchooltype = c_2.b(source, R.id.rcy_schooltype, "field 'rcySchooltype'", RecyclerView.class);
        target.tv_time = c_2.b(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = c_2.a(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = c_2.a(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
