/*
 * Lets a list row be picked up after a long press and dropped onto another row, scrolling the list
 * when the finger nears its top or bottom. dispatchTouchEvent records each press and schedules
 * longPressRunnable. That runnable marks the drag and hands messageHandler to the adapter through
 * startDrag, and on a message with what 0 DragMessageHandler copies the pressed row's drawing
 * cache into a floating ImageView added to the WindowManager. While dragging, onTouchEvent moves
 * that image and restarts scrollRunnable; on release it asks the adapter to swap rows and removes
 * the image. setAdapter must receive a DragListAdapter before any of this runs.
 */
package com.talletia.bestwill.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talletia.bestwill.adapter.DragListAdapter;

import java.lang.reflect.Field;

/**
 * 可长按拖拽排序的ListView
 */
public class DragListView extends ListView {

    private Vibrator vibrator; // 震动
    private WindowManager windowManager; // windows窗口控制类
    private WindowManager.LayoutParams dragParams; // 用于控制拖拽项的显示的参数
    private int statusBarHeight; // 状态栏高度
    /**
     * Set on each press to downX minus the row's left edge, so the floating image keeps the same
     * horizontal grip point under the finger.
     */
    private int pointXOffset; // 摸起点距离拖拽View的x偏移量
    /**
     * Half the snapshot's height, set when the image is built, which centres the image vertically
     * on the finger.
     */
    private int pointYOffset; // 摸起点距离拖拽View的y偏移量
    /**
     * This and rawYOffset are the gap between raw screen and list-local coordinates, measured once
     * per press and reused to map later list coordinates onto the screen.
     */
    private int rawXOffset; // 按下点离屏幕x偏移量
    private int rawYOffset; // 按下点离屏幕y偏移量
    private DragListAdapter dragAdapter; // 适配器，只限于实现DragListAdapter接口的适配器
    private int downX, downY; // 按下点坐标
    private int moveX, moveY; // 移动坐标
    /**
     * Set on each press to one fifth and four fifths of the list height; a list 1000 px tall gets
     * 200 and 800, and moveY outside that band keeps scrollRunnable scrolling.
     */
    private int upScrollBorder; // 上滚动边界
    private int downScrollBorder; // 下滚动边界
    /**
     * Adapter position of the pressed row; after a swap it moves to the target position only in
     * the next pre-draw callback.
     */
    private int dragPosition; // 正在拖拽的position

    private ImageView dragImageView; // 被拖拽的项，其实就是一个ImageView
    private long dragResponseMs = 1000; // 长按多少毫秒后进入拖拽模式，默认1000ms
    private Bitmap dragBitmap; // 被拖拽项的图像
    private boolean isDragging = false;
    /**
     * Off by default, so no long press is scheduled until setMove(true) is called.
     */
    private boolean isMoveEnabled = false; //是否可移动,必须长按才可滑动
    private View dragItemView = null; // 手指拖拽项刚开始时的项布局
    private boolean canSwap=true; //是否交换
    private Handler handler = new Handler();
    public final int basePosition=0; //默认不允许拖动的位置
    private Runnable longPressRunnable = new Runnable() {  //长按任务
        @Override
        public void run() {
            int position = pointToPosition(downX, downY);
            // Positions equal to basePosition or to 8 never start a drag; INVALID_POSITION never
            // gets here because no long press is scheduled for it.
            if (position != basePosition && position != 8) {
                isDragging = true; // 设置可以拖拽
                vibrator.vibrate(50);
                // The floating image appears only when messageHandler later receives a message
                // with what 0.
                dragAdapter.startDrag(position, messageHandler);
            }
        }
    };

    private Runnable scrollRunnable = new Runnable() { //滚动
        @Override
        public void run() {
            int speed = 0;

            // 如果拖拽时，手指拖拽的项滚动到顶部或者底部，就停止滚动
            if (getFirstVisiblePosition() == 0
                    || getLastVisiblePosition() == getCount() - 1)
                handler.removeCallbacks(scrollRunnable);

            // The runnable reposts itself every 25 ms while moveY stays below upScrollBorder or
            // above downScrollBorder, and stops reposting once the finger is back inside that
            // band.
            if (moveY > downScrollBorder) {
                speed = 20; // 手指靠近底部，列表向下滚动
                handler.postDelayed(scrollRunnable, 25);// 每25ms滚动一次
            } else if (moveY < upScrollBorder) {
                speed = -20; // 手指靠近顶部，列表向上滚动
                handler.postDelayed(scrollRunnable, 25);
            } else {
                speed = 0;
                handler.removeCallbacks(scrollRunnable);
            }

            smoothScrollBy(speed, 10); // 10ms内滑动speed个像素
        }
    };
    private DragMessageHandler messageHandler;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        messageHandler = new DragMessageHandler();
        // With a context that is no Activity, getStatusBarHeight falls back to the platform
        // dimension.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        Rect frame = new Rect();
        // Only an Activity context yields a visible display frame; otherwise frame.top stays 0 and
        // the fallback below runs.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(frame);
        }
        int statusBarHeight = frame.top;
        // A zero top triggers a reflective read of the internal status_bar_height dimension id,
        // which is then resolved to pixels; any exception is printed and the result stays 0.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    // 移除拖拽项的View
    private void removeDragView() {
        // Does nothing when no image is showing; nulling the field makes onTouchEvent stop
        // treating events as a drag.
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    private void updateDragView(int x, int y) {
        // With the touch at list x 100, the row's left at 20 and raw x 150, pointXOffset is 80 and
        // rawXOffset 50, so the window x is 100 - 80 + 50 = 70, the row's left edge on screen; y
        // uses the same mapping less statusBarHeight.
        dragParams.x = x - pointXOffset + rawXOffset;
        dragParams.y = y - pointYOffset + rawYOffset - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, dragParams);
        // Removing before posting leaves at most one pending scrollRunnable however fast move
        // events arrive.
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    // 创建拖动的View
    private void createDragView(Bitmap bm, int downX, int downY) {
        dragParams = new WindowManager.LayoutParams();
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = downX - pointXOffset + rawXOffset;
        dragParams.y = downY - pointYOffset + rawYOffset - statusBarHeight;
        dragParams.alpha = 1.0f;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Neither focusable nor touchable, so touches keep reaching the list underneath and its
        // onTouchEvent keeps driving the drag.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bm);

        windowManager.addView(dragImageView, dragParams);
    }

    /**
     * 判断点是否在子布局；
     */
    private boolean isPointInView(View view, int x, int y) {
        // Compares against the view's position in its parent, the same coordinate space as the
        // list's touch events; points on the edges count as inside.
        if (view != null) {
            int left = view.getLeft();
            int top = view.getTop();
            return x >= left && x <= left + view.getWidth() && y >= top
                    && y <= top + view.getHeight();
        }
        return false;
    }

    // 停止移动
    private void stopDrag() {
        View view = getChildAt(dragPosition);
        // setHidePosition gets -1 once the drag ends, whereas it receives the dragged position
        // while the drag runs.
        dragAdapter.setHidePosition(-1);
        if (view != null) view.setVisibility(View.VISIBLE);
        removeDragView();
    }

    // 交换拖拽项与手指所在项的位置
    private void updateDragPosition(int moveX, int moveY) {
        int position = pointToPosition(moveX, moveY);
        // Nothing is swapped when the finger is over the same row, over no row, or when canSwap is
        // false.
        if (position != dragPosition && position != AdapterView.INVALID_POSITION && canSwap) {
            dragAdapter.swapItems(dragPosition, position);
            dragAdapter.setHidePosition(position);
            // dragPosition changes only in the pre-draw callback after the adapter's change; the
            // listener removes itself so it runs once per swap.
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    observer.removeOnPreDrawListener(this);
                    dragPosition = position;
                    return true;
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before onTouchEvent for every event, so press bookkeeping and long-press
        // cancellation happen even while the list itself is scrolling; every branch still passes
        // the event to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //移动开始
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                moveX = downX;
                moveY = downY;
                dragPosition = pointToPosition(downX, downY);
                //滑动到空白区域，直接处理事件，不需要后面的处理了
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // pointToPosition returns an adapter position, so the first visible position is
                // subtracted to get the child index.
                dragItemView = getChildAt(dragPosition
                        - getFirstVisiblePosition());
                if (isMoveEnabled){
                    handler.postDelayed(longPressRunnable, dragResponseMs);
                }
                pointXOffset = downX - dragItemView.getLeft();
                rawYOffset = (int) (ev.getRawY() - downY);
                rawXOffset = (int) (ev.getRawX() - downX);
                upScrollBorder = getHeight() / 5;
                downScrollBorder = getHeight() * 4 / 5;
                // Destroying the cache right after enabling it discards any stale snapshot, so the
                // handler's later getDrawingCache call draws the row as it looks now.
                dragItemView.setDrawingCacheEnabled(true);
                dragItemView.destroyDrawingCache();
                break;
            case MotionEvent.ACTION_MOVE:
                int mx = (int) ev.getX();
                int my = (int) ev.getY();
                //如果移动时候移动出自己的范围就直接取消长按事件
                if (!isPointInView(dragItemView, mx, my)) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: //移动结束移除事件
                // Lifting or cancelling before dragResponseMs has elapsed drops the pending long
                // press, so no drag starts.
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(scrollRunnable);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //实现拖动逻辑
        if (isDragging && dragImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE: //移动中
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    updateDragView(moveX, moveY);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // Uses the last move coordinates rather than the up event's, so the drop
                    // target is the row under the image's last drawn position.
                    updateDragPosition(moveX, moveY);//正在拖动的位置
                    stopDrag();
                    isDragging = false;
                    break;
                default:
                    break;
            }
            // Consuming every event during a drag keeps the list from scrolling or clicking under
            // the floating image.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    //如果适配器没有实现DragListAdapter，抛出状态异常
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // super.setAdapter has already run when this throws, and a null adapter throws as well.
        if (adapter instanceof DragListAdapter) {
            dragAdapter = (DragListAdapter) adapter;
        } else {
            throw new IllegalStateException("the adapter must be implements DragListAdapter");
        }
    }

    // 设置长按时间
    public void setDragResponseMS(long dragMS) {
        this.dragResponseMs = dragMS;
    }

    public void setMove(boolean m) {
        this.isMoveEnabled = m;
    }

    // 布局中子View的数量减一
    private int getItemViewCount(){
        return getChildCount()-1;//布局View的size
    }

    // 长按后收到消息时，根据绘制缓存创建拖拽视图
    public class DragMessageHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                boolean drawingCache = dragItemView.getDrawingCache()!=null;
                if (!drawingCache)  return;
                dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                pointYOffset = dragBitmap.getHeight() / 2;
                createDragView(dragBitmap, downX, downY);//添加布局
                dragAdapter.setHidePosition(dragPosition);//通知适配器拖拽中的位置
            }
        }
    }
}
