package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

public class SearchResultActivity_ViewBinding implements Unbinder {
    public SearchResultActivity target;

    public View backView;

    /**
     * Binds the three annotated views and sends back-button clicks to onClick. The quoted strings
     * name the bound field or method.
     */
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = c_2.c(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.swipeRefreshLayout = c_2.c(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = c_2.c(source, R.id.rcy, "field 'mRvList'", RecyclerView.class);
        view = c_2.b(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.swipeRefreshLayout = null;
        target.mRvList = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
