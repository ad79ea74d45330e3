/*
 * Draws a bar chart of ChartEntry scores on a fixed 0 to 10 scale, with a type name and the score
 * under each bar and an axis line along the bottom. onMeasure stores the measured size that onDraw
 * uses for every coordinate, and setData only appends to the entry list that onDraw walks. The
 * first three bars are orange and the rest blue.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ChartEntry;

import java.util.ArrayList;
import java.util.List;

/**
 *  柱状图
 */

public class DrawRectView extends View {

    /**
     * Nothing here removes entries, so repeated setData calls add bars rather than replace them.
     */
    private final List<ChartEntry> items = new ArrayList<>();
    private int viewWidth;  //组件的宽
    private int viewHeight; //组价的高;

    private Paint labelPaint = new Paint(); //刻度画笔
    private Paint valuePaint = new Paint(); //矩形文字画笔
    private Paint blueBarPaint = new Paint(); //绘制矩形画笔-蓝色
    private Paint orangeBarPaint = new Paint(); //绘制矩形画笔-橘黄色
    private Paint axisPaint = new Paint(); //底部坐标轴画笔

    public DrawRectView(Context context) {
        super(context);
    }

    public DrawRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = 10;         //分10等分
        // dh is the height of one score unit: with a measured height of 420, dh is 40, and a score
        // of 7 gives a bar from y 100 down to the axis at y 380.
        int dh = (this.viewHeight - 20) / n; //每一等分的像素


        //设置竖直方向的标注值画笔
        labelPaint.setAlpha(0);
        labelPaint.setStrokeWidth(40);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true); // 抗锯齿
        // setColor sets all four ARGB channels, so it replaces the zero alpha set above; the same
        // holds for every paint here.
        labelPaint.setColor(0XFF3F3F3F);
        labelPaint.setTextSize(25);
        //设置label字体值的画笔
        valuePaint.setAlpha(0);
        valuePaint.setStrokeWidth(35);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setAntiAlias(true); // 抗锯齿
        valuePaint.setColor(0XFFF8554B);//Draw Text's Color
        valuePaint.setTextSize(25);

        blueBarPaint.setAlpha(0);
        blueBarPaint.setStrokeWidth(30);
        blueBarPaint.setStyle(Paint.Style.FILL);
        blueBarPaint.setAntiAlias(true); // 抗锯齿
        blueBarPaint.setColor(getResources().getColor(R.color.blue)); //设置颜色
        orangeBarPaint.setAlpha(0);
        orangeBarPaint.setStrokeWidth(30);
        orangeBarPaint.setStyle(Paint.Style.FILL);
        orangeBarPaint.setAntiAlias(true); // 抗锯齿
        orangeBarPaint.setColor(getResources().getColor(R.color.orange)); //设置颜色

        //坐标轴画笔
        axisPaint.setAlpha(0);
        axisPaint.setStrokeWidth(4);
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setAntiAlias(true); // 抗锯齿
        axisPaint.setColor(getResources().getColor(R.color.orange)); //设置颜色

        //计算每一个矩形的宽和间距,view外边距20;
        int rect_w = 50; //每一个矩形的宽
        // Spreads the leftover width evenly over items.size() + 1 gaps: width 1000 with four 50 px
        // bars leaves 800, so each gap is 160. With no entries the divisor is 1 and the loop below
        // draws nothing.
        int item_pd = (viewWidth - items.size() * rect_w) / (items.size() + 1); //item矩形的间隔以及两侧间隔;

        //绘制左侧刻度值,最大10,平均分成10份;
        canvas.drawText( "0",  18, viewHeight - 43, labelPaint);
        canvas.drawText( "5",  18, (viewHeight - 40) / (2.0f), labelPaint);
        canvas.drawText( "10", 18, 30, labelPaint);

        //设置矩形;
        for (int i = 0; i < items.size(); i++) {
            if (i < 3){ //前三项使用橘黄色
                // Each bar is shifted 20 px right of its slot; in the example above the first bar
                // spans x 180 to 230.
                canvas.drawRect(new Rect(item_pd * (i + 1) + rect_w * i + 20, viewHeight - items.get(i).getScore() * dh - 40,
                        item_pd * (i + 1) + rect_w * i + rect_w + 20, viewHeight - 40 ), orangeBarPaint); //画矩形(左，上，右，下 )
            }else {
                canvas.drawRect(new Rect(item_pd * (i + 1) + rect_w * i + 20, viewHeight - items.get(i).getScore() * dh - 40,
                        item_pd * (i + 1) + rect_w * i + rect_w + 20, viewHeight - 40 ), blueBarPaint); //画矩形(左，上，右，下 )
            }
            //绘制底部标签
            canvas.drawText("" + items.get(i).getTypeName(), item_pd * (i + 1) + rect_w * i, viewHeight - 10, labelPaint);
            //绘制数值
            canvas.drawText("" + items.get(i).getScore(), item_pd * (i + 1) + rect_w * i + 75, viewHeight - 10, valuePaint);
        }
        //画底部坐标轴
        canvas.drawLine(20, viewHeight - 40, viewWidth - 20, viewHeight - 40, axisPaint);
    }


    /*
    * 记录测量后的宽高
    * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are kept here because onDraw reads only these fields.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /*
    * 设置需要填充的数据
    * */
    public void setData(List<ChartEntry> chartEntryList) {
        if (chartEntryList != null) {
            items.addAll(chartEntryList);
        }
    }
}
