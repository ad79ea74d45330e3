package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

public class EditSubjectActivity_ViewBinding implements Unbinder {
    public EditSubjectActivity target;

    public View flBackView;
    public View confirmView;

    public EditSubjectActivity_ViewBinding(EditSubjectActivity target, View source) {
        this.target = target;
        View view = c_2.b(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
        target.flBack = c_2.a(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(final View v) {
                target.onClick(v);
            }
        });
        target.tvTitlename = c_2.c(source,
                R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.tvTitlerigthname = c_2.c(source,
                R.id.tv_titlerigthname, "field 'tvTitlerigthname'", TextView.class);
        target.rcyFirst = c_2.c(source,
                R.id.rcy_first, "field 'rcyFirst'", RecyclerView.class);
        target.rcyChoice = c_2.c(source,
                R.id.rcy_choice, "field 'rcyChoice'", RecyclerView.class);
        target.rcyArt = c_2.c(source,
                R.id.rcy_art, "field 'rcyArt'", RecyclerView.class);
        view = c_2.b(source, R.id.tv_save, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(final View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditSubjectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.flBack = null;
            target.tvTitlename = null;
            target.tvTitlerigthname = null;
            target.rcyFirst = null;
            target.rcyChoice = null;
            target.rcyArt = null;
            flBackView.setOnClickListener(null);
            flBackView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
