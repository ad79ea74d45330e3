/*
 * Shows the VIP introduction page in a WebView and lets the user buy, activate or share VIP
 * access. initPresenter creates the presenters, initView loads the page and registers with
 * EventBus, and initListener asks VipPresenter for VIP info. The showVipInfo callback then stores
 * the price that the buy buttons need. onResume reloads the user type from preferences and redraws
 * the open button, while a PermissionEvent either refetches VIP info or only redraws the button. A
 * successful purchase returns RESULT_OK to this activity's caller and closes it.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.ImmerseBaseActivity;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.bean.VipInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import event.EventListener;
import event.PermissionEvent;
import presenter.SharePresenter2;
import presenter.VipPresenter;
import util.Navigator;
import util.SpUtils;
import util.ToastUtils;
import view.PayView2;
import view.ShareResultView;
import androidx.core.content.ContextCompat;

public class VIPDetailActivity extends ImmerseBaseActivity implements PayView2,EventListener,ShareResultView {

    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_bottom_view)
    LinearLayout LlbottomView;
    /**
     * Read from the USER_TYPE preference on every resume. Throughout the class, "vip" and "expert"
     * both count as already having VIP access.
     */
    public String userType;
    public VipPresenter vipPresenter;
    public SpUtils prefsHelper;
    public SharePresenter2 sharePresenter2;


    /**
     * ShareResultView callback for the request the share button starts in onClick. Title, text and
     * image come from the server data, but the link always points to the VIP intro page with
     * isShare=1.
     */
    @Override
    public void showShareData(ShareDataBean data) {
        showShareDialog(data.getTitle(), data.getContent(), data.getImg(), ServerHost.url("https://portal.example/h5/index.html#/vipIntroduce?isShare=1"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_detail;
    }

    @Override
    public void initView() {
        prefsHelper = new SpUtils(this);
        setupWebView();
        // Paired with the unregister in onDestroy, so onEvent stops receiving events once the
        // activity is gone.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Relies on initPresenter having already run, since vipPresenter is null until then.
        vipPresenter.loadVipInfo(studentsOrigin, userId);
    }

    @Override
    public void initPresenter() {
        vipPresenter = new VipPresenter(this);
        sharePresenter2 = new SharePresenter2(this);
    }

    /**
     * Turns on wide viewport, zoom, JavaScript and DOM storage. The cache is cleared and the cache
     * mode set to LOAD_NO_CACHE, so each open fetches the intro page fresh.
     */
    public final void setupWebView() {
        WebSettings ws = webView.getSettings();
        ws.setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(true);
        ws = webView.getSettings();
        ws.setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.clearCache(true);
        webView.loadUrl(ServerHost.url("https://portal.example/h5/index.html#/vipIntroduce"));
    }

    /**
     * Runs on each PermissionEvent posted while registered, using the userType read at the last
     * resume to choose a full refetch or only a button redraw.
     */
    @Subscribe
    public void onEvent(PermissionEvent event) {
        // 非vip时重新拉取VIP信息，否则只刷新开通按钮
        if (!TextUtils.equals("vip", userType) && !TextUtils.equals("expert", userType)) {
            // Unlike initListener, the origin and user id come from preferences here, with the
            // given default origin used when none is saved.
            String origin = prefsHelper.getString("STUDENTS_ORIGIN", "广东");
            int currentUserId = prefsHelper.getInt("USER_ID");
            vipPresenter.loadVipInfo(origin, currentUserId);
        } else {
            refreshOpenButton();
        }
    }


    @OnClick({R.id.ib_back, R.id.tv_info, R.id.iv_open, R.id.tv_will_pay, R.id.tv_activate_vip, R.id.tv_share_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_will_pay:
            case R.id.iv_open:
                // -1 means showVipInfo has not delivered a price yet, for example when the VIP
                // info request failed, so the purchase screen is never opened without a price.
                if (vipPrice < 0) {
                    ToastUtils.showShortToast("网络错误，请检查网络后重试");
                    return;
                }
                // For a logged-out user, or one who already has VIP access, the tap does nothing.
                if (Navigator.isLoggedIn()) {
                    if (!TextUtils.equals(userType, "vip") && !TextUtils.equals(userType, "expert")) {
                        //非vip需充值
                        Intent intent = new Intent(VIPDetailActivity.this, WillFormPayActivity.class);
                        intent.putExtra("type", "vip");
                        intent.putExtra("price", vipPrice);
                        // Request code 0 is the one onActivityResult checks for.
                        startActivityForResult(intent, 0);
                    }
                }
                break;

            // The braces are needed: without them this intent would stay in scope for the later
            // cases, and the Intent intent declared in the tv_activate_vip branch would then be an
            // illegal redeclaration.
            case R.id.tv_info: {
                Intent intent = new Intent(this, ShareDetailsActivity.class);
                //分享框组合
                intent.putExtra("url", ServerHost.url("http://portal.example/document/new_vipCard_explain.html"));
                intent.putExtra("type", "url");
                intent.putExtra("title", "高考e志愿介绍");
                intent.putExtra("newsType", "VIP卡说明");
                intent.putExtra("imageUrl", ServerHost.url("http://portal.example/shareImage/app_introduced.jpg"));
                startActivity(intent);
            }
            break;
            case R.id.tv_activate_vip:
                if (Navigator.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(this, VipActivateActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_share_vip:
                sharePresenter2.loadShare("VIP介绍");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase screen started in onClick uses code 0. On success this activity
        // forwards RESULT_OK and closes, so its own caller learns of the purchase.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * Picks the success image or the open-VIP image from userType, then makes the bottom bar
     * visible on every call.
     */
    public final void refreshOpenButton() {
        if (TextUtils.equals(userType, "vip") || TextUtils.equals(userType, "expert")) {
            mIvOpen.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.iv_open_vip_success));
        } else {
            mIvOpen.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.iv_open_vip));

        }
        LlbottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showScoreFee(ScoreFee scoreFee) {

    }

    @Override
    public void showScoreFeeDetail(ScoreFee scoreFee) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fallback "vistor" matches neither "vip" nor "expert", so a missing preference is
        // treated as no VIP access.
        userType = prefsHelper.getString("USER_TYPE", "vistor");
        refreshOpenButton();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds -1 until showVipInfo stores the server price; onClick refuses to start a purchase
     * while the value is negative.
     */
    public int vipPrice = -1;

    @SuppressLint("SetTextI18n")
    @Override
    public void showVipInfo(VipInfo vipInfo) {

        // Only the price is kept from VipInfo.
        vipPrice = vipInfo.getPrice();
    }
}
