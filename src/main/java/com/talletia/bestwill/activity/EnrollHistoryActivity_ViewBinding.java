package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.talletia.bestwill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the back frame, title, tab indicator and pager. Clicks on fl_back are forwarded to the
 * activity's onClick with the view, whose id check then finishes the screen.
 */
public class EnrollHistoryActivity_ViewBinding implements Unbinder {
    public EnrollHistoryActivity_ViewBinding(final EnrollHistoryActivity target, View source) {
        View view;
        view = c_2.a(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = c_2.a(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.tv_titlename = c_2.b(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.mMiTab = c_2.b(source, R.id.mi_history_tab, "field 'mMiTab'", MagicIndicator.class);
        target.mVpHistory = c_2.b(source, R.id.vp_history_pager, "field 'mVpHistory'", ViewPager.class);
    }

}
