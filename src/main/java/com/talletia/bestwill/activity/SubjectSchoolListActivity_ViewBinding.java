package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

/**
 * @method 科目选校列表界面
 */
public class SubjectSchoolListActivity_ViewBinding implements Unbinder {
    /**
     * Binds the views of SubjectSchoolListActivity. fl_back and tv_addmajor forward clicks to
     * target.onClick, which switches on the id.
     */
    public SubjectSchoolListActivity target;

    public View backView;
    public View addMajorView;

    public SubjectSchoolListActivity_ViewBinding(SubjectSchoolListActivity target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = c_2.a(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        target.tv_titlename = c_2.c(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);

        view = c_2.b(source, R.id.tv_addmajor, "field 'tv_addmajor' and method 'onClick'");
        target.tv_addmajor = c_2.a(view, R.id.tv_addmajor, "field 'tv_addmajor'", TextView.class);
        addMajorView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        // srefresh and cry_list are bound as fields only, with no click handling.
        target.smartRefreshLayout = c_2.c(source, R.id.srefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = c_2.c(source, R.id.cry_list, "field 'recyclerView'", RecyclerView.class);
    }
}
