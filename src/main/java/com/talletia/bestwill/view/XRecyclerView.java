/*
 * Wraps the adapter given to setAdapter in a HeaderAdapter. The wrapper puts the header views at
 * positions 0 to headers.size()-1 and shifts the inner adapter's positions and change
 * notifications by that count. Two flags, refreshing and loadingMore, stop each request from
 * firing again until the caller reports it complete, and no load-more starts during a refresh.
 * Load-more starts from a scroll listener when a downward scroll can go no further, while this
 * class starts a refresh only through refresh() or startRefresh().
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views, refresh and load-more: refresh()/startRefresh() ask the
 * LoadingListener for a refresh, reaching the end of the list asks it for more (when enabled),
 * and refreshComplete()/loadMoreComplete() end those states. Header rows come before the
 * adapter's own, which keeps its own positions.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header views in display order; a header's index is both its position and part of its view
     * type.
     */
    private final List<View> headers = new ArrayList<>();
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    /**
     * Set when a refresh starts and cleared only by refreshComplete. While it is set, no new
     * refresh or load-more starts.
     */
    private boolean refreshing;
    /**
     * Set when onLoadMore is called and cleared only by loadMoreComplete, so a caller that never
     * calls it gets no further load-more requests.
     */
    private boolean loadingMore;
    /**
     * The caller's own adapter; getAdapter() returns the wrapping HeaderAdapter instead.
     */
    private Adapter<?> inner;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached. A list too short to scroll never produces a
                // downward scroll, so it never asks for more.
                if (dy > 0 && loadingMoreEnabled && !loadingMore && !refreshing && loadingListener != null
                        && !canScrollVertically(1)) {
                    loadingMore = true;
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // A header added after setAdapter shifts every inner position by one, so the whole list is
        // refreshed.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        // A null adapter clears the view without any wrapper.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /** Starts a refresh as a pull would. */
    public void refresh() {
        // A call while a refresh is running is ignored, as is any call with pull refresh disabled
        // or no listener set.
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void startRefresh() {
        refresh();
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * Header view types count up from HEADER_TYPE by header index, far below ordinary view
         * types. An inner adapter type inside that range would be taken for a header.
         */
        private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            // Forwards the inner adapter's changes with positions moved past the headers: with 2
            // headers, an insert at 0 becomes an insert at 2.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 headers, position 1 gets type HEADER_TYPE + 1, and position 5 asks the inner
            // adapter about its position 3.
            return position < headers.size() ? HEADER_TYPE + position : adapter.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                View header = headers.get(viewType - HEADER_TYPE);
                if (header.getLayoutParams() == null) {
                    // Header views that have no params get full width and wrapped height.
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(header) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Headers are not bound; they show whatever their views already hold.
            if (position >= headers.size()) {
                adapter.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + adapter.getItemCount();
        }
    }
}
