/*
 * Shows a paged, filterable list of enrollment records. The presenter is created in initView, and
 * initPresenter asks it for the user's default achievement data. showAchievementData then fills
 * category and enrollType from that data and starts the first search. Filters are picked in the
 * drawer's filter view, whose callbacks update a field and its label and then call resetAndSearch,
 * which closes the drawer and fetches page 1. Results come back through showEnrollList, which
 * clears or appends to the adapter and advances pageNumber for load-more, and the same filter
 * fields build the link in showShareData.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.bean.NewEnrollList;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.view.EnrollListRighterView;

import adapter.EnrollListAdapter;

import org.greenrobot.eventbus.EventBus;
import bus.EventListener;

import event.PermissionEvent;
import event.SelectedSubclassEvent;

import listener.EnrollListFillListener;

import presenter.EnrollPresenter;

import util.KeyboardUtil;
import util.LayoutInflaters;
import util.SpUtils;
import util.TextHelper;
import util.ToastUtils;

import view.ShareView2;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class EnrollListActivity extends NewBaseActivity implements ShareView2, EnrollListFillListener, EventListener,
		OnRefreshListener, OnLoadMoreListener {

	@BindView(R.id.tv_searchmajor_word)
	TextView tv_searchmajor_word;
	@BindView(R.id.tv_school_level)
	TextView tv_school_level;
	@BindView(R.id.tv_school_location)
	TextView tv_school_location;
	@BindView(R.id.tv_school_type)
	TextView tv_school_type;

	@BindView(R.id.tv_titlename)
	TextView tv_titlename;
	@BindView(R.id.ll_school_filter)
	LinearLayout llSchoolFilter;
	@BindView(R.id.ll_search_major)
	LinearLayout ll_search_major;
	@BindView(R.id.rcy_history)
	RecyclerView rcy_history;

	@BindView(R.id.drawLayout)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.rv_major)
	EnrollListRighterView mighterView;
	/**
	 * Current filter values, where an empty string means not set. searchEnrollList queries only
	 * when category and enrollType are both non-empty.
	 */
	public String enrollType = "";
	public String category = "";
	public String location = "";
	public String universityName ="";
	@BindView(R.id.ll_school_type)
	LinearLayout llSchoolType;
	@BindView(R.id.ll_school_level)
	LinearLayout llSchoolLevel;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	public EnrollPresenter presenter;
	public EnrollListAdapter adapter;

	@BindView(R.id.edt_search)
	EditText edtSearch;
	@BindView(R.id.fl_back)
	FrameLayout flBack;

	/**
	 * Stays null until a school level is picked or cleared, which sets it to the first pick or to
	 * the empty string.
	 */
	public String schoolLevel;
	/**
	 * Next page to request. Every new search resets it to 1, and showEnrollList advances it after
	 * a page is shown.
	 */
	public int pageNumber = 1;

	@Override
	public void showShareData(ShareDataBean bean) {
		// The filter fields are joined into the link by plain string concatenation in the order
		// shown. userId and studentsOrigin are the values read by loadUserInfo.
		String url = ServerHost.url("https://share.example/share/index.html#/enrollInfoList?enrollType=") + enrollType + "&category=" + category + "&universityName=" +universityName+ "&province=" + location + "&students=" + studentsOrigin + "&level=" + schoolLevel + "&isWatermark=0&userId=" + userId + "&key=" + "招录数据";
		showShareDialog(bean.getTitle(), bean.getContent(), bean.getImg(), url);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_enroll_list;
	}

	@Override
	public void initData() {
		tv_titlename.setText("招录数据");
		// Locked closed so the drawer cannot be swiped open; the filter rows in onClick open it by
		// call instead.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		adapter = new EnrollListAdapter();
		rcy_history.setLayoutManager(new LinearLayoutManager(getBaseContext()));
		rcy_history.setAdapter(adapter);
		// Paired with the unregister in onDestroy; keep both or neither.
		// NewBaseActivity.onCreate has registered it already.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
	}

	@Override
	public void initListener() {
		mighterView.setFillRighterListener(this);
		// Pull-to-refresh is off, so only load-more at the bottom of the list is enabled, and it
		// pages through onLoadMore.
		srl.setEnableRefresh(false);
		srl.setOnRefreshListener(this);
		srl.setOnLoadMoreListener(this);
	}

	@Override
	public void initPresenter() {
		// Needs the presenter from initView and the userId and studentsOrigin read by
		// loadUserInfo. The answer arrives in showAchievementData.
		presenter.fetchAchievement(userId, studentsOrigin);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		pageNumber = 1;
		searchEnrollList();
		// The refresh indicator is closed right after the request is sent, not when the data
		// arrives.
		srl.finishRefresh();
	}

	@Override
	public void showEnrollList(NewEnrollList enrollList) {
		// A first page replaces the list: the no-more-data flag is cleared and the old rows are
		// removed. If the page is empty, the card layout becomes the empty view and pageNumber
		// stays 1.
		if (pageNumber == 1) {
			srl.resetNoMoreData();
			if (adapter.getData() != null) {
				adapter.getData().clear();
				adapter.notifyDataSetChanged();
			}
			if (enrollList.getData().size() == 0) {
				adapter.setEmptyView(LayoutInflaters.inflateCardLayout());
				return;
			}
		}
		// A later page with no rows marks the footer as having no more data, and addData then adds
		// nothing.
		if (pageNumber > 1 && enrollList.getData().size() == 0) {
			srl.finishLoadMoreWithNoMoreData();
		}
		adapter.addData(enrollList.getData());
		// a first page with fewer than 10 entries leaves nothing more to load
		if (pageNumber != 1 || enrollList.getData().size() >= 10) {
			// Example: a first page of 10 rows moves pageNumber to 2, so the next load-more asks
			// for page 2. A first page of 7 keeps it at 1, and onLoadMore then sends nothing
			// because 7 is not above 9.
			pageNumber++;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initView() {
		presenter = new EnrollPresenter(this);
	}

	@Override
	public void onLocationSelected(ArrayList<String> selected) {
		if (selected != null && selected.size() > 0) {
			location = selected.get(0);
		} else {
			location = "";
		}
		updateLocationText();
		resetAndSearch();
	}

	@Override
	public void onShareSuccess() {

	}

	@Override
	public void loadUserInfo() {
		// Two separate SpUtils instances read the same preferences. The origin falls back to a
		// fixed default when none is stored.
		this.userId = new SpUtils(getBaseContext()).getInt("USER_ID");
		this.studentsOrigin = new SpUtils(getBaseContext()).getString("STUDENTS_ORIGIN", "广东");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void getPermissionEvent(Login permissionEvent) {
	}

	@Subscribe
	public void getPermissionEvent(PermissionEvent permissionEvent) {
	}

	/**
	 * The level row edits category and enrollType, and the type row edits schoolLevel. Each row
	 * first loads its current value into the drawer view so the existing choice shows, then opens
	 * the drawer. The share icon only requests data; the dialog opens later in showShareData.
	 */
	@SuppressLint("WrongConstant")
	@OnClick({R.id.fl_back, R.id.ll_school_level, R.id.ll_school_type, R.id.ll_school_location, R.id.tv_search, R.id.im_share})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fl_back:
				finish();
				break;
			case R.id.tv_search:
				KeyboardUtil.hideKeyboard(this);
				// The trimmed search text becomes the university filter, so an empty box clears
				// it.
				universityName = edtSearch.getText().toString().trim();
				resetAndSearch();
				break;
			case R.id.im_share:
				presenter.fetchShareData("招录数据");
				break;
			case R.id.ll_school_level:
				mighterView.showSubjectAndBatchList(category, enrollType);
				mDrawerLayout.openDrawer(8388613);
				break;
			case R.id.ll_school_location:
				mighterView.setSchoolProviceList(location);
				mDrawerLayout.openDrawer(8388613);
				break;
			case R.id.ll_school_type:
				mighterView.setSchoolLevelList(schoolLevel);
				mDrawerLayout.openDrawer(8388613);
				break;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSchoolLevelSelected(ArrayList<String> selected) {
		if (selected != null && selected.size() > 0) {
			schoolLevel = selected.get(0);
		} else {
			schoolLevel = "";
		}
		updateSchoolTypeText();
		resetAndSearch();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// load further pages only once a full first page is shown
		if (adapter.getData().size() > 9) {
			searchEnrollList();
		}
		// The load-more footer is closed at once, whether or not a request went out.
		srl.finishLoadMore();
	}

	@Subscribe
	public void getMajorSelectNumberEvent(SelectedSubclassEvent event) {

	}

	public void searchEnrollList() {
		// Without both subject and batch nothing is fetched, and the user is asked to pick them
		// instead.
		if (!TextHelper.isEmpty(category) && !TextHelper.isEmpty(enrollType)) {
			presenter.fetchEnrollList(universityName,location, enrollType, studentsOrigin, schoolLevel, category, pageNumber);
		} else {
			ToastUtils.showShortToast("请选择科目和批次");
		}
	}

	/**
	 * Shared by every filter change and the search button: page 1, drawer closed, then fetch. With
	 * pageNumber at 1, showEnrollList treats the result as a fresh list.
	 */
	public void resetAndSearch() {
		pageNumber = 1;
		close();
		searchEnrollList();
	}

	public void updateSchoolTypeText() {
		if (TextHelper.isEmpty(schoolLevel)) {
			tv_school_type.setText("层次");
		} else {
			tv_school_type.setText(schoolLevel);
		}
	}

	public void updateLocationText() {
		if (TextHelper.isEmpty(location)) {
			tv_school_location.setText("地区");
		} else {
			tv_school_location.setText(location);
		}
	}

	public void updateSubjectBatchText() {
		// Example: an empty category with enrollType set shows only enrollType, both set are
		// joined by a comma, and neither set shows the placeholder.
		if (TextHelper.isEmpty(category) && TextHelper.isEmpty(enrollType)) {
			tv_school_level.setText("科目批次");
		} else if (TextHelper.isEmpty(category)) {
			tv_school_level.setText(enrollType);
		} else if (TextHelper.isEmpty(enrollType)) {
			tv_school_level.setText(category);
		} else {
			tv_school_level.setText(category + "," + enrollType);
		}
	}

	// 8388613 is the END gravity of the drawer
	@Override
	@SuppressLint("WrongConstant")
	public void close() {
		mDrawerLayout.closeDrawer(8388613);
	}

	@Override
	public void showAchievementData(DefaultAchievementData defaultAchievementData) {
		// If the response or its data is null, the filters stay empty and no search runs until the
		// user picks subject and batch.
		if (defaultAchievementData != null && defaultAchievementData.getData() != null) {
			enrollType = defaultAchievementData.getData().getEnrollType();
			category = defaultAchievementData.getData().getFirstCategory();
			updateSubjectBatchText();
			searchEnrollList();
		}

	}

	@Override
	public void onSubjectBatchSelected(ArrayList<String> selectedCategories, ArrayList<String> selectedBatches) {
		if (selectedCategories != null && selectedCategories.size() > 0) {
			category = selectedCategories.get(0);
		} else {
			category = "";
		}
		if (selectedBatches != null && selectedBatches.size() > 0) {
			enrollType = selectedBatches.get(0);
		} else {
			enrollType = "";
		}
		updateSubjectBatchText();
		resetAndSearch();
	}
}
