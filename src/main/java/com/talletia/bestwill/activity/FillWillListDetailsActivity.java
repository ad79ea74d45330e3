/*
 * Shows the rows of one volunteer form in a pull-to-refresh list. onCreate reads fillWillParam,
 * importCondition and myForm from the intent, starts the load, and then builds the list. The
 * adapter is given the activity's formDetails and checkedStates lists, those intent values and the
 * handler, whose FillWillHandlerCallback processes messages. Pull-to-refresh is handled by
 * FillWillRefreshListener.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.FillWillAdapter;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.datainterface.res.FormDetail;
import com.talletia.bestwill.datainterface.res.MyForm;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿表详情
 */

public class FillWillListDetailsActivity extends TitleBaseActivity {

    /**
     * List<Boolean> checkedStates存储checked状态
     */
    List<FormDetail> formDetails = new ArrayList<FormDetail>();
    List<Boolean> checkedStates = new ArrayList<Boolean>();
    FillWillAdapter adapter;
    private String importCondition;
    private MyForm myForm;

    RefreshListView listView;

    /**
     * 跳转参数
     */
    private FillWillParam fillWillParam;

    /**
     * 网络加载圈
     */
    LoadingDialog loadingDialog;

    /**
     * 数据处理
     */
    SafeHandler handler = new SafeHandler(this, new FillWillHandlerCallback(this));

    private void initListView() {
        listView = (RefreshListView) findViewById(R.id.relistView);

        // fillWillParam, importCondition and myForm must already be read when this runs. onCreate
        // reads them before calling loadData and initListView.
        adapter = new FillWillAdapter(formDetails, this, checkedStates, importCondition, myForm, handler, fillWillParam);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);//绑定适配器
        listView.setOnRefreshListener(new FillWillRefreshListener(this));
    }

    /**
     * Online, it shows the dialog and runs LoadFormThread on a new thread. Offline, it shows a
     * toast and sends message 1003, so the callback still gets a message.
     */
    final void loadData() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);

            new Thread(new LoadFormThread(this)).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(1003);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fillwilllist);

        fillWillParam = (FillWillParam) getIntent().getSerializableExtra("fillWillParam");
        importCondition = getIntent().getStringExtra("importCondition");
        myForm = (MyForm) getIntent().getSerializableExtra("myForm");
        setTitleText("志愿表");
        loadingDialog = new LoadingDialog(this);

        // loadData is called before initListView, so the list view and adapter are still unset
        // when the load thread starts.
        loadData();
        initListView();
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
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("FillWillListDetailsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("FillWillListDetailsActivity");
    }

}
