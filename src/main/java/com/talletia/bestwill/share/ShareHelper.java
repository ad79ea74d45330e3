/*
 * Turns a ShareBean into a web-page share on one of four platforms and reports the outcome as a
 * short toast on the given activity. Each public method picks which of the bean's titles, texts,
 * links and image to use, and all of them go through one private share method that builds the
 * parameters and starts the share. The share SDK's three-argument callbacks are routed into the QQ
 * listener's callbacks, so every platform ends in the same three toasts.
 */
package com.talletia.bestwill.share;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.talletia.bestwill.model.ShareBean;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a ShareBean to WeChat friends, WeChat moments, QQ or Weibo through the share SDKs, and
 * tells the result with a toast. It is also the QQ result listener (Tencent.handleResultData).
 */
public class ShareHelper implements IUiListener, PlatformActionListener {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareToFriend(ShareBean bean) {
        // WeChat friends get no image, because the image argument is null.
        share(Wechat.NAME, bean.getFriendTitle(), bean.getFriendSummary(), bean.getFriendUrl(), null);
    }

    public void shareToTimeline(ShareBean bean) {
        share(WechatMoments.NAME, bean.getTimelineTitle(), bean.getTimelineSummary(), bean.getTimelineUrl(),
                bean.getTimelineImageUrl());
    }

    public void shareToQQ(ShareBean bean) {
        // QQ borrows the friend title and link, the bean's plain text and the timeline image.
        share(QQ.NAME, bean.getFriendTitle(), bean.getText(), bean.getFriendUrl(), bean.getTimelineImageUrl());
    }

    public void shareToWeibo(ShareBean bean) {
        share(SinaWeibo.NAME, bean.getZoneTitle(), bean.getText(), bean.getZoneUrl(), bean.getTimelineImageUrl());
    }

    private void share(String platformName, String title, String text, String url, String imageUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setTitleUrl(url);
        params.setText(text);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        Platform platform = ShareSDK.getPlatform(platformName);
        // Set before share is called, so the result reaches this object's callbacks.
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    private void toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Object response) {
        toast("分享成功");
    }

    @Override
    public void onError(UiError error) {
        toast("分享失败");
    }

    @Override
    public void onCancel() {
        toast("分享取消");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // The HashMap is passed as an Object, so this calls the one-argument onComplete and shows
        // the same success toast as QQ.
        onComplete(result);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The Throwable is dropped, and the one-argument onError shows the failure toast with no
        // detail.
        onError((UiError) null);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        onCancel();
    }
}
