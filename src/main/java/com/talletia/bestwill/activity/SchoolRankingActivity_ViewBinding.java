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
 * Assigns SchoolRankingActivity's bound view fields from source and wires its fl_back click to
 * onClick.
 */
public class SchoolRankingActivity_ViewBinding implements Unbinder {
  public SchoolRankingActivity target;

  /**
   * Keeps the fl_back view that the click listener was attached to.
   */
  public View view2131296732;

  public SchoolRankingActivity_ViewBinding(final SchoolRankingActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = c_2.c(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = c_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = c_2.b(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = c_2.a(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    view2131296732 = view;
    // Clicks on fl_back are forwarded to target.onClick, which finishes the activity.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_titlename = c_2.c(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
  }
}
