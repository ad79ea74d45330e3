/*
 * Base activity for pages that load data off the main thread. loadData stores the task as
 * currentTask and, if the network is up, runs task.execute on a new thread. The outcome comes back
 * as -99 (success) or -98 (failure). These ids are above -100, so sendMessage accepts them, and
 * they reach handleMessage2 because onCreate registers this activity as an ExitListener. When the
 * network is down, loadData shows a toast and, at most once, a no-network view whose retry runs
 * currentTask again. The class also manages one shared NoDataView placed behind contentView.
 */
package com.talletia.bestwill.app;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoDataView;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.common.ResultChecker;

import org.json.JSONException;

public class NetworkActivity extends BaseActivity implements ExitListener {
	@Override
	public void handleMessage2(Message msg) {
		switch (msg.what) {
		case -99:
		{
			final  LoadResult loadResult=(LoadResult)msg.obj;
			// onComplete(null) means success. On failure, onComplete gets the exception, which is
			// then shown.
			loadResult.task.onComplete(null);
		}

			break;
		case -98:
		{
			LoadResult loadResult=(LoadResult)msg.obj;
			loadResult.task.onComplete((Exception)loadResult.error);
			showError((Exception)loadResult.error);
			break;
		}
		default:
			break;
		}

	}

	protected ActivityCallback currentTask;

	public boolean loadData(ActivityCallback task) {
		// currentTask is replaced even when task is null, which clears the retry target.
		currentTask = task;
		if (task != null) {
			if(NetworkUtil2.isNetworkAvailable()) {
				runInBackground(task);
				return true;
			}else{
				ToastUtil.show(this, getString(R.string.networ_unable), 1000);
				// The no-network view appears only if nothing has started loading and it has not
				// been shown before on this activity.
				if(!loading&&!retried){
					showNoNetworkView();
					retried=true;
				}
			}
		}
		return false;
	}
	/**
	 * Never set back to false, so later offline attempts show only the toast.
	 */
	private boolean retried=false;
	NoDataView noDataView;

	protected View contentView;

	/**
	 * Set by runInBackground and cleared only by resetLoading, which subclasses call.
	 */
	private boolean loading = false;

	protected void resetLoading() {
		loading = false;
	}

	protected void setDataView(View contentView) {
		this.contentView = contentView;
	}

	protected void showNoData(View contentView) {
		if (contentView == null) {
			return;
		}
		contentView.setVisibility(View.GONE);
		
		// contentView must have RelativeLayout.LayoutParams; its BELOW rule places the placeholder
		// under the same sibling.
		int topId = ((RelativeLayout.LayoutParams) contentView
				.getLayoutParams()).getRules()[RelativeLayout.BELOW];
		int topHeight = contentView.getPaddingTop();
		noDataView.setPadding(0, topHeight, 0, 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW, topId);
		// The shared view is added only while it has no parent, so repeated calls reuse one view.
		if (noDataView.getParent() == null) {
			((ViewGroup) contentView.getParent()).addView(noDataView, 0,
					layoutParams);
		}

	}

	/**
	 * 显示没网络界面
	 * @param contentView
	 * @param retryListener
	 */
	public void showNoNetwork(View contentView,
							  NoNetWorkView.RetryListener retryListener) {
		// Unlike showNoNetworkView, this adds the view at the end of the parent with default
		// layout parameters.
		if (contentView == null) {
			return;
		}
		contentView.setVisibility(View.GONE);
		NoNetWorkView noNetworkView = new NoNetWorkView(this);
		noNetworkView.setOnRetryListener(retryListener, contentView);
		((ViewGroup) contentView.getParent()).addView(noNetworkView);
	}
	protected void showNoNetworkView(){
		if(contentView!=null){
			contentView.setVisibility(View.GONE);
			NoNetWorkView noNetworkView = new NoNetWorkView(this);
			noNetworkView.setOnRetryListener(new NoNetWorkView.RetryListener() {
				@Override
				public void onRetry() {
					if(currentTask!=null){
						runInBackground(currentTask);
					}
				}
			}, contentView);
			int topId = ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).getRules()[RelativeLayout.BELOW];
			noNetworkView.setPadding(0,contentView.getPaddingTop(), 0, 0);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.BELOW, topId);
			((ViewGroup) contentView.getParent()).addView(noNetworkView, 0, layoutParams);
		}
	}
	protected void hideNoData(View contentView) {
		if (contentView == null) {
			return;
		}
		contentView.setVisibility(View.VISIBLE);
		// The view is removed only when both share a parent. A NoDataView with no parent gives
		// null here, so equals is false.
		if (contentView.getParent().equals(noDataView.getParent())) {
			((ViewGroup) contentView.getParent()).removeView(noDataView);
		}

	}

	protected void runInBackground(final ActivityCallback task) {

			// The flag is set even when task is null.
			loading = true;
			if (task != null) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// LoadResult carries the task, and any error, back to the main thread
						// inside the message.
						LoadResult loadResult=new LoadResult();
						loadResult.task=task;
						try {
							// The -99 message is sent only when execute returns normally; any
							// exception sends -98 instead.
							task.execute();
							 sendMessage(-99,loadResult);
						} catch (Exception e) {
							e.printStackTrace();
							loadResult.error=e;
							sendMessage(-98,loadResult);
						}

					}
				}).start();
			}


	}
	@Override
	public void showError(Exception ex) {
		// An HttpException is shown through ResultChecker using its code, and a JSONException
		// using -2. Any other exception goes to the base toast path.
		if(ex instanceof HttpException){

			HttpException httpException=(HttpException)ex;
			ResultChecker.showToast(this,httpException.getCode(), 1000);
		}else if(ex instanceof JSONException){
			ResultChecker.showToast(this,-2,1000);
		}else{
			super.showError(ex);
		}
	}
	

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Registering itself makes the handler pass the non-reserved -99 and -98 ids to
		// handleMessage2.
		addListener(this);
		// Created after super.onCreate. showNoData and hideNoData rely on it, so they must not be
		// called before onCreate.
		noDataView=new NoDataView(this);
	}

	private class LoadResult{
		public ActivityCallback task;
		public Object error;
	}
}
