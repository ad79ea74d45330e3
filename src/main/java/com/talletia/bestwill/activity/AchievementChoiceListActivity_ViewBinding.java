package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.talletia.bestwill.R;

/**
 * Binds the back frame, title, both lists and tv_next by id. Only fl_back gets a click listener
 * here, which calls back() and finishes the activity.
 */
public class AchievementChoiceListActivity_ViewBinding implements Unbinder {
    public AchievementChoiceListActivity_ViewBinding(final AchievementChoiceListActivity target, View source) {
        View view;
        // The fl_back view found here is reused for both the flBack field and its listener.
        view = c_2.a(source, R.id.fl_back, "field 'flBack' and method 'back'");
        target.flBack = c_2.a(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.back();
            }
        });
        target.tvTitlename = c_2.b(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.cryGaokao = c_2.b(source, R.id.cry_gaokao, "field 'cryGaokao'", RecyclerView.class);
        target.cryMoni = c_2.b(source, R.id.cry_moni, "field 'cryMoni'", RecyclerView.class);
        target.tv_next = c_2.b(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

}
