/*
 * Base for activities that receive XMPP messages. The subclass builds a presenter in
 * initContainer, which becomes the page presenter through createPresenter during onCreate.
 * onCreate then registers an ordered-broadcast receiver at the presenter's priority and, by
 * default, binds XMPPService so that the presenter gets the service as its message sender. Each
 * received message is passed to the presenter, which may end the broadcast. The page also closes
 * itself on an "event_account_change" global event.
 */
package com.talletia.bestwill.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.chat.MessageSender;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.contract.BasePresenterContract;
import util.LogUtils;
import com.talletia.bestwill.service.XMPPService;

public abstract class BaseXMPPActivity extends UISimpleActivity implements BasePresenterContract.XmppView {

    @Override
    public boolean onGlobalEvent(BusEvent event) {

        // Any data value finishes the page. The event is still passed to the base handling
        // afterwards.
        if("event_account_change".equals(event.getName())){
            Boolean changed=(Boolean) event.getData();
            finish();
        }
        return super.onGlobalEvent(event);
    }


    private class XmppMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message is read from the result extras, not the intent. getResultExtras(true)
            // returns an empty bundle when none exists, so m can be null.
            XMPPMessage m = (XMPPMessage) getResultExtras(true).getSerializable("XMPP_MESSAGE_KEY");
            if(m!=null && m.getBody().getType()!=XMPPMessageType.SYSTEM){
                // For every non-system message, this flag is set to false in the result extras
                // that later receivers see.
                getResultExtras(true).putBoolean("XMPP_NOTIFICATION_CONCEL", false);
            }
            if (m != null) {
                xmppPresenter.dispatch(m);
                if (xmppPresenter.shouldAbort(m)) {
                    // Aborting an ordered broadcast keeps lower-priority receivers from getting
                    // this message.
                    abortBroadcast();
                }
            }
        }
    }

    private BasePresenterContract.XmppPresenter xmppPresenter;

    protected abstract  BasePresenterContract.XmppPresenter initContainer();

    private  ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            XMPPService.LocalBinder binder=(XMPPService.LocalBinder)iBinder;
            XMPPService service=binder.getService();
            // XMPPService is handed to the presenter as its message sender once the bind
            // completes.
            xmppPresenter.setSender(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.d("component disconnected");
            // The sender is cleared so the presenter stops using a service that has gone away.
            xmppPresenter.setSender((MessageSender)null);
        }
    };

    private XmppMessageReceiver xmppReceiver;

    @Override
    protected BasePresenter createPresenter(){
        // This runs inside BaseViewActivity.onCreate, so xmppPresenter is set before this class's
        // onCreate reads getPriority.
        xmppPresenter= initContainer();
        return xmppPresenter;
    }


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        xmppReceiver = new BaseXMPPActivity.XmppMessageReceiver();
        IntentFilter ift = new IntentFilter("XMPP_MESSAGE_FILTER");
        // The priority decides where this page's receiver sits in the ordered broadcast, relative
        // to other open pages.
        ift.setPriority(xmppPresenter.getPriority());
        // 动态注册
        registerReceiver(xmppReceiver, ift);
        if(shouldBindService()){
            bindXmppService();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(xmppReceiver);
        if(serviceConnection!=null){
            unbindService(serviceConnection);
        }
    }
    private void bindXmppService(){
        Intent service=new Intent(this, XMPPService.class);
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

    }
    /**
     * Subclasses return false to skip binding the service.
     */
    protected boolean shouldBindService(){
        return true;
    }

}
