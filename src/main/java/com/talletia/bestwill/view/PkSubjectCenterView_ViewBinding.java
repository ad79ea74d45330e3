/*
 * Connects PkSubjectCenterView to its layout. The constructor assigns the view fields on the
 * target and sends the clicks of eight views to target.onClick, which switches on the view id.
 * Some views serve both as a field and as a click source. unbind nulls those fields, detaches each
 * listener and throws if called a second time.
 */
package com.talletia.bestwill.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkSubjectCenterView_ViewBinding implements Unbinder {
  public PkSubjectCenterView target;

  public View viewSchoolLevel;

  public View viewSchoolSubject;

  public View viewSchoolType;

  public View viewStartPk;

  public View viewSeeDetail;

  public View viewBack;

  public View viewSearch;

  public View viewClose;

  public PkSubjectCenterView_ViewBinding(PkSubjectCenterView target, View source) {
    this.target = target;

    View view;
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvSchoolLevel = Utils.findRequiredViewAsType(source, R.id.tv_school_level, "field 'tvSchoolLevel'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_school_level, "field 'llSchoolLevel' and method 'onClick'");
    target.llSchoolLevel = Utils.castView(view, R.id.ll_school_level, "field 'llSchoolLevel'", LinearLayout.class);
    viewSchoolLevel = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school_subject, "field 'llSchoolsubject' and method 'onClick'");
    target.llSchoolsubject = Utils.castView(view, R.id.ll_school_subject, "field 'llSchoolsubject'", LinearLayout.class);
    viewSchoolSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvschoolsubject = Utils.findRequiredViewAsType(source, R.id.tv_school_subject, "field 'tvschoolsubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_school_type, "field 'llSchoolType' and method 'onClick'");
    target.llSchoolType = Utils.castView(view, R.id.ll_school_type, "field 'llSchoolType'", LinearLayout.class);
    viewSchoolType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvschooltype = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tvschooltype'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.tv_selectnumber = Utils.findRequiredViewAsType(source, R.id.tv_selectnumber, "field 'tv_selectnumber'", TextView.class);
    target.llSchoolFilter = Utils.findRequiredViewAsType(source, R.id.ll_school_filter, "field 'llSchoolFilter'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_startpk, "field 'tv_startpk' and method 'onClick'");
    target.tv_startpk = Utils.castView(view, R.id.tv_startpk, "field 'tv_startpk'", TextView.class);
    viewStartPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seedetail, "field 'tv_seedetail' and method 'onClick'");
    target.tv_seedetail = Utils.castView(view, R.id.tv_seedetail, "field 'tv_seedetail'", TextView.class);
    viewSeeDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, search and close views are bound only for clicks; the target has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_delete, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PkSubjectCenterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvTitlename = null;
    target.tvSchoolLevel = null;
    target.llSchoolLevel = null;
    target.llSchoolsubject = null;
    target.tvschoolsubject = null;
    target.llSchoolType = null;
    target.tvschooltype = null;
    target.edt_search = null;
    target.tv_selectnumber = null;
    target.llSchoolFilter = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_startpk = null;
    target.ll_bottom = null;
    target.ll_base = null;
    target.rcy = null;
    target.tv_title = null;
    target.tv_seedetail = null;

    // Each listener captures target, so detaching the listeners removes the views' references to
    // the released target.
    viewSchoolLevel.setOnClickListener(null);
    viewSchoolLevel = null;
    viewSchoolSubject.setOnClickListener(null);
    viewSchoolSubject = null;
    viewSchoolType.setOnClickListener(null);
    viewSchoolType = null;
    viewStartPk.setOnClickListener(null);
    viewStartPk = null;
    viewSeeDetail.setOnClickListener(null);
    viewSeeDetail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
