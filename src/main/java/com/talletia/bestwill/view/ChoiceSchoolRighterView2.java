/*
 * Shows a filter panel whose RecyclerView holds a header row, then a row of selectable options,
 * for each section, and reports the user's picks to a ChoiceSchoolFillListener. One of three fill
 * methods (provinces, level and type, or batch) rebuilds the adapter data from ComString arrays.
 * It pre-selects options whose text matches a passed-in value and records the active mode in
 * selectionType. Reset clears every selection in place. Confirm walks the adapter data and calls
 * the listener method that matches selectionType. setFillRighterListener must be called before any
 * close or confirm click, because those paths dereference fillListener directly.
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

import adapter.SchoolSelectionGridAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.ChoiceSchoolFillListener;

/**
 * 选择高校页面过滤器(RecyclerView实现)
 */
public class ChoiceSchoolRighterView2 extends ComViewGroup {

    /**
     * Assigned by the ButterKnife binding class during ButterKnife.bind; it is package-private so
     * that class, in the same package, can write it.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created once in initRecyclerView; every fill method reuses this instance and only swaps its
     * data.
     */
    public SchoolSelectionGridAdapter adapter;
    /**
     * Replaced by a fresh list on each fill call and handed to the adapter, so rows from an
     * earlier mode are never kept.
     */
    public ArrayList<SchoolSelectionListData> selectionList;
    //标记操作的是 省份列表0 / 层次、类型列表1 / 批次列表2
    public int selectionType;
    /**
     * Receives close and confirm results; it stays null until setFillRighterListener runs.
     */
    public ChoiceSchoolFillListener fillListener;

    /**
     * Order matters here. The layout is inflated first so ButterKnife can find rv_list and the
     * three click targets in it. Binding then runs before initRecyclerView so that rvList is
     * non-null when the adapter is attached.
     */
    public ChoiceSchoolRighterView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.layout_common_list);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    //获取筛选项
    private void getSelectionItem() {
        // Reads the live adapter data, so the result reflects toggles made in the list since the
        // last fill. Results come out in list order, not in the order the user tapped.
        List<SchoolSelectionListData> selectionDatas = adapter.getData();
        ArrayList<String> selectProvince = new ArrayList<>();
        ArrayList<String> selectedLevels = new ArrayList<>();
        ArrayList<String> selectedTypes = new ArrayList<>();
        ArrayList<String> selectedPici = new ArrayList<>();
        for (int i = 0; i < selectionDatas.size(); i++) {
            // Rows with item type 1 carry option lists; header rows are skipped.
            if (selectionDatas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> dateList = selectionDatas.get(i).getSelectionDataList();
                for (int j = 0; j < dateList.size(); j++) {
                    if (dateList.get(j).isSelect()) {
                        // Modes 0 and 2 keep a selected option only if its tag matches the mode.
                        // Mode 1 sends a selected option to types when tagged typeCondition and to
                        // levels otherwise. Example: with two level options and one type option
                        // selected in mode 1, the listener receives lists of sizes 2 and 1.
                        if (selectionType == 0 && dateList.get(j).getType().equals("provicelist")) {
                            selectProvince.add(dateList.get(j).getText());
                        }
                        if (selectionType == 1) {
                            if (dateList.get(j).getType().equals("typeCondition")) {
                                selectedTypes.add(dateList.get(j).getText());
                            } else {
                                selectedLevels.add(dateList.get(j).getText());
                            }
                        }
                        if (selectionType == 2 && dateList.get(j).getType().equals("pici")) {
                            selectedPici.add(dateList.get(j).getText());
                        }
                    }
                }
            }
        }
        // Empty lists are still reported when nothing is selected, so the listener also sees a
        // cleared filter. A selectionType outside 0–2 reports nothing.
        if (selectionType == 0) {
            fillListener.onProvinceSelected(selectProvince);
        } else if (selectionType == 1) {
            fillListener.onLevelAndTypeSelected(selectedLevels, selectedTypes);
        } else if (selectionType == 2) {
            fillListener.onBatchSelected(selectedPici);
        }
    }

    /**
     * Vertical list; the column count is set later, per mode, by the fill methods.
     */
    public final void initRecyclerView() {
        adapter = new SchoolSelectionGridAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    //清除筛选条件
    public final void clearSelection() {
        // Flags are reset on the existing option objects rather than rebuilding rows, so headers
        // and selectionType stay as they are. Because the objects change in place, the adapter
        // must be told with notifyDataSetChanged. The listener is not notified.
        List<SchoolSelectionListData> selectionDatas = adapter.getData();
        for (int i = 0; i < selectionDatas.size(); i++) {
            if (selectionDatas.get(i).getItemType() == 1) {
                ArrayList<SelectionData> dateList = selectionDatas.get(i).getSelectionDataList();
                for (int j = 0; j < dateList.size(); j++) {
                    dateList.get(j).setSelect(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Mode 2. batchName both titles the header row and picks the option set. Exactly "普通批" gives
     * the PU_TONG_PI options; any other name, null included, gives TI_QIAN_PI.
     */
    public void showBatchList(String batchName, ArrayList<String> selectedBatch) {
        selectionType = 2;
        // Two columns for batches, against four in the other modes.
        adapter.setColumnCount(2);
        if (adapter != null) {
            // Old rows are cleared and the view notified before the new list is built.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        selectionList = new ArrayList<>();
        //批次
        SchoolSelectionListData pici = new SchoolSelectionListData();
        pici.setType(0);
        pici.setTitleName(batchName);
        selectionList.add(pici);

        SchoolSelectionListData choicePici = new SchoolSelectionListData();
        choicePici.setType(1);
        ArrayList<SelectionData> datalist1 = new ArrayList<>();
        if ("普通批".equals(batchName)) {
            for (int i = 0; i < ComString.PU_TONG_PI.length; i++) {
                SelectionData pu_tong_pi = new SelectionData();
                pu_tong_pi.setText(ComString.PU_TONG_PI[i]);
                pu_tong_pi.setType("pici");
                // A null or empty selectedBatch leaves every option unselected. An option is
                // marked when any passed value equals its text, so duplicates are harmless and
                // unknown values are ignored.
                if (selectedBatch != null && selectedBatch.size() > 0) {
                    for (int j = 0; j < selectedBatch.size(); j++) {
                        if (ComString.PU_TONG_PI[i].equals(selectedBatch.get(j))) {
                            pu_tong_pi.setSelect(true);
                        }
                    }
                }
                datalist1.add(pu_tong_pi);
            }
        } else {
            for (int i = 0; i < ComString.TI_QIAN_PI.length; i++) {
                SelectionData ti_qian_pi = new SelectionData();
                ti_qian_pi.setText(ComString.TI_QIAN_PI[i]);
                // getSelectionItem only collects options tagged "pici" in this mode.
                ti_qian_pi.setType("pici");
                if (selectedBatch != null && selectedBatch.size() > 0) {
                    for (int j = 0; j < selectedBatch.size(); j++) {
                        if (ComString.TI_QIAN_PI[i].equals(selectedBatch.get(j))) {
                            ti_qian_pi.setSelect(true);
                        }
                    }
                }
                datalist1.add(ti_qian_pi);
            }
        }
        choicePici.setSelectionDataList(datalist1);
        selectionList.add(choicePici);
        //显示默认数据
        adapter.setList(selectionList);
    }

    /**
     * Mode 1 builds two header/options pairs in this order: levels tagged levelCondition, then
     * types tagged typeCondition, which makes four rows. Each option starts selected when its text
     * appears in the matching list; null lists select nothing.
     */
    public void showLevelAndTypeList(ArrayList<String> selectedLevel, ArrayList<String> selectedType) {
        selectionType = 1;
        adapter.setColumnCount(4);
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        selectionList = new ArrayList<>();
        //层次
        SchoolSelectionListData cengci = new SchoolSelectionListData();
        cengci.setType(0);
        cengci.setTitleName("学校层次");
        selectionList.add(cengci);

        SchoolSelectionListData choiceCengci = new SchoolSelectionListData();
        choiceCengci.setType(1);
        ArrayList<SelectionData> datalist1 = new ArrayList<>();
        for (int i = 0; i < ComString.levels2.length; i++) {
            SelectionData xm211 = new SelectionData();
            xm211.setText(ComString.levels2[i]);
            // Any tag other than typeCondition is counted as a level on confirm, so this tag is
            // not checked by name.
            xm211.setType("levelCondition");
            if (selectedLevel != null && selectedLevel.size() > 0) {
                for (int j = 0; j < selectedLevel.size(); j++) {
                    if (ComString.levels2[i].equals(selectedLevel.get(j))) {
                        xm211.setSelect(true);
                    }
                }
            }
            datalist1.add(xm211);
        }
        choiceCengci.setSelectionDataList(datalist1);
        selectionList.add(choiceCengci);
        //类型
        SchoolSelectionListData type = new SchoolSelectionListData();
        type.setType(0);
        type.setTitleName("学校类型");
        selectionList.add(type);
        SchoolSelectionListData choiceType = new SchoolSelectionListData();
        choiceType.setType(1);
        ArrayList<SelectionData> typeList = new ArrayList<>();
        for (int i = 0; i < ComString.types2.length; i++) {
            SelectionData comprehensiveType = new SelectionData();
            comprehensiveType.setText(ComString.types2[i]);
            comprehensiveType.setType("typeCondition");
            if (selectedType != null && selectedType.size() > 0) {
                for (int j = 0; j < selectedType.size(); j++) {
                    if (ComString.types2[i].equals(selectedType.get(j))) {
                        comprehensiveType.setSelect(true);
                    }
                }
            }
            typeList.add(comprehensiveType);
        }
        choiceType.setSelectionDataList(typeList);
        selectionList.add(choiceType);
        //显示默认数据
        adapter.setList(selectionList);
    }

    /**
     * Reached through the ButterKnife binding. Close does not read selections, reset only clears
     * them without calling the listener, and confirm reports them.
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

    public void setFillRighterListener(ChoiceSchoolFillListener listener) {
        fillListener = listener;
    }

    /**
     * Mode 0 builds one header and one option row from PROVINCE_LIST. Options are tagged
     * provicelist, which getSelectionItem requires in this mode. Options whose text appears in
     * selectProvince start selected.
     */
    public void setSchoolProviceList(ArrayList<String> selectProvince) {
        selectionType = 0;
        adapter.setColumnCount(4);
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
            if (selectProvince != null && selectProvince.size() > 0) {
                for (int j = 0; j < selectProvince.size(); j++) {
                    if (ComString.PROVINCE_LIST[i].equals(selectProvince.get(j))) {
                        province.setSelect(true);
                    }
                }
            }
            provinceList.add(province);
        }
        choiceProvince.setSelectionDataList(provinceList);
        selectionList.add(choiceProvince);

        //显示默认数据
        adapter.setList(selectionList);
    }


}
