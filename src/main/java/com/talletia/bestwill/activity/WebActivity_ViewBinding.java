/*
 * Binds WebActivity's back frame, WebView and title text, and sends clicks on the back frame to
 * back() rather than onClick. unbind clears all three fields and the listener, and throws if
 * called again.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.talletia.bestwill.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public View viewBack;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'back'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls back(), so a tap steps back in the page history before finishing the activity.
        target.back();
      }
    });
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_titlename'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // target is null after the first unbind, which makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.mWeb = null;
    target.tv_titlename = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
