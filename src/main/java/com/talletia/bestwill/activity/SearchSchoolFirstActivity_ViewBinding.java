/*
 * Connects SearchSchoolFirstActivity's seven view fields to views in its layout. Taps on the back,
 * probability and will-form views all go to its single onClick, each through a debouncing listener
 * that filters rapid repeat taps. The three clickable views are kept so that unbind can detach
 * their listeners. unbind clears every field and listener and may run only once; a second call
 * throws IllegalStateException, and after unbind the activity's view fields are null.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchSchoolFirstActivity_ViewBinding implements Unbinder {
    public SearchSchoolFirstActivity target;

    public View backView;
    public View probabilityView;
    public View willformView;

    public SearchSchoolFirstActivity_ViewBinding(final SearchSchoolFirstActivity target, View source) {
        this.target = target;

        View view;
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.mll_vip = Utils.findRequiredViewAsType(source, R.id.mll_vip, "field 'mll_vip'", LinearLayout.class);
        // All three clicks go to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_probability, "method 'onClick'");
        probabilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_willform, "method 'onClick'");
        willformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSchoolFirstActivity target = this.target;
        // target is set to null just below, so this check is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rcy = null;
        target.edt_search = null;
        target.tvScore = null;
        target.tvCategory = null;
        target.tvRank = null;
        target.mll_vip = null;

        // Removing the listeners stops these views from calling back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        probabilityView.setOnClickListener(null);
        probabilityView = null;
        willformView.setOnClickListener(null);
        willformView = null;
    }
}
