// Stand-in for XUI's preview item (com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo).
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IPreviewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
