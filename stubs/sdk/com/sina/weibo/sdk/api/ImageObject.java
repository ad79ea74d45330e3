// Stand-in for the old Weibo share SDK's image message (com.sina.weibo.sdk.api.ImageObject): the
// image is kept as JPEG bytes made by Android's Bitmap compression.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = jpeg(bitmap);
    }
}
