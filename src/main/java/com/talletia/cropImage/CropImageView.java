/*
 * Draws a dim overlay on top of the fitted picture, leaving the picture's largest centred square
 * clear, and outlines that square in white. The view keeps its own reference to the bitmap so that
 * onDraw can size the square. resetBitmap and clear update that reference together with the image
 * shown.
 */
package com.talletia.cropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture being cropped, fitted into the view, with the square that CropHelper cuts out
 * (the largest centred square of the picture) outlined and the rest dimmed.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private final Paint dim = new Paint();
    private final Paint frame = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dim.setColor(Color.argb(128, 0, 0, 0));
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3f);
    }

    /** Drops the picture shown before. */
    public void clear() {
        bitmap = null;
        setImageDrawable(null);
    }

    /** Shows bitmap; with reset the view is redrawn at once. */
    public void resetBitmap(Bitmap bitmap, boolean reset) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        if (reset) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap's bounds to view pixels: in a 1000x800 view a 400x300 picture is scaled
        // by 2.5 to 1000x750, with its top at 25.
        getImageMatrix().mapRect(shown);
        float side = Math.min(shown.width(), shown.height());
        // The square then gets side 750 centred at (500, 400): left 125, top 25, right 875, bottom
        // 775.
        RectF square = new RectF(shown.centerX() - side / 2, shown.centerY() - side / 2,
                shown.centerX() + side / 2, shown.centerY() + side / 2);
        // Four bands cover the view outside the square without overlapping: full-width strips
        // above and below it, then side strips between its top and bottom.
        canvas.drawRect(0, 0, getWidth(), square.top, dim);
        canvas.drawRect(0, square.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, square.top, square.left, square.bottom, dim);
        canvas.drawRect(square.right, square.top, getWidth(), square.bottom, dim);
        // The outline uses the square's edges truncated to whole pixels.
        canvas.drawRect(new Rect((int) square.left, (int) square.top, (int) square.right, (int) square.bottom), frame);
    }
}
