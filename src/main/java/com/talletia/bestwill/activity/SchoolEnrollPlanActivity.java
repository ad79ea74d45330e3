/*
 * Shows a paged, pull-to-refresh list of university enrollment plans that the user can narrow by
 * area, batch and subject category through three filter popups, or by one school picked on a
 * search screen. On create, a worker thread reads the match info and posts message 20016; the
 * handler then seeds the batch and category filters from it and starts the first load. Each load
 * calls getUniversityPlan on a new thread with the current filter strings and page offset, then
 * posts 20010 with the results or 20012 on failure, so list and view updates are done inside the
 * handler. The plans list and the parallel planChecked list are shared with the adapter and are
 * grown and cleared together. Each filter keeps a list of display names and a parallel list of
 * check flags, matched index for index.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.PlanAdapter;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.NetInterface_CheckData;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.FilterPopup;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.entity.UniversityEnrollPlan;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolEnrollPlanActivity extends TitleBaseActivity implements
        View.OnClickListener {
    private List<UniversityEnrollPlan> plans = new ArrayList<UniversityEnrollPlan>();  //学校计划
    /**
     * One flag per entry in plans, at the same index; the handler appends one true for each plan
     * it adds and clears both lists together.
     */
    private List<Boolean> planChecked = new ArrayList<Boolean>();
    private MatchMeInEntity matchInfo;  //匹配信息

    private TextView grayOverlay;
    private TextView areaAnchor;
    private TextView batchAnchor;
    private TextView categoryAnchor;

    private LinearLayout areaLayout;  //区域框
    private LinearLayout batchLayout;  //批次框
    private LinearLayout categoryLayout;  //分类框
    private ImageView areaArrow;
    private ImageView batchArrow;
    private ImageView categoryArrow;
    /**
     * Built on the first opening of the area popup, with "不限" inserted at index 0 ahead of the
     * province names.
     */
    private List<String> province;  //用于显示题
    /**
     * Replaced with matchInfo.getStudents() once message 20016 is handled, so this default only
     * applies to a load that starts before then.
     */
    private String provinceName = "广东"; // 网络请求用变量
    private List<Boolean> provinceChecked = new ArrayList<Boolean>();

    /**
     * Semicolon-joined area names sent with each request; set to empty when only "不限" is chosen
     * and to null after a school search.
     */
    private String areaFilter;  // 网络请求用变量
    private List<String> batchNames; //用于显示题
    private List<Boolean> batchChecked = new ArrayList<Boolean>();
    private String batchFilter;  // 网络请求用变量

    private List<String> categoryNames;  //用于显示题
    private List<Boolean> categoryChecked = new ArrayList<Boolean>();
    private String categoryFilter; //网络请求用变量

    private FilterPopup provincePopup;
    private FilterPopup batchPopup;
    private FilterPopup categoryPopup;
    private TextView areaText;
    private TextView batchText;
    private TextView categoryText;
    /**
     * School name from the search screen; filter confirmations set it to "" so the filters apply
     * across all schools again.
     */
    private String selectedSchool;  // 网络请求用

    private PlanAdapter adapter;
    private RefreshListView listView;

    /**
     * Zero for a refresh, otherwise the number of plans already shown, so the next page starts
     * right after them.
     */
    private int pageOffset;  //网络请求用,偏移量
    private LoadingDialog loadingDialog;
    private ImageView searchIcon;

    /**
     * The mode travels in the result message's arg1, which lets the handler decide whether to
     * clear the list before appending.
     */
    private final int refreshMode = 0;
    private final int loadMoreMode = 1;

    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() { //数据获取类
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20010:   //加载学校招生计划数据成功
                    // A refresh replaces the list, while a load-more appends to it, so the
                    // clearing happens only in refresh mode.
                    if (msg.arg1 == refreshMode) {   //刷新
                        plans.clear();
                        planChecked.clear();
                    }
                    @SuppressWarnings("unchecked")
                    List<UniversityEnrollPlan> newPlans = (List<UniversityEnrollPlan>) msg.obj;
                    // A null or empty page adds nothing; after a refresh that leaves the list
                    // empty, and after a load-more it leaves the list unchanged.
                    if (newPlans != null && newPlans.size() != 0) {
                        plans.addAll(newPlans);
                        for (int i = 0; i<newPlans.size(); i++){
                        	planChecked.add(true);
                        }
                    }
                    // The choice is made on the merged total rather than on this page, so an empty
                    // last page after earlier pages still shows the data view.
                    if (plans.size() == 0) {
                    	addNoData(listView);
                    	checkEmptyPlans();
					}
                    else {
                    	addData(listView);
                    }
                    adapter.notifyDataSetChanged();
                    listView.resetHeader();
                    loadingDialog.dismiss();
                    break;
                case 20012: //加载学校招生计划信息失败
                    ToastUtil.show(SchoolEnrollPlanActivity.this, R.string.networ_unable, 1000);
                    loadingDialog.dismiss();
                    listView.resetHeader();
                    checkEmptyPlans();
                    break;
                // Runs once the worker in loadMatchInfo has stored matchInfo; the batch and
                // category popups rely on the names and flags built here.
                case 20016: //加载匹配学生库信息成功

                    setTitleText(matchInfo.getStudents() + "招录计划");  //标题
                    provinceName = matchInfo.getStudents();
                    // Sets the batch filter and its label in one step, so the first request uses
                    // the batch from the match info.
                    batchText.setText(batchFilter =  matchInfo.getEnrollType());//从匹配那获得的信息
                    List<String> list = Arrays.asList(CandidateRules //本匹配所有批次名称
                            .getEnrollTypes(matchInfo.getStudents()));
                    batchNames = new ArrayList<String>();
                    batchNames.add("不限");
                    batchNames.addAll(list);
                    // Marks only the entry equal to the matched enroll type; for example, if it
                    // equals the first real batch, the flags become false, true, false, ...
                    // because index 0 is "不限".
                    for (int i = 0; i < batchNames.size(); i++){
                    	if (matchInfo.getEnrollType().equals(batchNames.get(i))) {
                    		batchChecked.add(true);
						}
                    	else {
                    		batchChecked.add(false);
						}
                    }
                    categoryText.setText(categoryFilter = matchInfo.getCategory());
                    categoryNames = new ArrayList<String>();
                    categoryNames.add("理科");
                    categoryNames.add("文科");
                    // Only "理科" or "文科" can be checked; if the matched category equals neither,
                    // both flags stay false.
                    for (int i = 0; i < categoryNames.size(); i++){
                    	if (categoryFilter.equals(categoryNames.get(i))) {
                    		categoryChecked.add(true);
						}
                    	else {
                    		categoryChecked.add(false);
						}
                    }
                    // The first plan load is started only here, after the filters have been
                    // seeded.
                    loadPlans(refreshMode);
                    break;
                default:
                    loadingDialog.dismiss();
                    break;
            }
            // Runs after every message, success or failure, so the pull-to-refresh header and the
            // load-more footer always stop spinning.
            listView.hideHeader();
            listView.finishLoadMore(); //终止加载更多
        }
    });

    private void loadPlans(final int mode) {
        if (mode == refreshMode) {
            pageOffset = 0;
        } else
            pageOffset = plans.size();

        // When offline, no request is made and the failure path below is taken.
        if (NetworkUtil2.isAvailable()) {
            NetworkUtil2.showLoading(loadingDialog, this); //显示正在加载
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                    	// The area from the current match info is read on the worker thread and
                    	// sent next to the user-chosen filters.
                    	String areaTemp = DataManager.getInstance().getMatchInfo().getStudents();
                        List<UniversityEnrollPlan> newPlans = NetInterface_CheckData.getUniversityPlan(provinceName,
                        		areaFilter, categoryFilter , batchFilter, selectedSchool, areaTemp,  pageOffset);
                        // Passes the mode in arg1 and the page in obj, which are the fields the
                        // 20010 case reads.
                        handler.obtainMessage(20010, mode, 0, newPlans).sendToTarget();
                    } catch (HttpException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(20012);
                    }

                }
            }).start();
        } else {
        	// The no-network view is shown only when nothing is listed yet; its retry always
        	// starts a full refresh.
        	if (plans.size() == 0) {
        		showNoNetworkView(new NoNetWorkView.RetryListener() {
    				
    				@Override
    				public void onRetry() {
    					loadPlans(refreshMode);
    				}
    			});
			}
        	// Sent even when offline so the 20012 case shows the toast and resets the header and
        	// dialog.
        	handler.sendEmptyMessage(20012);
        }
    }

    /**
     * 列表为空时的占位处理
     */
    private void checkEmptyPlans() {
        if (plans != null && plans.size() == 0) {
        }
    }
    
    /**
     * 选中第一项（不限），其余取消选中
     */
    private void resetChecks(List<Boolean> list){
    	// Sets index 0 to true and every other index to false, e.g. false, true, false becomes
    	// true, false, false; a null list is ignored.
    	if (list != null) {
			for (int i = 0; i < list.size(); i++){
				if (i == 0) {
					list.set(i, true);
				}
				else {
					list.set(i, false);
				}
			}
		}
    }
    
    private void loadMatchInfo() {
        // A placeholder that the worker thread below replaces with the stored match info before it
        // posts 20016.
        matchInfo = new MatchMeInEntity();  //本地数据
        new Thread() {
            @Override
            public void run() {
                matchInfo = DataManager.getInstance().getMatchInfo();
                handler.sendEmptyMessage(20016);
            }
        }.start();
    }

    private void initViews() {
        grayOverlay = (TextView) findViewById(R.id.tv_gray);
        areaAnchor = (TextView) findViewById(R.id.tv_one);
        batchAnchor = (TextView) findViewById(R.id.tv_two);
        categoryAnchor = (TextView) findViewById(R.id.tv_three);
        searchIcon = (ImageView) findViewById(R.id.iv_search_image);
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setOnClickListener(new View.OnClickListener() { //单项目院校查询
            @Override
            public void onClick(View v) {
                com.umeng.analytics.MobclickAgent.onEvent(SchoolEnrollPlanActivity.this, "SchoolEnrollPlanActivity_search");
                Intent intent = new Intent(SchoolEnrollPlanActivity.this,
                        SingalTargetSchoolsActivity.class);
                // Request code 2001 is the one onActivityResult handles to read the chosen school.
                startActivityForResult(intent, 2001);
            }
        });
        ArrowInit();
        // The handler changes these same plans and planChecked lists and then calls
        // notifyDataSetChanged.
        adapter = new PlanAdapter(plans, this, planChecked);  //数据绑定
        listView = (RefreshListView) findViewById(R.id.refreshlistview);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore() {
                loadPlans(loadMoreMode); //点击加载更多
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //列表项点击事件

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            	int count = listView.getHeaderViewsCount(); //获得头视图数量
            	// ListView positions count header views first; for example, with one header a tap
            	// at position 3 maps to plans index 2.
            	position -= count;  //得到数据中的位置
                Intent intent = new Intent(SchoolEnrollPlanActivity.this,
                        UniversityPageActivity.class);
                UniversityCard universitycard = new UniversityCard();
                universitycard.universityName = plans.get(position).getUniversityName();
                universitycard.universityCode = plans.get(position).getUniversityCode();
                universitycard.enrollType = plans.get(position).getEnrollType();
                universitycard.category = plans.get(position).getCategory();
                intent.putExtra("UniversityCard", universitycard);
                startActivity(intent);
            }
        });
    }

    private void ArrowInit() {
        areaLayout = (LinearLayout) findViewById(R.id.ll_area);
        batchLayout = (LinearLayout) findViewById(R.id.ll_pici);
        categoryLayout = (LinearLayout) findViewById(R.id.ll_leibie);

        areaArrow = (ImageView) findViewById(R.id.iv_area);
        batchArrow = (ImageView) findViewById(R.id.iv_pici);
        categoryArrow = (ImageView) findViewById(R.id.iv_leibie);

        areaText = (TextView) findViewById(R.id.tv_area);
        batchText = (TextView) findViewById(R.id.tv_pici);
        categoryText = (TextView) findViewById(R.id.tv_leibie);

        // All three filter bars send their clicks to onClick, which chooses the popup by view id.
        areaLayout.setOnClickListener(this);
        batchLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
    }

    private void showArea() {
        // The arrow points up while the popup is open, and the dismiss listener turns it back
        // down.
        areaArrow.setBackgroundResource(R.drawable.sanjiaoshang);
        // The names and their flags are built once and reused, starting with only "不限" checked.
        if (province == null) { //初次打开时载入
            province = new ArrayList<String>();
            for (int i = 0; i < WillDataInterface.getProvince().size(); i++) {
                province.add(WillDataInterface.getProvince().get(i).getName());
            }
            province.add(0, "不限");
            provinceChecked.add(true);
            for (int i = 1; i < province.size(); i++){  //初始只选中“不限”
            	provinceChecked.add(false);
            }
        }
        // The popup and its dismiss listener are created on the first call only; later calls
        // reload the saved flags and show it again.
        if (provincePopup == null) {
            provincePopup = new FilterPopup(SchoolEnrollPlanActivity.this,
                    province, areaAnchor, DensityUtil.adapt(6, 4),
                    provinceChecked, 0, new FilterPopup.FilterCallback() {  //单击事件

                @Override
                public void onConfirm(List<Boolean> chooseData) {
                    // Updates the list in place, so the list object given to the popup keeps
                    // holding the current selection.
                    provinceChecked.clear();
                    provinceChecked.addAll(chooseData);
                    areaFilter = "";
                    // Joins the checked names with ";", and a checked "不限" empties what has been
                    // built so far; for example, with A and B checked the result is "A;B;",
                    // trimmed to "A;B" below.
                    for (int i = 0; i < provinceChecked.size(); i++) {
                        if (provinceChecked.get(i))
                            if (province.get(i).equals("不限"))
                                areaFilter = "";
                            else {
                                areaFilter += province.get(i);
                                areaFilter += ";";
                            }
                    }
                    if (areaFilter.endsWith(";"))
                        areaFilter = areaFilter.substring(0,
                                areaFilter.length() - 1);
                    if (areaFilter.equals(""))
                        areaText.setText("地区");
                    else {
                        if (areaFilter.equals("不限")) {
                            areaText.setText("地区");
                            areaFilter = "";
                        } else
                            areaText.setText(areaFilter);
                    }
                    // A filter change drops any school chosen on the search screen before
                    // reloading from the first page.
                    selectedSchool = "";
                    loadPlans(refreshMode);
                }
            });
            grayOverlay.setVisibility(View.VISIBLE);
            areaAnchor.setVisibility(View.INVISIBLE);
            provincePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() { //cancel后显示的处理
                    grayOverlay.setVisibility(View.GONE);
                    areaAnchor.setVisibility(View.VISIBLE);
                    areaArrow.setBackgroundResource(R.drawable.sanjiaoxia);
                }
            });
        } else {
            // Reapplies the saved flags so the popup shows the last confirmed selection.
            provincePopup.setChecked(provinceChecked);
            grayOverlay.setVisibility(View.VISIBLE);
            areaAnchor.setVisibility(View.INVISIBLE);
            provincePopup.show(areaLayout);
        }
    }

    private void showBatch() {
        batchArrow.setBackgroundResource(R.drawable.sanjiaoshang);
        // batchNames and batchChecked are filled in the 20016 case, so this depends on that
        // message having been handled.
        if (batchPopup == null) {
            batchPopup = new FilterPopup(SchoolEnrollPlanActivity.this,
                    batchNames, batchAnchor, DensityUtil.adapt(6, 4),
                    batchChecked, 0, new FilterPopup.FilterCallback() {

                @Override
                public void onConfirm(List<Boolean> chooseData) {
                    batchChecked.clear();
                    batchChecked.addAll(chooseData);
                    batchFilter = "";
                    // Same joining rule as the area filter: checked names joined by ";", with "不限"
                    // clearing what has been built so far.
                    for (int i = 0; i < batchChecked.size(); i++) {
                        if (batchChecked.get(i))
                            if (batchNames.get(i).equals("不限"))
                                batchFilter = "";
                            else {
                                batchFilter += batchNames.get(i);
                                batchFilter += ";";
                            }
                    }
                    if (batchFilter.endsWith(";"))
                        batchFilter = batchFilter.substring(0,
                                batchFilter.length() - 1);
                    if (batchFilter.equals(""))
                        batchText.setText("批次");
                    else {

                        if (batchFilter.equals("不限")) {
                            batchText.setText("批次");
                        } else
                            batchText.setText(batchFilter);
                    }
                    // Clears the searched school so the new batch filter applies across all
                    // schools.
                    selectedSchool = "";
                    loadPlans(refreshMode);
                }
            });
            grayOverlay.setVisibility(View.VISIBLE);
            batchAnchor.setVisibility(View.INVISIBLE);
            batchPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    grayOverlay.setVisibility(View.GONE);
                    batchAnchor.setVisibility(View.VISIBLE);
                    batchArrow.setBackgroundResource(R.drawable.sanjiaoxia);
                }
            });
        } else {
            batchPopup.setChecked(batchChecked);
            grayOverlay.setVisibility(View.VISIBLE);
            batchAnchor.setVisibility(View.INVISIBLE);
            batchPopup.show(batchLayout);
        }

    }

    private void showCategory() {
        categoryArrow.setBackgroundResource(R.drawable.sanjiaoshang);
        if (categoryPopup == null) {
            // Unlike the other two popups, this one gets a fixed 6 instead of a DensityUtil.adapt
            // value.
            categoryPopup = new FilterPopup(SchoolEnrollPlanActivity.this,
                    categoryNames, categoryAnchor, 6, categoryChecked, 0,
                    new FilterPopup.FilterCallback() {

                        @Override
                        public void onConfirm(List<Boolean> chooseData) {
                            categoryChecked.clear();
                            categoryChecked.addAll(chooseData);
                            categoryFilter = "";
                            // There is no "不限" entry here, so every checked name is joined, e.g.
                            // both checked gives "理科;文科".
                            for (int i = 0; i < categoryChecked.size(); i++) {
                                if (categoryChecked.get(i)) {
                                    categoryFilter += categoryNames.get(i);
                                    categoryFilter += ";";
                                }
                            }
                            if (categoryFilter.endsWith(";"))
                                categoryFilter = categoryFilter.substring(0,
                                        categoryFilter.length() - 1);
                            categoryText.setText(categoryFilter);
                            selectedSchool = "";
                            loadPlans(refreshMode);
                        }
                    });
            grayOverlay.setVisibility(View.VISIBLE);
            categoryAnchor.setVisibility(View.INVISIBLE);
            categoryPopup.getPopupWindow().setOnDismissListener(
                    new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            grayOverlay.setVisibility(View.GONE);
                            categoryAnchor.setVisibility(View.VISIBLE);
                            categoryArrow
                                    .setBackgroundResource(R.drawable.sanjiaoxia);
                        }
                    });
        } else {
            categoryPopup.setChecked(categoryChecked);
            grayOverlay.setVisibility(View.VISIBLE);
            categoryAnchor.setVisibility(View.INVISIBLE);
            categoryPopup.show(categoryLayout);
        }

    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and so is an OK result that carries no intent.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 2001://单项目院校查询结果页面
                    if (data != null) {
                        @SuppressWarnings("unchecked")
                        List<String> l_a = (List<String>) data
                                .getSerializableExtra("l_school");
                        // Only the first school in the returned list is used; the area and batch
                        // filters and all check flags are reset so the search is not narrowed by
                        // earlier choices.
                        if (l_a != null && l_a.size() != 0) {
                            selectedSchool = l_a.get(0);
                            areaText.setText("地区");   //复原同地区信息
                            batchText.setText("批次");
                            resetChecks(provinceChecked);
                            resetChecks(batchChecked);
                            resetChecks(categoryChecked);
                            // The area and batch filters become null rather than empty, while
                            // categoryFilter keeps its value.
                            areaFilter = null;
                            batchFilter = null;
                        } else selectedSchool = null;
                        loadPlans(refreshMode);
                    }
                    break;

                default:
                    break;
            }

    }

    @Override
    public void onClick(View v) {
        // Picks the popup by the id of the filter bar that was tapped, as registered in ArrowInit.
        switch (v.getId()) {
            case R.id.ll_area:
                showArea();

                break;
            case R.id.ll_pici:

                showBatch();
                break;
            case R.id.ll_leibie:// 分科门类
                showCategory();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_schoolplan);
        // The dialog must exist before loadMatchInfo, because the resulting load shows and
        // dismisses it.
        loadingDialog = new LoadingDialog(this);
        // Starts the match info read, whose 20016 message triggers the first plan load.
        loadMatchInfo();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity's window.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng page session that onResume starts, keeping the two calls paired.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("SchoolEnrollPlanActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Starts the analytics page session for this screen, ended again in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("SchoolEnrollPlanActivity");
    }
}
