/*
 * ImageView that draws its bitmap with rounded corners and lays a two-band progress overlay with a
 * percentage label on top. onDraw makes a rounded copy of the BitmapDrawable's bitmap through
 * toRoundBitmap and stretches it to the view's bounds. It then fills the area above the progress
 * line and the area below it with two colours. setProgress stores the value and invalidates, so
 * each change redraws the whole image and overlay. maskPaint is shared between toRoundBitmap and
 * onDraw, and the order in which its settings are made and reset matters.
 */
package com.talletia.bestwill.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.DensityUtil;

public class ProcessImageView extends ImageView {

    int offsetX = 0;
    int offsetY = 0;

    /**
     * Percentage from 0 to 100. At 100 the label is hidden and the upper band has zero height.
     */
    int progress = 100;

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    /**
     * Paint for the overlay bands and the label text.
     */
    private Paint paint;
    /**
     * Paint used first for the rounded mask and then for drawing the result. Its xfermode must be
     * cleared before the final draw onto the view.
     */
    private Paint maskPaint;

    Context context;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        maskPaint = new Paint();
    }

    // Draw rounded image
    private Bitmap toRoundBitmap(Bitmap bitmap, int pixels) {
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        int color = 0xff424242;
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        maskPaint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        maskPaint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, maskPaint);

        // The xfermode stays set on maskPaint after this method returns, so onDraw resets the
        // paint before using it again.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, maskPaint);
        return roundBitmap;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // The superclass draws the drawable first. The rounded copy is then drawn over it at the
        // full view size.
        super.onDraw(canvas);

        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {

            // A new rounded bitmap is allocated on every draw. Its corner radius comes from
            // DensityUtil.dip2px(context, 10.0F).
            Bitmap roundBmp = toRoundBitmap(((BitmapDrawable) drawable).getBitmap(), DensityUtil.dip2px(context, 10.0F));


            srcRect.left = 0;
            srcRect.top = 0;
            srcRect.right = roundBmp.getWidth();
            srcRect.bottom = roundBmp.getHeight();

            dstRect.left = 0;
            dstRect.top = 0;
            dstRect.right = this.getWidth();
            dstRect.bottom = this.getHeight();

            // Clears the SRC_IN mode left by toRoundBitmap. Without this the image would be
            // composited with the view's existing pixels instead of drawn normally.
            maskPaint.reset();
            canvas.drawBitmap(roundBmp, srcRect, dstRect, maskPaint);//将剪切的图片显示到屏幕
        }

        paint.setAntiAlias(true); //去除画笔锯齿
        paint.setStyle(Paint.Style.FILL); //设置画笔为填充
        paint.setColor(this.getResources().getColor(R.color.white_lucency));

        // Example: height 200 and progress 30 give a boundary of 200 - 60 = 140. This band covers
        // 0 to 140, and the next one covers 140 to 200.
        canvas.drawRect(0, 0, getWidth(), getHeight() - (getHeight() * progress / 100), paint);

        paint.setColor(this.getResources().getColor(R.color.lucency));
        canvas.drawRect(0, getHeight() - (getHeight() * progress / 100), getWidth(), getHeight(), paint);

        paint.setTextSize(30); // text size
        paint.setColor(this.getResources().getColor(R.color.white));
        paint.setStrokeWidth(2);
        Rect rect = new Rect();
        // The label is centred using the width of "100%", not the width of the actual text, so
        // shorter values sit slightly right of centre.
        paint.getTextBounds("100%", 0, "100%".length(), rect);

        if (progress < 100) {
            Log.e("ProcessImageView", "========" + progress);
            canvas.drawText(progress + "%",
                    (getWidth() / 2) - (rect.width() / 2), //x
                    (getHeight() / 2)//y
                    , paint);
        }
    }

    /**
     * The value is not clamped. Values outside 0 to 100 push the band boundary outside the view.
     */
    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }
}
