package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

/**
 * Wires ScoreRankingActivity's fields and click handlers from the given root view.
 */
public class ScoreRankingActivity_ViewBinding implements Unbinder {

  public ScoreRankingActivity target;

  public View viewFlBack;

  public View viewBtnSearch;

  public ScoreRankingActivity_ViewBinding(final ScoreRankingActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = c_2.a(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    viewFlBack = view;
    // fl_back and btn_search both forward to the same target.onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.tv_titlename = c_2.c(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    target.TabLayout = c_2.c(source, R.id.TabLayout, "field 'TabLayout'", SlidingTabLayout.class);
    target.vp = c_2.c(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.edtSearch = c_2.c(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // btn_search is looked up only to attach its click listener; the activity has no field for it.
    view = c_2.b(source, R.id.btn_search, "method 'onClick'");
    viewBtnSearch = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }
}
