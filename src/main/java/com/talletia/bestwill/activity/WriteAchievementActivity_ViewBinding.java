/*
 * Wires WriteAchievementActivity's views. The constructor looks up each required view by id in
 * source, casts it and assigns it to the activity's field. For the seven clickable views it
 * installs a DebouncingOnClickListener that forwards to the activity's onClick and keeps the view
 * in a field. unbind later nulls every activity field and detaches those listeners. A second
 * unbind call throws IllegalStateException because target is already null.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.talletia.bestwill.view.LastInputEditText;

public class WriteAchievementActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  public WriteAchievementActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  public View viewFlBack;

  public View viewTvSace;

  public View viewLlState;

  public View viewTvChange;

  public View viewLlSelectschool;

  public View viewLlSelectsubject;

  public View viewTvHistoryRank;

  public WriteAchievementActivity_ViewBinding(final WriteAchievementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    viewFlBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are looked up and cast in a single findRequiredViewAsType call.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sace, "field 'tv_sace' and method 'onClick'");
    target.tv_sace = Utils.castView(view, R.id.tv_sace, "field 'tv_sace'", TextView.class);
    viewTvSace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edt_score = Utils.findRequiredViewAsType(source, R.id.edt_score, "field 'edt_score'", LastInputEditText.class);
    target.edt_details = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'edt_details'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onClick'");
    target.ll_state = Utils.castView(view, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    viewLlState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edt_gradenumber = Utils.findRequiredViewAsType(source, R.id.edt_gradenumber, "field 'edt_gradenumber'", LastInputEditText.class);
    target.edt_graderank = Utils.findRequiredViewAsType(source, R.id.edt_graderank, "field 'edt_graderank'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onClick'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_changeresult = Utils.findRequiredViewAsType(source, R.id.ll_changeresult, "field 'll_changeresult'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_gspm = Utils.findRequiredViewAsType(source, R.id.tv_gspm, "field 'tv_gspm'", TextView.class);
    target.tv_gsfs = Utils.findRequiredViewAsType(source, R.id.tv_gsfs, "field 'tv_gsfs'", TextView.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selectschool, "field 'llSelectschool' and method 'onClick'");
    target.llSelectschool = Utils.castView(view, R.id.ll_selectschool, "field 'llSelectschool'", LinearLayout.class);
    viewLlSelectschool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectsubject, "field 'll_selectsubject' and method 'onClick'");
    target.ll_selectsubject = Utils.castView(view, R.id.ll_selectsubject, "field 'll_selectsubject'", LinearLayout.class);
    viewLlSelectsubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.rcy_entype = Utils.findRequiredViewAsType(source, R.id.rcy_entype, "field 'rcy_entype'", RecyclerView.class);
    target.edt_rank = Utils.findRequiredViewAsType(source, R.id.edt_rank, "field 'edt_rank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_history_rank, "field 'tv_history_rank' and method 'onClick'");
    target.tv_history_rank = Utils.castView(view, R.id.tv_history_rank, "field 'tv_history_rank'", TextView.class);
    viewTvHistoryRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WriteAchievementActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned so the activity no longer holds its views.
    target.flBack = null;
    target.tvTitlename = null;
    target.tv_sace = null;
    target.edt_score = null;
    target.edt_details = null;
    target.ll_state = null;
    target.edt_gradenumber = null;
    target.edt_graderank = null;
    target.tv_change = null;
    target.ll_changeresult = null;
    target.tv_state = null;
    target.tv_gspm = null;
    target.tv_gsfs = null;
    target.ll_change = null;
    target.llSelectschool = null;
    target.ll_selectsubject = null;
    target.tv_subject = null;
    target.tv_school = null;
    target.rcy_entype = null;
    target.edt_rank = null;
    target.tv_history_rank = null;

    // Detaches each forwarding listener before dropping the view reference.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvSace.setOnClickListener(null);
    viewTvSace = null;
    viewLlState.setOnClickListener(null);
    viewLlState = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewLlSelectschool.setOnClickListener(null);
    viewLlSelectschool = null;
    viewLlSelectsubject.setOnClickListener(null);
    viewLlSelectsubject = null;
    viewTvHistoryRank.setOnClickListener(null);
    viewTvHistoryRank = null;
  }
}
