/*
 * Wires AchievementChoiceListActivity's view fields to the inflated layout by id and hooks the
 * back frame to target.back(). Each required lookup throws an exception naming the field when the
 * id is missing or the view has the wrong type, so any change to a layout id must be mirrored
 * here.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class AchievementChoiceListActivity_ViewBinding implements Unbinder {
    public AchievementChoiceListActivity_ViewBinding(final AchievementChoiceListActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'back'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls back() only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.cryGaokao = Utils.findRequiredViewAsType(source, R.id.cry_gaokao, "field 'cryGaokao'", RecyclerView.class);
        target.cryMoni = Utils.findRequiredViewAsType(source, R.id.cry_moni, "field 'cryMoni'", RecyclerView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
