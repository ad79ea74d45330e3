/*
 * Builds the filter panel for level, type and area as three header and option-group pairs in one
 * adapter, with the first option of each group preselected. Reset sets each group back to its
 * first option. Confirm reads the selected text of each group by its tag and passes all three
 * values to the listener. restoreSelection re-ticks the options whose text equals the values it
 * receives. The tag strings levelCondition, typeCondition and provinceCondition tie the builder,
 * reader and restorer together.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolSelectionListData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.constant.ComString;

import adapter.SchoolSelectionListAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.PkSchoolRighterListener;

public class PkSchoolRighterView extends ComViewGroup {

    /**
     * Host callbacks for close and confirm; onClick uses it directly, so setFillRighterListener
     * must run before those buttons are tapped.
     */
    public PkSchoolRighterListener listener;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    public SchoolSelectionListAdapter selectionAdapter;
    /**
     * Six entries in a fixed order: a type 0 title row followed by a type 1 option group, for
     * level, type and area in turn.
     */
    public ArrayList<SchoolSelectionListData> selectionItems;


    public PkSchoolRighterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.layout_pkschool_righter);
        ButterKnife.bind(this);
        initAdapter();
        initData();

    }

    public final void initAdapter() {
        selectionAdapter = new SchoolSelectionListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(selectionAdapter);
    }


    /**
     * For each group, the option at index 0 starts selected and the rest do not, so a confirm with
     * no changes sends the first entry of each ComString array.
     */
    public final void initData() {
        selectionItems = new ArrayList<>();
        SchoolSelectionListData itemData = new SchoolSelectionListData();
        itemData.setType(0);
        itemData.setTitleName("层次");
        selectionItems.add(itemData);

        itemData = new SchoolSelectionListData();
        itemData.setType(1);
        ArrayList<SelectionData> datas = new ArrayList<>();
        for (int i = 0; i < ComString.levels.length; i++) {
            SelectionData selectionData = new SelectionData();
            if (i == 0) {
                selectionData.setSelect(true);
            }
            selectionData.setText(ComString.levels[i]);
            // This tag is what getSelectionItem and restoreSelection use to tell which group an
            // option belongs to.
            selectionData.setType("levelCondition");
            datas.add(selectionData);
        }
        itemData.setSelectionDataList(datas);
        selectionItems.add(itemData);


        itemData = new SchoolSelectionListData();
        itemData.setType(0);
        itemData.setTitleName("类型");
        selectionItems.add(itemData);
        itemData = new SchoolSelectionListData();
        itemData.setType(1);
        datas = new ArrayList<>();
        for (int i = 0; i < ComString.types.length; i++) {
            SelectionData selectionData = new SelectionData();
            if (i == 0) {
                selectionData.setSelect(true);
            }
            selectionData.setText(ComString.types[i]);
            selectionData.setType("typeCondition");
            datas.add(selectionData);
        }
        itemData.setSelectionDataList(datas);
        selectionItems.add(itemData);


        itemData = new SchoolSelectionListData();
        itemData.setType(0);
        itemData.setTitleName("地区");
        selectionItems.add(itemData);
        itemData = new SchoolSelectionListData();
        itemData.setType(1);
        datas = new ArrayList<>();
        for (int i = 0; i < ComString.areas.length; i++) {
            SelectionData selectionData = new SelectionData();
            if (i == 0) {
                selectionData.setSelect(true);
            }
            selectionData.setText(ComString.areas[i]);
            selectionData.setType("provinceCondition");
            datas.add(selectionData);
        }
        itemData.setSelectionDataList(datas);
        selectionItems.add(itemData);


        // The adapter gets all six rows at once, so the first render already shows the default
        // selections.
        selectionAdapter.addData(selectionItems);
    }

    public void setFillRighterListener(PkSchoolRighterListener fillRighterListener) {
        this.listener = fillRighterListener;
    }

    @OnClick({R.id.fl_delete, R.id.tv_reset, R.id.tv_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_delete:
                listener.close();
                break;
            case R.id.tv_reset:
                resetSelection();
                break;
            case R.id.tv_sure:
                getSelectionItem();
                break;
        }
    }

    //重置条件
    public final void resetSelection() {
        // Index 0 of every option group becomes the only selected option, the same state initData
        // sets up.
        List<SchoolSelectionListData> itemDatas = selectionAdapter.getData();

        for (int i = 0; i < itemDatas.size(); i++) {
            //获取每个item，如果type是itemType类型，表明是筛选内容
            if (itemDatas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> selectionDatas = itemDatas.get(i).getSelectionDataList();
                for (int j = 0; j < selectionDatas.size(); j++) {
                    if (j == 0) {
                        selectionDatas.get(j).setSelect(true);
                    } else {
                        selectionDatas.get(j).setSelect(false);
                    }
                }
            }
        }
        selectionAdapter.notifyDataSetChanged();
    }

    //获取已选择的条件信息
    private void getSelectionItem() {
        // Only option groups are scanned; within a group a later selected option overwrites an
        // earlier one. Any tag other than provinceCondition or typeCondition counts as level. A
        // group with nothing selected passes null.
        List<SchoolSelectionListData> itemDatas = selectionAdapter.getData();
        String selectedArea = null,selectedType = null,selectedLevel = null;
        for (int i = 0; i < itemDatas.size(); i++) {
            //获取每个item，如果type是itemType类型，表明是筛选内容
            if (itemDatas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> selectionDatas = itemDatas.get(i).getSelectionDataList();
                for (int j = 0; j < selectionDatas.size(); j++) {
                    if (selectionDatas.get(j).isSelect()) {
                        if (selectionDatas.get(j).getType().equals("provinceCondition")){
                            selectedArea = selectionDatas.get(j).getText();
                        }else if (selectionDatas.get(j).getType().equals("typeCondition")){
                            selectedType = selectionDatas.get(j).getText();
                        }else{
                            selectedLevel = selectionDatas.get(j).getText();
                        }
                    }
                }
            }
        }
        // Passes the raw option texts; the receiver decides which text means no filter.
        listener.onFilterConfirm(selectedArea, selectedType, selectedLevel);
    }

    //恢复上次选择条件
    public void restoreSelection(String selectedArea, String selectedType, String selectedLevel){
        // An option is selected only if its text equals the given value, so a null value leaves
        // its whole group unselected. Example: restoreSelection(null, t, l) clears the area group,
        // and a confirm right after would send null for area.
        List<SchoolSelectionListData> itemDatas = selectionAdapter.getData();

        for (int i = 0; i < itemDatas.size(); i++) {
            //获取每个item，如果type是itemType类型，表明是筛选内容
            if (itemDatas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> selectionDatas = itemDatas.get(i).getSelectionDataList();
                for (int j = 0; j < selectionDatas.size(); j++) {
                    if (selectionDatas.get(j).getType().equals("provinceCondition")) {
                        //地区
                        if (selectionDatas.get(j).getText().equals(selectedArea)) {
                            selectionDatas.get(j).setSelect(true);
                        } else {
                            selectionDatas.get(j).setSelect(false);
                        }
                    } else if (selectionDatas.get(j).getType().equals("typeCondition")){
                        //类型
                        if (selectionDatas.get(j).getText().equals(selectedType)) {
                            selectionDatas.get(j).setSelect(true);
                        } else {
                            selectionDatas.get(j).setSelect(false);
                        }
                    } else if (selectionDatas.get(j).getType().equals("levelCondition")){
                        //层次
                        if (selectionDatas.get(j).getText().equals(selectedLevel)) {
                            selectionDatas.get(j).setSelect(true);
                        } else {
                            selectionDatas.get(j).setSelect(false);
                        }
                    }

                }
            }
        }
        selectionAdapter.notifyDataSetChanged();
        selectionAdapter.setUseEmpty(true);
    }
}
