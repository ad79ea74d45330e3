/*
 * Binds SchoolRankingActivity's four view fields from the given root view. Clicks on the back
 * frame are routed to the activity's onClick through ButterKnife's debouncing listener. unbind
 * clears those fields and the stored view, and a second call to it throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SchoolRankingActivity_ViewBinding implements Unbinder {
  public SchoolRankingActivity target;

  /**
   * Holds the back frame so unbind can drop this reference too.
   */
  public View view2131296732;

  public SchoolRankingActivity_ViewBinding(final SchoolRankingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolRankingActivity target = this.target;
    // A null target means unbind already ran; setting target to null first makes any repeat call
    // fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.fl_back = null;
    target.tv_titlename = null;

    view2131296732 = null;
  }
}
