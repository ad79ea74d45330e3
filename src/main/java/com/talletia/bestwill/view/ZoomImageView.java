/*
 * Passes every touch to a GestureDetector before the parent's own handling. Tap and long-press
 * detection therefore run alongside the zoom gestures and cannot block them. The listener is
 * optional and can be replaced at any time; with none set, gestures are still detected and then
 * ignored.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The zoomable picture of ShowPictureActivity (com.talletia.bestwill.ui.ZoomImageView) that also
 * reports a single tap and a long press.
 */
public class ZoomImageView extends com.talletia.bestwill.ui.ZoomImageView {

    public interface OnImageClickListener {
        void onTap();

        void onLongPress();
    }

    private OnImageClickListener imageClickListener;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (imageClickListener != null) {
                    imageClickListener.onTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (imageClickListener != null) {
                    imageClickListener.onLongPress();
                }
            }
        });
    }

    public void setmImageViewOnClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; only the parent's onTouchEvent decides whether the
        // event is consumed.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
