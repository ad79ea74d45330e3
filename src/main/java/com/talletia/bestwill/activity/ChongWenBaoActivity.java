/*
 * Shows a paged list of universities for one list type, taken from the "type" extra ("chong",
 * "wen" or "bao"), and lets the user filter it, search it and add an entry to a will form.
 * initData builds one ChongWenBaoDetailsRequest from the student profile in SpUtils; the category,
 * region and level pop-ups and the search flow all rewrite that same request and resend it from
 * page 1. Results come back through the WillFormView2 callbacks: showChongWenBao replaces the
 * list, and showChongWenBaoWithFlag appends a page. The fields items, page, loading, hasMore and
 * selectedIndex are shared by these callbacks, so they must stay in step. A row's tag tap starts a
 * chain through the presenter that ends either in adding the university to a chosen will form or
 * in saving a new draft that holds only that university.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillForm;
import com.talletia.bestwill.bean.WillFormBase;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import com.talletia.bestwill.requestbody.WillFormAddRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.OptionAdapter;
import app.adapter.UniversityListAdapter2;
import app.adapter.WillFormListAdapter;
import presenter.WillFormPresenter4;
import util.SpUtils;
import util.SubjectCategories;
import view.WillFormView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Both list loading and the will-form pop-ups live here; presenter results arrive through the
 * WillFormView2 methods below.
 */
public class ChongWenBaoActivity extends BaseActivity implements WillFormView2 {
    public RecyclerView recyclerView;
    public LinearLayout typeFilterLayout;
    public LinearLayout regionFilterLayout;
    public LinearLayout levelFilterLayout;
    public View maskView;
    public TextView typeText;
    public TextView regionText;
    public TextView levelText;
    public ImageView typeIcon;
    public ImageView regionIcon;
    public ImageView levelIcon;
    public ImageButton backButton;
    public TextView countText;
    public UniversityListAdapter2 universityAdapter;
    public WillFormPresenter4 presenter;
    /**
     * One listener is shared by all three filter pop-ups and is built in initListeners. It must
     * exist before any filter pop-up opens, or that pop-up gets a null dismiss listener.
     */
    public PopupWindow.OnDismissListener dismissListener;
    /**
     * A single request object is reused for the first load, for paging, for filters and for
     * search. Each path changes only some of its fields, so the others keep their last values.
     */
    public ChongWenBaoDetailsRequest detailsRequest;
    public LinearLayout loadMoreLayout;
    public LinearLayout emptyLayout;
    public TextView searchText;
    public ImageView clearButton;

    public LinearLayout searchLayout;
    public SpUtils prefs;
    /**
     * Holds either nothing or the one university name picked in search. It is handed to the
     * request once, in initData, and later changed in place.
     */
    public ArrayList<String> universityNames;
    /**
     * Starts as the stored STUDENTS_AREA list. reloadList clears it and refills it with the chosen
     * region, so after a region filter it no longer matches the stored profile.
     */
    public List<String> areaList;

    /**
     * Index 0 of this array, and of categories and levels below, is the no-filter entry.
     * reloadList turns index 0 into a null filter value.
     */
    public final String[] regions = {"所有", "北京", "天津", "上海", "重庆", "台湾", "香港", "澳门", "安徽", "福建", "广东", "黑龙江", "广西", "甘肃", "贵州", "河北", "湖北", "河南", "湖南", "海南", "吉林", "江苏", "江西", "辽宁", "宁夏", "内蒙古", "青海", "四川", "山东", "山西", "陕西", "新疆", "西藏", "云南", "浙江",};
    public final String[] categories = {"所有", "财经", "语言", "艺术", "综合", "政法", "师范", "医药", "理工", "农林", "军事", "体育", "民族", "其他",};
    public final String[] levels = {"所有", "985", "211", "双一流", "公立", "民办",};
    /**
     * Selected filter positions, which index into the arrays above. Each OptionAdapter receives
     * the current value so the old choice is shown as selected.
     */
    public int regionIndex = 0;
    public int categoryIndex = 0;
    public int levelIndex = 0;
    /**
     * loading blocks a second page request while one is in flight. hasMore is cleared by
     * hideLoading and set from the flag in showChongWenBaoWithFlag.
     */
    public boolean loading = false;
    public boolean hasMore = true;
    /**
     * One-based page number. It is reset to 1 on every reload and raised by one for each page
     * request.
     */
    public int page = 1;
    /**
     * Backing list for the adapter. Row positions from adapter listeners index into it, so it must
     * not be reordered while those positions are in use.
     */
    public List<ChongWenBao> items = new ArrayList<>();
    /**
     * Position of the chosen form in the will-form picker; -1 means none is chosen. It is reset
     * each time the picker opens.
     */
    public int selectedIndex = -1;
    public final int baseValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the profile and sends the first request. It dereferences recyclerView and countText,
     * so initViews must have run first.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Turning off focus and nested scrolling leaves scrolling to the outer layout rather than
        // the RecyclerView.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        presenter = new WillFormPresenter4(this, this);
        detailsRequest = new ChongWenBaoDetailsRequest();
        prefs = new SpUtils(this);
        // USE_NEW_CONFIG equal to 1 switches category, score, ranking and year to their
        // "_NEW"/"_LAST" keys; any other value uses the older keys. saveWillForm and the picker
        // make the same choice.
        int use_new_config = prefs.getInt("USE_NEW_CONFIG");
        int userId = 0;
        String category = prefs.getString(use_new_config == 1 ? "STUDENTS_CATEGORY_NEW" : "STUDENTS_CATEGORY", "文科");
        String enrollType = prefs.getString("STUDENTS_LEVEL", "本科");
        List<String> major = prefs.getStringList(" STUDENTS_MAJOR");
        areaList = prefs.getStringList("STUDENTS_AREA");
        // The score is stored as a string and parsed here. The default "0" gives 0, and a
        // non-numeric stored value throws NumberFormatException.
        int score = Integer.parseInt(prefs.getString(use_new_config == 1 ? "STUDENTS_SCORE_NEW" : "STUDENTS_SCORE", "0"));
        int ranking = prefs.getInt(use_new_config == 1 ? "STUDENTS_RANKING_LAST" : "STUDENTS_RANKING_LONG");
        String students = prefs.getString("STUDENTS_ORIGIN", "广东");
        int year = prefs.getInt(use_new_config == 1 ? "STUDENTS_YEAR_NEW" : "STUDENTS_YEAR");
        universityNames = new ArrayList<>();
        // A non-positive stored USER_ID leaves userId at 0 in the request.
        int id = prefs.getInt("USER_ID");
        if (id > 0) {
            userId = id;
        }
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String count = intent.getStringExtra("count");
        // The count extra is pasted into a label chosen by type. For example, type "chong" with
        // count "12" gives "共12所冲一冲院校". Any other type leaves countText unchanged.
        if (TextUtils.equals(type, "chong")) {
            countText.setText("共" + count + "所冲一冲院校");
        } else if (TextUtils.equals(type, "wen")) {
            countText.setText("共" + count + "所稳一稳院校");
        } else if (TextUtils.equals(type, "bao")) {
            countText.setText("共" + count + "所保一保院校");
        }
        detailsRequest.setUserId(userId);
        detailsRequest.setCategory(category);
        detailsRequest.setEnrollType(enrollType);
        detailsRequest.setMajor(major);
        detailsRequest.setPage(page);
        detailsRequest.setProvince(areaList);
        detailsRequest.setScore(score);
        detailsRequest.setRanking(ranking);
        detailsRequest.setStudents(students);
        detailsRequest.setUniversity(universityNames);
        detailsRequest.setYear(year);
        detailsRequest.setType(type);
        // The loading flag is set after the request is sent. Until showChongWenBao clears it, the
        // last-item listener cannot start a second page.
        presenter.loadWillFormDetails(detailsRequest);
        showLoading2();
        loading = true;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        typeFilterLayout = findViewById(R.id.typeFilterLayout);
        regionFilterLayout = findViewById(R.id.regionFilterLayout);
        levelFilterLayout = findViewById(R.id.levelFilterLayout);
        maskView = findViewById(R.id.viewMask);
        typeText = findViewById(R.id.typeText);
        regionText = findViewById(R.id.regionText);
        levelText = findViewById(R.id.levelText);
        typeIcon = findViewById(R.id.typeIcon);
        regionIcon = findViewById(R.id.regionIcon);
        levelIcon = findViewById(R.id.levelIcon);
        backButton = findViewById(R.id.buttonBack);
        countText = findViewById(R.id.countText);
        loadMoreLayout = findViewById(R.id.loadMoreLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayout = findViewById(R.id.searchLayout);
        searchText = findViewById(R.id.searchText);
        clearButton = findViewById(R.id.clearIcon);
    }

    @Override
    public void initListeners() {
        // Resets all three filter labels and arrows, not only the one that was opened, and hides
        // the dim mask shown behind the pop-up.
        dismissListener = () -> {
            regionText.setTextColor(Color.parseColor("#757575"));
            typeText.setTextColor(Color.parseColor("#757575"));
            levelText.setTextColor(Color.parseColor("#757575"));
            regionIcon.setImageResource(R.drawable.ic_arrow_down);
            typeIcon.setImageResource(R.drawable.ic_arrow_down);
            levelIcon.setImageResource(R.drawable.ic_arrow_down);
            maskView.setVisibility(View.GONE);
        };
    }

    @Override
    public void initLayout() {
        // Registers this activity with MyApplication after setting the content view.
        setContentView(R.layout.activity_chong_wen_bao);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onResume() {
        // MobclickAgent resume and pause calls are paired here to mark the analytics session for
        // this screen.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Handles a fresh result: page 1 after the first load, a filter change, a search or a clear.
     * An empty list shows the empty view but still goes on to install an empty adapter.
     */
    @Override
    public void showChongWenBao(List<ChongWenBao> list) {
        if (list.size() == 0) {
            showEmptyView();
        }
        hideLoading2();
        loading = false;
        // hasMore goes back to true on each fresh list, because a new filter may again have more
        // pages.
        hasMore = true;
        items.clear();
        items.addAll(list);
        // A new layout manager and adapter are built on every fresh result, so all three row
        // listeners are bound again to the same items list.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        universityAdapter = new UniversityListAdapter2(this, items);
        recyclerView.setAdapter(universityAdapter);
        // Fires when the last row is bound. With page 1 loaded and no request pending, page
        // becomes 2, and the request is sent through submitWillForm rather than
        // loadWillFormDetails.
        universityAdapter.setLastItemListener(() -> {
            if (!loading && hasMore) {
                page++;
                detailsRequest.setPage(page);
                presenter.submitWillForm(detailsRequest);
                loading = true;
            }
        });
        universityAdapter.setDetailListener(position -> {
            Intent it = new Intent(ChongWenBaoActivity.this, UniversityDetailsActivity.class);
            it.putExtra("name", items.get(position).getUniversityName());
            startActivity(it);
        });
        // Origin and year are read again from prefs at tap time rather than taken from the
        // request. The row position is passed on so later steps can index items with it.
        universityAdapter.setTagListener(position -> {
            String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
            int use_new_data = prefs.getInt("USE_NEW_CONFIG");
            int year = use_new_data == 1 ? prefs.getInt("STUDENTS_YEAR_NEW") : prefs.getInt("STUDENTS_YEAR");
            presenter.saveWillForm(origin, year, position);
        });
    }

    @Override
    public void showEmpty() {
        hideLoading2();
        showTipDialog();
    }

    @Override
    public void showCancel() {
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        hideLoading2();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The config list and row position are handed on unchanged, and addToWillForm adds the login
     * check.
     */
    @Override
    public void showConfigWillForms(ArrayList<ConfigWillForm> list, int position) {
        hideLoading2();
        addToWillForm(list, position);
    }

    /**
     * Stops paging: with hasMore false, the last-item listener does nothing until a fresh list
     * arrives. loadMoreLayout is shown as the end-of-list footer.
     */
    @Override
    public void hideLoading() {
        loading = false;
        hasMore = false;
        hideLoading2();
        loadMoreLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both this and showEmpty end in the same auto-closing tip dialog, which calls hideLoading2
     * again itself.
     */
    @Override
    public void showEditDialog() {
        hideLoading2();
        showTipDialog();
    }

    @Override
    public void showSubmitSuccess() {
        hideLoading2();
    }

    @Override
    public void showSaveSuccess() {
        hideLoading2();
    }

    @Override
    public void showWillFormList(ArrayList<WillFormBase> list, int position, ArrayList<ConfigWillForm> configList) {
        hideLoading2();
        showWillFormPicker(list, position, configList);
    }

    /**
     * Appends a further page to items and refreshes the existing adapter. It relies on
     * showChongWenBao having created universityAdapter first.
     */
    @Override
    public void showChongWenBaoWithFlag(List<ChongWenBao> list, boolean flag) {
        items.addAll(list);
        // flag decides whether another page may be requested.
        hasMore = flag;
        loading = false;
        universityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Click targets are compared by identity with the view fields bound in initViews.
        if (v == typeFilterLayout) {
            showTypePopup();
        } else if (v == regionFilterLayout) {
            showRegionPopup();
        } else if (v == levelFilterLayout) {
            showLevelPopup();
        } else if (v == backButton) {
            finish();
        } else if (v == searchLayout) {
            Intent intent = new Intent(ChongWenBaoActivity.this, SchoolSearchActivity.class);
            intent.putExtra("type", "search");
            // Request code 0 is the one onActivityResult checks when reading the chosen university
            // back.
            startActivityForResult(intent, 0);
        } else if (v == clearButton) {
            searchText.setText("请输入搜索内容");
            searchText.setTextColor(Color.parseColor("#C5C5C5"));
            universityNames.clear();
            page = 1;
            detailsRequest.setPage(page);
            presenter.loadWillFormDetails(detailsRequest);
            emptyLayout.setVisibility(View.GONE);
            loadMoreLayout.setVisibility(View.GONE);
            loading = true;
            showLoading2();
        }
    }

    /**
     * Opening a filter highlights its label, flips its arrow up and shows the mask.
     * dismissListener undoes all of this when the pop-up closes.
     */
    public final void showTypePopup() {
        typeText.setTextColor(Color.parseColor("#3B97FF"));
        typeIcon.setImageResource(R.drawable.ic_arrow_up);
        maskView.setVisibility(View.VISIBLE);
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_filter_options, null);
        RecyclerView rvOptions = popView.findViewById(R.id.rvOptions);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        // An empty background drawable together with outside-touchable and focusable lets a tap
        // outside, or the back key, close the pop-up.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(typeFilterLayout);

        // Options are laid out in a four-column grid, so the fourteen categories take four rows.
        rvOptions.setLayoutManager(new GridLayoutManager(this, 4));
        OptionAdapter typeAdapter = new OptionAdapter(this, categories, categoryIndex);
        rvOptions.setAdapter(typeAdapter);
        // Picking an option saves its index, relabels the header, with index 0 restoring the
        // default label, closes the pop-up and reloads from page 1.
        typeAdapter.setOptionClickListener(position -> {
            categoryIndex = position;
            if (position == 0) {
                typeText.setText("类型");
            } else {
                typeText.setText(categories[position]);
            }
            popupWindow.dismiss();
            reloadList();
        });
        // viewOuter is the area around the option grid inside the pop-up, so tapping it closes the
        // pop-up.
        popView.findViewById(R.id.viewOuter).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Dims the window to 0.6 and shows a centred tip. It closes itself after 1500 ms through a
     * Handler on the calling thread, and its dismiss listener restores full opacity.
     */
    public final void showTipDialog() {
        hideLoading2();
        setWindowAlpha(0.6f);
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_tip_dialog, null, true);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
        Handler handler = new Handler();
        handler.postDelayed(popupWindow::dismiss, 1500);
    }

    /**
     * Works like showTypePopup but edits regionIndex and uses the regions array. It is anchored to
     * typeFilterLayout, as showLevelPopup is.
     */
    public final void showRegionPopup() {
        regionText.setTextColor(Color.parseColor("#3B97FF"));
        regionIcon.setImageResource(R.drawable.ic_arrow_up);
        maskView.setVisibility(View.VISIBLE);
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_filter_options, null);
        RecyclerView rvOptions = popView.findViewById(R.id.rvOptions);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(typeFilterLayout);

        rvOptions.setLayoutManager(new GridLayoutManager(this, 4));
        OptionAdapter regionAdapter = new OptionAdapter(this, regions, regionIndex);
        rvOptions.setAdapter(regionAdapter);
        // For example, position 2 sets regionText to regions[2], "天津", and reloadList then sends a
        // province list with only that entry.
        regionAdapter.setOptionClickListener(position -> {
            regionIndex = position;
            if (position == 0) {
                regionText.setText("地区");
            } else {
                regionText.setText(regions[position]);
            }
            popupWindow.dismiss();
            reloadList();
        });
        popView.findViewById(R.id.viewOuter).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Works like showTypePopup but edits levelIndex. reloadList turns the chosen index into a
     * server key.
     */
    public final void showLevelPopup() {
        levelText.setTextColor(Color.parseColor("#3B97FF"));
        levelIcon.setImageResource(R.drawable.ic_arrow_up);
        maskView.setVisibility(View.VISIBLE);
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_filter_options, null);
        RecyclerView rvOptions = popView.findViewById(R.id.rvOptions);

        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(typeFilterLayout);

        rvOptions.setLayoutManager(new GridLayoutManager(this, 4));
        OptionAdapter levelAdapter = new OptionAdapter(this, levels, levelIndex);
        rvOptions.setAdapter(levelAdapter);
        levelAdapter.setOptionClickListener(position -> {
            levelIndex = position;
            if (position == 0) {
                levelText.setText("层次");
            } else {
                levelText.setText(levels[position]);
            }
            popupWindow.dismiss();
            reloadList();
        });
        popView.findViewById(R.id.viewOuter).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(dismissListener);
    }

    public final void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for a name for a new will form. A user without a positive USER_ID is sent to
     * NotLoginActivity and no dialog is shown.
     */
    public final void showSaveDialog(final int position) {
        if (prefs.getInt("USER_ID") <= 0) {
            Intent intent = new Intent(ChongWenBaoActivity.this, NotLoginActivity.class);
            startActivity(intent);
            return;
        }
        setWindowAlpha(0.6f);
        PopupWindow popupWindow = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_save_willform, null);
        EditText name = popView.findViewById(R.id.editText);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        popView.findViewById(R.id.buttonCancel).setOnClickListener(v -> popupWindow.dismiss());
        // Any name of one or more characters is accepted, whitespace included. On confirm, loading
        // is shown before the dialog closes, and then saveWillForm sends the draft.
        popView.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
            if (name.getText().length() < 1) {
                Toast.makeText(ChongWenBaoActivity.this, "志愿表名字长度不够哦", Toast.LENGTH_SHORT).show();
            } else {
                showLoading2();
                popupWindow.dismiss();
                saveWillForm(name.getText().toString(), position);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Picker for adding the university at row position to an existing will form. The list holds
     * the user's forms, and the config list supplies the per-form university limit for the current
     * enroll type.
     */
    public final void showWillFormPicker(final ArrayList<WillFormBase> willFormList, final int position, final ArrayList<ConfigWillForm> list) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_willform_list, null, true);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        selectedIndex = -1;
        setWindowAlpha(0.6f);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
        popView.findViewById(R.id.buttonClose).setOnClickListener(v -> popupWindow.dismiss());
        // With nothing selected, Add just closes the picker. Otherwise it builds an add request
        // from items[position] with an empty major list and sends it for the chosen form's id.
        popView.findViewById(R.id.buttonAdd).setOnClickListener(v -> {
            if (selectedIndex < 0) {
                popupWindow.dismiss();
            } else {
                WillFormAddRequest request = new WillFormAddRequest();
                ChongWenBao chongWenBao = items.get(position);
                request.setProbability(chongWenBao.getProbability());
                request.setUniversityCode(chongWenBao.getUniversityCode());
                request.setUniversityName(chongWenBao.getUniversityName());
                request.setWillFormId(willFormList.get(selectedIndex).getId());
                request.setMajors(new ArrayList<>());
                request.setCategory(chongWenBao.getCategory());
                popupWindow.dismiss();
                presenter.addWillForm(request);
            }
        });
        // The profile is read the same way as in initData, so a form is only selectable if it was
        // made under the profile in use now.
        boolean use_new_data = prefs.getInt("USE_NEW_CONFIG") == 1;
        final String enrollType = prefs.getString("STUDENTS_LEVEL", "本科");
        final int score = Integer.parseInt(prefs.getString(use_new_data ? "STUDENTS_SCORE_NEW" : "STUDENTS_SCORE", "0"));
        final int year = prefs.getInt(use_new_data ? "STUDENTS_YEAR_NEW" : "STUDENTS_YEAR");
        final int ranking = use_new_data ? prefs.getInt("STUDENTS_RANKING_LAST") : prefs.getInt("STUDENTS_RANKING_LONG");
        // Only configs whose enroll type equals the stored STUDENTS_LEVEL build the list. If none
        // match, the recycler gets no adapter. If several match, the last one's adapter replaces
        // the earlier ones.
        for (ConfigWillForm configWillForm : list) {
            if (configWillForm != null && configWillForm.getEnrollType() != null && TextUtils.equals(enrollType, configWillForm.getEnrollType())) {
                // The limit comes from the first group config only. An empty group list throws
                // IndexOutOfBoundsException here.
                final int limit = configWillForm.getGroupConfigInfos().get(0).getUniversityCount();
                RecyclerView rvWillForm = popView.findViewById(R.id.willFormRecycler);
                rvWillForm.setLayoutManager(new MyLinearLayoutManager(this));
                final WillFormListAdapter willFormAdapter = new WillFormListAdapter(this, willFormList, limit, selectedIndex, items.get(position).getCategory());
                rvWillForm.setAdapter(willFormAdapter);
                // A tapped form is refused when full; for example, with limit 48 a form holding 48
                // universities shows a toast. Otherwise it is selected only if its year, score,
                // ranking and enroll type equal the profile and its expanded subject categories
                // contain this university's category.
                willFormAdapter.setItemClickListener(index -> {
                    WillFormBase willFormBase = willFormList.get(index);
                    List<String> formCategories = SubjectCategories.expandSubjectCombinations(SubjectCategories.normalizeSubject(willFormBase.getCategory()));
                    if (willFormList.get(index).getUniversityNumber() >= limit) {
                        Toast.makeText(ChongWenBaoActivity.this, "学校数量已达到最大数量", Toast.LENGTH_SHORT).show();
                    } else if (willFormBase.getYear() == year
                            && willFormBase.getScore() == score
                            && formCategories.contains(items.get(position).getCategory())
                            && TextUtils.equals(enrollType, willFormBase.getEnrollType())
                            && willFormBase.getRanking() == ranking) {
                        selectedIndex = index;
                        willFormAdapter.setSelectedPosition(selectedIndex);
                    } else {
                        Toast.makeText(ChongWenBaoActivity.this, "该院校不符合志愿表选科条件", Toast.LENGTH_SHORT).show();
                    }
                });
                // The footer closes the picker and opens the naming dialog, so a new form is made
                // for this row instead.
                willFormAdapter.setFooterClickListener(() -> {
                    popupWindow.dismiss();
                    showSaveDialog(position);
                });
            }
        }
    }

    /**
     * Dims or restores the whole activity window behind a centred pop-up. Each dimming pop-up
     * restores 1.0 in its dismiss listener.
     */
    public final void setWindowAlpha(float alpha) {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Applies all three filters to the shared request and reloads from page 1, hiding the empty
     * and end-of-list footers first.
     */
    public final void reloadList() {
        emptyLayout.setVisibility(View.GONE);
        loadMoreLayout.setVisibility(View.GONE);
        String level = null;
        // regionIndex 0 sends a null province, which removes the region filter. areaList keeps
        // whatever it last held.
        if (regionIndex == 0) {
            detailsRequest.setProvince(null);
        } else {
            String region = regions[regionIndex];
            areaList.clear();
            areaList.add(region);
            detailsRequest.setProvince(areaList);
        }
        // For example, categoryIndex 0 gives null, with no type filter, and categoryIndex 7 gives
        // categories[7].
        String universityType = categoryIndex == 0 ? null : categories[categoryIndex];
        // Level filter keys sent to the server, by index in levels
        if (levelIndex != 0) {
            if (levelIndex == 1) {
                level = "is985";
            } else if (levelIndex == 2) {
                level = "is211";
            } else if (levelIndex == 3) {
                level = "isDoubleTop";
            } else if (levelIndex == 4) {
                level = "公立";
            } else if (levelIndex == 5) {
                level = "民办";
            }
        }
        // The field and the request are both set to page 1 so later paging counts up from the new
        // first page.
        page = 1;
        detailsRequest.setPage(1);
        detailsRequest.setUniversityType(universityType);
        detailsRequest.setLevel(level);
        presenter.loadWillFormDetails(detailsRequest);
        showLoading2();
    }

    /**
     * Login gate before fetching the user's will forms. The config list and row position are
     * passed through to the presenter unchanged.
     */
    public final void addToWillForm(ArrayList<ConfigWillForm> list, int position) {
        int id = prefs.getInt("USER_ID");
        if (id <= 0) {
            Intent intent = new Intent(ChongWenBaoActivity.this, NotLoginActivity.class);
            startActivity(intent);
        } else {
            presenter.loadWillFormBases(id, position, list);
            showLoading2();
        }
    }

    /**
     * Builds a new will form that holds one group with the single university at items[position].
     * The profile fields are read again from prefs, so the province comes from the stored
     * STUDENTS_AREA and not from the region filter in areaList.
     */
    public final void saveWillForm(String willFormName, int position) {
        int use_new_config = prefs.getInt("USE_NEW_CONFIG");
        WillFormSaveRequest saveRequest = new WillFormSaveRequest();
        saveRequest.setCategory(prefs.getString(use_new_config == 1 ? "STUDENTS_CATEGORY_NEW" : "STUDENTS_CATEGORY", "文科"));
        saveRequest.setEnrollType(prefs.getString("STUDENTS_LEVEL", "本科"));
        saveRequest.setMajor(prefs.getStringList(" STUDENTS_MAJOR"));
        saveRequest.setProvince(prefs.getStringList("STUDENTS_AREA"));
        saveRequest.setScore(Integer.parseInt(prefs.getString(use_new_config == 1 ? "STUDENTS_SCORE_NEW" : "STUDENTS_SCORE", "0")));
        saveRequest.setRanking(prefs.getInt(use_new_config == 1 ? "STUDENTS_RANKING_LAST" : "STUDENTS_RANKING_LONG"));
        saveRequest.setStudents(prefs.getString("STUDENTS_ORIGIN", "广东"));
        saveRequest.setUserId(prefs.getInt("USER_ID"));
        saveRequest.setWillFormName(willFormName);
        ChongWenBao chongWenBao = items.get(position);
        // The nesting is form, then a list of groups, then a list of universities in each group;
        // here each list has one entry.
        ArrayList<WillForm.WillFormGroupsBean> willFormGroups = new ArrayList<>();
        WillForm.WillFormGroupsBean groupsBean = new WillForm.WillFormGroupsBean();
        ArrayList<WillForm.WillFormGroupsBean.UniversitysBean> universitysBeans = new ArrayList<>();
        WillForm.WillFormGroupsBean.UniversitysBean bean = new WillForm.WillFormGroupsBean.UniversitysBean();
        bean.setProbability(chongWenBao.getProbability());
        bean.setUniversityName(chongWenBao.getUniversityName());
        bean.setUniversityCode(chongWenBao.getUniversityCode());
        bean.setCategory(chongWenBao.getCategory());
        universitysBeans.add(bean);
        groupsBean.setUniversitys(universitysBeans);
        willFormGroups.add(groupsBean);
        saveRequest.setWillFormGroups(willFormGroups);
        saveRequest.setYear(prefs.getInt(use_new_config == 1 ? "STUDENTS_YEAR_NEW" : "STUDENTS_YEAR"));
        presenter.saveWillFormDraft(saveRequest);
    }

    /**
     * Receives the university chosen in SchoolSearchActivity. It fills the name filter in place
     * and reloads from page 1 with the current region, category and level filters kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data counts; a cancelled search leaves
        // the list and the search text unchanged.
        if(requestCode == 0 && resultCode == RESULT_OK && data!=null){
            String name = data.getStringExtra("universityName");
            searchText.setText(name);
            searchText.setTextColor(Color.parseColor("#757575"));
            universityNames.clear();
            universityNames.add(name);
            page = 1;
            detailsRequest.setPage(page);
            presenter.loadWillFormDetails(detailsRequest);
            emptyLayout.setVisibility(View.GONE);
            loadMoreLayout.setVisibility(View.GONE);
            loading = true;
            showLoading2();
        }
    }
}
