/*
 * Lists the forum posts the current user has joined, fetching them in pages from NetInterface on a
 * background thread. loadPosts stores each fetched page in the shared posts field and sends
 * message 4 with the mode in arg1. The handler then merges the page into postList through
 * updatePosts and refreshes the adapter. Tapping a post opens ForumPostActivity with request 12,
 * and its result either reloads the list or adds count changes to the tapped post.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.PostListAdapter;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.EzyForumTiezi;
import com.talletia.bestwilldata.exception.HttpException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewparticipantPostActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener {
    private RefreshListView listView;
    private LoadingDialog progressDialog;
    private PostListAdapter adapter;
    /**
     * Backing list of the adapter. Its size is the offset used when loading more.
     */
    private List<EzyForumTiezi> postList = new ArrayList<EzyForumTiezi>();
    /**
     * The last fetched page, written by the load thread and read in updatePosts. The page is
     * handed over through this field, not in the message.
     */
    List<EzyForumTiezi> posts;
    /**
     * The mode travels as arg1 of message 4, which is how updatePosts tells a refresh from a
     * load-more.
     */
    private final int modeRefresh = 0;
    private final int modeLoadMore = 1;

    /**
     * A refresh asks for offset 0. A load-more asks from the current count, so with 20 posts shown
     * it sends 20. An HttpException sends message 5, which shows a "no more data" toast.
     */
    private void loadPosts(final int mode){
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(progressDialog, this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int tag = 0;
                        if(mode != modeRefresh){
                            tag = postList.size();
                        }
                        posts = NetInterface.getInstance().getJoinTiezi(tag, PersonDataInterface.getUserInfo().getAccount(),PersonDataInterface.getUserInfo().getPwd());
                        handler.obtainMessage(4, mode, 0).sendToTarget();
                    }catch(HttpException e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(5);
                    }
                }
            }).start();
        } else {
            // A retry always reloads from the start.
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadPosts(modeRefresh);
                }
            });
            ToastUtil.show(NewparticipantPostActivity.this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(1);
        }
    }

    private void initViews() {
        adapter=new PostListAdapter(postList,this);
        listView=(RefreshListView)findViewById(R.id.comment_posts);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setHeaderViewVisable(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows before the posts are subtracted from the position. For example, with one
                // header, position 3 maps to postList index 2.
                int jindex = position - listView.getHeaderViewsCount();
                Intent intent=new Intent(NewparticipantPostActivity.this,ForumPostActivity.class);
                intent.putExtra("tieziId",postList.get(jindex).getId());
                intent.putExtra("UserName",postList.get(jindex).getUserName());
                intent.putExtra("EzyForumTiezi",(Serializable)postList.get(jindex));
                // The index goes out as "item" and comes back in the result, so onActivityResult
                // can update that same post.
                intent.putExtra("item",jindex);
                intent.putExtra("titel",postList.get(jindex).getBkname());
                NewparticipantPostActivity.this.startActivityForResult(intent,12);
            }
        });
        listView.setOnLoadMoreListener(this);
    }
    /**
     * Message codes: 1 is no network, 2 and 3 are delete success and failure (arg1 is the index
     * removed), 4 is a loaded page and 5 is a load failure. Every message ends by hiding the
     * header, finishing load-more and dismissing the dialog.
     */
    HandlerHelper.SafeHandler handler =new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1: // Network Error
                    ToastUtil.show(NewparticipantPostActivity.this, getString(R.string.networ_unable), 1000);
                    break;
                case 2: // 删除成功
                    postList.remove(msg.arg1);
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(NewparticipantPostActivity.this, "删除成功！", 1000);
                    break;
                case 3: // 删除失败
                    ToastUtil.show(NewparticipantPostActivity.this, "删除失败！", 1000);
                    break;
                case 4: // 加载数据成功
                    updatePosts(msg);
                    listView.finishLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    ToastUtil.show(NewparticipantPostActivity.this, getString(R.string.no_more_data), 1000);
                    listView.finishLoadMore();
                    break;
            }
            listView.hideHeader();
            listView.finishLoadMore();
            progressDialog.dismiss();
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    /**
     * A refresh replaces the list. A load-more appends the page, then moves every post with
     * zhiding 1 to the front while keeping the relative order of both groups. For example, [A, B
     * pinned] plus [C pinned, D] becomes [B, C, A, D].
     */
    public void updatePosts(Message msg){
        if (msg.arg1 == modeRefresh){
            postList.clear();
            postList.addAll(posts);
        } else {
            postList.addAll(posts);
            List<EzyForumTiezi> tmp = new ArrayList<>();
            Iterator<EzyForumTiezi> ezyForumTiezis = postList.iterator();// 获得迭代器
            while (ezyForumTiezis.hasNext()) {
                EzyForumTiezi element = ezyForumTiezis.next();
                if (element.getZhiding() == 1) {  //所有置顶帖放在信息流顶部
                    tmp.add(element);
                    ezyForumTiezis.remove();
                }
            }

            for (int i = 0 ; i < postList.size(); i++){
                tmp.add(postList.get(i));
            }
            postList.clear();
            postList.addAll(tmp);
        }
        // An empty list shows the no-data view. A non-empty list with an empty page means the end
        // has been reached.
        if (postList.size() == 0){
            addNoData(listView);
        } else if(posts.size() == 0){
            addData(listView);
            ToastUtil.show(this, "无更多贴子", 1000);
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
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 12:
                    if(data!=null){
                        // The "type" extra chooses the action: "Refresh" reloads from the start,
                        // and "updata" applies count changes to a single post.
                        if(data.getStringExtra("type").equals("Refresh")){
                            loadPosts(modeRefresh);
                        }else if(data.getStringExtra("type").equals("updata")){
                            int itemid=data.getIntExtra("item",-1);
                            int dianZanCount=data.getIntExtra("dianZanCount", 0);//得到电赞
                            int guanZhuCount=data.getIntExtra("guanZhuCount", 0);//得到关注
                            int pingLunCount=data.getIntExtra("pingLunCount", 0);//得到评论
                            // -1 means no index was returned. The counts are then skipped, but the
                            // adapter is still notified.
                            if(itemid!=-1){
                                // The returned values are added to the current counts, so they are
                                // changes rather than totals.
                                postList.get(itemid).setDianzanNum(postList.get(itemid).getDianzanNum()+dianZanCount);
                                postList.get(itemid).setPreferNum(postList.get(itemid).getPreferNum()+guanZhuCount);
                                postList.get(itemid).setRespNum(postList.get(itemid).getRespNum()+pingLunCount);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_new_posts);

        setTitleText(getString(R.string.my_participant_post));
        // Created before loadPosts because loadPosts shows it.
        progressDialog = new LoadingDialog(this);
        loadPosts(modeRefresh);
        initViews();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NewparticipantPostActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewparticipantPostActivity");
    }
}
