/*
 * Connects AddIntendedMajorActivity to its layout: each view is looked up by id in source and
 * stored in the matching field of target. The six clickable views get listeners that forward to
 * target.onClick. Those clickable views are also kept in fields here so that unbind can remove
 * their listeners. unbind also nulls the target's view fields and releases target, and a second
 * call throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddIntendedMajorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public AddIntendedMajorActivity target;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener.
   */
  public View viewFlBack;

  public View viewTvTitlerigthname;

  public View viewTvSure;

  public View viewTvSeedetail;

  public View viewTvSure2;

  public View viewTvSearch;

  public AddIntendedMajorActivity_ViewBinding(AddIntendedMajorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // every bound view must exist; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    viewFlBack = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still pending, then calls doClick, which hands the view to the activity's switch on id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlerigthname, "field 'tv_titlerigthname' and method 'onClick'");
    target.tv_titlerigthname = Utils.castView(view, R.id.tv_titlerigthname, "field 'tv_titlerigthname'", TextView.class);
    viewTvTitlerigthname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_bottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottomView, "field 'll_bottomView'", LinearLayout.class);
    target.tv_selectnumber = Utils.findRequiredViewAsType(source, R.id.tv_selectnumber, "field 'tv_selectnumber'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_seedetail, "field 'tv_seedetail' and method 'onClick'");
    target.tv_seedetail = Utils.castView(view, R.id.tv_seedetail, "field 'tv_seedetail'", TextView.class);
    viewTvSeedetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_sure2 and tv_search are needed only for their clicks, so they are looked up but not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_sure2, "method 'onClick'");
    viewTvSure2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddIntendedMajorActivity target = this.target;
    // The first call nulls target, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; the activity's other fields are
    // left as they are.
    target.fl_back = null;
    target.tv_titlename = null;
    target.tv_titlerigthname = null;
    target.tv_sure = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.ll_bottomView = null;
    target.tv_selectnumber = null;
    target.edt_search = null;
    target.rcy = null;
    target.ll_base = null;
    target.tv_seedetail = null;

    // Listeners are removed before the references are dropped, so later clicks on these views no
    // longer reach the activity.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvTitlerigthname.setOnClickListener(null);
    viewTvTitlerigthname = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvSeedetail.setOnClickListener(null);
    viewTvSeedetail = null;
    viewTvSure2.setOnClickListener(null);
    viewTvSure2 = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
