/*
 * Shows two grids of selectable cells, one for years and one for the categories of the chosen
 * year, filled from a UniversitySelectBean. setDefaultData stores the bean's entries, and
 * loadYearList builds the year grid with its first year selected. Every year change goes through
 * setAdapter2Data, which rebuilds the category grid from the matching entry and selects its first
 * category. Clicks keep one selected cell per grid, and getYear and getCatagory read those
 * selections back. Confirm sends the pair to the FillRighterListener and then asks it to close.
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
import com.talletia.bestwill.util.BanSlideGridLayoutManager;

import adapter.SelectionCellAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.FillRighterListener;

import util.GridSpacingDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class YearAccountRighterView extends ComViewGroup {
    public SelectionCellAdapter categoryAdapter;
    public FillRighterListener fillListener;
    public ArrayList<SchoolSelectionListData> schoolList;
    /**
     * Set only by setDefaultData. loadYearList, setAdapter2Data and the reset button all
     * dereference it, so none of them may run before setDefaultData.
     */
    public ArrayList<UniversitySelectData> universityData;
    public SelectionCellAdapter yearAdapter;
    @BindView(R.id.rv_list1)
    RecyclerView rvList1;
    @BindView(R.id.rv_list2)
    RecyclerView rvList2;

    public YearAccountRighterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_year_account_righter);
        // ButterKnife.bind injects rvList1 and rvList2 from this view, so it must come after the
        // layout is set. initRecyclerViews uses those fields, so it must come after bind.
        ButterKnife.bind(this);
        initRecyclerViews();
        // Listeners go onto the adapters that initRecyclerViews creates, so this call has to
        // follow it.
        bindAdapterListeners();
    }

    public final void initRecyclerViews() {
        this.yearAdapter = new SelectionCellAdapter();
        this.rvList1.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 4));
        this.rvList1.setAdapter(this.yearAdapter);
        this.rvList1.addItemDecoration(new GridSpacingDecoration(15, 15, 4));
        this.categoryAdapter = new SelectionCellAdapter();
        this.rvList2.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 4));
        this.rvList2.setAdapter(this.categoryAdapter);
        this.rvList2.addItemDecoration(new GridSpacingDecoration(15, 15, 4));
    }

    public final void bindAdapterListeners() {
        this.yearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every year cell and marks the tapped one. It then rebuilds the category
                // grid for that year, which resets the category selection to its first cell.
                YearAccountRighterView.this.clearYearSelection();
                SelectionData data = (SelectionData) adapter.getItem(position);
                data.setSelect(true);
                YearAccountRighterView.this.yearAdapter.notifyDataSetChanged();
                YearAccountRighterView.this.setAdapter2Data(data.getText());
            }
        });
        this.categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A category click changes only the category grid; the year selection is left as
                // it is.
                YearAccountRighterView.this.clearCategorySelection();
                SelectionData data = (SelectionData) adapter.getItem(position);
                data.setSelect(true);
                YearAccountRighterView.this.categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void clearYearSelection() {
        List<SelectionData> dataSet = this.yearAdapter.getData();
        for (int i = 0; i < dataSet.size(); i++) {
            dataSet.get(i).setSelect(false);
        }
        this.yearAdapter.notifyDataSetChanged();
    }

    public final void clearCategorySelection() {
        List<SelectionData> dataSet = this.categoryAdapter.getData();
        for (int i = 0; i < dataSet.size(); i++) {
            dataSet.get(i).setSelect(false);
        }
        this.categoryAdapter.notifyDataSetChanged();
    }

    public void loadYearList() {
        // Old cells are dropped and the new ones are added in one batch. With an empty
        // universityData the year grid ends up empty and setAdapter2Data is never called, so the
        // category grid keeps its previous contents.
        this.yearAdapter.getData().clear();
        List<SelectionData> listData = new ArrayList<>();
        for (int i = 0; i < this.universityData.size(); i++) {
            SelectionData data = new SelectionData();
            // Entry 0 is selected and its categories are loaded, so after a reset the state is the
            // first year with its first category.
            if (i == 0) {
                data.setSelect(true);
                setAdapter2Data(this.universityData.get(i).getYear() + "");
            }
            data.setText(this.universityData.get(i).getYear() + "");
            data.setType("year");
            listData.add(data);
        }
        this.yearAdapter.addData(listData);
        this.yearAdapter.notifyDataSetChanged();
    }

    public void selectYearAndCategory(int year, String category) {
        List<SelectionData> dataSet = this.yearAdapter.getData();
        for (int i = 0; i < dataSet.size(); i++) {
            // Years are matched as text, so year 5 matches only a cell whose text is "5". If no
            // cell matches, every year is deselected, getYear returns null and the category grid
            // is left unchanged.
            if (dataSet.get(i).getText().equals(String.valueOf(year))) {
                dataSet.get(i).setSelect(true);
                // The category grid is rebuilt before the category loop below runs, so the
                // requested category is looked up in the matched year's list.
                setAdapter2Data(String.valueOf(year));
            } else {
                dataSet.get(i).setSelect(false);
            }
        }
        this.yearAdapter.notifyDataSetChanged();
        List<SelectionData> categoryData = this.categoryAdapter.getData();
        boolean flag = false;
        for (int i = 0; i < categoryData.size(); i++) {
            if (categoryData.get(i).getText().equals(category)) {
                categoryData.get(i).setSelect(true);
                flag = true;
            } else {
                categoryData.get(i).setSelect(false);
            }
        }
        // Fall back to the first category when the requested one is missing
        if (!flag && categoryData.size() > 0) {
            categoryData.get(0).setSelect(true);
        }
        this.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_reset) {
            loadYearList();
        } else if (id == R.id.tv_sure) {
            // Without a listener, confirm does nothing. With one, the current year and category
            // are sent first, and either may be null; close follows.
            if (this.fillListener != null) {
                this.fillListener.onConfirm(getYear(), getCatagory(), null);
                this.fillListener.close();
            }
        } else if (id == R.id.fl_delete && this.fillListener != null) {
            this.fillListener.close();
        }
    }

    public void setAdapter2Data(String year) {
        List<SelectionData> datas = new ArrayList<>();
        for (int i = 0; i < this.universityData.size(); i++) {
            // Every entry whose year text equals the argument replaces the category grid, so with
            // duplicate years the last match wins. With no match the grid is not touched. A null
            // category list would throw on size().
            if (year.equals(this.universityData.get(i).getYear() + "")) {
                List<String> cat = this.universityData.get(i).getCategory();
                for (int j = 0; j < cat.size(); j++) {
                    SelectionData data = new SelectionData();
                    if (j == 0) {
                        data.setSelect(true);
                    }
                    data.setText(cat.get(j));
                    data.setType("category");
                    datas.add(data);
                }
                this.categoryAdapter.getData().clear();
                this.categoryAdapter.addData(datas);
            }
        }
    }

    public String getCatagory() {
        List<SelectionData> dataSet = this.categoryAdapter.getData();
        // Returns the text of the first selected category cell, or null when the grid is empty or
        // no cell is selected.
        String text = null;
        int i = 0;
        while (true) {
            if (i >= dataSet.size()) {
                break;
            } else if (dataSet.get(i).isSelect()) {
                text = dataSet.get(i).getText();
                break;
            } else {
                i++;
            }
        }
        return text;
    }

    public String getYear() {
        // Uses the same first-selected rule for the year grid and returns null when no year is
        // selected.
        List<SelectionData> dataSet = this.yearAdapter.getData();
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).isSelect()) {
                return dataSet.get(i).getText();
            }
        }
        return null;
    }

    public void setDefaultData(UniversitySelectBean universitySelectBean) {
        this.schoolList = new ArrayList<>();
        // Replacing the entries and calling loadYearList rebuilds both grids from the new bean,
        // discarding any earlier selection.
        this.universityData = universitySelectBean.getData();
        loadYearList();
    }

    public void setFillRighterListener(FillRighterListener listener) {
        this.fillListener = listener;
    }
}
