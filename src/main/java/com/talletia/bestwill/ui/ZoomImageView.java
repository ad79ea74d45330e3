/*
 * Image view with one-finger pan, two-finger pinch zoom and double-tap zoom, all done by editing a
 * Matrix and applying it with setImageMatrix. The first press switches the scale type to MATRIX,
 * and a mode field tracks the gesture: DRAG after a single press, ZOOM once a second finger lands
 * far enough away, and 0 when any finger lifts. Drags and pinches restart from savedMatrix on each
 * move, so every move event applies the total change since the gesture began. zoomAt keeps the
 * scale within MIN_SCALE and MAX_SCALE, and MIN_SCALE is only set once a view has drawn.
 */
package com.talletia.bestwill.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放ImageView
 */
@SuppressLint("AppCompatCustomView")
public class ZoomImageView extends ImageView {

    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    public int mode = 0;                // 初始状态
    private static final int DRAG = 1;   //拖动
    private static final int ZOOM = 2;   // 缩放

    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float oldDistance = 1f;
    private static final float MAX_SCALE = 3f;    // 最大缩放比例
    /**
     * Static, so all instances share it; it stays 0 until some instance first draws, and until
     * then zoomAt has no lower limit.
     */
    public static float MIN_SCALE; // 最小缩放比例，首次绘制时设为0.5
    public int initialized = 0;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 上次按下的时间，用于判断双击
     */
    public long lastClickTime = 0;


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }
    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventCode = event.getAction() & MotionEvent.ACTION_MASK;
        switch (eventCode) {
            //第一个手指按在屏幕上
            case MotionEvent.ACTION_DOWN:
                setScaleType(ScaleType.MATRIX);
                // A press within 300 ms of the last single press is a double tap. Only single
                // presses update lastClickTime, so a third press still inside that window also
                // counts as a double tap. No mode is set, so later moves neither drag nor zoom.
                if (event.getEventTime() - lastClickTime < 300) { // 双击
                    matrix.set(getImageMatrix());
                    float mScale = getDoubleTapScale();
                    matrix.postScale(mScale, mScale, getWidth() / 2, getHeight() / 2);
                    this.setImageMatrix(matrix);
                } else { // 单击
                    lastClickTime = event.getEventTime();
                    matrix.set(getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                }
                break;
            //当屏幕上已经有触点（手指），再有一个手指按下屏幕
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                // Fingers closer than 10 px apart are ignored, which also keeps oldDistance from
                // being tiny when it later divides newDistance.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    midPoint = midPointOf(event);
                    mode = ZOOM;
                }
                break;
            // 手指在屏幕上移动，改事件会被不断触发
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {         //拖动事件
                    // 是一个手指拖动
                    matrix.set(savedMatrix);
                    //在没有移动之前的位置上进行移动
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == ZOOM) {  //缩放事件
                    // 缩放事件数值的获取
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        matrix.set(savedMatrix);
                        // The ratio is measured against the spacing at the second finger's press;
                        // for example, 200 px growing to 300 px requests 1.5 times the saved
                        // scale.
                        float tScale = newDistance / oldDistance;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        zoomAt(tScale, values);
                    }
                }
                break;
            // 手指离开屏幕
            case MotionEvent.ACTION_UP:
                //当触点离开屏幕，但是屏幕上还有触点
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so with one finger still down nothing drags
                // until a fresh press.
                mode = 0;
                break;
        }
        // ImageView重绘
        this.setImageMatrix(matrix);
        // Returning true consumes every touch this view receives, and the matrix has just been
        // re-applied for every event type.
        return true;
    }

    /**
     * 缩放处理，比例限制在最小和最大缩放比例之间
     */
    public final float zoomAt(float scale, float[] values) {
        // values[0] is the matrix's x scale. At a current scale of 2, a request of 2 would give 4,
        // which exceeds 3, so the factor becomes 1.5 and the result lands exactly on MAX_SCALE.
        if (scale * values[0] > MAX_SCALE) {
            scale = MAX_SCALE / values[0];
        } else if (scale * values[0] < MIN_SCALE) {
            scale = MIN_SCALE / values[0];
        }
        // The pivot is the view center, not the midpoint between the fingers.
        matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        return scale;
    }

    /**
     * 获取多点触摸之间的距离
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 只在第一次绘制时执行
        if (initialized==0) {
            // initialized is per instance, so each instance sets the shared MIN_SCALE on its own
            // first draw only.
            float[] values = new float[9];
            this.getImageMatrix().getValues(values);
            MIN_SCALE =0.5f;
            initialized++;
        }
    }

    /**
     *获取双击时的缩放比例
     */
    public final float getDoubleTapScale() {
        // Off MIN_SCALE, returns the factor that brings the image there (scale 1 gives 0.5); at
        // MIN_SCALE it returns 2, so 0.5 becomes 1, and repeated double taps alternate between the
        // two.
        float[] values = new float[9];
        this.getImageMatrix().getValues(values);
        if (values[0] != MIN_SCALE) {
            return MIN_SCALE / values[0];
        }
        return 2;
    }

    /**
     * 多点触摸的中点
     */
    public final PointF midPointOf(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

}
