/*
 * Binds HomeFragment's annotated views: the constructor finds each required view in the inflated
 * layout, casts it into the fragment's field, and attaches a debouncing listener that forwards
 * clicks to HomeFragment.onClick for ten ids. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind nulls the fragment's view fields
 * and these references, and a second call throws.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.talletia.bestwill.R;
import com.talletia.bestwill.ui.MarqueeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public HomeFragment target;

  /**
   * Kept so unbind can clear this view's click listener; each View field below follows the same
   * pattern.
   */
  public View searchView;

  public View tianzhiyuanView;

  public View vipView;

  public View tianzhiyuanTextView;

  public View supplementScoreView;

  public View recordView;

  public View detailedInformationView;

  public View probabilityTestView;

  public View probabilityCurrentView;

  public View probabilityHistoricalView;

  /**
   * Looks up each view by id in source. A missing id makes findRequiredView fail with the quoted
   * description, so the layout must contain every id used here.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvProince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProince'", TextView.class);
    // A view with both a field and a click handler is found once, cast into the fragment field,
    // and kept in a field of this object for unbind.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    searchView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerAd'", Banner.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvScores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tvScores'", TextView.class);
    target.tvyear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvyear'", TextView.class);
    target.tvEnrollType = Utils.findRequiredViewAsType(source, R.id.tv_enroll_type, "field 'tvEnrollType'", TextView.class);
    target.recyMain = Utils.findRequiredViewAsType(source, R.id.recy_main, "field 'recyMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_tianzhiyuan, "field 'llTianzhiyuan' and method 'onClick'");
    target.llTianzhiyuan = Utils.castView(view, R.id.ll_tianzhiyuan, "field 'llTianzhiyuan'", LinearLayout.class);
    tianzhiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestluqugailu = Utils.findRequiredViewAsType(source, R.id.ll_testluqugailu, "field 'llTestluqugailu'", LinearLayout.class);
    target.mMvMessage = Utils.findRequiredViewAsType(source, R.id.mv_message, "field 'mMvMessage'", MarqueeView.class);
    target.llHomeMessage = Utils.findRequiredViewAsType(source, R.id.ll_home_message, "field 'llHomeMessage'", LinearLayout.class);
    target.recyNews = Utils.findRequiredViewAsType(source, R.id.recy_news, "field 'recyNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'iv_vip' and method 'onClick'");
    target.iv_vip = Utils.castView(view, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_topbg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'll_topbg'", LinearLayout.class);
    target.iv_centerbg = Utils.findRequiredViewAsType(source, R.id.iv_centerbg, "field 'iv_centerbg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tianzhiyuan, "field 'tv_tianzhiyuan' and method 'onClick'");
    target.tv_tianzhiyuan = Utils.castView(view, R.id.tv_tianzhiyuan, "field 'tv_tianzhiyuan'", TextView.class);
    tianzhiyuanTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_kechongci = Utils.findRequiredViewAsType(source, R.id.tv_kechongci, "field 'tv_kechongci'", TextView.class);
    target.tv_jiaowentuo = Utils.findRequiredViewAsType(source, R.id.tv_jiaowentuo, "field 'tv_jiaowentuo'", TextView.class);
    target.tv_kebaodi = Utils.findRequiredViewAsType(source, R.id.tv_kebaodi, "field 'tv_kebaodi'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // These ids have only a click handler and no fragment field, so they are found but never cast.
    view = Utils.findRequiredView(source, R.id.tv_supplement_score, "method 'onClick'");
    supplementScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed_information, "method 'onClick'");
    detailedInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_probability_test, "method 'onClick'");
    probabilityTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_probability_current, "method 'onClick'");
    probabilityCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_probability_historical, "method 'onClick'");
    probabilityHistoricalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local first lets the method clear this.target and still null the
    // fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree, which is why
    // HomeFragment checks mBannerAd for null.
    target.tvProince = null;
    target.llSearch = null;
    target.mBannerAd = null;
    target.tvSubject = null;
    target.tvScores = null;
    target.tvyear = null;
    target.tvEnrollType = null;
    target.recyMain = null;
    target.llTianzhiyuan = null;
    target.llTestluqugailu = null;
    target.mMvMessage = null;
    target.llHomeMessage = null;
    target.recyNews = null;
    target.iv_vip = null;
    target.ll_topbg = null;
    target.iv_centerbg = null;
    target.tv_tianzhiyuan = null;
    target.tv_kechongci = null;
    target.tv_jiaowentuo = null;
    target.tv_kebaodi = null;
    target.smartRefreshLayout = null;

    // The saved references are the only handle left on the views that have no fragment field, so
    // listeners are detached through them.
    searchView.setOnClickListener(null);
    searchView = null;
    tianzhiyuanView.setOnClickListener(null);
    tianzhiyuanView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    tianzhiyuanTextView.setOnClickListener(null);
    tianzhiyuanTextView = null;
    supplementScoreView.setOnClickListener(null);
    supplementScoreView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    detailedInformationView.setOnClickListener(null);
    detailedInformationView = null;
    probabilityTestView.setOnClickListener(null);
    probabilityTestView = null;
    probabilityCurrentView.setOnClickListener(null);
    probabilityCurrentView = null;
    probabilityHistoricalView.setOnClickListener(null);
    probabilityHistoricalView = null;
  }
}
