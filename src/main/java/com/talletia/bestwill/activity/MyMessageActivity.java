/*
 * Lists the user's messages in a pull-to-refresh list. Loading runs on a new thread through
 * LoadMyMessagesRunnable, and results reach the UI through messageHandler, whose callback is
 * MyMessageCallback. The messages list is the object the adapter displays. Item clicks and
 * refreshes go to separate listener classes that receive this activity.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.MyMessageAdapter;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.message.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MyMessageActivity extends TitleBaseActivity {
    RefreshListView messageList;
    MyMessageAdapter messageAdapter;
    /**
     * Same list object given to the adapter, so filling it and notifying the adapter updates the
     * screen.
     */
    List<MessageEntity> messages = new ArrayList<>();
    SafeHandler messageHandler = new SafeHandler(this, new MyMessageCallback(this));


    private void initViews(){
        messageList = (RefreshListView) findViewById(R.id.lv_listView);
        messageAdapter = new MyMessageAdapter(messages, this);
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemClickListener(new MyMessageItemClickListener(this));
        messageList.setOnRefreshListener(new MyMessageRefreshListener(this));
    }

    final void loadMessages(){
        // Offline only a toast is shown; no thread starts and the list is left as it is.
        if(NetworkUtil2.isNetworkAvailable()){
            new Thread(new LoadMyMessagesRunnable(this)).start();
        }else{
            ToastUtil.show(MyMessageActivity.this, getString(R.string.networ_unable), 1000);
        }
    }

    @Override
    public void onBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.mymessage);
        setTitleText("我的消息");
        // Loading starts before the views exist; this works only if the results reach the list
        // later through the handler, after initViews has run.
        loadMessages();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("MyMessageActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("MyMessageActivity");
    }

}
