package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

public class SearchSchoolFirstActivity_ViewBinding implements Unbinder {
    public SearchSchoolFirstActivity target;

    public View backView;
    public View probabilityView;
    public View willformView;

    /**
     * Binds seven views. The three clickable ones all call onClick, which dispatches on the view
     * id.
     */
    public SearchSchoolFirstActivity_ViewBinding(final SearchSchoolFirstActivity target, View source) {
        this.target = target;

        View view;
        target.srl = c_2.c(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rcy = c_2.c(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.edt_search = c_2.c(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.tvScore = c_2.c(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvCategory = c_2.c(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvRank = c_2.c(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.mll_vip = c_2.c(source, R.id.mll_vip, "field 'mll_vip'", LinearLayout.class);
        view = c_2.b(source, R.id.iv_back, "method 'onClick'");
        // Each clickable view is kept in a field so that unbind can detach its listener.
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        view = c_2.b(source, R.id.tv_probability, "method 'onClick'");
        probabilityView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        view = c_2.b(source, R.id.tv_willform, "method 'onClick'");
        willformView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSchoolFirstActivity target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rcy = null;
        target.edt_search = null;
        target.tvScore = null;
        target.tvCategory = null;
        target.tvRank = null;
        target.mll_vip = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        probabilityView.setOnClickListener(null);
        probabilityView = null;
        willformView.setOnClickListener(null);
        willformView = null;
    }
}
