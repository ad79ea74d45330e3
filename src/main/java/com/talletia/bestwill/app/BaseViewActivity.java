/*
 * Ties a presenter to the activity lifecycle. createPresenter is called once in onCreate after the
 * base setup, and the result is started there and stopped in onDestroy. The error methods drop
 * null or empty input before handing it to BaseActivity's handler.
 */
package com.talletia.bestwill.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.e.BaseView;

public abstract class BaseViewActivity extends BaseActivity implements BaseView{
	private BasePresenter presenter;
	@Override
	public void  showError(Exception ex){
		if(ex != null) {
			super.showError(ex);
		}
	}
	@Override
	public void  showError(String message){
		if(!TextUtils.isEmpty(message)){
			super.showError(message);
		}
	}
	@Override
	public void showErrorRes(int resId) {
		// Zero or negative ids are ignored, since 0 is never a valid Android resource id.
		if(resId>0) {
			super.showError(getString(resId));
		}
	}
	protected abstract BasePresenter  createPresenter();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		presenter = createPresenter();
		if(presenter != null){
			presenter.start();
		}

	}
	@Override
	protected void onDestroy() {
		// The presenter stops after the base teardown, when the handler is already marked
		// finished.
		super.onDestroy();
		if(presenter != null){
			presenter.stop();
		}
	}

	@Override
	public void postShowProgress(){
		super.postShowProgress();
	}
	@Override
	public void postDismissProgress(){
		super.postDismissProgress();
	}

}
