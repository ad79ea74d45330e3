/*
 * Shows a web page explaining the expert feature and lets the user either move on to the expert
 * check screen or share a link to that same page. initViews has to run before initData, because
 * initData loads the page into the webView field that initViews assigns. Two buttons lead to
 * ExpertCheckActivity. The share button opens a ShareDialogFragment, and each of its four options
 * builds a ShareSDK parameter set for WeChat friends, WeChat moments, Sina Weibo or QQ and shares
 * it right away.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;

import java.util.HashMap;

public class ExpertAuthorityActivity extends BaseActivity {

    //顶部返回键
    public ImageButton backButton;

    public Button expertCheckButton;

    public Button expertCheckLinkButton;

    public ImageButton shareButton;

    /**
     * Null until the first share tap. After that it stays set, so later taps reuse the same dialog
     * instance.
     */
    public ShareDialogFragment shareDialog;

    /**
     * A WebView from the com.tencent.smtt.sdk package, not the platform android.webkit one, so its
     * API is the Tencent SDK's.
     */
    public WebView webView;


    @Override
    public void initData() {
        // Passing true clears the disk cache as well as memory. Each entry to this screen
        // therefore fetches a fresh copy of the explanation page.
        webView.clearCache(true);
        webView.loadUrl(ServerHost.url("http://docs.example/document/expert_explain.html"));//加载网页
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_authority);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.expert_authority_image_button);
        webView = findViewById(R.id.expert_authority);
        expertCheckButton = findViewById(R.id.expert_authority_check_button);
        expertCheckLinkButton = findViewById(R.id.expert_authority_check_link_button);
        shareButton = findViewById(R.id.expert_authority_share_button);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initViews. A view outside these
        // four checks is ignored.
        if (v == backButton){
            finish();
        } else if (v == expertCheckButton || v == expertCheckLinkButton){
            Intent intent = new Intent(ExpertAuthorityActivity.this, ExpertCheckActivity.class);
            startActivity(intent);
        } else if (v == shareButton){
            showShareDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //界面暂停时友盟统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //界面继续时友盟统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    /**
     * The dialog is created once and kept in shareDialog; later taps reuse that instance. It is
     * shown only when both isVisible() and isAdded() return false, otherwise the tap does nothing. A new share
     * option listener is set on every show.
     */
    public final void showShareDialog(){
        if (shareDialog == null){
            shareDialog = new ShareDialogFragment();
        }
        // Requiring both isVisible() and isAdded() to be false stops a second show() on a fragment
        // that is already attached, which the FragmentManager would reject.
        if (!shareDialog.isVisible() && !shareDialog.isAdded()){
            shareDialog.show(getSupportFragmentManager(), "dialog");
            shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {

                @Override
                public void shareToWechat() {
                    // Friends get a webpage card: a title, a text, a thumbnail image URL and the
                    // link the card opens.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

                    sp.setTitle("名师功能权限说明");
                    sp.setImageUrl(ServerHost.url("https://media-bucket.example/shareImage/share_expert.jpg"));
                    sp.setText("名师功能权限说明");
                    // Uri.encode percent-escapes everything except letters, digits, the platform's
                    // unreserved marks and the characters listed here. Keeping ':', '/', '?', '&',
                    // '=' and '#' leaves the URL structure intact, and keeping '%' means escapes
                    // already in the address are not encoded a second time.
                    String url = Uri.encode(ServerHost.url("http://docs.example/document/expert_explain.html"), "-![.:/,%?&=]#");
                    sp.setUrl(url);

                    // The share request is issued here, before the listener is attached on the
                    // next line.
                    wechat.share(sp);
                    // All three callbacks are empty, so completion, error and cancel produce no
                    // feedback on this screen.
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToSinaWeibo() {
                    // Weibo gets no share type, title or URL. The link goes inside the text
                    // instead, after the title and a single space.
                    Platform weibo = null;
                    weibo = ShareSDK.getPlatform(SinaWeibo.NAME);

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setImageUrl(ServerHost.url("https://media-bucket.example/shareImage/share_expert.jpg"));
                    String url = Uri.encode(ServerHost.url("http://docs.example/document/expert_explain.html"), "-![.:/,%?&=]#");
                    sp.setText("名师功能权限说明 " + url);
                    // Marks the post as a webpage object for the Weibo platform, in place of the
                    // setShareType call the other options use.
                    sp.setLcObjectType("webpage");
                    weibo.share(sp);
                    weibo.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToWechatMoments() {
                    // Same parameters as shareToWechat with only the platform changed, so moments
                    // and friends receive the same title, text, image and link.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);

                    sp.setTitle("名师功能权限说明");
                    sp.setImageUrl(ServerHost.url("https://media-bucket.example/shareImage/share_expert.jpg"));
                    sp.setText("名师功能权限说明");
                    String url = Uri.encode(ServerHost.url("http://docs.example/document/expert_explain.html"), "-![.:/,%?&=]#");
                    sp.setUrl(url);

                    wechat.share(sp);
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToQQ() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    // The variable is named weibo but holds the QQ platform.
                    Platform weibo = null;
                    weibo = ShareSDK.getPlatform(QQ.NAME);
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle("名师功能权限说明");
                    sp.setImageUrl(ServerHost.url("https://media-bucket.example/shareImage/share_expert.jpg"));
                    sp.setText("名师功能权限说明");
                    String url = Uri.encode(ServerHost.url("http://docs.example/document/expert_explain.html"), "-![.:/,%?&=]#");
                    sp.setUrl(url);
                    // QQ takes a separate title link. Both fields are set to the same encoded
                    // address, so the title and the card open the same page.
                    sp.setTitleUrl(url);
                    weibo.share(sp);
                    weibo.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }
            });
        }
    }

}
