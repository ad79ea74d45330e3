/*
 * Shows its child views one at a time and cycles through them automatically. The timing, the
 * animation length and whether a fade is added come from layout attributes and are read once in
 * the constructor through initAttributes. The incoming view slides up from one view height below,
 * and the outgoing view slides up out of sight. setViews replaces the children and then starts
 * flipping.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.talletia.bestwill.R;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    /**
     * Defaults used when the layout omits mvIsFade, mvInterval or mvAnimDuration; initAttributes
     * overwrites them with the attribute values.
     */
    public boolean fadeEnabled = true;
    public int flipInterval = 5000;
    public int animDuration = 2000;
    public Context context;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    // 属性初始化
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // With defStyle 0 and defStyleRes 0, only attributes set in the layout, or inherited from
        // the theme, override the field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewUp, defStyle, 0);
        fadeEnabled = typedArray.getBoolean(R.styleable.MarqueeViewUp_mvIsFade, fadeEnabled);
        flipInterval = typedArray.getInteger(R.styleable.MarqueeViewUp_mvInterval, flipInterval);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewUp_mvAnimDuration, animDuration);
        // The interval is passed to ViewFlipper here, so changing flipInterval later has no effect
        // unless setFlipInterval is called again.
        setFlipInterval(flipInterval);
        // 初始化进出动画
        Animation animIn = new AlphaAnimation(0.0f, 1.0f);
        animIn.setDuration(animDuration);
        Animation animOut = new AlphaAnimation(1.0f, 0.0f);
        animOut.setDuration(animDuration);
        // 从下网上滚动
        Animation animUpOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Y deltas are fractions of the view's own height: animUpOut moves from 1.0 (one height
        // below) to 0, and animDownIn moves from 0 to -1.0 (one height above). Which is the enter
        // and which the exit is decided by the sets below, not by these names.
        Animation animDownIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        animUpOut.setDuration(animDuration);
        animDownIn.setDuration(animDuration);
        // shareInterpolator false lets each child animation keep its own interpolator. Both
        // translate and fade use animDuration, so they start and end together, for example 2000 ms
        // by default.
        AnimationSet inAnimSet = new AnimationSet(false);
        inAnimSet.addAnimation(animUpOut);
        AnimationSet outAnimSet = new AnimationSet(false);
        outAnimSet.addAnimation(animDownIn);
        // The fades are only added when fadeEnabled is true; otherwise views switch with the slide
        // alone.
        if (fadeEnabled) {
            inAnimSet.addAnimation(animIn);
            outAnimSet.addAnimation(animOut);
        }
        setInAnimation(inAnimSet);
        setOutAnimation(outAnimSet);
    }

    // item点击事件的接口
    public interface OnItemClickListener {

    }

    public static OnItemClickListener getItemClickListener(MarqueeView view) {
        return null;
    }

    // view设置的接口
    public void setViews(List<View> views) {
        // A null or empty list returns before removeAllViews, so the current children and flipping
        // state stay as they were.
        if (views == null || views.size() == 0) return;
        // The old children are removed first, so repeated calls replace the list rather than
        // append to it.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarqueeView.getItemClickListener(MarqueeView.this);
                }
            });
            addView(views.get(i));
        }
        // Flipping starts only after every view is added; with a single view ViewFlipper has
        // nothing to switch to.
        startFlipping();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }
}
