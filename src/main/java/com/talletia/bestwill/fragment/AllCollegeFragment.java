/*
 * Builds its view in code: a ListView over tieziList with a centered empty text, stacked in a
 * FrameLayout. load runs one request on a new thread through NetInterface and posts the result to
 * the main thread. There it replaces (on refresh) or extends the shared list and toggles the empty
 * text. Loads start on activity creation, when the list is scrolled to its end, on the update
 * broadcast, and on return from a post screen. The loading and noMore flags keep paging from
 * firing twice or past the last page.
 */
package com.talletia.bestwill.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.bestwill.activity.ForumPostActivity;
import com.talletia.bestwill.adapter.TieziAdapter;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwilldata.entity.EzyForumTiezi;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum home's "全部院校" tab (ForumNewDetailActivity): the posts of the section the screen was
 * opened for (extra "bigBKId"; 0 = every section), newest first, more at the end of the list. The
 * broadcast "updata_forum" reloads it, narrowed to titles holding its extra "tittle" when given.
 * A tap opens the post.
 */
public class AllCollegeFragment extends Fragment {

    /**
     * Shared with TieziAdapter and changed only on the main thread inside handler posts, so the
     * adapter never sees a half-updated list.
     */
    private final List<EzyForumTiezi> tieziList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TieziAdapter adapter;
    private TextView emptyView;
    /**
     * Set by the broadcast and kept for later pages, so paging continues the same title search;
     * null or empty means a plain listing.
     */
    private String keyword;
    /**
     * True from the start of a request until its result is posted back; the scroll listener skips
     * loading while it is set.
     */
    private boolean loading;
    /**
     * Set when a page comes back empty and cleared by the next non-empty result.
     */
    private boolean noMore;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            keyword = intent.getStringExtra("tittle");
            load(true);
        }
    };

    /** Only the sections the user follows (the "关注院校" tab). */
    protected boolean followedOnly() {
        // The return value is sent as the followed flag of every request, 1 for true and 0 for
        // false.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        android.widget.FrameLayout root = new android.widget.FrameLayout(context);
        ListView listView = new ListView(context);
        adapter = new TieziAdapter(context, tieziList, bigBkId());
        listView.setAdapter(adapter);
        // position indexes tieziList directly, as the list has no header views.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EzyForumTiezi t = tieziList.get(position);
            Intent intent = new Intent(getActivity(), ForumPostActivity.class);
            intent.putExtra("tieziId", t.getId());
            intent.putExtra("UserName", t.getUserName());
            intent.putExtra("EzyForumTiezi", t);
            intent.putExtra("titel", t.getBkname());
            intent.putExtra("item", position);
            // Request code 12 is matched in onActivityResult to reload after the post screen
            // closes.
            startActivityForResult(intent, 12);
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Example: first 12, visible 8 and total 20 give 20 >= 20, so the next page loads;
                // total > 0 leaves an empty list to the initial load.
                if (total > 0 && first + visible >= total && !loading && !noMore) {
                    load(false);
                }
            }
        });
        emptyView = new TextView(context);
        emptyView.setText("暂无帖子");
        emptyView.setGravity(android.view.Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(listView);
        root.addView(emptyView);
        return root;
    }

    /**
     * Read from the host activity's intent on each call; 0 when the fragment is detached.
     */
    private int bigBkId() {
        return getActivity() == null ? 0 : getActivity().getIntent().getIntExtra("bigBKId", 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must stay paired with unregisterReceiver in onDestroy, which releases this registration.
        getActivity().registerReceiver(updateReceiver, new IntentFilter("updata_forum"));
        load(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code reloads, so returning from a post always refreshes from the first page.
        if (requestCode == 12) {
            load(true);
        }
    }

    /** Loads the first page (refresh) or the posts after the last one shown. */
    private void load(final boolean refresh) {
        loading = true;
        // Paging parameters: a refresh sends 0 and 0; with 20 posts shown whose last id is 345,
        // the next request sends 20 and 345.
        final int shown = refresh ? 0 : tieziList.size();
        final int lastId = refresh || tieziList.isEmpty() ? 0 : tieziList.get(tieziList.size() - 1).getId();
        final int board = bigBkId();
        final int followed = followedOnly() ? 1 : 0;
        // Read on the calling thread before the request starts; getUserInfo must return a user
        // here.
        final int uid = PersonDataInterface.getUserInfo().getId();
        // Captured so that a broadcast arriving mid-request does not change this request's query.
        final String title = keyword;
        new Thread() {
            @Override
            public void run() {
                List<EzyForumTiezi> loaded = null;
                try {
                    loaded = title == null || title.isEmpty()
                            ? NetInterface.getInstance().getForumTiezi(board, 1, shown, 0, lastId, followed, uid)
                            : NetInterface.getInstance().queryForumTieziByTitle(board, 1, shown, 0, lastId, followed, uid, title);
                } catch (HttpException e) {
                    // On a failed request loaded stays null; the main-thread step then only clears
                    // loading and leaves the list and noMore as they were.
                    e.printStackTrace();
                }
                final List<EzyForumTiezi> result = loaded;
                handler.post(() -> {
                    loading = false;
                    if (result != null) {
                        if (refresh) {
                            tieziList.clear();
                        }
                        tieziList.addAll(result);
                        // An empty page stops paging; a refresh that returns an empty page also
                        // leaves the list empty.
                        noMore = result.isEmpty();
                        adapter.notifyDataSetChanged();
                    }
                    // Shown whenever the list is empty after a result, including after a failed
                    // first load.
                    if (emptyView != null) {
                        emptyView.setVisibility(tieziList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }.start();
    }
}
