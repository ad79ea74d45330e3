/*
 * Filter panel for a list. Which fill method ran last sets its mode: one province (0), one school
 * level (1), or a subject plus a batch (2). Each fill method rebuilds the adapter rows from
 * ComString arrays and pre-selects the options whose text equals the single value passed in.
 * Confirm reports selected texts to EnrollListFillListener according to selectionType. Reset
 * clears every choice, and in mode 2 it restores the subject and batch remembered from the first
 * showSubjectAndBatchList call. setFillRighterListener must precede close or confirm clicks.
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

import adapter.SchoolSelectionAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.EnrollListFillListener;

/**
 * 志愿填报列表过滤器(RecyclerView实现)
 */
public class EnrollListRighterView extends ComViewGroup {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    public SchoolSelectionAdapter adapter;
    public ArrayList<SchoolSelectionListData> selectionList;
    public EnrollListFillListener fillListener;
    //标记操作的是 省份列表0 / 学校层次列表1 / 科目、批次列表2
    public int selectionType;
    /**
     * Once true it stays true for this view's life, so later showSubjectAndBatchList calls cannot
     * change the remembered values.
     */
    public boolean hasInitialValues;
    //首次传入的科目、批次（重置时恢复选中）
    public String selectedSubject, selectedBatch;

    public EnrollListRighterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.layout_common_list);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    //获取筛选项
    private void getSelectionItem() {
        // The locals selectedSubject and selectedBatch shadow the fields of the same names; the
        // fields are not read here.
        List<SchoolSelectionListData> selectionDatas = adapter.getData();
        ArrayList<String> selectProvince = new ArrayList<>();
        ArrayList<String> selectArea = new ArrayList<>();
        ArrayList<String> selectedSubject = new ArrayList<>();
        ArrayList<String> selectedBatch = new ArrayList<>();
        for (int i = 0; i < selectionDatas.size(); i++) {
            if (selectionDatas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> dateList = selectionDatas.get(i).getSelectionDataList();
                for (int j = 0; j < dateList.size(); j++) {
                    if (dateList.get(j).isSelect()) {
                        if (selectionType == 0 && dateList.get(j).getType().equals("provicelist")) {
                            selectProvince.add(dateList.get(j).getText());
                        }
                        if (selectionType == 1 && dateList.get(j).getType().equals("levelCondition")) {
                            selectArea.add(dateList.get(j).getText());
                        }
                        // Mode 2 splits every selected option by tag: "subject" goes to subjects
                        // and anything else goes to batches. Modes 0 and 1 keep only options whose
                        // tag matches the mode.
                        if (selectionType == 2) {
                            if (dateList.get(j).getType().equals("subject")) {
                                selectedSubject.add(dateList.get(j).getText());
                            } else {
                                selectedBatch.add(dateList.get(j).getText());
                            }
                        }
                    }
                }
            }
        }
        // Lists may be empty; they are reported anyway so the listener also sees a cleared filter.
        if (selectionType == 0) {
            fillListener.onLocationSelected(selectProvince);
        } else if (selectionType == 1) {
            fillListener.onSchoolLevelSelected(selectArea);
        } else if (selectionType == 2) {
            fillListener.onSubjectBatchSelected(selectedSubject, selectedBatch);
        }
    }

    public final void initRecyclerView() {
        adapter = new SchoolSelectionAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    //清除筛选条件
    public final void clearSelection() {
        // Modes 0 and 1 end with nothing selected. In mode 2, each option is first unselected and
        // then re-marked if it is a subject equal to the remembered subject, or any other option
        // whose text equals the remembered batch. Example: remembered subject S and batch B, with
        // the user now on other options; reset leaves just S and B selected, provided those texts
        // appear in the arrays.
        List<SchoolSelectionListData> selectionDatas = adapter.getData();
        for (SchoolSelectionListData data : selectionDatas) {
            if (data.getItemType() == 1) {
                ArrayList<SelectionData> dateList = data.getSelectionDataList();
                for (SelectionData middleData : dateList) {
                    middleData.setSelect(false);
                    if (selectionType == 2) {
                        if ("subject".equals(middleData.getType()) && middleData.getText().equals(selectedSubject)) {
                            middleData.setSelect(true);
                        } else if (middleData.getText().equals(selectedBatch)) {
                            middleData.setSelect(true);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //科目、批次
    public void showSubjectAndBatchList(String selectedSubject, String selectedBatch) {
        // Only the first call's arguments are remembered for reset.
        if (!hasInitialValues) {
            this.selectedSubject = selectedSubject;
            this.selectedBatch = selectedBatch;
            hasInitialValues = true;
        }

        selectionType = 2;
        // This adapter takes setSpanCount, not setColumnCount: two here, four in the other modes.
        adapter.setSpanCount(2);
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        selectionList = new ArrayList<>();
        //科目
        SchoolSelectionListData category = new SchoolSelectionListData();
        category.setType(0);
        category.setTitleName("科目");
        selectionList.add(category);

        SchoolSelectionListData choiceCategory = new SchoolSelectionListData();
        choiceCategory.setType(1);
        ArrayList<SelectionData> categorylist = new ArrayList<>();
        for (int i = 0; i < ComString.subject.length; i++) {
            SelectionData subject = new SelectionData();
            subject.setText(ComString.subject[i]);
            subject.setType("subject");
            // Exact text match only, so a null or unknown subject selects nothing.
            if (ComString.subject[i].equals(selectedSubject)) {
                subject.setSelect(true);
            }
            categorylist.add(subject);
        }
        choiceCategory.setSelectionDataList(categorylist);
        selectionList.add(choiceCategory);
        //批次
        SchoolSelectionListData batchLabel = new SchoolSelectionListData();
        batchLabel.setType(0);
        batchLabel.setTitleName("批次");
        selectionList.add(batchLabel);

        SchoolSelectionListData choiceBatch = new SchoolSelectionListData();
        choiceBatch.setType(1);
        ArrayList<SelectionData> batchList = new ArrayList<>();
        for (int i = 0; i < ComString.batch.length; i++) {
            SelectionData batch = new SelectionData();
            batch.setText(ComString.batch[i]);
            // This tag is never compared by name; getSelectionItem treats every non-subject option
            // as a batch.
            batch.setType("batch");
            if (ComString.batch[i].equals(selectedBatch)) {
                batch.setSelect(true);
            }
            batchList.add(batch);
        }
        choiceBatch.setSelectionDataList(batchList);
        selectionList.add(choiceBatch);
        //显示默认数据
        adapter.setList(selectionList);
    }

    /**
     * Reached through the ButterKnife binding. Reset does not call the listener; only confirm
     * reports selections.
     */
    @OnClick({R.id.view_close, R.id.tv_choose_reset, R.id.tv_choose_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_close:
                fillListener.close();
                break;
            case R.id.tv_choose_reset:
                clearSelection();
                break;
            case R.id.tv_choose_ok:
                getSelectionItem();
                break;
            default:
                break;
        }
    }

    public void setFillRighterListener(EnrollListFillListener listener) {
        fillListener = listener;
    }

    /**
     * Mode 1 builds one header and levels2 options tagged levelCondition, the tag getSelectionItem
     * filters on. Options whose text equals selectedLevel start selected; null selects nothing.
     */
    public void setSchoolLevelList(String selectedLevel) {
        selectionType = 1;
        adapter.setSpanCount(4);
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        selectionList = new ArrayList<>();
        //标签
        SchoolSelectionListData label = new SchoolSelectionListData();
        label.setType(0);
        label.setTitleName("学校层次");
        selectionList.add(label);
        //标签1
        SchoolSelectionListData choiceLabel = new SchoolSelectionListData();
        choiceLabel.setType(1);
        ArrayList<SelectionData> datalist1 = new ArrayList<>();
        for (int i = 0; i < ComString.levels2.length; i++) {
            SelectionData level211 = new SelectionData();
            level211.setText(ComString.levels2[i]);
            level211.setType("levelCondition");
            if (ComString.levels2[i].equals(selectedLevel)) {
                level211.setSelect(true);
            }
            datalist1.add(level211);
        }
        choiceLabel.setSelectionDataList(datalist1);
        selectionList.add(choiceLabel);
        //显示默认数据
        adapter.setList(selectionList);
    }

    /**
     * Mode 0 builds PROVINCE_LIST options tagged provicelist. Options whose text equals
     * selectedProvince start selected, and a null argument leaves all of them unselected.
     */
    public void setSchoolProviceList(String selectedProvince) {
        selectionType = 0;
        adapter.setSpanCount(4);
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        selectionList = new ArrayList<>();
        //标签
        SchoolSelectionListData provinceLabel = new SchoolSelectionListData();
        provinceLabel.setType(0);
        provinceLabel.setTitleName("省份");
        selectionList.add(provinceLabel);

        //标签1
        SchoolSelectionListData choiceProvince = new SchoolSelectionListData();
        choiceProvince.setType(1);
        ArrayList<SelectionData> provinceList = new ArrayList<>();
        for (int i = 0; i < ComString.PROVINCE_LIST.length; i++) {
            SelectionData province = new SelectionData();
            province.setText(ComString.PROVINCE_LIST[i]);
            province.setType("provicelist");
            if (ComString.PROVINCE_LIST[i].equals(selectedProvince)) {
                province.setSelect(true);
            }
            provinceList.add(province);
        }
        choiceProvince.setSelectionDataList(provinceList);
        selectionList.add(choiceProvince);
        //显示默认数据
        adapter.setList(selectionList);
    }
}
