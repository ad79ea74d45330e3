/*
 * Turns a ListView into a pull-to-refresh and pull-to-load-more list that can also be given a
 * maximum height. A hidden header and footer are added at construction and revealed by changing
 * their padding as the finger drags past the top or bottom edge. onScroll records which rows are
 * visible, and onTouchEvent passes down, move and up events to handlers that step viewState
 * through a small state machine. setState then updates the header or footer widgets for each
 * state. Once REFRESHING or LOADMORE is reached, drags are ignored until the caller runs
 * resetHeader or resetFooter.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.bestwill.R;

/**
 * 自定义可以配置listview高度的ListView
 */
public class MySetHeigtRefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * State values for viewState: 1 to 3 belong to the header, 4 to 6 belong to the footer, and
     * NORMAL means neither is pulled.
     */
    private final static int NORMAL = 0;

    private final static int PULL_REFRESH = 1;

    private final static int RELEASE_REFRESH = 2;

    private final static int REFRESHING = 3;

    private final static int PULL_LOADMORE = 4;

    private final static int RELEASE_LOADMORE = 5;

    private final static int LOADMORE = 6;

    private View headerView;

    private ImageView arrowImage;

    private ProgressBar progressBar;

    private TextView tipsText;

    /**
     * Measured natural height of the header; a top padding of minus this value hides it, and a
     * pull offset larger than it arms a refresh.
     */
    private int headerHeight;

    private int unusedFlag = 0;

    /**
     * Set when a gesture starts at the top or bottom edge and cleared on up or cancel; startY is
     * only meaningful while it is true.
     */
    private boolean isPulling = false;

    private int startY = 0;

    private int firstVisibleItem = -1;

    /**
     * Equals firstVisibleItem plus the visible count, so it reaches totalItemCount only when the
     * last row, the footer, is on screen.
     */
    private int lastVisibleItem = -1;

    /**
     * Comes straight from onScroll, so it counts the header and footer rows too.
     */
    private int totalItemCount = -1;

    private int currentY = 0;

    private RotateAnimation flipUpAnimation;

    private RotateAnimation flipDownAnimation;

    private OnRefreshListener refreshListener;

    private Context context;

    private int viewState = NORMAL;

    private View footerView;

    private TextView loadMoreText;

    private View loadingLayout;

    private OnLoadMoreListener loadMoreListener;

    /**
     * Measured natural height of the footer, used like headerHeight but applied through bottom
     * padding.
     */
    private int footerHeight;

    /**
     * Set only when a drag moves back from a release state to its pull state, so that setState
     * plays the reverse arrow animation once; up and cancel clear it.
     */
    private boolean isReturning = false;

    private OnMyScrollListener scrollListener;

    /**
     * Maximum height in pixels applied in onMeasure; -1 leaves the height to the parent's spec.
     */
    private int listViewHeight = -1;

    public MySetHeigtRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * 根据状态更新头部和底部view，未知状态不做处理
     */
    private void setState(int state) {
        // Applies the widgets for the new state and then stores it in viewState; an unknown value
        // returns early and leaves viewState unchanged.
        switch (state) {
            case NORMAL:
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.refresh_list_pull_down);
                break;
            case PULL_REFRESH:
                progressBar.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.pull_refresh);
                arrowImage.clearAnimation();
                // The flip-down animation runs only when coming back from RELEASE_REFRESH;
                // entering from NORMAL shows the arrow without rotating it.
                if (isReturning) {
                    isReturning = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                }
                break;
            case RELEASE_REFRESH:
                progressBar.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.release_refresh);
                arrowImage.clearAnimation();
                // Rotates the arrow by 180 degrees; fillAfter keeps it turned until another state
                // clears the animation.
                arrowImage.startAnimation(flipUpAnimation);
                break;
            case REFRESHING:
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipsText.setText(R.string.refreshing);
                break;
            case PULL_LOADMORE:
                footerView.setVisibility(View.VISIBLE);
                loadMoreText.setText(context.getString(R.string.up_load));
                loadMoreText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                if (isReturning) {
                    isReturning = false;
                }
                break;
            case RELEASE_LOADMORE:
                footerView.setVisibility(View.VISIBLE);
                loadMoreText.setText(context.getString(R.string.release_load));
                loadMoreText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case LOADMORE:
                footerView.setVisibility(View.VISIBLE);
                loadMoreText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        viewState = state;
    }

    /**
     * Registering the list as its own scroll listener is what keeps firstVisibleItem,
     * lastVisibleItem and totalItemCount current for the touch handlers.
     */
    private void init(Context context) {
        initHeader(context);
        initFooter(context);
        setOnScrollListener(this);
    }

    private void handleActionDown(MotionEvent event) {
        // A pull can only start when the header row is the first visible row or the footer row is
        // the last; otherwise startY stays unset and later moves do nothing.
        if ((!isPulling) && (firstVisibleItem == 0)) {
            startY = (int) event.getY();
            isPulling = true;
        } else if ((!isPulling) && (lastVisibleItem == totalItemCount)) {
            startY = (int) event.getY();
            isPulling = true;
        }
    }

    /**
     * Measures a view that has not been laid out yet, so its natural height is known before the
     * list places it.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 means UNSPECIFIED with size 0, so the list's width does not constrain
        // this measurement.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed layout height is measured exactly; wrap_content, match_parent or zero
        // let the view take its content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 初始化下拉刷新的头部view
     */
    private void initHeader(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.refresh_header, null);

        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(60);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);

        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();

        // A negative top padding equal to the full height pushes the header content out of sight
        // while the header still occupies a list row.
        headerView.setPadding(0, headerHeight * -1, 0, 0);
        headerView.invalidate();

        // Added as not selectable, so the header row does not take clicks or selection.
        addHeaderView(headerView, null, false);

        // Pivot type 1 is Animation.RELATIVE_TO_SELF with 0.5, so both animations turn the arrow
        // about its centre.
        flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250L);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200L);
        flipDownAnimation.setFillAfter(true);
    }

    /**
     * 触摸滑动，进行具体操作
     *
     * @param event event
     */
    private void handleActionMove(MotionEvent event) {
        currentY = (int) event.getY();
        // This repeats the down check, so a drag that began mid-list and then reaches the top or
        // bottom edge starts a pull from the current position.
        if ((!isPulling) && (firstVisibleItem == 0)) {
            startY = (int) event.getY();
            isPulling = true;
        } else if ((!isPulling) && (lastVisibleItem == totalItemCount)) {
            startY = (int) event.getY();
            isPulling = true;
        }
        // While a refresh or load is running, movement only scrolls the list; the header and
        // footer stay where they are.
        if ((isPulling) && (viewState != REFRESHING) && (viewState != LOADMORE)) {
            // Halving the finger travel makes the pull feel resistant. For example, with
            // headerHeight 100, a start y of 200 and a current y of 320, the offset is 60, the
            // header's top padding is -40 and the state is PULL_REFRESH. At y 440 the offset is
            // 120, the padding is 20 and the state becomes RELEASE_REFRESH.
            int offsetY = (currentY - startY) / 2;
            switch (viewState) {
                case NORMAL:
                    // The sign picks the edge: a positive offset at the top opens the header, and
                    // a negative offset at the bottom opens the footer.
                    if ((offsetY > 0) && (firstVisibleItem == 0)) {
                        this.headerView.setPadding(0, offsetY - headerHeight, 0, 0);
                        setState(PULL_REFRESH);
                    } else if ((offsetY < 0) && (lastVisibleItem == this.totalItemCount)) {
                        // Bottom padding grows with upward travel. For example, with footerHeight
                        // 80, a 240-pixel upward drag gives an offset of -120 and a padding of 40,
                        // so the footer shows fully with 40 pixels of slack.
                        this.footerView.setPadding(0, 0, 0, 0 - offsetY - footerHeight);
                        setState(PULL_LOADMORE);
                    }
                    break;
                case PULL_REFRESH:
                    // Keeps the list pinned to its first row while the header stretches, so the
                    // drag does not scroll content away.
                    setSelection(0);
                    this.headerView.setPadding(0, offsetY - headerHeight, 0, 0);
                    if (offsetY < 0) {
                        setState(NORMAL);
                    } else if (offsetY > headerHeight) {
                        setState(RELEASE_REFRESH);
                    }
                    break;
                case RELEASE_REFRESH:
                    setSelection(0);
                    this.headerView.setPadding(0, offsetY - headerHeight, 0, 0);
                    // Moving back into the 0 to headerHeight range disarms the refresh and flags
                    // isReturning for the reverse animation; moving above the start point returns
                    // to NORMAL.
                    if ((offsetY >= 0) && (offsetY <= headerHeight)) {
                        isReturning = true;
                        setState(PULL_REFRESH);
                    } else if (offsetY < 0) {
                        setState(NORMAL);
                    }
                    break;
                case PULL_LOADMORE:
                    // Pins the list to its last row while the footer stretches.
                    setSelection(this.totalItemCount);
                    this.footerView.setPadding(0, 0, 0, 0 - offsetY - footerHeight);
                    if (offsetY > 0) {
                        setState(NORMAL);
                    } else if (0 - offsetY > footerHeight) {
                        setState(RELEASE_LOADMORE);
                    }
                    break;
                case RELEASE_LOADMORE:
                    setSelection(this.totalItemCount);
                    this.footerView.setPadding(0, 0, 0, 0 - offsetY - footerHeight);
                    if ((offsetY <= 0) && (0 - offsetY <= footerHeight)) {
                        isReturning = true;
                        setState(PULL_LOADMORE);
                    } else if (offsetY > 0) {
                        setState(NORMAL);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void notifyRefresh() {
        // With no listener the header collapses at once; with a listener, the listener owns the
        // REFRESHING state and must call resetHeader later.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            resetHeader();
        }
    }

    /**
     * 初始化footview
     */
    private void initFooter(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        footerView = inflater.inflate(R.layout.refresh_footer, null);
        // The footer is hidden at creation and becomes visible only when a load-more pull starts.
        footerView.setVisibility(View.GONE);
        loadMoreText = (TextView) this.footerView.findViewById(R.id.load_more_tv);
        loadingLayout = this.footerView.findViewById(R.id.loading_layout);

        measureView(this.footerView);
        footerHeight = this.footerView.getMeasuredHeight();

        // A negative bottom padding of the full height hides the footer content in the same way
        // the header is hidden.
        footerView.setPadding(0, 0, 0, footerHeight * -1);
        footerView.invalidate();

        addFooterView(footerView, null, false);
    }

    /**
     * 当触摸结束时，执行方法
     */
    private void handleActionUp(MotionEvent event) {
        // Clearing both flags first means the next touch makes a fresh pull decision.
        isPulling = false;
        isReturning = false;
        // Lifting during a refresh or load changes nothing; those states end only through
        // resetHeader or resetFooter.
        if ((viewState != REFRESHING) && (viewState != LOADMORE)) {
            switch (viewState) {
                case NORMAL:
                    this.footerView.setVisibility(View.GONE);
                    break;
                case PULL_REFRESH:
                    this.headerView.setPadding(0, headerHeight * -1, 0, 0);
                    setState(NORMAL);
                    break;
                case RELEASE_REFRESH:
                    // Zero padding shows the header at its natural height for the whole refresh,
                    // and it is set before the listener is told.
                    this.headerView.setPadding(0, 0, 0, 0);
                    setState(REFRESHING);
                    notifyRefresh();
                    break;
                case PULL_LOADMORE:
                    this.footerView.setPadding(0, 0, 0, footerHeight * -1);
                    setState(NORMAL);
                    this.footerView.setVisibility(View.GONE);
                    break;
                case RELEASE_LOADMORE:
                    // Zero padding shows the footer at its natural height while the load runs.
                    this.footerView.setPadding(0, 0, 0, 0);
                    setState(LOADMORE);
                    notifyLoadMore();
                    this.footerView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void notifyLoadMore() {
        // With no listener the footer is collapsed and set to NORMAL at once; otherwise the
        // listener must call resetFooter when its load ends.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        } else {
            resetFooter();
        }
    }

    /**
     * 重置顶部刷新界面
     */
    public void resetHeader() {
        // Ends a refresh by collapsing the header and returning to NORMAL, so pulls are accepted
        // again.
        this.headerView.setPadding(0, headerHeight * -1, 0, 0);
        setState(NORMAL);
    }

    /**
     * 重置底部载入界面
     */
    public void resetFooter() {
        // Ends a load in the same way for the footer, and also hides it.
        this.footerView.setVisibility(View.GONE);
        this.footerView.setPadding(0, 0, 0, footerHeight * -1);
        setState(NORMAL);
    }

    public int getListViewHeight() {
        return listViewHeight;
    }

    public int getViewState() {
        return viewState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap is applied as AT_MOST, so a shorter list still wraps its content. For example,
        // with listViewHeight 600, rows needing 400 pixels measure 400, while rows needing 900
        // measure 600.
        if (listViewHeight > -1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 监听滚动操作
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Used to detect the bottom edge; the sum equals totalItemCount only when the last row is
        // visible.
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount);
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll state change, including a return to idle, is reported as onScrollStart.
        if (scrollListener != null) {
            scrollListener.onScrollStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pull handling is skipped when neither the refresh listener nor the load-more listener is
        // set, which leaves a plain list.
        if ((refreshListener != null) || (loadMoreListener != null)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (scrollListener != null) {
                        scrollListener.onScrollStart();
                    }
                    handleActionDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleActionMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handleActionUp(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isPulling = false;
                    isReturning = false;
                    // A cancelled gesture collapses both the header and the footer, unless a
                    // refresh or load is already running.
                    if ((viewState != REFRESHING) && (viewState != LOADMORE)) {
                        resetHeader();
                        resetFooter();
                    }
                    break;
                default:
                    break;
            }
        }
        // The event always reaches ListView as well, so normal scrolling and clicks keep working
        // alongside the pull logic.
        return super.onTouchEvent(event);
    }

    /**
     * 设置隐藏底部view
     *
     * @param visibility V
     */
    public void setFooterViewVisable(int visibility) {
        footerView.setVisibility(visibility);
    }

    /**
     * 设置隐藏顶部view
     *
     * @param visibility V
     */
    public void setHeaderViewVisable(int visibility) {
        headerView.setVisibility(visibility);
    }

    /**
     * 设置listview的最大高度
     *
     * @param listViewHeight listViewHeight
     */
    public void setListViewHeight(int listViewHeight) {
        // The value is only stored here and takes effect at the next measure pass; -1 removes the
        // cap.
        this.listViewHeight = listViewHeight;
    }

    /**
     * 上拉加载更多接口
     *
     * @param loadMoreListener loadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 滑动通知接口
     *
     * @param scrollListener scrollListener
     */
    public void setOnMyScrollListener(OnMyScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 下拉刷新事件
     *
     * @param refreshListener refreshListener
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public interface OnMyScrollListener {
        public void onScrollStart();
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

}
