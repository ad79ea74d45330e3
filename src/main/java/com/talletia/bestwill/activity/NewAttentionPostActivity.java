/*
 * Shows the current user's followed forum posts in a pull-to-refresh list, with paging, deletion
 * and opening a post's details. Each network call runs on its own thread. Results go back through
 * `handler`, whose message codes drive every change to `postList` and the list view on the main
 * thread. A refresh replaces the list. A load-more call asks for the next page, using the current
 * list size as its offset, and then regroups the posts so that pinned ones come first. The detail
 * screen is opened with request code 12, and `onActivityResult` either reloads the list or adds
 * the returned count changes to one row.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.PostListAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.manager.DataManager;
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
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewAttentionPostActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener {

    /**
     * The adapter is built on this same list object, so every change made here needs
     * `notifyDataSetChanged` before it shows on screen.
     */
    private List<EzyForumTiezi> postList = new ArrayList<EzyForumTiezi>();
    private RefreshListView listView;
    private PostListAdapter adapter;
    /**
     * The page most recently returned by the worker thread. It is handed over through this field
     * rather than inside the message, and `updateList` reads it.
     */
    List<EzyForumTiezi> fetchedPosts;
    /**
     * These mode values travel as `arg1` of message 4, which is how `updateList` tells a refresh
     * from an append.
     */
    private final int modeRefresh = 0;
    private final int modeLoadMore = 1;
    private MatchMeInEntity matchMeInfo = new MatchMeInEntity();
    private LoadingDialog loadingDialog;//加载转圈框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_new_posts);
        setTitleText(getString(R.string.my_attention_post));

        loadingDialog = new LoadingDialog(this);
        loadMatchMeInfo();
        loadPosts(modeRefresh);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Message codes: 1 means no network, 2 means a delete succeeded (`arg1` is the row index), 3
     * means a delete failed, 4 means a page arrived (`arg1` is the mode), and 5 means a fetch
     * failed or there is no more data.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    ToastUtil.show(NewAttentionPostActivity.this, getString(R.string.networ_unable), 1000);
                    break;

                case 2:
                    postList.remove(msg.arg1);
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(NewAttentionPostActivity.this, "删除成功！", 1000);
                    break;
                case 3:
                    ToastUtil.show(NewAttentionPostActivity.this, "删除失败！", 1000);
                    break;

                case 4:
                    updateList(msg);
                    adapter.notifyDataSetChanged();
                    listView.finishLoadMore();
                    break;

                case 5:
                    ToastUtil.show(NewAttentionPostActivity.this, getString(R.string.no_more_data), 1000);
                    listView.finishLoadMore();
                    break;

                default:
                    break;
            }

            // These lines run after every code, including unknown ones, so any message stops the
            // header spinner, the load-more footer and the loading dialog.
            listView.hideHeader();
            listView.finishLoadMore();

            loadingDialog.dismiss();
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    /**
     * 查询关注的帖子
     * 刷新0/加载更多1
     *
     * @param mode
     */
    private void loadPosts(final int mode) {
        if (NetworkUtil2.isNetworkAvailable())//判断是否有网络的
        {


            NetworkUtil2.showLoading(loadingDialog, this);//动画效果
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A refresh always asks for the first page, at offset 0.
                    int offset = 0;

                    try {
                        if (mode != modeRefresh) {
                            // A load-more call asks for rows after those already shown. For
                            // example, with 20 posts loaded the next request uses offset 20.
                            offset = postList.size();//已加载的数量作为偏移
                        }
                        fetchedPosts = NetInterface.getInstance().getPerferTiezi(
                                PersonDataInterface.getUserInfo().getId(), offset);//fetchedPosts数值返回到handle中

                        // Only the mode is sent; the posts themselves are picked up from
                        // `fetchedPosts` when message 4 is handled.
                        handler.obtainMessage(4, mode, 0).sendToTarget();//调用handler

                    } catch (HttpException e) {
                        e.printStackTrace();
                        // A failed request is reported as code 5, so the user sees the
                        // no-more-data toast rather than an error.
                        handler.sendEmptyMessage(5);

                    }
                }
            }).start();
        } else {
            // Without a network the list is replaced by a retry view, and retrying always starts
            // again from a refresh.
            showNoNetworkView(new NoNetWorkView.RetryListener() {

                @Override
                public void onRetry() {
                    loadPosts(modeRefresh);

                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            // Message 1 shows the same toast again and resets the list view's loading state.
            handler.sendEmptyMessage(1);

        }

    }

    /**
     * 用户的个人信息
     */
    private void loadMatchMeInfo() {
        new Thread() {
            @Override
            public void run() {
                // The local profile is read off the main thread and stored into the field when the
                // read finishes.
                matchMeInfo = DataManager.getInstance().getMatchMeEntity();//读取本地的个人信息
            }
        }.start();
    }

    private void initView() {

        adapter = new PostListAdapter(postList, this);//加载到主界面
        listView = (RefreshListView) findViewById(R.id.comment_posts);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setHeaderViewVisable(View.GONE);//隐藏头部
        //点击打开帖子详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header rows, so the header count is subtracted to get the
                // index into `postList`. Positions that land on a header become negative and are
                // ignored.
                position = position - listView.getHeaderViewsCount();
                if (position > -1) {
                    Intent intent = new Intent(NewAttentionPostActivity.this, ForumPostActivity.class);
                    intent.putExtra("tieziId", postList.get(position).getId());
                    intent.putExtra("UserName", postList.get(position).getUserName());
                    intent.putExtra("EzyForumTiezi", (Serializable) postList.get(position));
                    intent.putExtra("item", position);
                    intent.putExtra("titel", postList.get(position).getBkname());
                    // Request code 12 is the one `onActivityResult` looks for when the detail
                    // screen returns.
                    startActivityForResult(intent, 12);

                }
            }
        });

        listView.setOnLoadMoreListener(this);//接口调用

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {
                if (!isFinishing()) {

                    new ConfirmDialog4(NewAttentionPostActivity.this, "你确定要删除帖子？！", "删除", "取消", new ConfirmDialog4.ConfirmListener() {

                        // The row index is worked out once, when the dialog's listener is created,
                        // and that same index is used for both the server delete and the local
                        // removal.
                        int index = pos - listView.getHeaderViewsCount();

                        @Override
                        public void onConfirm() {
                            if (NetworkUtil2.isNetworkAvailable())//判断是否有网络
                            {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            NetInterface.getInstance().delPerferTiezi(
                                                    PersonDataInterface.getUserInfo().getAccount(), PersonDataInterface.getUserInfo().getPwd(),
                                                    postList.get(index).getId());//删除关注的帖子
                                            // The index travels as `arg1` so that the handler
                                            // removes the same row on the main thread.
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

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

    }

    /**
     * 刷新或追加帖子列表
     * 追加时置顶帖排在前面
     *
     * @param msg
     */
    public void updateList(Message msg) {

        // A refresh simply replaces the whole list with the fetched page.
        if (msg.arg1 == modeRefresh) {
            postList.clear();//清空列表
            postList.addAll(fetchedPosts);//存入到关注表里
        } else {

            postList.addAll(fetchedPosts);//添加关注贴

            // The merged list is split so that posts with `zhiding` equal to 1 come first, and
            // each group keeps its existing order. For example, [A pinned, B] plus fetched [C, D
            // pinned] becomes [A, D, B, C].
            List<EzyForumTiezi> topPostList = new ArrayList<EzyForumTiezi>();
            Iterator<EzyForumTiezi> iterator = postList.iterator();
            while (iterator.hasNext()) {
                EzyForumTiezi zdpost = iterator.next();
                if (zdpost.getZhiding() == 1) {
                    topPostList.add(zdpost);
                    iterator.remove();
                }
            }

            for (int i = 0; i < postList.size(); i++) {
                topPostList.add(postList.get(i));
            }
            postList.clear();
            postList.addAll(topPostList);
        }

        //判断列表是否为空
        if (postList.size() == 0) {
            addNoData(listView);
        } else {
            if (fetchedPosts.size() == 0) {
                addData(listView);
                ToastUtil.show(NewAttentionPostActivity.this, "无更多贴子", 1000);
            }
        }

    }

    @Override
    public void onRefresh() {
        loadPosts(modeRefresh);

    }

    public void onClose() {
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
                        // `getStringExtra` is called on a non-null `data` and compared directly,
                        // so the detail screen is expected to always set `type`.
                        if (data.getStringExtra("type").equals("Refresh")) {
                            loadPosts(modeRefresh);
                        } else if (data.getStringExtra("type").equals("updata")) {
                            // A missing `item` extra defaults to -1, which skips the per-row
                            // update. The count extras are added as changes to the stored counts,
                            // not as new totals.
                            int item = data.getIntExtra("item", -1);//防止出错
                            int dianZanCount = data.getIntExtra("dianZanCount", 0);
                            int guanZhuCount = data.getIntExtra("guanZhuCount", 0);
                            int pingLunCount = data.getIntExtra("pingLunCount", 0);
                            if (item != -1) {
                                postList.get(item).setDianzanNum(postList.get(item).getDianzanNum() + dianZanCount);
                                postList.get(item).setPreferNum(postList.get(item).getPreferNum() + guanZhuCount);
                                postList.get(item).setRespNum(postList.get(item).getRespNum() + pingLunCount);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is paired: the start call in `onResume` and the end call here use the same
        // page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NewAttentionPostActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewAttentionPostActivity");
    }


}
