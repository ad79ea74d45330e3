/*
 * Adds pull-to-refresh to a ListView. A header is inflated, measured and hidden above the first
 * row by negative top padding. Touch events drive the four-state machine in viewState: the header
 * slides in at half the finger's travel, the refresh is armed once the header is fully shown, and
 * on release the header is either hidden again or pinned while the RefreshListener runs. onScroll
 * supplies the visible positions that decide whether a drag may start, and the listener must call
 * resetHeader when its refresh ends.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.talletia.bestwill.R;

public class WillChatRefreshListView extends ListView implements android.widget.AbsListView.OnScrollListener {
    private int scrollCount = 0;

    //是否是下拉状态
    private boolean isPulling = false;
    //开始的Y值
    private int startY = 0;

    private View headerView;
    private ProgressBar progressBar;
    /**
     * Measured once in initHeader. Top padding of -headerHeight hides the header and padding of 0
     * shows it fully.
     */
    private int headerHeight;
    /**
     * Built in initHeader: rotateUp turns from 0 to -180 degrees in 250 ms and rotateDown turns
     * back in 200 ms, both holding their end angle.
     */
    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;

    /**
     * Updated by onScroll and -1 until its first callback.
     */
    private int firstVisibleItem = -1;
    private int lastVisibleItem = -1;
    private int totalItemCount = -1;

    private int currentY = 0;

    //监听器对象
    private ScrollListener scrollListener;      //滚动监听
    private RefreshListener refreshListener;    //downRefresh刷新

    //定义下拉刷新的状态
    /**
     * 0 -> 完全回置
     * 1 -> 下拉中，未达到头部高度
     * 2 -> 已超过头部高度，松开即刷新
     * 3 -> 正在刷新中
     */
    private int viewState = 0;

    private boolean isReleased = false;

    public interface ScrollListener {
        void onListScrolled();

        void onTouchDown();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    private Context context;

    public WillChatRefreshListView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public WillChatRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Values outside 0 to 3 are ignored and leave viewState unchanged. State 0 keeps the progress
     * bar's current visibility, 1 hides it, and 2 and 3 show it.
     */
    private void setState(int state) {
        switch (state) {
            case 0:
                break;
            case 1:// 下拉中
                progressBar.setVisibility(View.INVISIBLE);
                if (isReleased) {
                    isReleased = false;
                }
                break;
            case 2:// released状态
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3://refreshing状态
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        this.viewState = state;
    }

    private void init(Context context) {
        initHeader(context);
        this.setOnScrollListener(this);
    }

    /**
     * A drag may start when the first row is visible or when lastVisibleItem, first position plus
     * visible count, equals totalItemCount, which is when the last row is on screen.
     */
    private void handleDown(MotionEvent event) {
        //判断是否满足下拉刷新，就是判断第一条item是否显示
        if (!isPulling && this.firstVisibleItem == 0) {
            startY = (int) event.getY();
            isPulling = true;
        } else if (!isPulling && this.lastVisibleItem == this.totalItemCount) {
            startY = (int) event.getY();
            isPulling = true;
        }
    }

    /**
     * Measures a view before it is attached so that its height is known. A positive fixed height
     * is measured exactly; MATCH_PARENT or WRAP_CONTENT is measured unbounded, so the view reports
     * its natural height. Missing layout params default to full width and wrapped height.
     */
    private void measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int tempHeight;
        if (height > 0) {
            tempHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            tempHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        v.measure(width, tempHeight);
    }

    /**
     * Hands the refresh to the listener, which must later call resetHeader; with no listener the
     * header is hidden again at once.
     */
    private void triggerRefresh() {
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        } else {
            resetHeader();
        }
    }

    private void initHeader(Context context) {
        //加载header
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.will_chat_refresh_lsitview_headview, this, false);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);

        //先测量headerview以获取其高度
        this.measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // Negative padding equal to the measured height pushes the header fully above the list.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Added as a non-selectable header at position 0, so firstVisibleItem == 0 means the
        // header row is on screen.
        this.addHeaderView(headerView, null, false);

        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotateUp.setInterpolator(lir);
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);
        //动画处理
        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator mInterpolator = new LinearInterpolator();
        rotateDown.setInterpolator(mInterpolator);
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);
    }

    //处理move事件
    private void handleMove(MotionEvent event) {
        // A drag can also begin mid-gesture, on the first move that arrives while the list is at
        // its top or bottom.
        currentY = (int) event.getY();
        if (!isPulling && this.firstVisibleItem == 0) {
            startY = (int) event.getY();
            isPulling = true;
        } else if (!isPulling && this.lastVisibleItem == this.totalItemCount) {
            startY = (int) event.getY();
            isPulling = true;
        }
        // While refreshing (state 3), moves are ignored so the header stays pinned.
        if (isPulling && viewState != 3) {
            // Halving moves the header one pixel for every two of finger travel. With headerHeight
            // 120, a 100 px drag gives span 50 and padding -70 (state 1), and a 300 px drag gives
            // span 150 and padding 30 (state 2).
            int span = (currentY - startY) / 2;
            switch (viewState) {
                case 0://来到头部，准备刷新,遵循“内容每移动两个像素，Item移动一个像素”的原则
                    // Leaving state 0 needs a downward drag with the header row visible, so a drag
                    // begun at the list's end cannot open the header on its own.
                    if (span > 0 && this.firstVisibleItem == 0) {
                        headerView.setPadding(0, span - headerHeight, 0, 0);
                        setState(1);
                    }
                    break;
                case 1:
                    // Keeps the list at the top so the drag moves the header rather than the rows.
                    setSelection(0);
                    headerView.setPadding(0, span - headerHeight, 0, 0);
                    if (span < 0) {
                        setState(0);
                    } else if (span > headerHeight) {
                        setState(2);
                    }
                    break;
                case 2:
                    setSelection(0);
                    headerView.setPadding(0, span - headerHeight, 0, 0);
                    // Pulling back within the header height disarms the refresh, and going above
                    // the start point returns to the hidden state.
                    if (span >= 0
                            && span <= headerHeight) {
                        isReleased = true;
                        setState(1);
                    } else if (span < 0) {
                        setState(0);
                    }
                    break;
            }
        }
    }

    //处理up事件
    private void handleUp(MotionEvent event) {
        // Ends the drag. State 1 hides the header; state 2 pins it fully shown, enters state 3 and
        // triggers the refresh; states 0 and 3 change nothing.
        isPulling = false;
        isReleased = false;
        if (viewState != 3) {
            switch (viewState) {
                case 0:
                    break;
                case 1:
                    headerView.setPadding(0, -1 * headerHeight, 0, 0);
                    setState(0);
                    break;
                case 2:
                    headerView.setPadding(0, 0, 0, 0);
                    setState(3);
                    triggerRefresh();
                    break;
            }
        }
    }

    /**
     * 刷新结束后headerview回置
     */
    public void resetHeader() {
        // Returning to state 0 lets handleMove and handleUp react to gestures again.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        setState(0);
    }

    public int getViewState() {
        return viewState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onListScrolled();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Calls onTouchDown on every scroll-state change, not only when a touch begins.
        if (scrollListener != null) {
            scrollListener.onTouchDown();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a RefreshListener every gesture goes straight to the ListView and the header
        // never moves.
        if (this.refreshListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (scrollListener != null) {
                        scrollListener.onTouchDown();
                    }
                    handleDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handleUp(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleMove(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture hides the header unless a refresh is already running.
                    isPulling = false;
                    isReleased = false;
                    if (viewState != 3) {
                        resetHeader();
                    }
                    break;
                default:
                    break;
            }
        }
        try {
            // Any exception thrown by the ListView's own handling is caught, and the event is
            // reported as consumed.
            return super.onTouchEvent(event);

        } catch (Exception e) {
            return true;
        }
    }

    public void setHeaderViewVisable(int visibility) {
        // Changes only visibility; the header's padding and the refresh state stay as they are.
        this.headerView.setVisibility(visibility);
    }

    public void setOnMyScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

}
