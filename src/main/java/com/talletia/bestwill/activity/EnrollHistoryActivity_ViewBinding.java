/*
 * Binds EnrollHistoryActivity's title, tab strip and pager fields to their layout ids and sends
 * fl_back's clicks to the activity's onClick. Each required lookup throws, naming the field, when
 * the id is absent or the view type differs, so a renamed layout id fails at binding rather than
 * later.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnrollHistoryActivity_ViewBinding implements Unbinder {
    public EnrollHistoryActivity_ViewBinding(final EnrollHistoryActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        // Field names differ from the ids: mMiTab maps to mi_history_tab and mVpHistory to
        // vp_history_pager.
        target.mMiTab = Utils.findRequiredViewAsType(source, R.id.mi_history_tab, "field 'mMiTab'", MagicIndicator.class);
        target.mVpHistory = Utils.findRequiredViewAsType(source, R.id.vp_history_pager, "field 'mVpHistory'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
