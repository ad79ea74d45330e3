/*
 * Connects the views of AddIntendedUniversitiesActivity's layout to its fields and routes six
 * clickable views to its onClick. The constructor looks up each view by id as required and casts
 * it into the matching field. For each clickable view it keeps the view and attaches a debouncing
 * listener that forwards to target.onClick. unbind may run only once and undoes all of it.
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

public class AddIntendedUniversitiesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public AddIntendedUniversitiesActivity target;

  /**
   * Each of these six views is kept so that unbind can remove the listener set on it.
   */
  public View backView;

  public View titleRightView;

  public View sureView;

  public View seeDetailView;

  /**
   * fl_bg and tv_re are bound only for clicks, so these two references are the only handles kept
   * on them.
   */
  public View backgroundView;

  public View refreshView;

  public AddIntendedUniversitiesActivity_ViewBinding(final AddIntendedUniversitiesActivity target,
      View source) {
    this.target = target;

    // One reusable local holds each clickable view through lookup, cast and listener setup.
    View view;
    // The description string names the field and method in the error message used if the id is not
    // found in the layout.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks before doClick hands the view to the
    // activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlerigthname, "field 'tv_titlerigthname' and method 'onClick'");
    target.tv_titlerigthname = Utils.castView(view, R.id.tv_titlerigthname, "field 'tv_titlerigthname'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_selectnumber = Utils.findRequiredViewAsType(source, R.id.tv_selectnumber, "field 'tv_selectnumber'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_seedetail, "field 'tv_seedetail' and method 'onClick'");
    target.tv_seedetail = Utils.castView(view, R.id.tv_seedetail, "field 'tv_seedetail'", TextView.class);
    seeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.fl_bg, "method 'onClick'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddIntendedUniversitiesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the layout's views.
    target.fl_back = null;
    target.tv_titlename = null;
    target.tv_titlerigthname = null;
    target.tv_sure = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tv_selectnumber = null;
    target.edt_search = null;
    target.ll_base = null;
    target.rcy = null;
    target.tv_seedetail = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    seeDetailView.setOnClickListener(null);
    seeDetailView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
