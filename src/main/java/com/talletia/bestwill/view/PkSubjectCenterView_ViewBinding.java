package com.talletia.bestwill.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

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

  /**
   * Every listener forwards to target.onClick, which branches on view id, so the ids bound here
   * must match the cases there. A view that is both a field and a click target is looked up once,
   * and the same view gets the listener.
   */
  public PkSubjectCenterView_ViewBinding(PkSubjectCenterView target, View source) {
    this.target = target;

    View view;
    // Every @BindView field of the target is assigned in this constructor. The view constructor
    // calls initViews right after ButterKnife.bind, and initViews reads tvTitlename, tv_title, rcy
    // and recyclerView at once.
    target.tvTitlename = c_2.c(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvSchoolLevel = c_2.c(source, R.id.tv_school_level, "field 'tvSchoolLevel'", TextView.class);
    view = c_2.b(source, R.id.ll_school_level, "field 'llSchoolLevel' and method 'onClick'");
    target.llSchoolLevel = c_2.a(view, R.id.ll_school_level, "field 'llSchoolLevel'", LinearLayout.class);
    viewSchoolLevel = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = c_2.b(source, R.id.ll_school_subject, "field 'llSchoolsubject' and method 'onClick'");
    target.llSchoolsubject = c_2.a(view, R.id.ll_school_subject, "field 'llSchoolsubject'", LinearLayout.class);
    viewSchoolSubject = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.tvschoolsubject = c_2.c(source, R.id.tv_school_subject, "field 'tvschoolsubject'", TextView.class);
    view = c_2.b(source, R.id.ll_school_type, "field 'llSchoolType' and method 'onClick'");
    target.llSchoolType = c_2.a(view, R.id.ll_school_type, "field 'llSchoolType'", LinearLayout.class);
    viewSchoolType = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.tvschooltype = c_2.c(source, R.id.tv_school_type, "field 'tvschooltype'", TextView.class);
    target.edt_search = c_2.c(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.tv_selectnumber = c_2.c(source, R.id.tv_selectnumber, "field 'tv_selectnumber'", TextView.class);
    target.llSchoolFilter = c_2.c(source, R.id.ll_school_filter, "field 'llSchoolFilter'", LinearLayout.class);
    target.recyclerView = c_2.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = c_2.c(source, R.id.swip, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = c_2.b(source, R.id.tv_startpk, "field 'tv_startpk' and method 'onClick'");
    target.tv_startpk = c_2.a(view, R.id.tv_startpk, "field 'tv_startpk'", TextView.class);
    viewStartPk = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottom = c_2.c(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_base = c_2.c(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.rcy = c_2.c(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_title = c_2.c(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = c_2.b(source, R.id.tv_seedetail, "field 'tv_seedetail' and method 'onClick'");
    target.tv_seedetail = c_2.a(view, R.id.tv_seedetail, "field 'tv_seedetail'", TextView.class);
    viewSeeDetail = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    // The back and close views get only a listener and no target field. Their numeric ids match
    // the cases in onClick that finish the activity and hide the selected panel.
    view = c_2.b(source, 2131296732, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = c_2.b(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = c_2.b(source, 2131296735, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }
}
