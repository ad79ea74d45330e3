// Stand-in for XUI's photo view tap listeners (com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher).
package com.xuexiang.xui.widget.imageview.photoview;

import android.view.View;

/**
 * Only the listener interfaces: nothing attaches to a view here.
 */
public class PhotoViewAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
