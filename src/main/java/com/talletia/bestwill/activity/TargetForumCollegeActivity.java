/*
 * Lets the user see the schools whose forums they follow and add one through a search. onCreate
 * opens a loading dialog and starts background fetches of the match info and of the followed
 * forums, then wires the views. Worker threads report back only through message codes sent to
 * handler. Each code updates the lists or shows a toast, and every message ends by dismissing the
 * dialog. Typing swaps the followed list for a result list that message 2 fills. Confirming a
 * result posts the whole set of followed names and, on success, reloads the followed list.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CityListAdapter;
import com.talletia.bestwill.adapter.AttentionForumAdapter;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.ConfirmDialog2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.EzyForumPerfer;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TargetForumCollegeActivity extends TitleBaseActivity
{
    private EditText searchEdit;
    
    private LinearLayout attentionLayout;

    private ListView schoolListView;

    private ListView attentionListView;

    private CityListAdapter schoolAdapter;

    private AttentionForumAdapter attentionAdapter;

    /**
     * Search results bound to schoolAdapter. Message 2 refills this list in place, so the adapter
     * keeps holding the same list object.
     */
    private List<NameCodeEntity> schoolList = new ArrayList<NameCodeEntity>();

    /**
     * Followed forums bound to attentionAdapter. Message 0 clears and refills it from perferForums
     * rather than replacing it, for the same reason.
     */
    private List<EzyForumPerfer> attentionList = new ArrayList<EzyForumPerfer>();

    private LoadingDialog loadingDialog;

    private InputMethodManager inputMethodManager;

    /**
     * Written by the fetch thread and read on message 0, which that thread sends only after this
     * assignment.
     */
    private List<EzyForumPerfer> perferForums;
    
    /**
     * Starts as an empty entity and is replaced by the loadMatchInfo thread. An add request made
     * before that thread finishes reads getStudents() from this initial entity.
     */
    private MatchMeInEntity matchMeInfo =new MatchMeInEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.target_forum_college_activity);
        setTitleText("更改关注");
        // showLoadingDialog also starts the match info thread, so that thread is already running
        // when the forum fetch below begins.
        showLoadingDialog();
        // The fetch result is applied in handler through attentionAdapter, which initViews creates
        // only after this call. Message 0 therefore depends on being handled after onCreate
        // returns.
        loadAttentionForums();
        initViews();
    }

    private void showLoadingDialog()
    {
        // Created before any fetch starts, because the offline branch of loadAttentionForums and
        // every handler message dismiss this field.
        loadingDialog = new LoadingDialog(this);
        loadMatchInfo();
        NetworkUtil2.showDialog(loadingDialog, this);
    }
    
    private void loadAttentionForums()
    {
        // Offline, no thread starts and no message will arrive, so the else branch dismisses the
        // dialog itself.
        if (NetworkUtil2.isNetworkConnected())
        {
            new Thread()
            {
                public void run()
                {
                    try
                    {
                        // Runs off the UI thread and only sets the result reference. The list
                        // views are touched later in handler: by message 0 on success, or by
                        // message 1 when an HttpException is thrown.
                        perferForums = NetInterface.getInstance().getPerferForum(PersonDataInterface.getUserInfo().getId());
                        handler.sendEmptyMessage(0);
                    }
                    catch (HttpException e)
                    {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    }
                }
            }.start();
        }
        else
        {
            ToastUtil.show(TargetForumCollegeActivity.this, getString(R.string.networ_unable), 1000);
            loadingDialog.dismiss();
        }
    }
    
    private void loadMatchInfo()
    {
        new Thread()
        {
            public void run()
            {
                // No message follows this load, so nothing on screen waits for it.
                matchMeInfo = DataManager.getInstance().loadMatchInfo();
            }
        }.start();
    }

    @SuppressWarnings("static-access")
    private void initViews()
    {
        // Both adapters wrap the list fields directly. The handler updates them by mutating those
        // lists and calling notifyDataSetChanged. attentionAdapter is also given handler.
        schoolAdapter = new CityListAdapter(schoolList, this);
        attentionAdapter = new AttentionForumAdapter(handler, attentionList, TargetForumCollegeActivity.this);
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        searchEdit = (EditText) findViewById(R.id.ed_pop);
        attentionLayout = (LinearLayout) findViewById(R.id.ll_attention_college);
        schoolListView = (ListView) findViewById(R.id.school_listview);
        attentionListView = (ListView) findViewById(R.id.lv_attention_college);

        searchEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Filtering runs on every edit. When filterInput changes the text, setText fires
                // this watcher again, and the re-entry stops once the filtered text equals the
                // current text. The cursor is then moved to the end of the new text.
                String condition = searchEdit.getText().toString();
                
                String filterKey = NetworkUtil2.filterInput(condition.toString());
                if(!condition.equals(filterKey))
                {
                    searchEdit.setText(filterKey);
                    searchEdit.setSelection(filterKey.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Non-empty text requests a search through message 2 and shows the result list.
                // Clearing the box brings back the followed list without touching the old results.
                if (searchEdit.getText().toString().length() != 0)
                {
                    handler.sendEmptyMessage(2);
                    attentionLayout.setVisibility(View.GONE);
                    schoolListView.setVisibility(View.VISIBLE);
                }
                else
                {
                    attentionLayout.setVisibility(View.VISIBLE);
                    schoolListView.setVisibility(View.GONE);
                }
            }
        });

        schoolListView.setAdapter(schoolAdapter);
        schoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
            {
                // The confirmation dialog is skipped when the activity is already finishing.
                if (!TargetForumCollegeActivity.this.isFinishing())
                {
                    new ConfirmDialog2(TargetForumCollegeActivity.this,
                            "是否添加关注院校？",
                            "添加关注院校可查看其相关帖子！",
                            "添加",
                            "取消",
                            new ConfirmDialog2.ConfirmDialogListener()
                            {
                                @Override
                                public void onConfirm()
                                {
                                    // Only the display name is set on the new entry, since the
                                    // request below sends names alone.
                                    EzyForumPerfer perfer=new EzyForumPerfer();
                                    perfer.setBkName(schoolList.get(position).getName());
                                    // A copy of the local list is extended first because the request sends
                                    // every followed name, not just the new one. With two schools
                                    // followed, the array carries three names.
                                    List<EzyForumPerfer> requested = new ArrayList<EzyForumPerfer>(attentionList);
                                    requested.add(perfer);
                                    final JSONArray array=new JSONArray();
                                    for(int i=0;i<requested.size();i++)
                                    {
                                        array.put(requested.get(i).getBkName());
                                    }
                                    new Thread()
                                    {
                                        public void run()
                                        {
                                            try
                                            {
                                                // Sends the account, the password, the full name
                                                // array and the match info students value. Success
                                                // (4) reloads the list from the server rather than
                                                // adding the entry locally. Failure (5) leaves
                                                // attentionList unchanged.
                                                NetInterface.getInstance().changePerferForum(PersonDataInterface.getUserInfo().getAccount(), PersonDataInterface.getUserInfo().getPwd(), array, matchMeInfo.getStudents());
                                                handler.sendEmptyMessage(4);
                                            }
                                            catch (HttpException e)
                                            {
                                                e.printStackTrace();
                                                handler.sendEmptyMessage(5);
                                            }
                                        }
                                    }.start();
                                }

                                @Override
                                public void onCancel()
                                {

                                }
                            }).show();
                }
            }
        });
		schoolListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Any scroll state change, including the start of a drag, hides the keyboard
				// opened for searchEdit.
				inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

			}
		});

        attentionListView.setAdapter(attentionAdapter);
        attentionListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // The followed list applies the same keyboard rule as the result list.
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });
    }

    // 0/1：加载关注结果，2：搜索院校，4/5：添加关注结果，6/7：删除关注结果
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback()
    {

        // Codes are tested with separate ifs, so exactly one block matches a given code. The
        // dismiss at the end runs for every code, including codes that no block matches.
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 0)
            {
                attentionList.clear();
                // Copies into the adapter's list instead of assigning perferForums, so
                // attentionAdapter keeps its reference.
                attentionList.addAll(perferForums);
				attentionAdapter.notifyDataSetChanged();
            }
            if (msg.what == 1)
            {
				ToastUtil.show(TargetForumCollegeActivity.this, "数据异常", 1000);
            }

            if (msg.what == 2)
            {
                String condition = searchEdit.getText().toString().trim();
                schoolList.clear();
                // Results come from WillDataInterface filtered by the trimmed text. The students
                // value is taken from DataManager's match info, not from matchMeInfo.
                schoolList.addAll(WillDataInterface.getUniverityInfo(DataManager.getInstance().getMatchInfo().getStudents(), condition));
                
                if(schoolList.size() == 0)
                {
					ToastUtil.show(TargetForumCollegeActivity.this, "输入条件无效", 1000);
                }
                schoolAdapter.notifyDataSetChanged();
            }
            
            if (msg.what == 4)
            {
                // After a successful add, the result list is hidden while searchEdit still holds
                // its text. The followed list stays visible until the next edit.
                attentionLayout.setVisibility(View.VISIBLE);
                schoolListView.setVisibility(View.GONE);
				ToastUtil.show(TargetForumCollegeActivity.this, "添加关注院校成功", 1000);
                // Reloading starts another fetch thread, whose message 0 refreshes attentionList
                // with the server's new set.
                loadAttentionForums();
            }
            if (msg.what == 5)
            {
				ToastUtil.show(TargetForumCollegeActivity.this, "添加关注院校失败，请重新尝试", 1000);
            }
            if (msg.what == 6)
            {
				ToastUtil.show(TargetForumCollegeActivity.this, "删除关注院校成功", 1000);
                loadAttentionForums();
            }
            if (msg.what == 7)
            {
				ToastUtil.show(TargetForumCollegeActivity.this, "删除关注院校失败，请重新尝试", 1000);
            }
            loadingDialog.dismiss();
        }

        @Override
        public boolean isCancelled()
        {
            return false;
        }

    });

    @Override
    public void onBack()
    {
        // Back always returns RESULT_OK, so the result code alone does not tell the caller whether
        // a school was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismissed here in case a fetch is still pending when the activity goes away.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Analytics session and page tracking, paired with onResume below under the same page
        // name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TargetForumCollegeActivity");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TargetForumCollegeActivity");
    }
}
