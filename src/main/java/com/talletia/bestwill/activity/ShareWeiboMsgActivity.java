/*
 * Shows an editable preview of a ShareBean, passed as the Serializable extra "shareBean", and
 * sends it to the Weibo client through the Weibo share SDK as one multi-message with text, image
 * and webpage parts. The Weibo client replies by delivering a new intent to this activity.
 * onNewIntent hands it to handleWeiboResponse, which calls onResponse, and onResponse toasts the
 * outcome and finishes. While the reply is handled the window is made fully transparent, so the
 * editor does not show again.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.model.ShareBean;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.ToastUtil;

public class ShareWeiboMsgActivity extends TitleBaseActivity implements IWeiboHandler.Response {
    /**
     * 微博客户端 API 接口。
     */
    private IWeiboShareAPI weiboApi;
    /**
     * Kept so onNewIntent can swap its background for a transparent color.
     */
    private RelativeLayout rootLayout;
    private EditText contentEdit;
    /**
     * Never null after onCreate, because an empty ShareBean is used when no extra is passed.
     */
    private ShareBean shareBean;
    private ImageView thumbView;

    /**
     * Builds a WeiboMultiMessage from the flags and sends it when the Weibo client supports the
     * API and the network is up. Only the text, image and media flags are read; the other three
     * have no effect.
     */
    private void shareContent(boolean isShareText, boolean isShareImage, boolean isShareMediaContent, boolean isShareVoice,
                              boolean isShareVideo, boolean isShareMulti) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (isShareText) {
            // The emptiness check reads the edit box, and the box's text is what gets sent.
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                Toast.makeText(this, "分享内容不能为空", Toast.LENGTH_SHORT).show();
                // An empty text box aborts the whole share, including the image and webpage parts.
                return;
            }
            weiboMessage.textObject = buildTextObject();
        }
        if (isShareImage) {
            weiboMessage.imageObject = buildImageObject();
        }
        if (isShareMediaContent) {
            weiboMessage.mediaObject = buildWebpageObject();
        }

        // False when the installed Weibo client cannot take this API request; a hint toast is
        // shown instead.
        if (weiboApi.isWeiboAppSupportAPI()) {
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // Each request gets an id taken from the current time in milliseconds.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            // The message is built before the network check; with no network only a toast is shown
            // and nothing is sent.
            if (NetworkUtil2.isNetworkAvailable()) {
                weiboApi.sendRequest(this, request);
            } else {
                ToastUtil.show(BestWillApplication.getInstance(),getString(R.string.networ_unable), 1000);
            }
        } else {
            Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 创建文本消息对象。
     */
    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        String text = contentEdit.getText().toString();
        contentEdit.setText(text);
        textObject.text = text;

        // Comes from the bean and is null when an empty ShareBean was substituted.
        textObject.actionUrl = shareBean.getActionUrl();
        return textObject;
    }

    /**
     * 创建图片消息对象。
     */
    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        // Uses the bean's image bytes when present, otherwise the bundled tubiao drawable.
        if (shareBean.getImageData() != null) {
            imageObject.imageData = shareBean.getImageData();
        } else {
            imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), R.drawable.tubiao));
        }
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     */
    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated on every call, so each send carries a new identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareBean.getTitle();
        mediaObject.description = shareBean.getContent();
        if (shareBean.getImageData() != null) {
            mediaObject.thumbData = shareBean.getImageData();
        } else {
            mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.tubiao));
        }
        mediaObject.actionUrl = shareBean.getActionUrl();
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * 当前页透明效果
     */
    private void makeWindowTransparent() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Alpha 0 makes the whole window invisible while the reply is processed and the activity
        // finishes.
        attributes.alpha = 0.0f;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.shareweibo_msg_activity);
        setTitleText(getString(R.string.sharesinaweibo));
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);

        shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        if (shareBean == null) {
            shareBean = new ShareBean();
        }

        // 创建微博 SDK 接口实例
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // 注册第三方应用到微博客户端
        weiboApi.registerApp();
        // Only a recreated activity passes its launch intent to the SDK here; a first launch waits
        // for onNewIntent.
        if (savedInstanceState != null) {
            // 接收微博客户端返回的消息
            weiboApi.handleWeiboResponse(getIntent(), this);
        }

        contentEdit = (EditText) findViewById(R.id.et_share_content);
        // Prefills the editor with the bean content, and that edited text is what buildTextObject
        // sends.
        contentEdit.setText(shareBean.getContent());

        thumbView = (ImageView) findViewById(R.id.img_tu);

        if (shareBean.getImageData() != null) {
            // The full image bytes are decoded for the preview; without them the default drawable
            // is shown.
            Bitmap imagePath = BitmapFactory.decodeByteArray(shareBean.getImageData(), 0, shareBean.getImageData().length);
            thumbView.setImageBitmap(imagePath);
        } else {
            thumbView.setImageResource(R.drawable.tubiao);
        }

        Button send = (Button) findViewById(R.id.save);
        send.setVisibility(View.VISIBLE);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the text, image and webpage parts together.
                shareContent(true, true, true, false, false, false);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (weiboApi != null) {
            weiboApi.handleWeiboResponse(intent, this);
            // 页面透明
            makeWindowTransparent();
            // 背景设置透明
            rootLayout.setBackgroundResource(R.color.lucency);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ShareWeiboMsgActivity");
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Code 0 is success, 1 cancelled, and 2 failed with the SDK's message added; any other
        // code is shown raw. Every branch finishes the activity.
        switch (baseResp.errCode) {
            case 0:
                Toast.makeText(BestWillApplication.getInstance(), R.string.weibosdk_demo_toast_share_success,
                        Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 1:
                Toast.makeText(BestWillApplication.getInstance(), R.string.weibosdk_demo_toast_share_canceled,
                        Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2:
                Toast.makeText(
                        BestWillApplication.getInstance(),
                        BestWillApplication.getInstance().getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: "
                                + baseResp.errMsg, Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                Toast.makeText(getApplicationContext(), "default error " + baseResp.errCode, Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ShareWeiboMsgActivity");
    }
}
