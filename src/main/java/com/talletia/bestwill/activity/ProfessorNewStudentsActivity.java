/*
 * Shows a pageable list of students in a pull-to-refresh list view. Pulling down reloads from the
 * start, and reaching the end asks for more. The first display and both gestures go through
 * loadData. It records the paging offset, shows the loading dialog and starts a
 * ProfessorStudentsLoader with the mode, or posts message 0 to the SafeHandler when there is no
 * network. The students list and the handler are both handed to StudentListAdapter.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.StudentListAdapter;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ProfessorNewStudentsActivity extends TitleBaseActivity implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener{
	
	/**
	 * Paging start set by loadData: 0 for a reload, or the current list size when loading more.
	 */
	int offset;
	LoadingDialog loadingDialog;
	StudentListAdapter adapter; 
	List<UserInfoEntity> students = new ArrayList<UserInfoEntity>();
	List<UserInfoEntity> loadedStudents; 
	SafeHandler handler = new SafeHandler(this,new ProfessorHandlerCallback(this));
	RefreshListView listView;
	
	@Override
	public void onBack() {
		this.finish();
	}
	
	@Override
	public void onRefresh() {
		loadData(0);
	}

	@Override
	public void onLoadMore() {
		loadData(1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_professor_new_students);
		setTitleText("新的学生");
		loadingDialog = new LoadingDialog(this);
		loadData(0);
		initView();	
	}	
	
	/**
	 * Mode 0 restarts paging at 0, and mode 1 continues after the rows already held. For example,
	 * with 20 students shown, mode 1 sets offset to 20.
	 */
	private void loadData(int mode) {
		offset = 0;
		if(mode == 1){
			offset = students.size();
		}
		if(NetworkUtil2.isNetworkAvailable()){
			NetworkUtil2.showLoadingDialog(loadingDialog, this);
			new ProfessorStudentsLoader(this,mode).start();
		}else{
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			// Without network no loader starts, and the handler callback still receives message 0.
			handler.sendEmptyMessage(0);
		}
	}
	
	private void initView(){
		// The adapter gets the same students list object and the handler, so the list must exist
		// before this call.
		adapter = new StudentListAdapter(students, this,handler);
		listView = (RefreshListView)findViewById(R.id.lv_content);
		listView.setOnLoadMoreListener(this);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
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
		MobclickAgent.onPageEnd("ProfessorNewStudentsActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ProfessorNewStudentsActivity");
	}

	
}
