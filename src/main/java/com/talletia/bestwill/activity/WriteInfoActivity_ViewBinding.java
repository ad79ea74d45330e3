package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

/**
 * Binds WriteInfoActivity's views and routes every clickable view to its onClick, which dispatches
 * on the view id.
 */
public class WriteInfoActivity_ViewBinding implements Unbinder {
  public WriteInfoActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  public View view2131296732;

  public View view2131297416;

  public View view2131297417;

  public View view2131297418;

  public View view2131298690;

  public WriteInfoActivity_ViewBinding(WriteInfoActivity target, View source) {
    this.target = target;

    View view;
    // fl_back is bound both as the flBack field and as a click target.
    view = c_2.b(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = c_2.a(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitlename = c_2.c(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvTitlerigthname = c_2.c(source, R.id.tv_titlerigthname, "field 'tvTitlerigthname'", TextView.class);
    target.tvCity = c_2.c(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCountry = c_2.c(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvSchoolName = c_2.c(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.rcyFirst = c_2.c(source, R.id.rcy_first, "field 'rcyFirst'", RecyclerView.class);
    target.rcyChoice = c_2.c(source, R.id.rcy_choice, "field 'rcyChoice'", RecyclerView.class);
    target.rcyArt = c_2.c(source, R.id.rcy_art, "field 'rcyArt'", RecyclerView.class);
    view = c_2.b(source, R.id.ll_city, "method 'onClick'");
    view2131297416 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.ll_country, "method 'onClick'");
    view2131297417 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.ll_school, "method 'onClick'");
    view2131297418 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.tv_submit, "method 'onClick'");
    view2131298690 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call throws instead of running twice.
    WriteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.flBack = null;
    target.tvTitlename = null;
    target.tvTitlerigthname = null;
    target.tvCity = null;
    target.tvCountry = null;
    target.tvSchoolName = null;
    target.rcyFirst = null;
    target.rcyChoice = null;
    target.rcyArt = null;

    // Removing the listeners breaks the link from each view back to the activity.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131298690.setOnClickListener(null);
    view2131298690 = null;
  }
}
