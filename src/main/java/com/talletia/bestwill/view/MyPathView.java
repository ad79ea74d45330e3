/*
 * Animates water in a circle. A filled wave shape is painted over a circle on an offscreen bitmap
 * with SRC_ATOP, so only the part inside the circle shows, and the bitmap is then copied to the
 * screen under a percentage caption. A Handler drives two message loops: one shifts the wave
 * sideways and swings its amplitude, and the other, started by a touch inside the circle's square,
 * lowers the water surface until the caption reads 0%. onMeasure must run before onDraw, because
 * it creates the bitmap and its canvas.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyPathView extends View {

    private int waveOffset = 0;//波形X坐标偏移起始位置
    private int waveAmplitude = 0;// 波形振幅大小
    /**
     * Y of the water surface in pixels, where larger means lower; it starts at 325 and steps by 5
     * down to 550, the bottom of the circle.
     */
    private int waterLevel = 325;// 水的高度
    private  Path path;
    private Paint wavePaint;
    private Paint circlePaint;
    /* 记录是增还是减 */
    private boolean waveIncreasing = true;
    private Canvas bitmapCanvas;
    private Bitmap bitmap;
    private float touchX, touchY;//触摸点xy坐标

    /**
     * Handler() binds to the looper of the thread that constructs it. Message 35 reschedules
     * itself every 100 ms until the view is detached from its window. Message 17 repeats every 50 ms
     * until the level reaches 550.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 35://波动动画
                    // 每次偏移5
                    waveOffset += 5;
                    // 当整个波形平移超过一个完整波形位置时复位
                    if (waveOffset >= 80) {
                        // 80 px is one full wave (two 40 px half-waves in onDraw), so wrapping to
                        // 0 keeps the shift seamless.
                        waveOffset = 0;
                    }
                    // 振幅在 -10 到 10 之间来回变化
                    if(waveIncreasing){
                        waveAmplitude += 1;
                        // The check comes after the increment, so the turn happens at 11; on the
                        // way down the turn is at -10, giving a real range of -10 to 11.
                        if(waveAmplitude>10){
                            waveIncreasing=false;
                        }
                    }else{
                        waveAmplitude -= 1;
                        if(waveAmplitude<=-10){
                            waveIncreasing=true;
                        }
                    }
                    invalidate();
                    sendEmptyMessageDelayed(35, 100);
                    break;
                //第二个动画效果
                case 17:
                    // From 325 this takes 45 steps and ends at exactly 550. Each tap inside the
                    // circle sends another message 17, so taps during the fall run extra chains
                    // that speed it up, and onDetachedFromWindow does not remove message 17.
                    if(waterLevel<550){
                        waterLevel += 5;
                        sendEmptyMessageDelayed(17, 50);
                        invalidate();
                    }
                    break;
            }
        }
    };
    private int measuredWidth;
    private int measuredHeight;

    public MyPathView(Context ctx, AttributeSet ats){
        super(ctx, ats);
        // percentPaint is declared further down, but its initializer runs before this constructor
        // body, so it already exists here.
        percentPaint.setStyle(Paint.Style.STROKE);
        percentPaint.setTextSize(70);
        wavePaint =new Paint();//波形画笔
        wavePaint.setStrokeWidth(5);//画笔宽度
        wavePaint.setColor(Color.rgb(251, 122, 108));//画笔颜色
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setXfermode(porterDuffXfermode);
        circlePaint =new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.rgb(86, 111, 141));
        path=new Path();
        // Starts the wave loop; onAttachedToWindow checks hasMessages(35), so attaching afterwards
        // does not start a second loop.
        animHandler.sendEmptyMessageDelayed(35,1000);
    }

    private   Paint percentPaint=new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(246, 235, 188));
        // 绘制圆形背景和波形
        bitmapCanvas.drawCircle(400, 400, 150, circlePaint);
        path.reset();
        // The outline goes down from x 600 to y 600, left to waveOffset, and up to the surface; 20
        // wave periods of 80 px then run 1600 px to the right before close() joins back to (600,
        // waterLevel).
        path.moveTo(600, waterLevel);
        path.lineTo(600, 600);
        path.lineTo(waveOffset, 600);
        path.lineTo(waveOffset, waterLevel);
        //使绘制的贝塞尔曲线形成一个完整的波形效果
        for (int i = 0; i < 20; i++) {
            // Each pair of relative quads rises and falls by waveAmplitude over 40 px apiece and
            // ends back on the surface line.
            path.rQuadTo(20, waveAmplitude, 40, 0);
            path.rQuadTo(20, -waveAmplitude, 40, 0);
        }
        path.close();
        bitmapCanvas.drawPath(path, wavePaint);
        //把bitmap打印到界面
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Integer division: a level of 325 gives (550 - 325) / 3 = 75%, and 550 gives 0%.
        canvas.drawText((550-waterLevel)/3 +"%", 400, 400, percentPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        // Rebuilt on every measure pass; Math.max(1, ...) avoids a zero size, which createBitmap
        // rejects.
        bitmap = Bitmap.createBitmap(Math.max(1, measuredWidth), Math.max(1, measuredHeight), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!animHandler.hasMessages(35)) {
            animHandler.sendEmptyMessageDelayed(35, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animHandler.removeMessages(35);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The box from 250 to 550 on both axes bounds the circle centered at (400, 400)
                // with radius 150; returning true consumes the down event.
                if (touchX > 250 && touchX < 550 && touchY > 250 && touchY < 550) {
                    animHandler.sendEmptyMessage(17);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
