/*
 * ImageView that replaces normal bitmap drawing with a rounded-corner copy stretched over the
 * whole view. onDraw asks toRoundBitmap for a copy masked by a rounded rectangle, then draws that
 * copy into the view's full bounds. Both methods share one Paint. toRoundBitmap leaves an SRC_IN
 * xfermode on it, which onDraw clears before the final draw. Drawables that are not a
 * BitmapDrawable are drawn by the superclass unchanged.
 */
package com.talletia.bestwill.view;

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
import android.widget.ImageView;

import com.talletia.bestwill.util.DensityUtil;

public class RoundRectImageView extends ImageView {
    private Context context;

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    /**
     * Shared by toRoundBitmap and onDraw. Because onDraw resets it after each mask pass, every
     * mask pass starts from a plain paint.
     */
    private Paint paint = new Paint();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    // Draw rounded image
    private Bitmap toRoundBitmap(Bitmap bitmap, int radius) {
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        int color = 0xff424242;
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {

            // A new bitmap is created on every draw. The radius comes from
            // DensityUtil.dip2px(context, 10.0F).
            Bitmap roundBmp = toRoundBitmap(((BitmapDrawable) drawable).getBitmap(), DensityUtil.dip2px(context, 10.0F));


            srcRect.left = 0;
            srcRect.top = 0;
            srcRect.right = roundBmp.getWidth();
            srcRect.bottom = roundBmp.getHeight();

            // The destination is the full view size, so the image is stretched to the view's
            // aspect ratio regardless of its own.
            dstRect.left = 0;
            dstRect.top = 0;
            dstRect.right = this.getWidth();
            dstRect.bottom = this.getHeight();

            // Removes the SRC_IN mode left by toRoundBitmap. Without this the final draw would be
            // masked by whatever the canvas already holds.
            paint.reset();
            canvas.drawBitmap(roundBmp, srcRect, dstRect, paint);//将剪切的图片显示到屏幕
        } else {
            // The superclass draws only when there is no bitmap drawable; otherwise only the rounded copy
            // is drawn, and scaleType has no effect.
            super.onDraw(canvas);
        }
    }
}
