/*
 * Builds and manages a filter panel with three groups of options: level, type and area. Each group
 * has a title row, and the first option of every group is selected at start. The constructor binds
 * views, attaches a SchoolSelectionListAdapter and fills it from the ComString arrays. Selections
 * live in the SelectionData objects held by the adapter. resetSelection and syncSelection change
 * them in place and redraw the list, and the confirm button reads them back and reports the chosen
 * texts to a PkSchoolRighterListener. That listener must be set with setFillRighterListener before
 * confirm or close is clicked.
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

public class ChoiceSchoolRighterView extends ComViewGroup {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds selectionList once initSelectionData has run; the methods below read and change
     * options through adapter.getData().
     */
    public SchoolSelectionListAdapter adapter;

    public ArrayList<SchoolSelectionListData> selectionList;
    /**
     * Stays null until setFillRighterListener is called.
     */
    public PkSchoolRighterListener filterListener;

    /**
     * initRecyclerView must run first, because initSelectionData passes its rows to the adapter it
     * creates.
     */
    public ChoiceSchoolRighterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_choice_school_right);
        ButterKnife.bind(this);
        initRecyclerView();
        initSelectionData();

    }

    /**
     * Collects the selected option of each group and passes the texts to onFilterConfirm in the order
     * province, type, level. A group with no selection passes null. If several options in a group
     * are selected, the last one wins. Any selected option whose type is neither provinceCondition
     * nor typeCondition counts as a level.
     */
    private void getSelectionItem() {
        List<SchoolSelectionListData> datas = adapter.getData();
        String provinceCondition = null;
        String typeCondition = null;
        String levelCondition = null;
        for (int i = 0; i < datas.size(); i++) {
            // Only group rows (item type 1) carry options; title rows are skipped.
            if (datas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> select = datas.get(i).getSelectionDataList();
                for (int j = 0; j < select.size(); j++) {
                    if (select.get(j).isSelect()) {
                        if (select.get(j).getType().equals("provinceCondition")) {
                            provinceCondition = select.get(j).getText();
                        } else if (select.get(j).getType().equals("typeCondition")) {
                            typeCondition = select.get(j).getText();
                        } else {
                            levelCondition = select.get(j).getText();
                        }
                    }
                }
            }
        }
        // filterListener must already be set, or this throws NullPointerException.
        filterListener.onFilterConfirm(provinceCondition, typeCondition, levelCondition);
    }

    public final void initRecyclerView() {
        adapter = new SchoolSelectionListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    /**
     * Each group is a title row of type 0 followed by one row of type 1 holding its options. The
     * option type strings written here are the ones getSelectionItem and syncSelection match on.
     */
    public final void initSelectionData() {
        selectionList = new ArrayList<>();
        //层次
        SchoolSelectionListData item1 = new SchoolSelectionListData();
        item1.setType(0);
        item1.setTitleName("层次");
        selectionList.add(item1);
        item1 = new SchoolSelectionListData();
        item1.setType(1);
        ArrayList<SelectionData> selectsList1 = new ArrayList<>();
        for (int i = 0; i < ComString.levels.length; i++) {
            SelectionData selectionData1 = new SelectionData();
            // The first option of each group starts selected, the same default that resetSelection
            // restores.
            if (i == 0) {
                selectionData1.setSelect(true);
            }
            selectionData1.setText(ComString.levels[i]);
            selectionData1.setType("levelCondition");
            selectsList1.add(selectionData1);
        }
        item1.setSelectionDataList(selectsList1);
        selectionList.add(item1);

        //类型
        SchoolSelectionListData item2 = new SchoolSelectionListData();
        item2.setType(0);
        item2.setTitleName("类型");
        selectionList.add(item2);
        item2 = new SchoolSelectionListData();
        item2.setType(1);
        ArrayList<SelectionData> selectsList2 = new ArrayList<>();
        for (int i = 0; i < ComString.types.length; i++) {
            SelectionData selectionData2 = new SelectionData();
            if (i == 0) {
                selectionData2.setSelect(true);
            }
            selectionData2.setText(ComString.types[i]);
            selectionData2.setType("typeCondition");
            selectsList2.add(selectionData2);
        }
        item2.setSelectionDataList(selectsList2);
        selectionList.add(item2);

        //地区
        SchoolSelectionListData item3 = new SchoolSelectionListData();
        item3.setType(0);
        item3.setTitleName("地区");
        selectionList.add(item3);
        item3 = new SchoolSelectionListData();
        item3.setType(1);
        ArrayList<SelectionData> selectsList3 = new ArrayList<>();
        for (int i = 0; i < ComString.areas.length; i++) {
            SelectionData selectionData3 = new SelectionData();
            if (i == 0) {
                selectionData3.setSelect(true);
            }
            selectionData3.setText(ComString.areas[i]);
            selectionData3.setType("provinceCondition");
            selectsList3.add(selectionData3);
        }
        item3.setSelectionDataList(selectsList3);
        selectionList.add(item3);
        // setList hands the whole list to the adapter, and later edits reach it through
        // adapter.getData().
        adapter.setList(selectionList);
    }

    /**
     * 重置选中之后的状态
     */

    public final void resetSelection() {
        // In every group the option at index 0 is selected and all others cleared, while title
        // rows are left alone. Nothing is reported to filterListener until confirm is clicked.
        List<SchoolSelectionListData> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> select = datas.get(i).getSelectionDataList();
                for (int j = 0; j < select.size(); j++) {
                    if (j == 0) {
                        select.get(j).setSelect(true);
                    } else {
                        select.get(j).setSelect(false);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 按传入的筛选条件同步righter中的选中状态
     */
    public void syncSelection(String province,String type,String level){
        // In each group only options whose text equals the matching argument end up selected. A
        // value found in no option, or a null argument, leaves that group with nothing selected;
        // for example, syncSelection(p, null, l) clears every type option. Options whose type is
        // none of the three strings keep their state, and options sharing one text are all
        // selected.
        List<SchoolSelectionListData> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> select = datas.get(i).getSelectionDataList();
                for (int j = 0; j < select.size(); j++) {
                    if (select.get(j).getType().equals("provinceCondition")) {
                        if(select.get(j).getText().equals(province)){
                            select.get(j).setSelect(true);
                        }else{
                            select.get(j).setSelect(false);
                        }
                    } else if (select.get(j).getType().equals("typeCondition")) {
                        if(select.get(j).getText().equals(type)){
                            select.get(j).setSelect(true);
                        }else{
                            select.get(j).setSelect(false);
                        }
                    } else if(select.get(j).getType().equals("levelCondition")){
                        if(select.get(j).getText().equals(level)){
                            select.get(j).setSelect(true);
                        }else{
                            select.get(j).setSelect(false);
                        }
                    }
                }
            }
        }

        // notifyDataSetChanged redraws every row after the in-place edits.
        adapter.notifyDataSetChanged();
        adapter.setCompact(true);
    }

    @OnClick({R.id.btn_confirm, R.id.rb_restore, R.id.ll_close})
    @Override
    public void onClick(View v) {
        // Restore only changes the panel. Close and confirm call filterListener, so it must be set
        // beforehand.
        switch (v.getId()) {
            case R.id.rb_restore:
                resetSelection();
                break;
            case R.id.ll_close:
                filterListener.close();
                break;
            case R.id.btn_confirm:
                getSelectionItem();
                break;
            default:
                break;
        }
    }

    public void setFillRighterListener(PkSchoolRighterListener filterListener) {
        this.filterListener = filterListener;
    }

}
