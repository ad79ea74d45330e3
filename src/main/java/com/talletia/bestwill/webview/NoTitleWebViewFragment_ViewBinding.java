/*
 * Wires a NoTitleWebViewFragment's view fields to views found under a root view, and later clears
 * them. The constructor must run before the fragment uses those fields. unbind releases them
 * exactly once, and a second call throws because target is already null.
 */
package com.talletia.bestwill.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class NoTitleWebViewFragment_ViewBinding implements Unbinder {

  public NoTitleWebViewFragment target;

  /**
   * Every lookup is optional, so a layout without one of these ids leaves that field null instead
   * of failing.
   */
  public NoTitleWebViewFragment_ViewBinding(NoTitleWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mFrameLayout = Utils.findOptionalViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.ivSchoolReportDemo = Utils.findOptionalViewAsType(source, R.id.iv_school_report_demo, "field 'ivSchoolReportDemo'", ImageView.class);
    target.ll_vip = Utils.findOptionalViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoTitleWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, so a repeated unbind hits the
    // check above.
    this.target = null;

    target.webView = null;
    target.mFrameLayout = null;
    target.ivSchoolReportDemo = null;
    target.ll_vip = null;
  }
}
