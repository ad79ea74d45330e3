package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

/**
 * Binds views and sends clicks on tv_addmajor, flBack and tvRightCharge to the activity's onClick.
 * These ids must match its switch.
 */
public class MajorDetailActivity_ViewBinding implements Unbinder {
  public MajorDetailActivity target;

  /**
   * Views that were given click listeners, one field per id.
   */
  public View view2131298059;

  public View view2131296732;

  public View view2131298549;

  public MajorDetailActivity_ViewBinding(final MajorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tab_layout = c_2.c(source, R.id.tab_layout, "field 'tab_layout'", CommonTabLayout.class);
    target.viewPager = c_2.c(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTitlename = c_2.c(source, R.id.tvTitlename, "field 'tvTitlename'", TextView.class);
    target.tv_xueli = c_2.c(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    target.tv_bili = c_2.c(source, R.id.tv_bili, "field 'tv_bili'", TextView.class);
    target.tv_jiuyelv = c_2.c(source, R.id.tv_jiuyelv, "field 'tv_jiuyelv'", TextView.class);
    target.tv_averagemoney = c_2.c(source, R.id.tv_averagemoney, "field 'tv_averagemoney'", TextView.class);
    // tv_addmajor is the only view here that is both stored in a field and given a listener.
    view = c_2.b(source, R.id.tv_addmajor, "field 'tv_addmajor' and method 'onClick'");
    target.tv_addmajor = c_2.a(view, R.id.tv_addmajor, "field 'tv_addmajor'", TextView.class);
    view2131298059 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.flBack, "method 'onClick'");
    view2131296732 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.tvRightCharge, "method 'onClick'");
    view2131298549 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }
}
