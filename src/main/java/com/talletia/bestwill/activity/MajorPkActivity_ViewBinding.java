package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

/**
 * This binds MajorPkActivity's views and forwards clicks on the back, VIP and share buttons to
 * target.onClick.
 */
public class MajorPkActivity_ViewBinding implements Unbinder {
  public MajorPkActivity target;

  /**
   * The clickable views are kept here separately from the target's fields.
   */
  public View ibBackView;
  public View btnVipView;
  public View ibShareView;

  public MajorPkActivity_ViewBinding(final MajorPkActivity target, View source) {
    this.target = target;

    View view;
    // Each view bound with a click handler both fills a field and forwards to onClick. Its id must
    // therefore also appear in the switch in MajorPkActivity.onClick.
    view = c_2.b(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = c_2.a(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views are only bound to fields and get no click handler.
    target.mRvHead = c_2.c(source, R.id.rv_head, "field 'mRvHead'", RecyclerView.class);
    target.mRvList = c_2.c(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlExample = c_2.c(source, R.id.rl_example, "field 'mRlExample'", RelativeLayout.class);
    view = c_2.b(source, R.id.btn_vip, "field 'mBtnVip' and method 'onClick'");
    target.mBtnVip = c_2.a(view, R.id.btn_vip, "field 'mBtnVip'", Button.class);
    btnVipView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c_2.b(source, R.id.ib_share, "field 'mIbShare' and method 'onClick'");
    target.mIbShare = c_2.a(view, R.id.ib_share, "field 'mIbShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
  }
}
