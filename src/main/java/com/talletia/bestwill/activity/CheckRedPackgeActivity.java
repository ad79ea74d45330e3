/*
 * Lists received red-packet entries in a pull-to-refresh, load-more list, under a header showing
 * the avatar from PersonDataInterface, the count and the total price. Refresh and load-more both
 * go through loadData. It fetches one page on a worker thread into the shared redPackgeData field,
 * then posts message 1 (success, with the mode in arg1) or 2 (failure) to handler. The handler
 * merges the page into detailList, which the adapter reads directly, updates the header, and ends
 * every loading indicator. Tapping a row opens CheckRedPackgeDetailActivity with that entry.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.RedPacketAdapter;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.res.ExpertRedPackge;
import com.talletia.bestwill.datainterface.res.ExpertRedPackgeDetail;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看红包
 */
public class CheckRedPackgeActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener,
        RefreshListView.OnRefreshListener  {
    private CircleImageView headImage;
    private TextView countText;
    private TextView priceText;
    private RefreshListView listView;
    private RedPacketAdapter adapter;
    /**
     * The same list instance is given to RedPacketAdapter, so rows change only through
     * clear/addAll here followed by notifyDataSetChanged.
     */
    private final List<ExpertRedPackgeDetail> detailList = new ArrayList<>();
    /**
     * Latest page response: written by the worker thread in loadData and read when the handler
     * gets message 1.
     */
    private ExpertRedPackge redPackgeData;
    private LoadingDialog loadingDialog;
    /**
     * Mode values travel to the handler in msg.arg1, so the handler knows whether to replace or
     * append.
     */
    private final int modeRefresh = 0;
    private final int modeLoadMore = 1;
    /**
     * Start index sent to the server: 0 on refresh, the current list size on load-more.
     */
    private int offset;

    /**
     * Message 1 carries a fetched page, 2 a failed fetch, and 0 the offline case, which only
     * reaches the cleanup after the switch.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(CheckRedPackgeActivity.this, new HandlerHelper.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (redPackgeData != null) {
                        // Refresh replaces the list; load-more keeps existing rows and appends the
                        // new page.
                        if (msg.arg1 == modeRefresh) {
                            detailList.clear();
                        }
                        if (redPackgeData.getExpertRedPackgeDetailList() != null)
                            detailList.addAll(redPackgeData.getExpertRedPackgeDetailList());

                        // With 0 rows after a refresh, the "暂无心意" toast shows. With, say, 10 rows
                        // kept and a load-more returning an empty page, the list is non-empty and
                        // "无更多数据" shows instead.
                        if (detailList.size() == 0) {
                            ToastUtil.show(CheckRedPackgeActivity.this, "暂无心意", 1000);
                        } else if (redPackgeData.getExpertRedPackgeDetailList() != null
                                && redPackgeData.getExpertRedPackgeDetailList().size() == 0) {
                            ToastUtil.show(CheckRedPackgeActivity.this, "无更多数据", 1000);
                        }
                        listView.resetHeader();
                        adapter.notifyDataSetChanged();
                        // The count text is only written for a non-zero number, so a zero leaves
                        // whatever the header already shows.
                        if (redPackgeData.getNumber() != 0)
                            countText.setText("共收到" + redPackgeData.getNumber() + "份心意");
                        if (!TextUtils.isEmpty(redPackgeData.getTotal_price())) {
                            // A total of ".00" is displayed as "0.00"; any other non-empty value
                            // is shown as given.
                            if(".00".equals(redPackgeData.getTotal_price())) {
                                priceText.setText("0.00");
                            }else {
                                priceText.setText(redPackgeData.getTotal_price());
                            }

                        }
                    }
                    break;
                case 2:
                    ToastUtil.show(CheckRedPackgeActivity.this, "数据异常", 1000);
                    break;
            }
            // Runs for every message, so pull-to-refresh, load-more and the loading dialog are
            // always ended, even on failure or when offline.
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
     * 从服务器端获取数据
     */
    private void loadData(final int mode) {
        // Example: with 20 rows loaded, load-more sends offset 20, while refresh sends 0.
        offset = 0;
        if (mode == modeLoadMore) {
            offset = detailList.size();
        }
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, CheckRedPackgeActivity.this);
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The thread reads the offset field when it runs, not a copy taken at call
                        // time.
                        redPackgeData = NetInterface_Expert.getRedPackgeList(offset);
                        handler.obtainMessage(1, mode, 0).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(getClass().getName(), e);
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    // Retry reloads from the start.
                    loadData(modeRefresh);
                }
            });
            ToastUtil.show(CheckRedPackgeActivity.this, getString(R.string.networ_unable), 1000);
            // Message 0 matches no case in the handler, so it only stops the indicators.
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * 创建头View
     */
    private void initHeadView() {
        // Inflated with no parent, then added as a list header before the adapter is set.
        View headView = LayoutInflater.from(this).inflate(R.layout.check_red_packge_headview, null);
        headImage = (CircleImageView) headView.findViewById(R.id.iv_headView);
        countText = (TextView) headView.findViewById(R.id.tv_count);
        priceText = (TextView) headView.findViewById(R.id.tv_countPrice);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows occupy the first positions. With one header, position 1 maps to
                // detailList index 0, and a tap on the header gives -1 and is ignored.
                int index = position - listView.getHeaderViewsCount();
                if(index >= 0) {
                    Intent intent = new Intent(CheckRedPackgeActivity.this, CheckRedPackgeDetailActivity.class);
                    // CheckRedPackgeDetailActivity reads this back with getSerializableExtra under
                    // the same "detail" key.
                    intent.putExtra("detail", detailList.get(index));
                    startActivity(intent);
                }
            }
        });

//头像数据设置
        ImageLoader.display(PersonDataInterface.getHeaderUrl(), headImage, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglutouxiang)
                .showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);

    }

    @Override
    public void onRefresh() {
        loadData(modeRefresh);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onLoadMore() {
        loadData(modeLoadMore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_check_red_packge);
        setTitle(getString(R.string.red_packge));
        loadingDialog = new LoadingDialog(CheckRedPackgeActivity.this);
        adapter = new RedPacketAdapter(detailList, CheckRedPackgeActivity.this);
        // The adapter is created first because initHeadView attaches it to the list. loadData only
        // touches listView inside the handler.
        loadData(modeRefresh);
        initHeadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not remain showing once the activity is gone.
        if(loadingDialog != null)
        loadingDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These MobclickAgent calls with the page name are paired with the ones in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("CheckRedPackgeActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CheckRedPackgeActivity");
    }
}
