/*
 * Lets the user pick which forum sections appear as modules, storing the choice as a digit string
 * in ModelPrefs. loadData starts a background fetch of the big sections and, in the same call,
 * rebuilds six selection flags from the saved string and builds the adapter; the handler fills the
 * grid list on the main thread. Grid position p edits flag p+3 because the first three fetched
 * sections are dropped from the list. Back, from either the title bar or the device, writes the
 * flags back, returns RESULT_OK and finishes.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ModelGridAdapter;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.ModelPrefs;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.EzyForum;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ForumModelActivity extends TitleBaseActivity 
{
	
	private GridView gridView;
	private List<EzyForum> forumList = new ArrayList<EzyForum>();
	/**
	 * Six flags where index i stands for module number i+1, so the first three belong to the
	 * sections hidden from the grid and are only read and written back.
	 */
	private List<Boolean> selectedFlags = new ArrayList<Boolean>();
	private ModelGridAdapter adapter;
	private List<EzyForum> bigBankuaiList;
	 private LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.forummodel_activity);
		setTitleText(getString(R.string.forum_model));
		loadingDialog=new LoadingDialog(this);
		loadData();
		// Must follow loadData, which creates the adapter that this sets on the grid.
		initGridView();
	}
	private void loadData() 
	{
		String selection = "";
		if(NetworkUtil2.isNetworkAvailable())
		{
			NetworkUtil2.showDialog(loadingDialog, this);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try 
					{
						bigBankuaiList = NetInterface.getInstance().getAllBigBankuai();
						 handler.sendEmptyMessage(1);
					} catch (HttpException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
					
				}
			}).start();
			
		}
		else
		{
			showNoNetworkView(new NoNetWorkView.RetryListener() {

				@Override
				public void onRetry() {
					loadData();
				}
			});
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			handler.sendEmptyMessage(3);
		}
		 selection = ModelPrefs.getSelectedModels(this);
		// Starts at the current size so a retry through the no-network view never grows the list
		// past six.
		for (int i = selectedFlags.size(); i < 6; i++) 
		{
			selectedFlags.add(false);
		}
		// 已选模块以数字字符串保存，每位是从1开始的序号
		char[] chars = selection.toCharArray();
		int[] selectedItem = new int[chars.length];
		for (int i = 0; i < chars.length; i++) 
		{
			selectedItem[i] = Integer.parseInt("" + chars[i]);
		}
		
		for (int i = 0; i < selectedItem.length; i++) 
		{
			// Saved digits are 1-based: for example "146" sets flags 0, 3 and 5.
			selectedFlags.set(selectedItem[i] - 1, true);
		}
		if (adapter == null)
		{
			adapter = new ModelGridAdapter(this, forumList, selectedFlags);
		}
		
	}
	/**
	 * Built as a field so it exists before onCreate starts the worker thread; message 1 means the
	 * fetch succeeded, 2 an HttpException, 3 no network, and the loading dialog is dismissed for
	 * each of them.
	 */
	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() 
	{
		
		@Override
		public boolean isCancelled() 
		{
			return false;
		}
		
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case 1:
				forumList.clear();
				// 前三个版块不在列表中显示
				bigBankuaiList.remove(0);
				bigBankuaiList.remove(0);
				bigBankuaiList.remove(0);
				forumList.addAll(bigBankuaiList);
				adapter.notifyDataSetChanged();
				break;
			case 2:
				ToastUtil.show(ForumModelActivity.this, "数据异常",1000);
				break;
			default:
				break;
			}
			loadingDialog.dismiss();
		}
	}
	) ;

	private void initGridView() 
	{
		gridView = (GridView)findViewById(R.id.gv_forummodel);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// Example: tapping grid position 0 toggles flag 3, which is saved as module 4.
				selectedFlags.set(position+3, !selectedFlags.get(position+3));
				if(selectedFlags.get(position+3))
				{
					ToastUtil.show(ForumModelActivity.this, "添加模块“" + forumList.get(position).getBkName() + "”",1000);
				}
				else
				{
					ToastUtil.show(ForumModelActivity.this, "取消模块“" + forumList.get(position).getBkName() + "”",1000);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	public void onBackPressed() 
	{
		// saveSelection finishes the activity itself, so the default back handling is not called.
		saveSelection();
		return;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog!=null)
		{
			loadingDialog.dismiss();
		}
	}
	/**
	 * 点击返回按钮的回调
	 */
	@Override
	public void onBack() 
	{
		saveSelection();
		return;
	}
	private void saveSelection() 
	{
		StringBuffer selection = new StringBuffer();
		for (int i = 0; i < selectedFlags.size(); i++) 
		{
			if (selectedFlags.get(i)) 
			{
				// Flags 0 and 3 set produce "14", the same format loadData parses.
				selection.append(i+1);
			}
		}
		ModelPrefs.saveSelectedModels(this, selection.toString());
		setResult(RESULT_OK);
		finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ForumModelActivity");
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ForumModelActivity");
	}
}
