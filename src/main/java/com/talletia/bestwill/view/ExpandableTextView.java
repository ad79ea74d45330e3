/*
 * Shows text clipped to a maximum number of lines, with an arrow below it that appears only when
 * the text is longer. The constructor builds the two children, reads and applies the styled
 * attributes, then installs the click handler; initView must run before loadAttributes because
 * applyText uses both children. Heights are set in posted runnables because line counts are known
 * only after layout. A click animates the text height between the clipped and the full height
 * while rotating the arrow.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;

/**
 * 可扩张式textView
 */
public class ExpandableTextView extends LinearLayout {


    protected int maxLines;
    protected int textColor;
    protected float textSize;
    protected TextView textView;
    protected String text;
    protected ImageView arrowView;

    private static int defaultTextColor = 0xFF000000; //默认黑色
    /**
     * Used as a raw pixel size, because applyText sets the size in COMPLEX_UNIT_PX.
     */
    private static int defaultTextSize = 14; //默认字体大小
    private static int defaultMaxLines = 3; //默认最大行数

    public TextView getTextView() {
        return textView;
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();  //初始化View,设置属性
        loadAttributes(context, attrs);  //加载View属性
        initClickListener();  //初始化点击事件
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.
     */
    public static int dpToPx(Context context, float value) {
        return (int) (context.getResources().getDisplayMetrics().density * value + 0.5f);
    }

    /*
    * 设置点击监听
    * */
    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            // Kept inside the listener, so the state starts collapsed and flips only when the text
            // has more than maxLines lines.
            boolean expanded;

            @Override
            public void onClick(View v) {
                //展开/收起的动画
                if (textView.getLineCount() <= maxLines) {
                    return;
                }
                expanded = !expanded;
                // Clearing first stops any running height animation before the new one starts from
                // the current height.
                textView.clearAnimation();
                final int startHeight = textView.getHeight();
                final int heightDelta;
                if (expanded) {
                    // With a 40 px line height, 6 lines and maxLines 3, the text starts at 120 px
                    // and the delta to the full 240 px is 120; collapsing back gives -120.
                    heightDelta = textView.getLineCount() * textView.getLineHeight() - startHeight;
                    RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(300);
                    // fillAfter keeps the arrow turned to the end angle once the rotation
                    // finishes.
                    rotate.setFillAfter(true);
                    arrowView.startAnimation(rotate);

                } else {
                    heightDelta = textView.getLineHeight() * maxLines - startHeight;
                    RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(300);
                    rotate.setFillAfter(true);
                    arrowView.startAnimation(rotate);
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // The height is reset on every animation frame, moving over 300 ms from
                        // startHeight to startHeight + heightDelta.
                        textView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
                    }
                };
                animation.setDuration(300);
                textView.startAnimation(animation);
            }
        });
    }

    //设置Test的Color,size,maxLines,string
    private void applyText(int textColor, float textSize, final int maxLines, String text) {
        textView.setTextColor(textColor);    //设置字体颜色
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);  //设置字体大小
        textView.setText(text);   //设置显示文字

        //投递到消息队列,待布局后按最大行数设置高度
        post(new Runnable() {
            @Override
            public void run() {
                //动态设置高度,把高度确定下来
                textView.setHeight(textView.getLineCount() <= maxLines ? textView.getLineCount() * textView.getLineHeight() : maxLines * textView.getLineHeight());
                arrowView.setVisibility(textView.getLineCount() > maxLines ? VISIBLE : GONE);
            }
        });
    }

    /*
    * 加载属性
    * */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextStyle);
        textColor = ta.getColor(R.styleable.ExpandableTextStyle_etvBColor, defaultTextColor);
        textSize = ta.getDimensionPixelSize(R.styleable.ExpandableTextStyle_etvASize, defaultTextSize);
        maxLines = ta.getInt(R.styleable.ExpandableTextStyle_etvCMaxLines, defaultMaxLines);
        text = ta.getString(R.styleable.ExpandableTextStyle_etvDText);
        applyText(textColor, textSize, maxLines, text);
        // Recycled only after every value has been read.
        ta.recycle();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        textView = new TextView(getContext());
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // getLineHeight includes this 1.2 spacing multiplier, so the line count times line height
        // sums used for heights match the spaced lines.
        textView.setLineSpacing(1f, 1.2f);

        arrowView = new ImageView(getContext());
        int padding = dpToPx(getContext(), 5);
        arrowView.setPadding(padding, padding, padding, padding);
        arrowView.setImageResource(R.drawable.text_ic_expand);
        addView(arrowView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setText(CharSequence text) {
        // The height and arrow visibility are recomputed for the new text after layout.
        textView.setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                textView.setHeight(textView.getLineCount() <= maxLines ? textView.getLineCount() * textView.getLineHeight() : maxLines * textView.getLineHeight());
                arrowView.setVisibility(textView.getLineCount() > maxLines ? VISIBLE : GONE);
            }
        });
    }
}
