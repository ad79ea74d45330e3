// Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare). Keeps the
// share content; show() opens no panel and shares nothing, since no platform is connected.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private String imagePath;
    private Bitmap imageData;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) { params.setTitle(title); }

    public void setTitleUrl(String titleUrl) { params.setTitleUrl(titleUrl); }

    public void setText(String text) { params.setText(text); }

    public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }

    public void setUrl(String url) { params.setUrl(url); }

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    public void setImageData(Bitmap imageData) { this.imageData = imageData; }

    public void setPlatform(String platform) { this.platform = platform; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /**
     * Empty here: the customize callback is never called, unlike the real panel, which calls
     * onShare before sharing to the chosen platform.
     */
    public void show(Context context) { }
}
