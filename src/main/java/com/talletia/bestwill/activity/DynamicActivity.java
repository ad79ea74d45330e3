/*
 * Loads the news items of the expert whose id is the logged-in user's id and lets that user write
 * a new one. onCreate wires the write button and starts loadExpertNews, which fetches on a worker
 * thread and reports back to handler by message code. The handler swaps either the empty fragment
 * or dynamicFragment into fl_fragment and dismisses the loading dialog. A successful return from
 * the publish screen reloads the items and passes the result on to dynamicFragment. The destroyed
 * flag, set in onDestroy, makes the handler drop messages that arrive after the activity is gone.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.ExpertNewsInput;
import com.talletia.bestwill.datainterface.res.ExpertNews;
import com.talletia.bestwill.fragment.DynamicFragment;
import com.talletia.bestwill.fragment.EmptyFragment;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.List;

public class DynamicActivity extends TitleBaseActivity implements View.OnClickListener {
    private DynamicFragment dynamicFragment = new DynamicFragment();
    private ImageView writeButton;
    private LoadingDialog loadingDialog;
    /**
     * Written by the worker thread in loadExpertNews and read by the handler after message 0; it
     * stays null until the first fetch succeeds.
     */
    List<ExpertNews> expertNews;
    private EmptyFragment emptyFragment = new EmptyFragment();
    private boolean destroyed;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread's looper; fragment transactions and the dialog are only touched
     * from here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A worker that finishes after onDestroy has its message ignored, so no transaction or
            // dismiss runs on a finished activity.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                // Code 0 means the fetch succeeded; codes 1 (fetch error) and 2 (no network) skip
                // the fragment swap and only reach the dismiss below.
                case 0:
                    if (expertNews == null || expertNews.size() == 0) {

                        // commitAllowingStateLoss lets the swap go through even when the result
                        // arrives after the activity state has been saved.
                        getFragmentManager().beginTransaction().replace(R.id.fl_fragment, emptyFragment).commitAllowingStateLoss();


                    } else {

                        getFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fl_fragment, dynamicFragment)
                                .commitAllowingStateLoss();
                    }
                    break;
                default:
            }
            loadingDialog.dismiss();

        }
    };

    /**
     * Requests item 0 with flag 0 for the logged-in user's id. With a network it shows the dialog
     * and returns at once, leaving the outcome to the handler. Without one it shows a retry view
     * that calls this method again, shows a toast and sends code 2 so the dialog is still
     * dismissed.
     */
    private void loadExpertNews() {
        final ExpertNewsInput expertNewsInput = new ExpertNewsInput();
        expertNewsInput.setExpertId(PersonDataInterface.getUserInfo().getId());
        expertNewsInput.setItemId(0);
        expertNewsInput.setFlag(0);

        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, this);
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        expertNews = NetInterface_Expert.getExpertNews(expertNewsInput, 0);
                        handler.obtainMessage(0, 0, 0).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(getClass().getName(), e);
                        handler.sendEmptyMessage(1);
                    }
                }
            };
            thread.start();
            return;
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadExpertNews();
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(2);

        }
    }

    /**
     * 初始化写动态按钮
     */
    private void setupWriteButton() {
        writeButton = (ImageView) findViewById(R.id.iv_write);
        writeButton.setVisibility(View.VISIBLE);
        // The logged-in user's id goes into both of the first two arguments, followed by the
        // stored password and the nickname.
        dynamicFragment.setUserInfo(PersonDataInterface.getUserInfo().getId(),
                PersonDataInterface.getUserInfo().getId(),
                PersonDataInterface.getPwd(),
                PersonDataInterface.getUserInfo().getNickName());
        writeButton.setOnClickListener(this);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; the only screen started for a result here is the publish
        // screen, with code 1000.
        if (RESULT_OK == resultCode) {
            loadExpertNews();   //发表动态成功刷新页面
            // The fragment gets the result only once a handler swap has attached it.
            if (dynamicFragment.isAdded()) {
                dynamicFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_write:
                Intent intent_write = new Intent(DynamicActivity.this, DynamicPublishActivity.class);
                startActivityForResult(intent_write, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_dynamic);
        setTitleText(getString(R.string.dynamic));
        loadingDialog = new LoadingDialog(this);
        setupWriteButton();
        loadExpertNews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Set before the dismiss so any message handled afterwards returns early.
        destroyed = true;
        loadingDialog.dismiss();
        super.onDestroy();
    }

}
