/*
 * Base activity that moves work onto the main thread through a BaseHandler that holds the activity
 * weakly. Message ids at or below -100 are reserved: -101 shows an error toast, -102 shows the
 * loading dialog and -103 dismisses it. The public send methods refuse reserved ids and return
 * false. Every other id is passed to each registered ExitListener's handleMessage2 in the order
 * the listeners were added. onDestroy marks the handler finished, so messages still queued are
 * dropped.
 */
package com.talletia.bestwill.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.talletia.bestwill.R;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.common.ResultChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.SmackException;

public class BaseActivity extends GlobalActivity{
	/**
	 * Stays null until the first addListener call. A duplicate (equal) listener is ignored, so a
	 * listener never receives the same message twice.
	 */
	private List<ExitListener> listeners;
	/**
	 * Built with the no-argument Handler constructor while the activity is constructed, so it runs
	 * on that thread's looper, normally the main one.
	 */
	protected BaseHandler handler = new BaseHandler(this);
	public void addListener(ExitListener listener){
		if(listeners == null){
			listeners = new ArrayList<ExitListener>();
		}
		if(!listeners.contains(listener)){
			listeners.add(listener);
		}
		
	}
	public boolean sendMessage(int msgId,Object msg){
		// For example, -99 is accepted and queued, while -100 and anything lower return false
		// without sending.
		if(msgId <= -100){ //-100系统预留
			return false;
		}else{
			handler.obtainMessage(msgId, msg).sendToTarget();
			return true;
		}
	}
	
	public void showError(Exception ex){
		// There is no null check here; the -101 branch returns early when the object is null.
		handler.obtainMessage(-101,ex).sendToTarget();
	}
	public void showError(String message){
		if(!TextUtils.isEmpty(message)){
			handler.obtainMessage(-101,message).sendToTarget();
		}
		
	}
	
	public boolean sendMessageDelayed(int msgid,int delay){
		if(msgid <= -100){ //-100系统预留
			return false;
		}else{
			handler.sendEmptyMessageDelayed(msgid, delay);
			return true;
		}
	}
	
	public boolean sendEmptyMessage(int msgid){
		if(msgid <= -100){ //-100系统预留
			return false;
		}else{
			handler.obtainMessage(msgid).sendToTarget();
			return true;
		}
	}
	private LoadingDialog progressDialog;

	/**
	 * 请在ui线程调用此方法
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	@Override
	protected void onCreate(Bundle arg0) {
		// Requested before super.onCreate so that it comes before any content a subclass sets.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
	}
	@Override
	protected void onDestroy() {
		dismissProgress();
		// After this, handleMessage returns at once for every queued message, including listener
		// ids.
		handler.setFinished(true);
		super.onDestroy();
	}
	/**
	 * 可以在任何线程调用，自己会到主线程消息队列里
	 */
	public void postShowProgress() {
		handler.obtainMessage(-102).sendToTarget();
	}

	/**
	 * 可以在任何线程调用，自己会到主线程消息队列里
	 */
	public void postDismissProgress() {
		handler.obtainMessage(-103).sendToTarget();
	}
	public List<ExitListener> getListeners(){
		return listeners;
	}
	/**
	 * 请在ui线程调用这个方法
	 */
	public void showProgress() {

		// The dialog is created once, on first use, and reused by later calls.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// show() is skipped while the activity is finishing.
		if (!isFinishing()) {
			progressDialog.show();
		}

		progressDialog.setContentView(R.layout.findprogress);

	}
	public static class BaseHandler extends Handler{
		/**
		 * The weak reference lets the activity be collected while messages are still queued; a
		 * cleared reference makes handleMessage drop them.
		 */
		private final WeakReference<BaseActivity> activityRef;
		private boolean finished = false;

		public void setFinished(boolean finished) {
			this.finished = finished;
		}

		public BaseHandler(BaseActivity activity) {
			this.activityRef = new WeakReference<BaseActivity>(activity);
			finished = false;
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// Both the finished flag and a collected activity stop all handling, listener dispatch
			// included.
			if(finished || activityRef.get() == null) {
				return ;
			}
			switch (msg.what) {
				case -103:
					activityRef.get().dismissProgress();
					break;
				case -102:
					activityRef.get().showProgress();
					break;
				case -101:
					if(msg.obj == null){
						return;
					}
					String message = null;
					// The more specific types are tested before the generic Exception branch; each
					// HttpException and NotConnectedException message comes from ResultChecker.
					if(msg.obj instanceof String){
						message = msg.obj.toString();
					}else if (msg.obj instanceof HttpException){
						HttpException he = (HttpException) msg.obj;
						message=ResultChecker.getMessage(he.getCode());
					}else if(msg.obj instanceof SmackException.NotConnectedException){
						message=ResultChecker.getMessage(10006);
					}else if(msg.obj instanceof Exception){
						Exception ex = (Exception) msg.obj;
                        message=ex.getMessage();
					}

                    // An object of another type, or an exception whose message is null, shows no
                    // toast.
                    if (message != null)
                        Toast.makeText(activityRef.get(),message, Toast.LENGTH_SHORT).show();
					break;
				default:
					// Every non-reserved id ends up here. NetworkActivity receives its -99 and -98
					// results this way, because it registers itself as a listener.
					if(activityRef.get().getListeners() != null){
						Iterator<ExitListener> listeners=activityRef.get().getListeners().iterator();
						while(listeners.hasNext()){
							ExitListener listener=listeners.next();
							listener.handleMessage2(msg);
						}
					}

			}
		}
	};
}
