/*
 * ListView with a pull-down refresh header and a pull-up load-more footer, both driven by a small
 * state machine stored in viewState. onScroll records which rows are visible, and onTouchEvent
 * uses that to decide whether a drag starts at the top or the bottom edge. Touch events flow
 * through recordStartY, handlePullMove and handleTouchUp, which move between the VIEW_STATE_
 * constants through updateViewState. updateViewState also changes the arrow, tips text and footer
 * widgets. Once a refresh or load starts, pulling is blocked until the caller calls
 * hideHeader/resetHeader or finishLoadMore, which return the state to VIEW_STATE_DRAG.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.bestwill.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnRefreshListener {
        //下拉刷新通知上层更新数据
        void onRefresh();
    }

    public interface OnMyScrollListener {
        //监听滚动开始事件
        void onScrollStart();

        //监听滚动中事件
        void onScrollMove();
    }

    public interface OnLoadMoreListener {
        //加载更多通知上层更新数据
        void onLoadMore();
    }

    private Context context;
    private View headerView;
    private TextView tipsTextView;
    private ImageView arrowImageView;
    private ProgressBar progressBar;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private OnMyScrollListener scrollListener;

    /**
     * The header is hidden by giving it a top padding of minus this height, and it is revealed by
     * raising that padding toward 0.
     */
    private int headerHeight;   //记录头视图高度
    /**
     * Distance that an upward pull, after halving, must exceed before release triggers load-more.
     */
    private int footerHeight;  //记录尾视图高度
    private View footerView;
    /**
     * Inflated root of the footer layout. It is the view actually added to the list, so
     * removeFooter removes this one and not footerView.
     */
    private View footerContentView;
    private View loadingLayout;
    private TextView loadMoreTextView;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Set when a drag begins while the list shows its first row or its last row. It is cleared on
     * ACTION_UP and ACTION_CANCEL.
     */
    private boolean isPulling = false; //是否正在拉动

    /**
     * Finger Y at the moment the pull began. Every later drag distance is measured from it.
     */
    private int startY = 0;
    private int firstVisibleItem = -1;
    /**
     * Holds first visible position plus the visible count. It equals totalItemCount only when the
     * last row is on screen. Example: first 5, 10 visible, 15 total gives 15 == 15.
     */
    private int lastVisibleItem = -1;
    private int totalItemCount = -1;
    private int currentY = 0;

    /**
     * Starts at VIEW_STATE_DRAG (0), the idle state with the header hidden.
     */
    private int viewState = 0;  //当前虚拟列表状态
    /**
     * Set when a drag moves back under a threshold, so the next idle-state update rotates the
     * arrow back down.
     */
    private boolean needRotateBack = false; //是否需要旋转

    private static final int VIEW_STATE_DRAG = 0;//拖拽
    private static final int VIEW_STATE_DRAG_UP_TO_REFRESH = 1;//下拉到刷新
    private static final int VIEW_STATE_START_REFRESH = 2;//开始刷新
    private static final int VIEW_STATE_IS_REFRESH = 3; //是否刷新
    private static final int VIEW_STATE_DRAG_DOWN_CAN_LOAD = 4;//是否可以加载
    private static final int VIEW_STATE_DRAG_DOWN_TO_LOAD = 5;//开始加载
    private static final int VIEW_STATE_START_LOAD = 6;//是否加载

    public RefreshListView(Context context) {
        super(context);
        this.context = context;
        this.init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context);
    }

    /**
     * 根据虚拟状态更新视图
     */
    private void updateViewState(int state) {
        // An unknown state returns early without changing viewState, so only the seven constants
        // below are ever stored.
        switch (state) {
            //拖拽
            case VIEW_STATE_DRAG:
                arrowImageView.clearAnimation();
                arrowImageView.setImageResource(R.drawable.refresh_list_pull_down);
                break;

            //下拉到刷新
            case VIEW_STATE_DRAG_UP_TO_REFRESH:
                progressBar.setVisibility(INVISIBLE);
                arrowImageView.setVisibility(VISIBLE);
                tipsTextView.setText(R.string.pull_refresh);
                arrowImageView.clearAnimation();
                // The reverse rotation runs only when coming back from VIEW_STATE_START_REFRESH,
                // not on every move inside this state.
                if (needRotateBack) {
                    needRotateBack = false;
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(rotateDownAnimation);
                }
                break;

            //开始刷新
            case VIEW_STATE_START_REFRESH:
                progressBar.setVisibility(INVISIBLE);
                arrowImageView.setVisibility(VISIBLE);
                tipsTextView.setText(R.string.release_refresh);
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(rotateUpAnimation);
                break;

            //是否刷新
            case VIEW_STATE_IS_REFRESH:
                progressBar.setVisibility(VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(INVISIBLE);
                tipsTextView.setText(R.string.refreshing);
                break;

            //是否可以加载
            case VIEW_STATE_DRAG_DOWN_CAN_LOAD:
                footerView.setVisibility(VISIBLE);
                loadMoreTextView.setText(context.getString(R.string.up_load));
                loadMoreTextView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                if (needRotateBack) {
                    needRotateBack = false;
                }
                break;

            //开始加载
            case VIEW_STATE_DRAG_DOWN_TO_LOAD:
                footerView.setVisibility(VISIBLE);
                loadMoreTextView.setText(context.getString(R.string.release_load));
                loadMoreTextView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                break;

            //是否加载
            case VIEW_STATE_START_LOAD:
                footerView.setVisibility(VISIBLE);
                loadMoreTextView.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                break;

            default:
                return;
        }
        viewState = state;
    }

    /**
     * 初始化
     *
     * @param context : 上下文
     */
    private void init(Context context) {
        this.initHeaderView(context);
        this.initFooterView(context);
        // A ListView keeps only one OnScrollListener. If another one is set later, onScroll stops
        // running here and the visible-row fields used by pulling go stale.
        this.setOnScrollListener(this);
    }

    /**
     * 记录开始移动时的Y轴位置
     *
     * @param event : 事件
     */
    private void recordStartY(MotionEvent event) {
        // The top edge is checked first. A list whose rows all fit on screen therefore starts a
        // pull in top mode.
        if (!isPulling && firstVisibleItem == 0) {
            startY = (int) event.getY();
            isPulling = true;
        } else if (!isPulling && lastVisibleItem == totalItemCount) {
            startY = (int) event.getY();
            isPulling = true;
        }
    }

    /**
     * 计算View的尺寸
     *
     * @param view : view
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so the width follows the view's own
        // layout width without any limit from the list.
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly. MATCH_PARENT or WRAP_CONTENT is measured
        // unspecified, so the view takes its natural height.
        if (height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, childHeightSpec);
    }

    /**
     * 初始化头视图
     *
     * @param context : 上下文
     */
    private void initHeaderView(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, null);
        arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImageView.setMinimumWidth(60);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);

        // The header is measured before it is attached so that its height is known here. That
        // height is then used to push the header fully out of sight.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // The header is added as not selectable, so list clicks and selection skip it.
        addHeaderView(headerView, null, false);

        // Turns the arrow 180 degrees about its centre. fillAfter keeps the arrow in its final
        // position after the animation ends.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(250);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(200);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * 处理拖拽事件
     *
     * @param event : 事件
     */
    private void handlePullMove(MotionEvent event) {
        // Repeats the start check from recordStartY. A drag that reaches the top or bottom only
        // after ACTION_DOWN still gets a start point here.
        currentY = (int) event.getY();
        if (!isPulling && firstVisibleItem == 0) {
            startY = (int) event.getY();
            isPulling = true;
        } else if (!isPulling && lastVisibleItem == totalItemCount) {
            startY = (int) event.getY();
            isPulling = true;
        }

        // While a refresh or load is running, moves are ignored until the caller resets the state.
        if (isPulling && viewState != VIEW_STATE_IS_REFRESH && viewState != VIEW_STATE_START_LOAD) {
            // The drag distance is halved. Example: headerHeight 80 and a 120 px finger move give
            // a delta of 60, a padding of -20, and the header 60 px visible. Moving past 160 px
            // gives a delta above 80 and switches to VIEW_STATE_START_REFRESH.
            int currentDeltaY = (currentY - startY) / 2;
            switch (viewState) {
                case VIEW_STATE_DRAG:
                    if (currentDeltaY > 0 && firstVisibleItem == 0) {
                        headerView.setPadding(0, currentDeltaY - headerHeight, 0, 0);
                        updateViewState(VIEW_STATE_DRAG_UP_TO_REFRESH);
                    } else if (currentDeltaY < 0 && lastVisibleItem == totalItemCount) {
                        updateViewState(VIEW_STATE_DRAG_DOWN_CAN_LOAD);
                    }
                    break;
                case VIEW_STATE_DRAG_UP_TO_REFRESH:
                    // Keeps the list pinned at the top while the header padding grows, so the drag
                    // stretches the header instead of scrolling the rows.
                    setSelection(0);
                    headerView.setPadding(0, currentDeltaY - headerHeight, 0, 0);
                    if (currentDeltaY < 0) {
                        updateViewState(VIEW_STATE_DRAG);
                    } else if (currentDeltaY > headerHeight) {
                        updateViewState(VIEW_STATE_START_REFRESH);
                    }
                    break;
                case VIEW_STATE_START_REFRESH:
                    setSelection(0);
                    headerView.setPadding(0, currentDeltaY - headerHeight, 0, 0);
                    if (currentDeltaY >= 0 && currentDeltaY <= headerHeight) {
                        needRotateBack = true;
                        updateViewState(VIEW_STATE_DRAG_UP_TO_REFRESH);
                    } else if (currentDeltaY < 0) {
                        updateViewState(VIEW_STATE_DRAG);
                    }
                    break;
                case VIEW_STATE_DRAG_DOWN_CAN_LOAD:
                    // Keeps the list pinned at its last position while pulling up. Only the footer
                    // text changes, and no padding changes.
                    setSelection(totalItemCount);
                    if (currentDeltaY > 0) {
                        updateViewState(VIEW_STATE_DRAG);
                    } else if (0 - currentDeltaY > footerHeight) {
                        updateViewState(VIEW_STATE_DRAG_DOWN_TO_LOAD);
                    }
                    break;
                case VIEW_STATE_DRAG_DOWN_TO_LOAD:
                    setSelection(totalItemCount);
                    if (currentDeltaY <= 0 && 0 - currentDeltaY <= footerHeight) {
                        needRotateBack = true;
                        updateViewState(VIEW_STATE_DRAG_DOWN_CAN_LOAD);
                    } else if (currentDeltaY > 0) {
                        updateViewState(VIEW_STATE_DRAG);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化尾视图
     *
     * @param context : 上下文
     */
    private void initFooterView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.refresh_footer, null);
        footerView = contentView.findViewById(R.id.load_more_view);
        footerView.setVisibility(GONE);
        loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_tv);
        // The footer is measured while it is GONE, which still works because measure is called
        // directly. Its height is read before anything is attached.
        measureView(footerView);
        loadingLayout = footerView.findViewById(R.id.loading_layout);
        footerHeight = footerView.getMeasuredHeight();
        footerView.invalidate();
        footerContentView = contentView;
        addFooterView(contentView, null, false);
    }

    /**
     * 处理Touch Up事件
     *
     * @param event : 事件
     */
    private void handleTouchUp(MotionEvent event) {
        // Flags are cleared first, so a later move starts a fresh pull even when the list is busy.
        isPulling = false;
        needRotateBack = false;
        if (viewState == VIEW_STATE_IS_REFRESH || viewState == VIEW_STATE_START_LOAD) {
            return;
        }

        switch (viewState) {
            case VIEW_STATE_DRAG:
                footerView.setVisibility(GONE);
                break;
            case VIEW_STATE_DRAG_UP_TO_REFRESH:
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                updateViewState(VIEW_STATE_DRAG);
                break;
            case VIEW_STATE_START_REFRESH:
                // A padding of 0 shows the whole header while the refresh runs.
                headerView.setPadding(0, 0, 0, 0);
                updateViewState(VIEW_STATE_IS_REFRESH);
                triggerRefresh();
                break;
            case VIEW_STATE_DRAG_DOWN_CAN_LOAD:
                updateViewState(VIEW_STATE_DRAG);
                footerView.setVisibility(GONE);
                break;
            case VIEW_STATE_DRAG_DOWN_TO_LOAD:
                // The state is set before the callback. A listener that calls finishLoadMore at
                // once then ends in VIEW_STATE_DRAG rather than having that result overwritten.
                updateViewState(VIEW_STATE_START_LOAD);
                triggerLoadMore();
                footerView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 上层通知刷新
     */
    private void triggerRefresh() {
        // With no listener the header is hidden at once, so the list cannot stay stuck in
        // VIEW_STATE_IS_REFRESH.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            hideHeader();
        }
    }

    /**
     * 上层通知加载更多
     */
    private void triggerLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        } else {
            finishLoadMore();
        }
    }

    /**
     * Header 重置
     */
    public void hideHeader() {
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        updateViewState(VIEW_STATE_DRAG);
    }

    /**
     * Header 重置
     */
    public void resetHeader() {
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        updateViewState(VIEW_STATE_DRAG);
    }

    /**
     * Changes only the indicator widgets and the state, not the header padding. Pulling stays
     * blocked until hideHeader or resetHeader is called.
     */
    public void showRefreshing() {
        updateViewState(VIEW_STATE_IS_REFRESH);
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore() {
        footerView.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        updateViewState(VIEW_STATE_DRAG);
    }

    /**
     * 移除Footer
     */
    public void removeFooter() {
        removeFooterView(footerContentView);
    }

    /**
     * 移除Header
     */
    public void removeHeader() {
        removeHeaderView(headerView);
    }

    public int getViewState() {
        return viewState;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        firstVisibleItem = i;
        // The counts from onScroll include the header and footer rows added to the list.
        lastVisibleItem = i + i1;
        totalItemCount = i2;
        if (scrollListener != null) {
            scrollListener.onScrollMove();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll state change, including the change back to idle, is reported as
        // onScrollStart.
        if (scrollListener != null) {
            scrollListener.onScrollStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pull handling runs only when a refresh or load-more listener is set. Otherwise the list
        // behaves as a plain ListView.
        if (refreshListener != null || loadMoreListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (scrollListener != null) {
                        scrollListener.onScrollStart();
                    }
                    this.recordStartY(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.handlePullMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handleTouchUp(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isPulling = false;
                    needRotateBack = false;
                    // A cancelled gesture drops any partial pull. A refresh or load already in
                    // progress is left running.
                    if (viewState != VIEW_STATE_IS_REFRESH && viewState != VIEW_STATE_START_LOAD) {
                        resetHeader();
                        footerView.setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        // If the superclass throws, the event is reported as consumed.
        boolean handle = true;
        try {
            // 忽略父类处理触摸事件时抛出的异常
            handle = super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return handle;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE. Later state updates and touch
     * handling may set it again.
     */
    public void setFooterViewVisable(int visable) {
        footerView.setVisibility(visable);
    }

    public void setHeaderViewVisable(int visable) {
        headerView.setVisibility(visable);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    public void setOnMyScrollListener(OnMyScrollListener onMyScrollListener) {
        scrollListener = onMyScrollListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        refreshListener = onRefreshListener;
    }
}
