/*
 * Shows the signed-in user's own forum posts in a pull-to-refresh list, with paged loading,
 * deletion by long press, and opening a post for detail. Each load or delete runs on a worker
 * thread and reports back through the handler using message codes: 1 no network, 2 deleted, 3
 * delete failed, 4 page fetched, 5 fetch failed. Code 4 carries the refresh or load-more mode in
 * arg1, and mergePosts turns the fetched page into the shared list the adapter draws. When the
 * detail screen returns, onActivityResult either reloads the list or applies count changes to one
 * row.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.PostsAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.ConfirmDialog4;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.EzyForumTiezi;
import com.talletia.bestwilldata.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the list's load-more and refresh listener, so scrolling to the end or pulling down leads
 * straight into loadPosts.
 */
public class NewPostsActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener,RefreshListView.OnRefreshListener {

    private PostsAdapter postsAdapter;
    private RefreshListView refreshListView;

    /**
     * The adapter holds this same list object, so it is always changed in place with clear, addAll
     * and remove, never reassigned; a new list would leave the adapter drawing stale rows.
     */
    private List<EzyForumTiezi> posts = new ArrayList<>();
    /**
     * Written by the worker thread in loadPosts and read by mergePosts when message 4 arrives, so
     * it holds only the most recent page fetched.
     */
    List<EzyForumTiezi> fetchedPosts;

    private LoadingDialog loadingDialog;
    private String headUrl;
    private String nickName;
    private String forumDenji;



    /**
     * These values travel as arg1 of message 4, which lets mergePosts tell a full replace from an
     * append.
     */
    private final int modeRefresh=0;
    private final int modeLoadMore=1;

    /**
     * With no network this shows the retry view instead, and its retry always reloads from scratch
     * in refresh mode.
     */
    private void loadPosts(final int mode) {

        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog,this);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The paging offset is the number of posts already held, so a refresh asks
                    // from 0 and a load-more with 20 rows shown asks from 20.
                    int start=0;
                    if(mode!=modeRefresh){
                        start = posts.size();
                    }
                    try {
                        fetchedPosts = NetInterface.getInstance().getPersonalTiezi(start , PersonDataInterface.getUserInfo().getAccount(), PersonDataInterface.getUserInfo().getPwd());
                        // arg1 carries the mode so the main thread can merge the page correctly.
                        handler.obtainMessage(4, mode, 0).sendToTarget();
                    } catch (HttpException e) {
                        e.printStackTrace();
                        // A fetch failure is reported with code 5, which shows the no-more-data
                        // toast and stops the load-more footer.
                        handler.sendEmptyMessage(5);
                    }
                }
            }).start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadPosts(modeRefresh);
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            // Code 1 sends the handler's shared cleanup through, which closes the footer, the
            // header and the loading dialog.
            handler.sendEmptyMessage(1);

        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        headUrl = intent.getStringExtra("HeadUrl");
        nickName = intent.getStringExtra("NickName");
        forumDenji = intent.getStringExtra("ForumDenji");
    }


    private void initViews(){
        // Header URL, nickname and forum grade must already be read from the intent, which is why
        // onCreate calls readIntentExtras first.
        postsAdapter = new PostsAdapter(posts, NewPostsActivity.this,headUrl,nickName,forumDenji);
        refreshListView = (RefreshListView) findViewById(R.id.comment_posts);
        refreshListView.setAdapter(postsAdapter);
        refreshListView.setDivider(null);
        refreshListView.setHeaderViewVisable(View.GONE);

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header views, so the header count is subtracted to get
                // the index into posts.
                int index = position-refreshListView.getHeaderViewsCount();
                Intent intent = new Intent(NewPostsActivity.this, ForumPostActivity.class);
                intent.putExtra("tieziId", posts.get(index).getId());
                intent.putExtra("UserName", nickName);
                intent.putExtra("EzyForumTiezi", (Serializable)posts.get(index));
                // The index goes out with request code 12 and comes back as "item" in
                // onActivityResult, where it picks the row whose counts are updated.
                intent.putExtra("item", index);
                intent.putExtra("titel",posts.get(index).getBkname());
                startActivityForResult(intent, 12);
            }
        });

        refreshListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (!isFinishing()) {
                    ConfirmDialog4 dialog = new ConfirmDialog4(NewPostsActivity.this, "你确定要删除帖子？！", "删除", "取消",new ConfirmDialog4.ConfirmListener() {

                        // The index is fixed when the dialog is built, so the confirm handler
                        // deletes the post that was long-pressed.
                        int index = position-refreshListView.getHeaderViewsCount();

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            if (NetworkUtil2.isNetworkAvailable()) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            NetInterface.getInstance().delForumTiezi(PersonDataInterface.getUserInfo().getAccount(), PersonDataInterface.getUserInfo().getPwd(), posts.get(index).getId());
                                            // arg1 carries the index so the main thread removes
                                            // that same row from posts.
                                            handler.obtainMessage(2, index, 0).sendToTarget();
                                        } catch (HttpException e) {
                                            e.printStackTrace();
                                            handler.sendEmptyMessage(3);
                                        }
                                    }
                                }.start();
                            } else {
                                Toast.makeText(BestWillApplication.getInstance(), R.string.networ_unable, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long press, so the item click that opens the post
                // does not also fire.
                return true;
            }
        });

        refreshListView.setOnLoadMoreListener(this);
    }


    /**
     * Runs on the thread that delivers messages to it; each update of posts and the adapter
     * happens here, not on the worker threads.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this,new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ToastUtil.show(NewPostsActivity.this, getString(R.string.networ_unable), 1000);
                    break;
                case 2:
                    posts.remove(msg.arg1);
                    postsAdapter.notifyDataSetChanged();
                    ToastUtil.show(NewPostsActivity.this, "删除成功！", 1000);
                    break;
                case 3:
                    ToastUtil.show(NewPostsActivity.this, "删除失败！",  1000);
                    break;
                case 4:
                    mergePosts(msg);
                    refreshListView.finishLoadMore();
                    postsAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    ToastUtil.show(NewPostsActivity.this, getString(R.string.no_more_data), 1000);
                    refreshListView.finishLoadMore();
                    break;
                default:
                    break;
            }
            // Every message, including codes 1 to 3, ends by closing the load-more footer, the
            // refresh header and the loading dialog.
            refreshListView.finishLoadMore();
            refreshListView.hideHeader();
            loadingDialog.dismiss();

        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });


    /**
     * In refresh mode the list is replaced by the page; in load-more mode the page is appended and
     * pinned posts are moved to the front. For example, held [A, B pinned] plus fetched [C pinned,
     * D] becomes [B, C, A, D].
     */
    public void mergePosts(Message msg){
        if(msg.arg1==modeRefresh){
            posts.clear();
            posts.addAll(fetchedPosts);
        }else{
            posts.addAll(fetchedPosts);

            // 置顶的帖子移到最前
            List<EzyForumTiezi> topPosts = new ArrayList<>();

            // The iterator's remove takes out pinned posts while walking; removing through the
            // list itself during the loop would throw a concurrent modification error.
            for (Iterator<EzyForumTiezi> iterator = posts.iterator(); iterator.hasNext(); ) {
                EzyForumTiezi post=iterator.next();
                    if (post.getZhiding() == 1) {
                        topPosts.add(post);
                        iterator.remove();
                    }
            }
            // The unpinned posts follow the pinned ones, each group keeping its original order.
            for (int i = 0; i < posts.size(); i++) {
                topPosts.add(posts.get(i));
            }
            posts.clear();
            posts.addAll(topPosts);
        }
        // The author header URL and forum grade come from the intent and are set on every post,
        // since all posts belong to the same user.
        for (int i=0; i < posts.size(); i++) {
            posts.get(i).setHeadUrl(headUrl);

            posts.get(i).setForumDenji(forumDenji);
        }
        // An empty list shows the no-data view; an empty page with existing rows means the end was
        // reached.
        if(posts.size()==0){
            addNoData(refreshListView);
        }else{
            if(fetchedPosts.size()==0) {
                addData(refreshListView);
                ToastUtil.show(this, "无更多贴子", 1000);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadPosts(modeRefresh);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onLoadMore() {
        loadPosts(modeLoadMore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    if (data != null) {
                        // "Refresh" reloads the whole list, while "updata" adds the detail
                        // screen's like, follow and reply deltas to one row without a network
                        // call.
                        if(data.getStringExtra("type").equals("Refresh")) {
                            loadPosts(modeRefresh);
                        }else
                         if (data.getStringExtra("type").equals("updata")){
                            int index = data.getIntExtra("item", -1);
                            // Missing delta extras default to 0, so an absent count leaves that
                            // total unchanged.
                            int dianZanCount = data.getIntExtra("dianZanCount",0);
                            int guanZhuCount = data.getIntExtra("guanZhuCount",0);
                            int pingLunCount = data.getIntExtra("pingLunCount",0);
                            // An "item" of -1 means no index was returned; the row update is
                            // skipped, but the adapter is still notified.
                            if(index != -1) {
                                posts.get(index).setDianzanNum(posts.get(index).getDianzanNum() + dianZanCount);
                                posts.get(index).setPreferNum(posts.get(index).getPreferNum() + guanZhuCount);
                                posts.get(index).setRespNum(posts.get(index).getRespNum() + pingLunCount);
                            }
                            postsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_new_posts);
        setTitleText("已发帖子");

        // The dialog must exist before loadPosts runs, since loadPosts shows it and the handler
        // dismisses it.
        loadingDialog = new LoadingDialog(this);
        readIntentExtras();
        loadPosts(modeRefresh);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Page timing for analytics is closed here and opened again in onResume under the same
        // page name.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("NewPostsActivity");
    }


    @Override
    protected void onResume(){
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("NewPostsActivity");
    }


}
