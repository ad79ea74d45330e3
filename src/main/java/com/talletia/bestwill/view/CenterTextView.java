package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可使文本居中的TextView
 * 
 */
public class CenterTextView extends TextView
{

    private StaticLayout layout;

    private TextPaint textPaint;

    public CenterTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 重新初始化
     */
    private void rebuildLayout()
    {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        // Text is wrapped to the current width and each line is centred. The layout is rebuilt
        // on size changes and whenever the text or text colour differs when drawing.
        layout = new StaticLayout(getText(), textPaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Only the StaticLayout is drawn, replacing TextView's own drawing. It is first assigned
        // in onSizeChanged.
        if (layout.getText() != getText() || textPaint.getColor() != getCurrentTextColor())
        {
            rebuildLayout();
        }
        layout.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildLayout();
    }

}
