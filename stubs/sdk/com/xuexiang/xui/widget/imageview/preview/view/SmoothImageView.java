// Stand-in for XUI's preview image view (com.xuexiang.xui.widget.imageview.preview.view.SmoothImageView):
// an ImageView without zoom or drag. A tap goes to the view-tap listener, or to the photo-tap
// listener (inside or outside the drawable); transformIn / transformOut finish at once, telling
// their listeners, the alpha listener (255 in, 0 out) and, on the way out, the transform-out
// listener.
package com.xuexiang.xui.widget.imageview.preview.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher;

public class SmoothImageView extends ImageView {

    public enum Status { STATE_NORMAL, STATE_IN, STATE_OUT }

    public interface OnAlphaChangeListener {
        void onAlphaChange(int alpha);
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;
    private PhotoViewAttacher.OnViewTapListener viewTapListener;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private Rect thumbRect;
    private float minimumScale = 1f;
    private boolean zoomable = true;
    private boolean drag;
    private float sensitivity;

    public SmoothImageView(Context context) {
        super(context);
        setUpTaps();
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpTaps();
    }

    private void setUpTaps() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tap(event.getX(), event.getY());
                }
                return true;
            }
        });
    }

    private void tap(float x, float y) {
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
        if (photoTapListener != null) {
            Drawable drawable = getDrawable();
            if (drawable != null && drawable.getBounds().contains((int) x, (int) y)) {
                photoTapListener.onPhotoTap(this, x, y);
            } else {
                photoTapListener.onOutsidePhotoTap();
            }
        }
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        transformOutListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * Kept but never read. XUI animates from this rectangle in transformIn and back to it in
     * transformOut.
     */
    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    /**
     * This setter and the two below only store values that nothing here reads. In XUI they set the
     * zoom floor, turn pinch zoom on or off, and control drag-to-close and its sensitivity.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setDrag(boolean drag, float sensitivity) {
        this.drag = drag;
        this.sensitivity = sensitivity;
    }

    /** There is no zoom, so the image is always at (or under) its smallest scale. */
    public boolean checkMinScale() {
        return true;
    }

    public void transformIn(onTransformListener listener) {
        if (alphaChangeListener != null) {
            alphaChangeListener.onAlphaChange(255);
        }
        if (listener != null) {
            listener.onTransformCompleted(Status.STATE_IN);
        }
    }

    public void transformOut(onTransformListener listener) {
        if (alphaChangeListener != null) {
            alphaChangeListener.onAlphaChange(0);
        }
        if (listener != null) {
            listener.onTransformCompleted(Status.STATE_OUT);
        }
        if (transformOutListener != null) {
            transformOutListener.onTransformOut();
        }
    }
}
