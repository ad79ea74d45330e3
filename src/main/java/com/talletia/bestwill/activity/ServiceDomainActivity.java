/*
 * Shows the signed-in user's serving areas in a list and hands the names of the open ones back to
 * the caller. loadServingAreas fetches the list on a worker thread into servingAreas and posts a
 * message to handler. On the main thread, the handler copies the list into items, which backs the
 * adapter, and refreshes the view. Tapping a row opens ServiceDomainDetailsActivity with that
 * row's entry, and when that screen finishes with RESULT_OK the list is fetched again.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ServingAreaAdapter;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.res.ServingAreaResp;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务领域
 *
 */
public class ServiceDomainActivity extends TitleBaseActivity {

    /**
     * Written by the worker thread in loadServingAreas and read by the handler only after the
     * loaded message, so posting that message is the handoff between the two threads.
     */
    private List<ServingAreaResp> servingAreas;
    /**
     * This is the list given to the adapter; it is cleared and refilled in place rather than
     * reassigned, and the click listener and both back handlers read it.
     */
    private final List<ServingAreaResp> items = new ArrayList<>();
    private ServingAreaAdapter adapter;
    private RefreshListView listView;
    private LoadingDialog loadingDialog;
    /**
     * Tags detail-screen launches so onActivityResult reloads only for results that come from
     * them.
     */
    private final int requestCode = 1000;

    private final int noNetworkWhat = 0;
    private final int loadedWhat = 1;
    private void loadServingAreas() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, this);
            new Thread() {
                @Override
                public void run() {
                    try {
                        servingAreas = NetInterface_Expert.getServingArea(PersonDataInterface.getUserInfo().getId());
                        handler.obtainMessage(loadedWhat).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } else {
            // With no network, a retry view is shown that calls this method again, and message 0
            // is still posted so the handler hides the header and closes the dialog.
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadServingAreas();
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(noNetworkWhat);
        }
    }

    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every code, including 0 which has no case, falls through to the cleanup after the
            // switch, so the dialog is dismissed on success, failure and no network alike.
            switch (msg.what) {
                case loadedWhat:
                    items.clear();
                    // A null result still clears items but skips notifyDataSetChanged; an empty
                    // result clears the old rows, shows a toast and refreshes the list.
                    if(servingAreas != null) {
                        items.addAll(servingAreas);
                        if (items.size() == 0) {
                            ToastUtil.show(ServiceDomainActivity.this, "您暂无开通服务领域", 1000);
                        } else if (servingAreas.size() == 0){
                        }
                        listView.resetHeader();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    ToastUtil.show(ServiceDomainActivity.this, "数据异常", 1000);
                    break;
            }

            listView.hideHeader();
            listView.finishLoadMore();
            loadingDialog.dismiss();
        }
    });

    private void initViews() {
        // onCreate calls loadServingAreas before this method, which works because handler messages
        // are processed only after onCreate returns, by which time listView and adapter are set.
        adapter = new ServingAreaAdapter(items, this);
        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.removeHeader();
        listView.removeFooter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ServiceDomainActivity.this, ServiceDomainDetailsActivity.class);
                // The entry travels as a Serializable extra under the key that the detail screen
                // reads back in loadServingArea.
                intent.putExtra("ServingAreaResp", (Serializable) items.get(position));
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Collects the names of entries whose isOpen is 1 and returns them with RESULT_OK; for
     * example, items [A open, B closed, C open] yield [A, C]. onBackPressed does the same for the
     * system back key.
     */
    @Override
    public void onBack() {
        Intent intent = new Intent();  //定义一个新的intent
        int size = items.size();
        ArrayList<String> list = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ServingAreaResp resp = items.get(i);
            if(resp.getIsOpen() == 1){
                list.add(resp.getName());
            }
        }
        intent.putStringArrayListExtra("l_service_domian",list);//以键值对的形式保存在intent中
        setResult(RESULT_OK,intent);//回传标志和intent
        finish();//结束当前界面
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Reloads only when the detail screen reported a change with RESULT_OK; that screen's
            // cancel and back paths finish without a result, so nothing is fetched then.
            if(requestCode == this.requestCode){
                loadServingAreas();
            }
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();  //定义一个新的intent
        int size = items.size();
        ArrayList<String> list = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ServingAreaResp resp = items.get(i);
            if(resp.getIsOpen() == 1){
                list.add(resp.getName());
            }
        }
        intent.putStringArrayListExtra("l_service_domian",list);//以键值对的形式保存在intent中
        setResult(RESULT_OK,intent);//回传标志和intent
        finish();//结束当前界面
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_service_domain);
        setTitleText(getString(R.string.service_domain));
        loadingDialog = new LoadingDialog(this);
        loadServingAreas();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking; the onPause/onPageEnd calls here pair with onResume/onPageStart
        // below under the same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ServiceDomainActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ServiceDomainActivity");
    }
}
