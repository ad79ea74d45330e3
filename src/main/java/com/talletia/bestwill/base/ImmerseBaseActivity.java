/*
 * Base activity for screens with an immersive status bar. onCreate adds the activity to
 * MyApplication's list, sets the layout when getLayoutId is positive, and turns on dark status-bar
 * text with ImmersionBar. It then binds views with ButterKnife, reads the stored region and user
 * id, and runs initView, initPresenter, initListener and initData in that order. onResume re-reads
 * the region and user id, and MobclickAgent is told of each resume and pause. showShareDialog
 * shows one reused ShareDialogFragment whose listener builds ShareSDK parameters for WeChat,
 * Weibo, WeChat Moments or QQ and, when the stored USER_ID is positive, adds tracking parameters
 * to the shared link.
 */
package com.talletia.bestwill.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import java.util.HashMap;

import app.AppContextHolder;

import util.SpUtils;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Subclasses supply the layout id and the four init hooks; all of the hooks run inside onCreate
 * after views are bound, so a hook can use fields bound by ButterKnife.
 */
public abstract class ImmerseBaseActivity extends AppCompatActivity {

    /**
     * USER_ID as read in onCreate and onResume; the share callbacks do not use this field but read
     * USER_ID again at tap time.
     */
    public int userId;
    /**
     * Region stored under STUDENTS_ORIGIN, or 广东 when nothing is stored.
     */
    public String studentsOrigin;
    public SpUtils prefs;
    /**
     * Kept after init so a subclass can adjust the same ImmersionBar later.
     */
    public ImmersionBar immersionBar;

    public ShareDialogFragment shareDialog;
    /**
     * Reuses one ShareDialogFragment per activity. If isVisible() or isAdded() is true, it returns before
     * showing the dialog or replacing the listener. Otherwise the new listener captures this
     * call's four arguments.
     */
    public void showShareDialog(String title,String text,String url,String citeurl){
        if(shareDialog == null){
            shareDialog = new ShareDialogFragment();
        }
        // A dialog that is already added or visible makes the call return before show, so a
        // repeated call leaves the existing listener and its captured arguments in place.
        if(shareDialog.isVisible() || shareDialog.isAdded())
            return;
        shareDialog.show(getSupportFragmentManager(),"dialog");
        // Every share method below captures this call's title, text, url and citeurl; url is
        // passed as the image URL, and citeurl is the link being shared.
        shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
            @Override
            public void shareToWechat() {
                //分享到微信
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                shareParams.setTitle(title);
                shareParams.setText(text);
                shareParams.setImageUrl(url);
                // USER_ID is read again at tap time through the holder context, so a login that
                // happened after the activity was created is seen here.
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");
                // Zero or less shares citeurl unchanged apart from encoding; a positive id adds
                // the tracking query.
                if (userId <=0){
                    // Uri.encode keeps letters, digits and the listed characters and
                    // percent-encodes the rest, so the URL's ':', '/', '?', '&', '=' and existing
                    // '%' escapes stay as they are, while a space becomes %20 and non-ASCII text
                    // becomes its UTF-8 %XX bytes.
                    shareParams.setUrl(Uri.encode(citeurl,"-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("weixin");
                    // With userId 12, title A and a citeurl ending in ?id=5, the link ends in
                    // ?id=5&newsIdOrType=A&shareType=weixin&userId=12 before encoding; the
                    // appended '&' expects citeurl to already have a query part.
                    shareParams.setUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=weixin"+"&userId="+userId,"-![.:/,%?&=]#"));
                }
                wechat.share(shareParams);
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
                //分享到微博
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                Platform.ShareParams sinaParams = new Platform.ShareParams();
                sinaParams.setImageUrl(url);
                sinaParams.setTitle(title);
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");
                if (userId<=0){
                    // Weibo gets no setUrl; instead, the encoded link is appended to the text
                    // after a space.
                    sinaParams.setText(text+" "+Uri.encode(citeurl,"-![.:/,%?&=]#"));
                }else if (userId > 0){
                    sinaParams.setText(text+" "+Uri.encode(citeurl+"&newsIdOrType="+ title +"&shareType=sina"+"&userId="+userId,"-![.:/,%?&=]#"));
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("sina");
                }
                sinaParams.setLcObjectType("webpage");
                sinaWeibo.share(sinaParams);
                sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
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
                //微信朋友圈
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                shareParams.setTitle(title);
                shareParams.setText(text);
                shareParams.setImageUrl(url);
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");

                if (userId <=0){
                    shareParams.setUrl(Uri.encode(citeurl,"-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("weixinfirends");
                    // Same pattern as WeChat, with shareType=weixinfirends written into the link.
                    shareParams.setUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=weixinfirends"+"&userId="+userId,"-![.:/,%?&=]#"));
                }
                wechatMoments.share(shareParams);
                wechatMoments.setPlatformActionListener(new PlatformActionListener() {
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
                //QQ
                Platform.ShareParams sp = new Platform.ShareParams();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);//标题
                sp.setText(text);//内容
                sp.setImageUrl(url);
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");

                if (userId <=0) {
                    // QQ receives the same encoded link both as the page URL and as the title
                    // link.
                    sp.setUrl(Uri.encode(citeurl, "-![.:/,%?&=]#"));
                    sp.setTitleUrl(Uri.encode(citeurl, "-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("qq");
                    sp.setUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=qq"+"&userId="+userId,"-![.:/,%?&=]#"));
                    sp.setTitleUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=qq"+"&userId="+userId,"-![.:/,%?&=]#"));
                }
                qq.share(sp);
                qq.setPlatformActionListener(new PlatformActionListener() {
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

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return super.findViewById(id);
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加Activity到堆栈
        MyApplication.getInstance().addActivity(this);
        // A layout id of zero or less skips setContentView, leaving the subclass to set its
        // content itself.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
		}
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
        // Must follow setContentView so that the views being bound already exist.
        ButterKnife.bind(this);
        prefs = new SpUtils(this);
        studentsOrigin = prefs.getString("STUDENTS_ORIGIN", "广东");
        userId = new SpUtils(this.getBaseContext()).getInt("USER_ID");
        // Runs last, once prefs, studentsOrigin and userId hold their values.
        initAll();

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a region or login saved by another screen is picked up on
        // return.
        studentsOrigin = prefs.getString("STUDENTS_ORIGIN", "广东");
        userId = new SpUtils(this.getBaseContext()).getInt("USER_ID");
        MobclickAgent.onResume(this);
    }

    /**
     * initData comes after initListener here, so listeners are attached before data loading
     * starts.
     */
    public void initAll() {
        initView();
        initPresenter();
        initListener();
        initData();
    }

    @Override
    public void finish() {
        super.finish();

    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
