/*
 * Binds SchoolReportWebViewFragment's five view fields from a root view and clears them again on
 * unbind. Any id missing from the layout leaves its field null rather than throwing. Code that
 * dereferences a field directly, such as initListener using tv_go2pay, therefore depends on the
 * layout containing that id.
 */
package com.talletia.bestwill.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class SchoolReportWebViewFragment_ViewBinding implements Unbinder {

  public SchoolReportWebViewFragment target;

  public SchoolReportWebViewFragment_ViewBinding(SchoolReportWebViewFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mFrameLayout = Utils.findOptionalViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.ivSchoolReportDemo = Utils.findOptionalViewAsType(source, R.id.iv_school_report_demo, "field 'ivSchoolReportDemo'", ImageView.class);
    target.ll_vip = Utils.findOptionalViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.tv_go2pay = Utils.findOptionalViewAsType(source, R.id.tv_go2pay, "field 'tv_go2pay'", TextView.class);
  }

  /**
   * Runs only once: target is cleared before the fields, so a second call hits the
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    SchoolReportWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mFrameLayout = null;
    target.ivSchoolReportDemo = null;
    target.ll_vip = null;
    target.tv_go2pay = null;
  }
}
