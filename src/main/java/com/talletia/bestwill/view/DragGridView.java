/*
 * Grid that lets the user long-press an item and drag a floating copy of it to a new position.
 * dispatchTouchEvent records each press, snapshots the pressed child as a bitmap and schedules
 * longPressRunnable after dragResponseMs, cancelling it if the finger leaves the item or lifts.
 * When the runnable fires, a translucent ImageView is added to the WindowManager and the adapter
 * hides the dragged position. onTouchEvent then moves that view, with autoScrollRunnable scrolling
 * near the top or bottom fifth. On release it asks the DragGridAdapter to reorder to the hovered
 * position and removes the view.
 */
package com.talletia.bestwill.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.talletia.bestwill.adapter.DragGridAdapter;

import java.lang.reflect.Field;

public class DragGridView extends GridView
{
    /**
     * DragGridView 自动向下滚动的边界值
     */
    private int lowerScrollBound;

    /**
     * 正在拖拽的position
     */
    private int dragPosition;

    /**
     * 按下的点到所在item的左边缘的距离
     */
    private int itemOffsetX;

    /**
     * 按下的点到所在item的上边缘的距离
     */
    private int itemOffsetY;

    /**
     * DragGridView距离屏幕左边缘的偏移
     */
    private int rawOffsetX;

    /**
     * DragGridView距离屏幕上边缘的偏移
     */
    private int rawOffsetY;

    /**
     * DragGridView 自动向上滚动的边界值
     */
    private int upperScrollBound;

    /**
     * 手指按下的点为（x, y）
     */
    private int downX, downY;

    /**
     * 手指移动的点为（x, y）
     */
    private int moveX, moveY;

    /**
     * 正在拖拽的item对应的Bitmap
     */
    private Bitmap dragBitmap;

    /**
     * 震动器
     */
    private Vibrator vibrator;

    private WindowManager windowManager;

    /**
     * Created anew for each drag in createDragView and reused by updateDragView to move the
     * floating view.
     */
    private WindowManager.LayoutParams windowLayoutParams;

    /**
     * 用于拖拽时显示的图片
     */
    private ImageView dragImageView;

    /**
     * Read once at construction and subtracted from window y positions so the floating view lines
     * up with the touched item on screen.
     */
    private int statusBarHeight;

    /**
     * 拖拽的响应事件ms,默认1000ms
     */
    private long dragResponseMs = 1000;

    /**
     * 是否正在拖拽
     */
    private boolean isDragging = false;

    /**
     * Set only by setAdapter, which rejects any other adapter type; the drag code depends on its
     * setHiddenPosition and reorder.
     */
    private DragGridAdapter dragAdapter;

    /**
     * 正在拖拽的item视图
     */
    private View dragItemView = null;

    /**
     * columnWidth and horizontalSpacing mirror the values passed to the GridView setters because
     * onMeasure needs them to work out a column count.
     */
    private int columnWidth;

    private int horizontalSpacing;

    /**
     * -1 means onMeasure still has to compute the count; any other value is kept as it is.
     */
    private int numColumns;

    /**
     * 是否支持重排序
     */
    private boolean reorderEnabled = true;

    private boolean columnsSet = false;

    public DragGridView(Context context)
    {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = getStatusBarHeight(context);
        // Unless setNumColumns has marked the count as set, -1 makes the first onMeasure compute
        // it.
        if (!columnsSet)
        {
            numColumns = -1;
        }
    }

    /**
     * 获取状态栏的高度
     */
    private static int getStatusBarHeight(Context context)
    {
        // Once the Activity window is laid out, the top of the visible display frame is the status
        // bar height. For a context that is not an Activity the frame stays empty and its top is
        // 0.
        int statusbarHeight1 = -1;
        Rect frame = new Rect();
        if (context instanceof Activity)
        {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        }
        statusbarHeight1 = frame.top;
        // When the top is 0, the height is read by reflection from the platform's internal
        // dimension resource; if that fails, the method returns 0.
        if (statusbarHeight1 == 0)
        {
            try
            {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusbarHeight1 = context.getResources().getDimensionPixelSize(x);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return statusbarHeight1;
    }

    /**
     * Bound to the looper of the thread that constructs the view, which is where both runnables
     * run.
     */
    private Handler handler = new Handler();

    private Runnable longPressRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            // This runs only if no ACTION_UP and no move outside the pressed item happened within
            // dragResponseMs. The hidden index is the adapter position.
            isDragging = true;// 设置可以拖拽
            // The vibration marks the start of the drag. moveX/moveY begin at the press point, so
            // a release without movement hovers over the original item.
            vibrator.vibrate(50);
            moveX = downX;
            moveY = downY;
            createDragView(dragBitmap, downX, downY);
            dragAdapter.setHiddenPosition(dragPosition);
        }
    };

    private void removeDragView()
    {
        if (dragImageView != null)
        {
            // Clearing the field lets repeated calls do nothing, and onTouchEvent tests this field
            // to know whether a drag view exists.
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * 更新拖拽的item在窗口上的位置
     */
    private void updateDragView(int windowX, int windowY)
    {
        // Converts grid coordinates to screen coordinates. For example, with the grid at screen x
        // 40 and the finger at local x 130 on an item whose left is 100, itemOffsetX is 30,
        // rawOffsetX is 40, and window x is 130 - 30 + 40 = 140. That is the item's screen left,
        // so the copy keeps the finger's grip point.
        windowLayoutParams.x = windowX - itemOffsetX + rawOffsetX;
        windowLayoutParams.y = windowY - itemOffsetY + rawOffsetY - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, windowLayoutParams);
        // 更新拖拽的视图时每次都执行自动滚动的逻辑
        handler.removeCallbacks(autoScrollRunnable);
        // Removing before posting keeps a single scroll chain running no matter how many move
        // events arrive.
        handler.post(autoScrollRunnable);
    }

    private void createDragView(Bitmap bm, int pointX, int pointY)
    {
        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT; // 悬浮窗的开始位置为左上角
        windowLayoutParams.x = pointX - itemOffsetX + rawOffsetX; // 初始化时需要使用x偏移
        windowLayoutParams.y = pointY - itemOffsetY + rawOffsetY - statusBarHeight; // 初始化时需要使用y偏移和状态栏的高度
        windowLayoutParams.alpha = 0.55f; // 透明度
        windowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 悬浮窗口长宽
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Because the view is neither touchable nor focusable, touches pass through it and keep
        // reaching the grid's onTouchEvent.
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bm);
        windowManager.addView(dragImageView, windowLayoutParams);
    }

    /**
     * 判断点(x, y)是否落在view上
     */
    private boolean isPointInView(View view, int x, int y)
    {
        if (view == null)
        {
            return false;
        }
        // Child bounds are in grid coordinates, the same space as the event x and y used here, and
        // the edges count as inside.
        int left = view.getLeft();
        int right = view.getLeft() + view.getWidth();
        int top = view.getTop();
        int bottom = view.getTop() + view.getHeight();

        if (x >= left && x <= right && y >= top && y <= bottom)
        {
            return true;
        }
        return false;
    }

    private void stopDrag()
    {
        // Children are indexed from the first visible position: with first visible 6 and
        // dragPosition 8 this is child 2. The lookup returns null if that item has scrolled off
        // screen.
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        if (view != null)
        {
            view.setVisibility(VISIBLE);
        }
        // -1 clears the hidden item so the adapter shows every item again.
        dragAdapter.setHiddenPosition(-1);
        removeDragView();
    }

    private void updateHoverPosition(int x, int y)
    {
        // pointToPosition gives INVALID_POSITION over spacing or empty space, and nothing is
        // reordered there.
        final int position = pointToPosition(x, y);
        // 如果悬停在dragItemView上不适合排序
        if (position != dragPosition && position != AdapterView.INVALID_POSITION && reorderEnabled)
        {
            // 将当前移动到的position应用到dragPosition上
            dragAdapter.reorder(dragPosition, position);
            // The adapter now hides the item at its new position. dragPosition changes only on the
            // next pre-draw, after the grid has laid out the reordered data.
            dragAdapter.setHiddenPosition(position);
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    // The listener removes itself so it runs only once, and returning true lets
                    // that frame draw.
                    observer.removeOnPreDrawListener(this);
                    dragPosition = position;
                    return true;
                }
            });
        }
    }

    private int getItemViewCount()
    {
        return getChildCount() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Handled here rather than in onTouchEvent so that press tracking happens before child
        // views can consume the events.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                dragPosition = pointToPosition(downX, downY);
                if (dragPosition == AdapterView.INVALID_POSITION)
                {
                    return super.dispatchTouchEvent(ev);
                }

                // A valid position from pointToPosition belongs to a visible child, so this lookup
                // finds a view.
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());

                // 使用Handler延迟dragResponseMs执行longPressRunnable
                handler.postDelayed(longPressRunnable, dragResponseMs);

                // The grip offsets and the grid's screen offset are captured now for later use by
                // createDragView and updateDragView.
                itemOffsetY = downY - dragItemView.getTop();
                itemOffsetX = downX - dragItemView.getLeft();
                rawOffsetY = (int) (ev.getRawY() - downY);
                rawOffsetX = (int) (ev.getRawX() - downX);
                // Auto-scroll zones are the top and bottom fifths: a 1000px grid scrolls up above
                // y 200 and down below y 800.
                upperScrollBound = getHeight() / 5;
                lowerScrollBound = getHeight() * 4 / 5;
                dragItemView.setDrawingCacheEnabled(true);
                // createBitmap copies the drawing cache, so the cache can be destroyed right away
                // while the snapshot survives.
                dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                dragItemView.destroyDrawingCache();

                break;
            case MotionEvent.ACTION_MOVE:
                // These locals shadow the moveX/moveY fields, which change only during an active
                // drag.
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // 如果我们在按下的item上面移动，只要不超过item的边界我们就不移除longPressRunnable
                if (!isPointInView(dragItemView, moveX, moveY))
                {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling before the delay stops a drag from starting and also ends
                // any auto-scroll chain.
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(autoScrollRunnable);
                break;
            default:
                break;
        }
        // The event is always passed on, so the grid keeps its normal scrolling and clicks until a
        // drag starts.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (numColumns == -1)
        {
            if (this.columnWidth > 0)
            {
                int myWidth = MeasureSpec.getSize(widthMeasureSpec);
                int availableWidth = Math.max(myWidth - this.getPaddingLeft()
                        - this.getPaddingRight(), 0);
                // The local columnWidth holds a column count. For example, with 1000 available,
                // columnWidth 240 and spacing 20, 1000 / 240 = 4 and the total is 4*240 + 3*20 =
                // 1020; that exceeds 1000, so the loop drops to 3 (760).
                int columnWidth = availableWidth / this.columnWidth;
                if (columnWidth > 0)
                {
                    int totalWidth = this.columnWidth * columnWidth
                            + (columnWidth - 1) * this.horizontalSpacing;

                    while (columnWidth != 1 && totalWidth > availableWidth)
                    {
                        totalWidth = --columnWidth * this.columnWidth + (columnWidth - 1)
                                * this.horizontalSpacing;
                    }
                    // The result is kept only in this field, so it is computed once; GridView's
                    // own column setting is not changed here.
                    numColumns = columnWidth;
                }
                else
                {
                    this.numColumns = 1;
                }
            }
            else
            {
                // Without a column width the count defaults to 2.
                this.numColumns = 2;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // While dragging, every event is consumed so the grid neither scrolls nor clicks;
        // otherwise normal GridView handling applies.
        boolean ret = true;
        if (isDragging && dragImageView != null)
        {
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    updateDragView(moveX, moveY);
                    break;
                case MotionEvent.ACTION_UP:
                    // Reordering happens once, on release, at the last move point, and stopDrag
                    // then restores the hidden item.
                    updateHoverPosition(moveX, moveY);
                    stopDrag();
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    isDragging = false;
                    break;
            }
        }
        else
        {
            ret = super.onTouchEvent(ev);
        }
        return ret;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        // The adapter is handed to GridView before the type check, so a wrong adapter is already
        // attached when the exception is thrown.
        if (adapter instanceof DragGridAdapter)
        {
            dragAdapter = (DragGridAdapter) adapter;
        }
        else
        {
            throw new IllegalStateException("the adapter must be implements DragGridAdapter");
        }
    }

    @Override
    public void setColumnWidth(int columnWidth)
    {
        super.setColumnWidth(columnWidth);
        this.columnWidth = columnWidth;
    }

    /**
     * 设置拖拽的响应时间
     * @param dragResponseMS responseMs
     */
    public void setDragResponseMS(long dragResponseMS)
    {
        // Takes effect on the next press, because ACTION_DOWN reads the delay when it posts
        // longPressRunnable.
        this.dragResponseMs = dragResponseMS;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing)
    {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void setNumColumns(int numColumns)
    {
        super.setNumColumns(numColumns);
        // Marks the count as chosen; since it is no longer -1, onMeasure keeps it.
        this.columnsSet = true;
        this.numColumns = numColumns;
    }

    private Runnable autoScrollRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            if (getFirstVisiblePosition() == 0 || getLastVisiblePosition() == getCount() - 1)
            {
                handler.removeCallbacks(autoScrollRunnable);
            }
            int delta = 0;
            // moveY is in grid coordinates. While the finger stays past a bound, the runnable
            // reposts itself every 25ms and scrolls 20px each time.
            if (moveY > lowerScrollBound)
            {
                // 当手指移动到DragGridView向下滚动的边界值时，每隔25ms向下滚动一次
                delta = 20;
                handler.postDelayed(autoScrollRunnable, 25);
            }
            else if (moveY < upperScrollBound)
            {
                delta = -20;
                handler.postDelayed(autoScrollRunnable, 25);
            }
            else
            {
                handler.removeCallbacks(autoScrollRunnable);
            }
            // Outside both bounds delta is 0, so this call does not move the list.
            smoothScrollBy(delta, 10);
        }
    };


}
