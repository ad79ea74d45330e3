/*
 * Attaches PkSchoolCenterView's fields to views found under the given root and sends clicks on
 * eight views to the target's single onClick. Each listener is a DebouncingOnClickListener, which
 * drops a click that follows too quickly after another. The View fields keep the clickable views
 * so that unbind can detach their listeners after it nulls the target's fields. unbind can run
 * only once per binding.
 */
package com.talletia.bestwill.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkSchoolCenterView_ViewBinding implements Unbinder {
  public PkSchoolCenterView target;

  /**
   * Clickable views kept only for detaching in unbind; backView and closeDetail have no field on
   * the target, so these are their only references.
   */
  public View viewLlSchoolLevel;

  public View viewLlSchoolType;

  public View viewLlSchoolArea;

  public View viewTvSearch;

  public View viewTvSeedetail;

  public View viewTvStartpk;

  public View viewBack;

  public View viewCloseDetail;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw an
   * IllegalStateException naming the field or method.
   */
  public PkSchoolCenterView_ViewBinding(final PkSchoolCenterView target, View source) {
    this.target = target;

    View view;
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    target.tvSchoolLevel = Utils.findRequiredViewAsType(source, R.id.tvSchoolLevel, "field 'tvSchoolLevel'", TextView.class);
    target.ivSchoolLevel = Utils.findRequiredViewAsType(source, R.id.ivSchoolLevel, "field 'ivSchoolLevel'", ImageView.class);
    // Clickable views are looked up once, then cast into the target's field, stored here for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.llSchoolLevel, "field 'llSchoolLevel' and method 'onClick'");
    target.llSchoolLevel = Utils.castView(view, R.id.llSchoolLevel, "field 'llSchoolLevel'", LinearLayout.class);
    viewLlSchoolLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSchoolType = Utils.findRequiredViewAsType(source, R.id.tvSchoolType, "field 'tvSchoolType'", TextView.class);
    target.ivSchoolType = Utils.findRequiredViewAsType(source, R.id.ivSchoolType, "field 'ivSchoolType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llSchoolType, "field 'llSchoolType' and method 'onClick'");
    target.llSchoolType = Utils.castView(view, R.id.llSchoolType, "field 'llSchoolType'", LinearLayout.class);
    viewLlSchoolType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSchoolArea = Utils.findRequiredViewAsType(source, R.id.tvSchoolArea, "field 'tvSchoolArea'", TextView.class);
    target.ivSchoolArea = Utils.findRequiredViewAsType(source, R.id.ivSchoolArea, "field 'ivSchoolArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llSchoolArea, "field 'llSchoolArea' and method 'onClick'");
    target.llSchoolArea = Utils.castView(view, R.id.llSchoolArea, "field 'llSchoolArea'", LinearLayout.class);
    viewLlSchoolArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSchoolFilter = Utils.findRequiredViewAsType(source, R.id.llSchoolFilter, "field 'llSchoolFilter'", LinearLayout.class);
    target.flSchoolFilter = Utils.findRequiredViewAsType(source, R.id.flSchoolFilter, "field 'flSchoolFilter'", FrameLayout.class);
    target.cryList = Utils.findRequiredViewAsType(source, R.id.cryList, "field 'cryList'", RecyclerView.class);
    // The field srefresh is bound to the view with id refresh, so its name differs from the layout
    // id.
    target.srefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'srefresh'", SmartRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_selectnumber = Utils.findRequiredViewAsType(source, R.id.tv_selectnumber, "field 'tv_selectnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seedetail, "field 'tv_seedetail' and method 'onClick'");
    target.tv_seedetail = Utils.castView(view, R.id.tv_seedetail, "field 'tv_seedetail'", TextView.class);
    viewTvSeedetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_startpk, "field 'tv_startpk' and method 'onClick'");
    target.tv_startpk = Utils.castView(view, R.id.tv_startpk, "field 'tv_startpk'", TextView.class);
    viewTvStartpk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    // backView and closeDetail only get a click listener; the target keeps no field for either.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeDetail, "method 'onClick'");
    viewCloseDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call fails the null check and throws instead of
   * touching views twice.
   */
  @Override
  public void unbind() {
    PkSchoolCenterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titlename = null;
    target.tvSchoolLevel = null;
    target.ivSchoolLevel = null;
    target.llSchoolLevel = null;
    target.tvSchoolType = null;
    target.ivSchoolType = null;
    target.llSchoolType = null;
    target.tvSchoolArea = null;
    target.ivSchoolArea = null;
    target.llSchoolArea = null;
    target.llSchoolFilter = null;
    target.flSchoolFilter = null;
    target.cryList = null;
    target.srefresh = null;
    target.edt_search = null;
    target.tv_search = null;
    target.tv_selectnumber = null;
    target.tv_seedetail = null;
    target.tv_startpk = null;
    target.ll_bottom = null;
    target.ll_base = null;
    target.rcy = null;

    // Listeners are removed here because the views may outlive the binding and would otherwise
    // keep routing clicks to the target.
    viewLlSchoolLevel.setOnClickListener(null);
    viewLlSchoolLevel = null;
    viewLlSchoolType.setOnClickListener(null);
    viewLlSchoolType = null;
    viewLlSchoolArea.setOnClickListener(null);
    viewLlSchoolArea = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvSeedetail.setOnClickListener(null);
    viewTvSeedetail = null;
    viewTvStartpk.setOnClickListener(null);
    viewTvStartpk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloseDetail.setOnClickListener(null);
    viewCloseDetail = null;
  }
}
