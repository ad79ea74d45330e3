/*
 * A filter panel with three single-choice grids: year, the categories for that year, and level.
 * setDefaultData must be called first; it stores the data and calls refreshYears, which lists the
 * years, selects the first, loads its categories and fills the levels from a constant list. A year
 * tap reloads the categories with the first one selected, while category and level taps only move
 * the selection. Confirm passes the three selected texts to the listener, reset rebuilds the
 * defaults, and restoreSelection reapplies saved choices.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolSelectionListData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.UniversitySelectBean;
import com.talletia.bestwill.bean.UniversitySelectData;
import com.talletia.bestwill.constant.ComString;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;

import adapter.SelectionCellAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.FillRighterListener;

import util.GridSpacingDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class YearAccountLevelRighterView extends ComViewGroup {

    /**
     * rvList1 holds years, rvList2 holds categories and rvList3 holds levels, as set up in
     * initRecyclerViews.
     */
    @BindView(R.id.rv_list3)
    RecyclerView rvList3;
    @BindView(R.id.rv_list1)
    RecyclerView rvList1;
    @BindView(R.id.rv_list2)
    RecyclerView rvList2;

    public FillRighterListener listener;

    public SelectionCellAdapter levelAdapter;
    public SelectionCellAdapter categoryAdapter;
    public SelectionCellAdapter yearAdapter;

    /**
     * Stays null until setDefaultData; refreshYears and setAdapter2Data both read it.
     */
    public ArrayList<UniversitySelectData> universityData;
    public ArrayList<SchoolSelectionListData> schoolSelections;

    public YearAccountLevelRighterView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.v0_60_baoyuan_level_account_fill);
        ButterKnife.bind(this);

        initRecyclerViews();

        setListeners();

    }

    public final void initRecyclerViews() {

        // 第一个RecyclerView
        yearAdapter = new SelectionCellAdapter();
        rvList1.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 4));
        rvList1.setAdapter(yearAdapter);
        rvList1.addItemDecoration(new GridSpacingDecoration(15, 15, 4));

        // 第二个RecyclerView
        categoryAdapter = new SelectionCellAdapter();
        rvList2.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 4));
        rvList2.setAdapter(categoryAdapter);
        rvList2.addItemDecoration(new GridSpacingDecoration(15, 15, 4));

        // 第三个RecyclerView
        levelAdapter = new SelectionCellAdapter();
        rvList3.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 4));
        rvList3.setAdapter(levelAdapter);
        rvList3.addItemDecoration(new GridSpacingDecoration(15, 15, 4));
    }

    /**
     * Each clear method resets every flag in its adapter's current data and refreshes the grid, so
     * a click handler can then mark a single item.
     */
    public final void clearYearSelection() {
        List<SelectionData> items = yearAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
        yearAdapter.notifyDataSetChanged();
    }

    public final void clearLevelSelection() {
        List<SelectionData> items = levelAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
        levelAdapter.notifyDataSetChanged();
    }

    public final void clearCategorySelection() {
        List<SelectionData> items = categoryAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    public void refreshYears() {
        yearAdapter.getData().clear();

        ArrayList<SelectionData> yearList = new ArrayList<>();

        //动态展示年份
        for (int i = 0; i < universityData.size(); i++) {
            // Only the first entry starts selected, and its categories load at once so the
            // category grid matches the selected year.
            SelectionData item = new SelectionData();
            if (i == 0) {
                item.setSelect(true);
                setAdapter2Data(universityData.get(i).getYear() + "");
            }

            item.setText(universityData.get(i).getYear() + "");
            item.setType("year");
            yearList.add(item);
        }
        yearAdapter.addData(yearList);
        yearAdapter.notifyDataSetChanged();
        refreshLevels();
    }

    /**
     * Rebuilds every level item with the first entry selected, so new data or a reset always
     * brings back the first level.
     */
    public void refreshLevels() {
        ArrayList<SelectionData> levelList = new ArrayList<>();

        for (int j = 0; j < ComString.CENCI_TYPE_LIST.length; j++) {
            SelectionData item = new SelectionData();
            if (j == 0) {
                item.setSelect(true);
            }
            item.setText(ComString.CENCI_TYPE_LIST[j]);
            item.setType("category");
            levelList.add(item);
        }
        levelAdapter.getData().clear();
        levelAdapter.addData(levelList);
    }

    public final void setListeners() {
        // Tapping a year, even the one already selected, keeps it selected and reloads its
        // categories, which drops any category picked before.
        yearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clearYearSelection();
                SelectionData data = (SelectionData) adapter.getItem(position);

                data.setSelect(true);
                yearAdapter.notifyDataSetChanged();
                setAdapter2Data(data.getText());
            }
        });

        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clearCategorySelection();
                SelectionData data = (SelectionData) adapter.getItem(position);

                data.setSelect(true);
                categoryAdapter.notifyDataSetChanged();
            }
        });

        levelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clearLevelSelection();
                SelectionData data = (SelectionData) adapter.getItem(position);

                data.setSelect(true);
                levelAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Each getter returns the text of the first selected item, or null when nothing is selected,
     * for example before any data is set.
     */
    public String getYear() {
        List<SelectionData> items = yearAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                return items.get(i).getText();
            }
        }
        return null;
    }

    public String getCatagory() {
        List<SelectionData> items = categoryAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                return items.get(i).getText();
            }
        }
        return null;
    }

    public String getLevel() {
        List<SelectionData> items = levelAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                return items.get(i).getText();
            }
        }
        return null;
    }


    @Override
    @OnClick
    public void onClick(final View v) {
        switch (v.getId()) {
            // Restores the first year, its first category and the first level, without reporting
            // anything to the listener.
            case R.id.tv_reset:
                refreshYears();
                break;

            case R.id.tv_sure:
                // Without a listener, confirm does nothing and the panel stays open.
                if (listener != null) {
                    listener.onConfirm(getYear(), getCatagory(), getLevel());
                    listener.close();
                }
                break;
            case R.id.fl_delete:
                if (listener != null) {
                    listener.close();
                }
                break;
        }
    }

    /**
     * The year is matched by its decimal text. A matching year also reloads its categories with
     * the first one selected, and the category loop below then overrides that by name.
     */
    public void restoreSelection(int year, String category, String level) {
        List<SelectionData> items = yearAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getText().equals(String.valueOf(year))) {
                items.get(i).setSelect(true);
                setAdapter2Data(String.valueOf(year));
            } else {
                items.get(i).setSelect(false);
            }
        }
        yearAdapter.notifyDataSetChanged();

        List<SelectionData> cateItems = categoryAdapter.getData();
        boolean selected2 = false;
        for (int j = 0; j < cateItems.size(); j++) {
            if (cateItems.get(j).getText().equals(category)) {
                cateItems.get(j).setSelect(true);
                selected2 = true;
            } else {
                cateItems.get(j).setSelect(false);
            }
        }

        // 未匹配到类别时默认选中第一项
        if (!selected2 && cateItems.size() > 0) {
            cateItems.get(0).setSelect(true);
        }
        categoryAdapter.notifyDataSetChanged();

        // Unlike category, a level with no match leaves no level selected, so getLevel then
        // returns null.
        List<SelectionData> levItems = levelAdapter.getData();
        for (int j = 0; j < levItems.size(); j++) {
            if (levItems.get(j).getText().equals(level)) {
                levItems.get(j).setSelect(true);
            } else {
                levItems.get(j).setSelect(false);
            }
        }
        levelAdapter.notifyDataSetChanged();
    }


    /**
     * Only entries whose year text equals year are used; when none match, the category grid keeps
     * its old items.
     */
    public void setAdapter2Data(String year) {
        //每次刷新时都需要新建list
        ArrayList<SelectionData> selectionEntities = new ArrayList<>();

        for (int i = 0; i < universityData.size(); i++) {
            String Year2int = universityData.get(i).getYear() + "";
            if (year.equals(Year2int)) {
                ArrayList<String> category2List = universityData.get(i).getCategory();
                for (int j = 0; j < category2List.size(); j++) {
                    SelectionData item = new SelectionData();
                    if (j == 0) {
                        item.setSelect(true);
                    }
                    item.setText(category2List.get(j));
                    item.setType("category");
                    selectionEntities.add(item);
                }
                // Categories from matching entries accumulate in selectionEntities, so two entries
                // for one year make the grid show both lists.
                categoryAdapter.getData().clear();
                categoryAdapter.addData(selectionEntities);
            }
        }
    }

    public void setDefaultData(UniversitySelectBean bean) {
        // Starts empty each time new data is set.
        schoolSelections = new ArrayList<>();
        // 初始化一二三筛选项
        universityData = bean.getData();
        refreshYears();
    }

    public void setFillRighterListener(FillRighterListener listener) {
        this.listener = listener;
    }

}
