/*
 * Lists the user's saved will forms page by page in a pull-to-refresh list. An empty-state panel
 * offers to leave or to create a form. loadForms fetches a page on a worker thread into
 * fetchedForms and posts message 1. The handler then either replaces displayedForms (refresh) or
 * appends to it (load more), and notifies the adapter that shares that list. Tapping a form opens
 * its details with the fill parameters received in the intent, and long-pressing deletes it and
 * reloads from the first page. Results under code 1000 are passed up and close this screen, while
 * code 1111 reloads the list.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.MyFormAdapter;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.PushWillInterface;
import com.talletia.bestwill.datainterface.res.MyForm;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.ActionDialog;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * [功能说明]填报志愿--我的志愿表<br/>
 */
public class MyWillListActivity extends TitleBaseActivity implements
        RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener {
    /**
     * Rebuilt on each long press for the item that was pressed.
     */
    private ActionDialog deleteDialog;

    // 刷新或加载标识
    private final int modeRefresh = 0;
    /**
     * Passed through msg.arg1 so the handler knows whether to clear the list before appending.
     */
    private final int modeLoadMore = 1;

    private RefreshListView listView;
    // 无数据时显示的view
    private RelativeLayout emptyLayout;

    /**
     * Written by the worker thread before message 1 is sent, and read only in the handler's case
     * 1.
     */
    private List<MyForm> fetchedForms;// 用户拉取到的表单
    /**
     * The same list object the adapter holds, so it is cleared and appended in place and never
     * replaced.
     */
    private List<MyForm> displayedForms = new ArrayList<MyForm>();
    private MyFormAdapter formAdapter;

    // 填报参数，从填报主页传屡而来
    private FillWillParam fillWillParam;
    // 分页查询参数
    private int pageOffset;

    /**
     * Created in onCreate before loadForms, because the offline path and every handler message
     * dismiss it.
     */
    private LoadingDialog progressDialog;

    // 我知道了
    private TextView laterText;
    // 创建志愿表
    private TextView createText;

    // 创建并填报志愿，还是创建志愿表
    private boolean finishOnSave = false;

    /**
     * After its case, every message ends load-more, hides the refresh header and dismisses the
     * progress dialog. So each code, including 2 and 4, clears the loading state.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this,
                                                                      new HandlerHelper.HandlerCallback() {
                                                                          @Override
                                                                          public void handleMessage(
                                                                                  Message msg) {
                                                                              switch (msg.what) {
                                                                                  case 0:
                                                                                      progressDialog.dismiss();
                                                                                      break;
                                                                                  case 1:
                                                                                      if (msg.arg1 == modeRefresh) {
                                                                                          // Refresh clears first so the fetched page replaces
                                                                                          // the list, while load more keeps the existing
                                                                                          // items. Example: with 10 forms shown, load more
                                                                                          // fetches from offset 10 and appends the result
                                                                                          // after them.
                                                                                          displayedForms.clear();
                                                                                      }
                                                                                      if (fetchedForms != null) {
                                                                                          displayedForms
                                                                                                  .addAll(fetchedForms);
                                                                                      }
                                                                                      listView.setVisibility(View.VISIBLE);
                                                                                      emptyLayout
                                                                                              .setVisibility(View.GONE);
                                                                                      // The list is empty after merging, so hide it and
                                                                                      // show the empty-state panel.
                                                                                      if (displayedForms
                                                                                              .size() == 0) {
                                                                                          // 无数据，列表隐藏，显示无数据提示页面
                                                                                          listView.setVisibility(View.GONE);
                                                                                          emptyLayout
                                                                                                  .setVisibility(View.VISIBLE);
                                                                                      }
                                                                                      else {
                                                                                          // 有数据，列表展示数据，无数据提示页面隐藏
                                                                                          listView.setVisibility(View.VISIBLE);
                                                                                          emptyLayout
                                                                                                  .setVisibility(View.GONE);
                                                                                          // An empty fetched page with forms still shown means
                                                                                          // load more found nothing new, so a no-more-forms
                                                                                          // toast appears. A refresh that returns nothing ends
                                                                                          // in the empty panel instead.
                                                                                          if (fetchedForms != null
                                                                                                  && fetchedForms
                                                                                                  .size() == 0) {
                                                                                              ToastUtil
                                                                                                      .show(MyWillListActivity.this,
                                                                                                         "无更多志愿表",
                                                                                                         1000);
                                                                                          }
                                                                                      }
                                                                                      listView.resetHeader();
                                                                                      formAdapter
                                                                                              .notifyDataSetChanged();
                                                                                      break;
                                                                                  case 2:
                                                                                      ToastUtil
                                                                                              .show(
                                                                                                      MyWillListActivity.this,
                                                                                                      "数据异常",
                                                                                                      1000);
                                                                                      break;
                                                                                  // 删除表单回调
                                                                                  case 3:
                                                                                      ToastUtil
                                                                                              .show(
                                                                                                      MyWillListActivity.this,
                                                                                                      "删除成功",
                                                                                                      1000);
                                                                                      // After a deletion the list reloads from offset 0,
                                                                                      // so the shown positions match the fetched data
                                                                                      // again.
                                                                                      loadForms(modeRefresh);
                                                                                      break;
                                                                                  case 4:
                                                                                      ToastUtil
                                                                                              .show(
                                                                                                      MyWillListActivity.this,
                                                                                                      "删除失败",
                                                                                                      1000);
                                                                                      break;
                                                                              }
                                                                              listView
                                                                                      .finishLoadMore();
                                                                              listView.hideHeader();

                                                                              progressDialog
                                                                                      .dismiss();
                                                                          }

                                                                          @Override
                                                                          public boolean isCancelled() {
                                                                              return false;
                                                                          }
                                                                      });

    /*
     * 初始化页面
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_new_my_will_list);
        setTitleText("我的志愿表");
        progressDialog = new LoadingDialog(this);
        readIntentExtras();

        // Loaded before initViews. The handler runs on the main thread after onCreate returns, and
        // by then listView, emptyLayout and formAdapter exist.
        loadForms(modeRefresh);
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy in case no handler message has closed it yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the page offset from the mode: 0 for refresh, or the current displayed count for load
     * more. Offline, the base class's no-network view is shown with a retry that reloads from the
     * first page.
     */
    private void loadForms(final int modeIndicator) {
        // 刷新情况下，拉取到所有最新的已经展示的志愿表
        pageOffset = 0;
        // 加载更多情况下，拉取到之后新志愿表，跟之前已经加载的志愿表掩饰时的志愿表，共同展示
        if (modeIndicator == modeLoadMore) {
            pageOffset = displayedForms.size();
        }

        if (NetworkUtil2.isNetworkAvailable()) {
            // 加载前转圈
            NetworkUtil2.showLoading(progressDialog, this);
            new Thread() {

                @Override
                public void run() {
                    try {
                        // The user id comes from the cached user info. Any exception, including
                        // one from a null user info, posts message 2 instead.
                        fetchedForms = PushWillInterface.getMyFormList(
                                PersonDataInterface.getUserInfo().getId(),
                                pageOffset);
                        // The mode travels in arg1 so the handler can choose between replacing and
                        // appending.
                        handler.obtainMessage(1, modeIndicator, 0)
                               .sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {

                @Override
                public void onRetry() {
                    loadForms(modeRefresh);
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            // Code 0 lets the handler still run its shared cleanup of the header, load-more and
            // progress dialog.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        loadForms(modeRefresh);
    }

    /*
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        loadForms(modeLoadMore);
    }

    @Override
    public void onBack() {
        finish();
    }

    /*
     * 获取 intent传屡的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Item clicks and the create button both write a form id into this object before passing
        // it on.
        fillWillParam = (FillWillParam) intent
                .getSerializableExtra("fillWillParam");
        // When true, the create button uses request code 1000, so a saved form ends this screen
        // with a result.
        finishOnSave = intent.getBooleanExtra("finish", false);
    }

    /*
     * 初始化 界面
     */
    private void initViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        laterText = (TextView) findViewById(R.id.tv_after);
        createText = (TextView) findViewById(R.id.tv_creat);
        // The adapter is given displayedForms itself, which is why the handler edits that list in
        // place.
        formAdapter = new MyFormAdapter(displayedForms, this);

        listView = (RefreshListView) findViewById(R.id.lv_content);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setAdapter(formAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // 因为listview 添加了header，所以计算下表
                position -= 1;
                Intent intent = new Intent(MyWillListActivity.this,
                        FillWillDetailsActivity.class);
                // 从我的志愿表跳转
                if (displayedForms.get(position).getEnrollType() != null) {
                    displayedForms.get(position).setEnrollType(
                            displayedForms.get(position).getEnrollType());
                }

                // Joined as students|category|score分|enrollType. For example, values A, B, 600 and
                // C give A|B|600分|C, and a null enrollType appears as the text null.
                intent.putExtra(
                        "importCondition",
                        displayedForms.get(position).getStudents()
                                + "|"
                                + displayedForms.get(position).getCategory()
                                + "|"
                                + displayedForms.get(position).getScore()
                                + "分|"
                                + displayedForms.get(position).getEnrollType());
                if (displayedForms.get(position).getCitys() != null
                        && displayedForms.get(position).getCitys().size() != 0) {
                }

                // The shared fillWillParam is changed in place with the tapped form's id before it
                // is put into the intent.
                fillWillParam.setFormId(displayedForms.get(position).getId());
                intent.putExtra("fillWillParam", fillWillParam);
                intent.putExtra("myForm", displayedForms.get(position));

                // Fill type 0 only opens the form. Any other type waits for code 1000, so
                // onActivityResult can pass a finished fill back up.
                if (fillWillParam.getFillType() == 0) {
                    startActivity(intent);
                }
                else {
                    startActivityForResult(intent, 1000);
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    final int position, long id) {
                // The delete action runs only after the user confirms in the dialog.
                deleteDialog = new ActionDialog(MyWillListActivity.this, "删除",
                        new ActionDialog.OnActionListener() {

                            @Override
                            public void onAction() {
                                if (NetworkUtil2.isNetworkAvailable()) {
                                    // 加载前转圈
                                    NetworkUtil2
                                            .showLoading(progressDialog,
                                                    MyWillListActivity.this);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // position still counts the header row here, hence
                                                // the minus 1. The id is read on the worker thread
                                                // from the list as it stands when the action runs.
                                                NetInterface
                                                        .getInstance()
                                                        .delWillForm(
                                                                displayedForms
                                                                        .get(
                                                                                position - 1)
                                                                        .getId());
                                                handler.sendEmptyMessage(3);
                                            }
                                            catch (Exception e) {
                                                handler.sendEmptyMessage(4);
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                                else {
                                    ToastUtil.show(
                                            MyWillListActivity.this,
                                            getString(R.string.networ_unable),
                                            1000);
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        });

                if(!isFinishing()){
                    deleteDialog.show();
                }


                // Returning true consumes the long press so no item click follows.
                return true;
            }
        });

        laterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        createText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWillListActivity.this,
                        ParamFillWillActivity.class);
                // Clears any form id left by an earlier item tap, so the create screen does not
                // receive a listed form's id.
                fillWillParam.setFormId(0);
                intent.putExtra("fillWillParam", fillWillParam);
                // With finishOnSave, code 1000 makes a saved form close this screen and return the
                // result. Otherwise code 1111 only reloads the list.
                if (finishOnSave == true) {

                    startActivityForResult(intent, 1000);
                }
                else {

                    startActivityForResult(intent, 1111);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, so a cancelled child screen leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // Hands the child's result data straight to this screen's caller before
                    // closing.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case 1111:
                    loadForms(modeRefresh);
                    break;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under this class's name.
        com.umeng.analytics.MobclickAgent.onPause(MyWillListActivity.this);
        com.umeng.analytics.MobclickAgent.onPageEnd("MyWillListActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(MyWillListActivity.this);
        com.umeng.analytics.MobclickAgent.onPageStart("MyWillListActivity");
    }
}
