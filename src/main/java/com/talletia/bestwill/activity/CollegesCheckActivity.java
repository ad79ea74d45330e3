/*
 * Shows a searchable, filterable list of colleges, paged from the network and filtered by region,
 * batch, school type and level. onCreate starts a background fetch of the candidate's match info;
 * its result reaches the main-thread handler as message 3, which builds the batch options and
 * starts the first school load. Each filter popup and the search screen result rewrite one of the
 * shared filter strings and reload from the start, while scrolling to the end appends the next
 * page. Worker threads only fetch data, and every list and view update is posted back through the
 * handler.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.FilterGridAdapter;
import com.talletia.bestwill.adapter.SchoolListAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.FilterPopup;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.constants.CategoryData;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.entity.UniversityInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 院校查询页面
 */
@SuppressLint("HandlerLeak")
public class CollegesCheckActivity extends TitleBaseActivity implements RefreshListView.OnLoadMoreListener {
    /**
     * Adapter for the four filter headers; it reads filterItems for each label and icon and
     * filterFlag for whether that header is open.
     */
    private FilterGridAdapter filterAdapter;

    /**
     * Shown while any filter popup is open and hidden again by that popup's dismiss listener.
     */
    private TextView grayMask;
    private TextView areaArrow;
    private TextView batchArrow;
    private TextView levelArrow;
    private TextView categoryArrow;
    private FilterPopup areaPopup;
    private FilterPopup batchPopup;
    private FilterPopup categoryPopup;
    private FilterPopup levelPopup;
    private RefreshListView listView;
    private ImageView searchImage;

    private SchoolListAdapter schoolAdapter;

    private LoadingDialog dialog;
    /**
     * Candidate info fetched in loadMatchInfo; while it is null, no school search is sent.
     */
    private MatchMeInEntity matchEntity;
    /**
     * Level options offered after the "所有层次" entry in showLevelFilter.
     */
    private static final String[] projectLevels = {"985", "211"};
    private String students;
    private List<String> levelNames;
    private List<String> batchNames;
    private List<String> categoryNames;
    private List<String> provinceNames;

    public SharedPreferences preferences;

    /**
     * Start index of the page being requested: 0 when reloading, or the number of schools already
     * shown when appending.
     */
    private int pageOffset;

    /**
     * Passed as the message's arg1 so the handler knows whether to clear the list before adding
     * the new page.
     */
    private final int resetMode = 0;
    private final int appendMode = 1;

    /**
     * Rows the list adapter shows; changed only on the main thread in the handler.
     */
    private List<UniversityInfoEntity> schools = new ArrayList<UniversityInfoEntity>();
    /**
     * The latest page returned by searchSchool, set on the worker thread and merged into schools
     * by message 0.
     */
    private List<UniversityInfoEntity> rawSchools = new ArrayList<UniversityInfoEntity>();
    /**
     * Filter values sent to searchSchool, each a ";"-joined list of names, with "" meaning no
     * restriction; nameCode comes from the search screen.
     */
    private String nameCode = "";
    private String areaCode = "";
    private String batchCode = "";
    private String level = "";
    private String areaName = "";
    private String typeCode = "";
    /**
     * Checked state per option, kept index-aligned with provinceNames, batchNames, categoryNames
     * and levelNames; entry 0 is always the "all" option.
     */
    private List<Boolean> areaChecked = new ArrayList<Boolean>();
    private List<Boolean> batchChecked = new ArrayList<Boolean>();
    private List<Boolean> categoryChecked = new ArrayList<Boolean>();
    private List<Boolean> levelChecked = new ArrayList<Boolean>();
    /**
     * One map per header with keys "filteritem" (label) and "image" (arrow drawable); the position
     * equals the FilterType ordinal.
     */
    private List<Map<String, Object>> filterItems = new ArrayList<Map<String, Object>>();
    /**
     * Whether each header is shown as open, parallel to filterItems.
     */
    private List<Boolean> filterFlag = new ArrayList<Boolean>();

    /**
     * Built on the main thread, so every message is handled there after onCreate returns, which is
     * why listView and schoolAdapter are set before any case runs. what = 0 means a page arrived,
     * 1 means there is no network, 2 means the request failed, and 3 means match info arrived.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Example: in append mode with 20 rows shown and 10 returned, the list grows
                    // to 30 and the next page will start at offset 30.
                    if (msg.arg1 == resetMode) {
                        schools.clear(); // 如果是重置模式，先清空数据
                    }
                    schools.addAll(rawSchools);
                    if (schools.size() == 0) {
                        addNoData(listView);
                        updateEmptyState();
                    } else {
                        addData(listView);
                        updateDataState();
                        // The list is not empty, but this request added nothing, so the end has
                        // been reached.
                        if (rawSchools.size() == 0) {
                            ToastUtil.show(CollegesCheckActivity.this, getString(R.string.no_more_data), 1000);
                        }
                    }
                    // Every case ends the load-more state so the list can fire onLoadMore again.
                    listView.finishLoadMore();
                    schoolAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    break;
                case 1:
                    updateEmptyState();
                    listView.finishLoadMore();
                    dialog.dismiss();
                    break;
                case 2:
                    ToastUtil.show(CollegesCheckActivity.this, getString(R.string.data_exception), 1000);
                    listView.finishLoadMore();
                    updateEmptyState();
                    dialog.dismiss();
                    break;
                case 3:
                    if (matchEntity != null) {
                        students = matchEntity.getStudents();
                        // The batch options depend on the candidate, so they can only be built
                        // here; they are built once and the first entry is checked.
                        if (batchNames == null) {
                            batchNames = new ArrayList<String>();
                            List<String> list = CandidateRules.getBatchNames(students);
                            batchNames.add("所有批次");
                            batchNames.addAll(list);
                            batchChecked.add(true);
                            for (int i = 1; i < batchNames.size(); i++) {
                                batchChecked.add(false);
                            }
                        }
                        // First load of the page; it is reached only when the match info is
                        // non-null.
                        loadSchools(resetMode);
                    }
                    break;
                default:
                    dialog.dismiss();
                    break;
            }
            // Runs for every message, so any pull-down header is closed whatever the outcome.
            listView.hideHeader();
            listView.resetHeader();
        }
    };

    /**
     * 加载学校，分两种
     * 重置模式：清除原有数据，从头开始显示
     * 添加模式：保留原有数据，在尾部继续追加
     *
     * @param mode 0 为重置模式，1 为添加模式
     */
    private void loadSchools(final int mode) {
        // The loading dialog is shown on the calling (main) thread before the worker starts.
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoading(dialog, this);
            new Thread() {
                public void run() {
                    // The offset is taken at request time, so appending continues from however
                    // many rows are currently shown.
                    pageOffset = 0;
                    if (mode == 1) {
                        pageOffset = schools.size();
                    }
                    try {
                        if (matchEntity != null) {
                            rawSchools = NetInterface.getInstance()
                                    .searchSchool(nameCode, areaCode, batchCode, level, pageOffset, typeCode, ErrorLogger.log("searchSchool", matchEntity.getScore()),
                                            matchEntity.getEnrollType(),matchEntity.getCategory(),matchEntity.getStudents());
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                        if (rawSchools != null) {
                            // arg1 carries the mode so the handler can choose between replacing
                            // and appending.
                            handler.obtainMessage(0, mode, 0).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    } catch (HttpException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } else {
            // The full-screen retry view is used only when nothing is shown yet; retry always
            // reloads from the start.
            if (schools.size() == 0) {
                showNoNetworkView(new NoNetWorkView.RetryListener() {
                    @Override
                    public void onRetry() {
                        loadSchools(resetMode);
                    }
                });
            }
            ToastUtil.show(BestWillApplication.getInstance(), getString(R.string.networ_unable), 1000);
            // Ends any pending load-more and dismisses the dialog even though no request was made.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Builds the region options on first use, creates the popup on the first call, and on later
     * calls pushes the current areaChecked into it before showing it anchored at view.
     */
    private void showAreaFilter(final int index, final View view, int width) {
        // initViews may already have built this list when a saved region exists, in which case
        // areaChecked was filled by initAreaChecks.
        if (provinceNames == null) {
            provinceNames = new ArrayList<String>();
            for (int i = 0; i < WillDataInterface.getProvince().size(); i++) {
                provinceNames.add(WillDataInterface.getProvince().get(i).getName());
            }
            // Inserted at index 0 so that index 0 in areaChecked is the "all regions" entry.
            provinceNames.add(0, "所有地区");
            areaChecked.add(true);
            for (int i = 1; i < provinceNames.size(); i++) {
                areaChecked.add(false);
            }
        }

        if (areaPopup == null) {
            areaPopup = new FilterPopup(this, provinceNames, areaArrow, DensityUtil.calculateSize(6, 4), areaChecked, 0, new FilterPopup.FilterCallback() {
                @Override
                public void onConfirm(List<Boolean> states) {
                    // The popup's states replace the contents of areaChecked rather than the list
                    // object, so the same list stays shared with the popup.
                    areaChecked.clear();
                    areaChecked.addAll(states);

                    pageOffset = 0;
                    areaCode = "";
                    // Joins the checked names with ";". When "所有地区" is checked it clears what came
                    // before it; because it sits at index 0, later checks still append. Example:
                    // [所有地区, A, B, C] with [false, true, false, true] gives "A;C;", trimmed to
                    // "A;C".
                    for (int i = 0; i < areaChecked.size(); i++) {
                        if (areaChecked.get(i)) {
                            if (provinceNames.get(i).equals("所有地区")) {
                                areaCode = "";
                            } else {
                                if (!provinceNames.get(i)
                                        .equals("确定")) {
                                    areaCode += provinceNames.get(i);
                                    areaCode += ";";
                                }
                            }
                        }
                    }
                    // Drops the trailing separator left by the join loop.
                    if (areaCode.endsWith(";")) {
                        areaCode = areaCode.substring(0,
                                areaCode.length() - 1);
                    }
                    if (areaCode.equals("")) {
                        filterItems.get(index).put("filteritem", "所有地区");
                    } else {
                        filterItems.get(index).put("filteritem", areaCode);
                    }
                    filterAdapter.notifyDataSetChanged();
                    // Persists the joined value so getSavedArea restores it the next time this
                    // screen opens; commit writes synchronously.
                    SharedPreferences.Editor editor = preferences
                            .edit();
                    areaName = areaCode;
                    editor.putString(
                            "AREA_NAME",
                            areaName);
                    editor.commit();
                    loadSchools(resetMode);
                }
            });
            grayMask.setVisibility(View.VISIBLE);
            areaArrow.setVisibility(View.INVISIBLE);

            // On dismiss the header goes back to its closed arrow and normal flag, undoing what
            // the grid click set.
            areaPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    grayMask.setVisibility(View.INVISIBLE);
                    areaArrow.setVisibility(View.VISIBLE);
                    filterItems.get(index).put("image",
                            R.drawable.wenlaoshi_sanjiao);
                    filterFlag.set(index, false);
                    filterAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Re-syncing here makes resets made elsewhere, such as after a name search, appear in
            // the popup.
            areaPopup.setCheckedStates(areaChecked);
            grayMask.setVisibility(View.VISIBLE);
            areaArrow.setVisibility(View.INVISIBLE);
            areaPopup.show(view);
        }
    }

    /**
     * Checks entry 0 ("all") and clears the rest; a null or empty list is left as it is.
     */
    private void resetChecks(List<Boolean> checks) {
        if (checks != null) {
            for (int i = 0; i < checks.size(); i++) {
                if (i == 0) {
                    checks.set(i, true);
                } else {
                    checks.set(i, false);
                }
            }
        }
    }

    private void showBatchFilter(final int index, View view, int width) {
        // batchNames is filled only when message 3 arrives with match info, so until then there is
        // nothing to show.
        if (batchNames == null) {
            // Batch options are not known yet, so the item goes back to its closed state.
            filterItems.get(index).put("image", R.drawable.wenlaoshi_sanjiao);
            filterFlag.set(index, false);
            filterAdapter.notifyDataSetChanged();
            return;
        }
        if (batchPopup == null) {
            // Same flow as the region popup, except the result only sets batchCode and is not
            // persisted.
            batchPopup = new FilterPopup(this, batchNames, batchArrow, DensityUtil.calculateSize(6, 4), batchChecked, 0, new FilterPopup.FilterCallback() {
                @Override
                public void onConfirm(List<Boolean> states) {
                    pageOffset = 0;
                    batchChecked.clear();
                    batchChecked.addAll(states);

                    // Same join as for regions: checked names joined with ";", "所有批次" clears the
                    // text built before it, "确定" is skipped, and the trailing ";" is trimmed.
                    batchCode = "";
                    for (int i = 0; i < batchChecked.size(); i++) {
                        if (batchChecked.get(i)) {
                            if (batchNames.get(i).equals("所有批次")) {
                                batchCode = "";
                            } else {
                                if (!batchNames.get(i).equals("确定")) {
                                    batchCode += batchNames.get(i);
                                    batchCode += ";";
                                }
                            }
                        }
                    }
                    if (batchCode.endsWith(";")) {
                        batchCode = batchCode.substring(0,
                                batchCode.length() - 1);
                    }
                    if (batchCode.equals("")) {
                        filterItems.get(index).put("filteritem", "所有批次");
                    } else {
                        filterItems.get(index).put("filteritem", batchCode);
                    }
                    filterAdapter.notifyDataSetChanged();
                    loadSchools(resetMode);
                }
            });
            grayMask.setVisibility(View.VISIBLE);
            batchArrow.setVisibility(View.INVISIBLE);
            batchPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    grayMask.setVisibility(View.INVISIBLE);
                    batchArrow.setVisibility(View.VISIBLE);
                    filterItems.get(index).put("image",
                            R.drawable.wenlaoshi_sanjiao);
                    filterFlag.set(index, false);
                    filterAdapter.notifyDataSetChanged();
                }
            });
        } else {
            batchPopup.setCheckedStates(batchChecked);
            grayMask.setVisibility(View.VISIBLE);
            batchArrow.setVisibility(View.INVISIBLE);
            batchPopup.show(view);
        }
    }

    /**
     * True only for the region header when the saved region is neither empty nor "所有地区". Through
     * getSavedArea it also sets areaCode and the preferences field.
     */
    private boolean hasAreaFilter(int index) {
        boolean hasFilter = false;
        if (index == FilterType.AREA.ordinal()) {
            String areaName = getSavedArea();
            if (!areaName.equals("所有地区") && !areaName.equals("")) {
                hasFilter = true;
            }
        }
        return hasFilter;
    }

    private void showCategoryFilter(final int index, View view, int width) {
        // Options are the fixed school types from CategoryData with "所有类型" prepended; checks are
        // created once, entry 0 checked.
        if (categoryNames == null) {
            categoryNames = new ArrayList<String>();
            List<String> list = Arrays.asList(CategoryData.schoolTypes);
            categoryNames.add("所有类型");
            categoryNames.addAll(list);
            categoryChecked.add(true);
            for (int i = 1; i < categoryNames.size(); i++) {
                categoryChecked.add(false);
            }
        }
        if (categoryPopup == null) {
            categoryPopup = new FilterPopup(this, categoryNames, categoryArrow, DensityUtil.calculateSize(6, 4), categoryChecked, 0, new FilterPopup.FilterCallback() {
                @Override
                public void onConfirm(List<Boolean> states) {
                    pageOffset = 0;
                    categoryChecked.clear();
                    categoryChecked.addAll(states);

                    // Builds typeCode the same way as the other filters, for example [所有类型, X, Y]
                    // with only X checked gives "X".
                    typeCode = "";
                    for (int i = 0; i < categoryChecked.size(); i++) {
                        if (categoryChecked.get(i)) {
                            if (categoryNames.get(i).equals("所有类型")) {
                                typeCode = "";
                            } else {
                                if (!categoryNames.get(i).equals("确定")) {
                                    typeCode += categoryNames.get(i);
                                    typeCode += ";";
                                }
                            }
                        }
                    }
                    if (typeCode.endsWith(";")) {
                        typeCode = typeCode.substring(0,
                                typeCode.length() - 1);
                    }
                    if (typeCode.equals("")) {
                        filterItems.get(index).put("filteritem", "所有类型");
                    } else {
                        filterItems.get(index).put("filteritem", typeCode);
                    }
                    filterAdapter.notifyDataSetChanged();
                    loadSchools(resetMode);
                }
            });
            grayMask.setVisibility(View.VISIBLE);
            categoryArrow.setVisibility(View.INVISIBLE);
            categoryPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    grayMask.setVisibility(View.INVISIBLE);
                    categoryArrow.setVisibility(View.VISIBLE);
                    filterItems.get(index).put("image",
                            R.drawable.wenlaoshi_sanjiao);
                    filterFlag.set(index, false);
                    filterAdapter.notifyDataSetChanged();
                }
            });
        } else {
            categoryPopup.setCheckedStates(categoryChecked);
            grayMask.setVisibility(View.VISIBLE);
            categoryArrow.setVisibility(View.INVISIBLE);
            categoryPopup.show(view);
        }
    }

    /**
     * Offers "所有层次", "985" and "211", and turns the confirmed checks into the level string sent to
     * searchSchool.
     */
    private void showLevelFilter(final int index, View view, int width) {
        if (levelNames == null) {
            levelNames = new ArrayList<String>();
            List<String> list = Arrays.asList(projectLevels);
            levelNames.add("所有层次");
            levelNames.addAll(list);

            levelChecked.add(true);
            for (int i = 1; i < levelNames.size(); i++) {
                levelChecked.add(false);
            }
        }

        if (levelPopup == null) {
            levelPopup = new FilterPopup(this, levelNames, levelArrow, DensityUtil.calculateSize(6, 4), levelChecked, 0, new FilterPopup.FilterCallback() {
                @Override
                public void onConfirm(List<Boolean> states) {
                    pageOffset = 0;
                    levelChecked.clear();
                    levelChecked.addAll(states);
                    // Example: checking both 985 and 211 builds "985;211;", which becomes
                    // "985;211" after trimming.
                    level = "";
                    for (int i = 0; i < levelChecked.size(); i++) {
                        if (levelChecked.get(i)) {
                            if (levelNames.get(i).equals("所有层次")) {
                                level = "";
                            } else {
                                if (!levelNames.get(i).equals("确定")) {
                                    level += levelNames.get(i);
                                    level += ";";
                                }
                            }
                        }
                    }
                    if (level.endsWith(";")) {
                        level = level.substring(0, level.length() - 1);
                    }
                    if (level.equals("")) {
                        filterItems.get(index).put("filteritem", "所有层次");
                    } else {
                        filterItems.get(index).put("filteritem", level);
                    }
                    filterAdapter.notifyDataSetChanged();

                    loadSchools(resetMode);
                }
            });
            grayMask.setVisibility(View.VISIBLE);
            levelArrow.setVisibility(View.INVISIBLE);
            levelPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // This dismiss listener sets the mask to GONE, while the other popups use
                    // INVISIBLE.
                    grayMask.setVisibility(View.GONE);
                    levelArrow.setVisibility(View.VISIBLE);
                    filterItems.get(index).put("image",
                            R.drawable.wenlaoshi_sanjiao);
                    filterFlag.set(index, false);
                    filterAdapter.notifyDataSetChanged();
                }
            });
        } else {
            levelPopup.setCheckedStates(levelChecked);
            levelPopup.show(view);
            grayMask.setVisibility(View.VISIBLE);
            levelArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs off the main thread, then hands over to the handler's message 3, which starts the first
     * school load.
     */
    private void loadMatchInfo() {
        new Thread() {
            @Override
            public void run() {
                matchEntity = DataManager.getInstance().getMatchInfo();
                handler.sendEmptyMessage(3);
            }
        }.start();
    }

    /**
     * Calls hasAreaFilter for each header position, and only position 0 reaches getSavedArea,
     * which reads the stored region into areaCode and preferences.
     */
    private void initFilterStates() {
        for (int i = 0; i < CategoryData.filterNames.length; i++) {
            hasAreaFilter(i);
        }
    }

    /**
     * Called on empty results, errors and missing network.
     */
    private void updateEmptyState() {
        if (schools != null && schools.size() == 0) {
        } else {
        }
    }

    /**
     * Called after a non-empty page has been added.
     */
    private void updateDataState() {
        if (schools == null || schools.size() == 0) {
        } else {
        }
    }

    private void initViews() {
        grayMask = (TextView) findViewById(R.id.tv_gray);
        areaArrow = (TextView) findViewById(R.id.tv_one);
        batchArrow = (TextView) findViewById(R.id.tv_two);
        categoryArrow = (TextView) findViewById(R.id.tv_three);
        levelArrow = (TextView) findViewById(R.id.tv_four);
        // 设置筛选项
        for (int i = 0; i < CategoryData.filterNames.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            if (hasAreaFilter(i)) {
                item.put("filteritem", getSavedArea());
                if (provinceNames == null) {
                    provinceNames = new ArrayList<String>();
                    for (int k = 0; k < WillDataInterface.getProvince().size(); k++) {
                        provinceNames.add(WillDataInterface.getProvince().get(k).getName());
                    }
                    provinceNames.add(0, "所有地区");
                    // Restores the checked region from preferences so the popup opens with it
                    // already selected.
                    initAreaChecks();
                }
            } else {
                item.put("filteritem", CategoryData.filterNames[i]);
            }

            item.put("image", R.drawable.wenlaoshi_sanjiao);
            filterItems.add(item);

            // Every header starts closed; the grid click marks one open and its popup's dismiss
            // listener clears it.
            filterFlag.add(false);
        }
        filterAdapter = new FilterGridAdapter(filterItems, this, filterFlag);
        final GridView filterGrid = (GridView) findViewById(R.id.gridfilter);
        filterGrid.setAdapter(filterAdapter);
        filterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (filterItems.size() == 0) {
                    return;
                }

                // Switches the tapped header to the highlighted arrow and open state before its
                // popup appears.
                if (filterItems.get(position).containsKey("image")) {
                    filterItems.get(position).put("image", R.drawable.wenlaoshi_sanjiaolan);
                    filterFlag.set(position, true);
                    filterAdapter.notifyDataSetChanged();
                }

                // Positions follow FilterType order: 0 region, 1 batch, 2 type, 3 level.
                if (position == FilterType.AREA.ordinal()) {

                    int width = filterGrid.getChildAt(position).getWidth();
                    showAreaFilter(position, areaArrow, filterGrid.getChildAt(position).getWidth());
                }

                if (position == FilterType.BATCH.ordinal()) {
                    showBatchFilter(position, batchArrow, filterGrid.getChildAt(position).getWidth());
                }
                if (position == FilterType.CATEGORY.ordinal()) {
                    showCategoryFilter(position, categoryArrow, filterGrid.getChildAt(position).getWidth());
                }
                if (position == FilterType.LEVEL.ordinal()) {
                    showLevelFilter(position, levelArrow, filterGrid.getChildAt(position).getWidth());
                }

                // Any header tap drops the school name from the search screen, so the next
                // confirmed filter reloads without it.
                nameCode = "";
            }
        });

        listView = (RefreshListView) findViewById(R.id.sc_new);
        schoolAdapter = new SchoolListAdapter(this, schools, getWindowManager());
        listView.setDivider(null);
        listView.setHeaderViewVisable(View.GONE);
        listView.setOnLoadMoreListener(this);
        listView.setAdapter(schoolAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Header rows count in the list position, so they are subtracted to index into
                // schools.
                int index = position - listView.getHeaderViewsCount();
                // The category for the detail page comes from the current term in CandidateRules,
                // not from the school row.
                MatchMeInEntity matchMeInEntity = CandidateRules.getCurrentTerm();

                UniversityCard universityCard = new UniversityCard();
                universityCard.universityName = schools.get(index).getName();
                universityCard.universityCode = schools.get(index).getCode();
                universityCard.enrollType = schools.get(index).getEnrollType();
                universityCard.category = matchMeInEntity.getCategory();

                Intent intent = new Intent(CollegesCheckActivity.this, UniversityPageActivity.class);
                intent.putExtra("UniversityCard", universityCard);
                startActivity(intent);
            }
        });

        searchImage = (ImageView) findViewById(R.id.iv_search_image);
        searchImage.setVisibility(View.VISIBLE);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CollegesCheckActivity.this, "CollegesCheckActivity_search");
                Intent intent = new Intent(CollegesCheckActivity.this,
                        SingalTargetSchoolsActivity.class);
                // Request code 12 is matched in onActivityResult.
                startActivityForResult(intent, 12);
            }
        });
    }

    /**
     * 根据preference里面的值初始化多选列表的值
     */
    private void initAreaChecks() {
        // Checks only the option equal to the saved value. A value joined from several regions,
        // such as "A;C", equals no single option, so every box starts unchecked.
        for (int i = 0; i < provinceNames.size(); i++) {
            if (getSavedArea().equals(provinceNames.get(i))) {
                areaChecked.add(true);
            } else {
                areaChecked.add(false);
            }
        }
    }

    /**
     * 从preference中读出保存的地区名称，并同步到地区筛选条件
     *
     * @return 保存的地区名称
     */
    private String getSavedArea() {
        // Also sets the preferences field that the region confirm writes to. onCreate reaches this
        // through hasAreaFilter whenever CategoryData.filterNames is not empty.
        preferences = getSharedPreferences(
                "AREAID",
                Context.MODE_PRIVATE);
        String saveAreaName = preferences.getString(
                "AREA_NAME", "");
        // "所有地区" maps to an empty areaCode, so a saved all-regions choice sends no region filter.
        if (saveAreaName.equals("所有地区")) {
            areaCode = "";
        } else {
            areaCode = saveAreaName;
        }
        return saveAreaName;
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * Called by the list when the user scrolls to the end; the offset becomes the number of rows
     * already shown.
     */
    @Override
    public void onLoadMore() {
        loadSchools(appendMode);
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the search screen's result with RESULT_OK and non-null data changes anything; other
        // results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // 获取输入框字符串，根据字符串刷新列表
                    if (data != null) {
                        @SuppressWarnings("unchecked")
                        List<String> schoolNames = (List<String>) data
                                .getSerializableExtra("l_school");
                        if (schoolNames == null || schoolNames.size() == 0) {
                            nameCode = "";
                        } else {
                            // Only the first returned school name is used as the search key.
                            nameCode = schoolNames.get(0);
                        }
                        // 重置所有按钮
                        areaCode = "";
                        resetChecks(areaChecked);
                        filterItems.get(0).put("filteritem", "所有地区");
                        batchCode = "";
                        resetChecks(batchChecked);
                        filterItems.get(1).put("filteritem", "所有批次");
                        typeCode = "";
                        resetChecks(categoryChecked);
                        filterItems.get(2).put("filteritem", "所有类别");
                        level = "";
                        resetChecks(levelChecked);
                        filterItems.get(3).put("filteritem", "所有层次");
                        filterAdapter.notifyDataSetChanged();

                        // Reloads from offset 0 with only the name and the candidate's match info.
                        loadSchools(resetMode);
                    }
                    break;
            }
        }

    }

    /**
     * 选择的Filter的类型，包括：地区，批次，项目类别，院校层次
     * 对应显示上方菜单的哪一项
     */
    private enum FilterType {AREA, BATCH, CATEGORY, LEVEL}

    /**
     * The dialog is created before loadMatchInfo because the handler dismisses it, and views are
     * set up here before the handler can run, since it only runs after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.colleges_check_activity);
        setTitleText("院校查询");
        dialog = new LoadingDialog(this);
        loadMatchInfo();
        initFilterStates();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it is not left showing after the activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Pairs with onResume so the analytics agent records the session and the page view under the
     * same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("CollegeCheckActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CollegeCheckActivity");
    }

}
