/*
 * Drawable that paints a rounded rectangle or a circle with a drop shadow beneath a solid or
 * horizontal gradient fill. setBounds must run before draw: it derives contentBounds by insetting
 * the given bounds by the shadow radius and shifting them against the offset, so the offset shadow
 * stays inside the bounds. draw then paints the same shape twice, first with the shadow-only paint
 * and then with the background paint. Instances come from the Builder or from create, which reads
 * styled XML attributes into a Builder.
 */
package app.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.talletia.bestwill.R;
import com.xuexiang.xui.utils.ResUtils;

public class ShadowDrawable extends Drawable {

    /**
     * One element gives a solid fill; two or more give a left-to-right linear gradient across
     * contentBounds.
     */
    public int[] bgColors;

    public int shadowRadius;


    /**
     * 0 selects a rounded rectangle with shapeRadius corners; any other value selects a circle.
     */
    public int shapeType;
    public int shapeRadius;

    public int offsetX;
    public int offsetY;

    public Paint shadowPaint;
    public Paint bgPaint;

    //内容bounds

    public RectF contentBounds;

    /**
     * @param shapeType    形状类型，0为圆角矩形，其他为圆形
     * @param bgColors     背景色 一个或两个元素gradient
     * @param shapeRadius  圆角半径，px
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影半径，px
     * @param offsetX      阴影x偏移，px
     * @param offsetY      阴影y偏移，px
     */

    public ShadowDrawable(int shapeType, int[] bgColors, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeType = shapeType;
        this.bgColors = bgColors;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint = new Paint();
        // The paint color is transparent, so only its shadow layer shows; the visible shape comes
        // from bgPaint.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
    }

    /**
     * Reads shadow radius and color, shape type, corner radius, offsets and up to two background
     * colors, falling back to dimen and color resources or zero, and recycles the TypedArray
     * before building.
     */
    public static ShadowDrawable create(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowDrawable);
        int shadowRadius = ta.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_shadowRadius, ResUtils.getDimensionPixelSize(R.dimen.default_sd_shadow_radius));
        int shadowColor = ta.getColor(R.styleable.ShadowDrawable_sd_shadowColor, Builder.DEFAULT_SHADOW_COLOR);
        int type = ta.getInt(R.styleable.ShadowDrawable_sd_shapeType, 0);
        int shapeRadius = ta.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_shapeRadius, ResUtils.getDimensionPixelSize(R.dimen.default_sd_shape_radius));
        int dx = ta.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_offsetX, 0);
        int dy = ta.getDimensionPixelSize(R.styleable.ShadowDrawable_sd_offsetY, 0);
        int color = ta.getColor(R.styleable.ShadowDrawable_sd_bgColor, ResUtils.getColor(R.color.xui_config_color_white));
        int gradientColor = ta.getColor(R.styleable.ShadowDrawable_sd_secondBgColor, Color.WHITE);
        ta.recycle();
        Builder builder = new Builder()
                .shapeType(type)
                .shapeRadius(shapeRadius)
                .shadowColor(shadowColor)
                .shadowRadius(shadowRadius)
                .offsetX(dx)
                .offsetY(dy);
        // A second color exactly equal to white counts as unset, so the drawable gets a solid fill
        // of the first color.
        if (gradientColor != Color.WHITE) {
            builder.gradientColors(new int[]{color, gradientColor});
        } else {
            builder.solidColor(color);
        }
        return builder.build();
    }

    @Override
    public void draw(Canvas canvas) {
        // The gradient shader is rebuilt on every draw from the current contentBounds; with null
        // colors bgPaint keeps whatever color it already had.
        if (bgColors != null) {
            if (bgColors.length == 1) {
                bgPaint.setColor(bgColors[0]);
            } else {
                bgPaint.setShader(
                        new LinearGradient(
                                contentBounds.left,
                                contentBounds.height() / 2,
                                contentBounds.right,
                                contentBounds.height() / 2,
                                bgColors,
                                null,
                                Shader.TileMode.CLAMP));
            }
        }
        // 0 为圆角矩形，其他为圆形
        if (shapeType == 0) {
            // The shadow pass comes first so the background pass covers the shape and only the
            // shadow shows around it.
            canvas.drawRoundRect(contentBounds, shapeRadius, shapeRadius, shadowPaint);
            canvas.drawRoundRect(contentBounds, shapeRadius, shapeRadius, bgPaint);
        } else {
            // The circle is centered in contentBounds with a radius of half its shorter side.
            canvas.drawCircle(contentBounds.centerX(), contentBounds.centerY(), Math.min(contentBounds.width(), contentBounds.height()) / 2, shadowPaint);
            canvas.drawCircle(contentBounds.centerX(), contentBounds.centerY(), Math.min(contentBounds.width(), contentBounds.height()) / 2, bgPaint);
        }
    }

    /**
     * Only the shadow paint takes alpha and color filters; the background paint is unaffected.
     */
    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,100,100 with shadowRadius 16, offsetX 4 and offsetY 6 give
        // contentBounds 12,10,80,78; the shadow, moved 4 right and 6 down and spreading 16 px,
        // then reaches exactly 0 to 100 on both axes.
        contentBounds = new RectF(left + shadowRadius - offsetX, top + shadowRadius - offsetY, right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
    }

    /**
     * Collects settings through chainable setters; values are stored unchanged and used by the
     * drawable as pixels.
     */
    public static class Builder {
        public static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#4d000000");

        public int shapeType = 0;

        public int shapeRadius = 10;

        public int shadowColor = DEFAULT_SHADOW_COLOR;

        public int shadowRadius = 16;

        public int offsetX = 0;

        public int offsetY = 0;

        public int[] bgColors;


        /**
         * Starts with one transparent color so solidColor always has slot 0 to write into.
         */
        public Builder() {
            bgColors = new int[1];
            bgColors[0] = 0x00000000;
        }

        /**
         * Keeps the given array itself, so later changes to it reach the drawable built from it.
         */
        public Builder gradientColors(int[] colors) {
            this.bgColors = colors;
            return this;
        }

        /**
         * Writes slot 0 of the current array, so after gradientColors it replaces the first
         * gradient color rather than switching to a solid fill.
         */
        public Builder solidColor(int color) {
            bgColors[0] = color;
            return this;
        }

        public Builder shapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }

        public Builder offsetX(int dp) {
            this.offsetX = dp;
            return this;
        }

        public Builder offsetY(int dp) {
            this.offsetY = dp;
            return this;
        }

        public Builder shapeRadius(int dp) {
            this.shapeRadius = dp;
            return this;
        }

        public Builder shadowRadius(int dp) {
            this.shadowRadius = dp;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        /**
         * Passes the builder's color array itself, so drawables built from one builder share it.
         */
        public ShadowDrawable build() {
            return new ShadowDrawable(shapeType, bgColors, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }

    }
}
