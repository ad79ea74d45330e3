/*
 * Connects SearchResultActivity's title, refresh layout and list fields to views in its layout.
 * Taps on the back view go to the activity's onClick through a debouncing listener that filters
 * rapid repeat taps. unbind reverses all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchResultActivity_ViewBinding implements Unbinder {
    public SearchResultActivity target;

    public View backView;

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRvList'", RecyclerView.class);
        // The back view is kept so that unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // target is set to null just below, so this check is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.swipeRefreshLayout = null;
        target.mRvList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
