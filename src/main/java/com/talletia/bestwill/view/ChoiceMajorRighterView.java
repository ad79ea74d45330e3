/*
 * Drives a three-level picker panel: a fixed pair of categories, then the subject groups for the
 * chosen category, then the majors for the chosen category and subject. The presenter supplies the
 * data: loadSelections leads to showMajorConfig, which collects codes per type and builds
 * level2Groups, and buildSelections returns the majors for a category and subject. The three
 * selected* strings hold the current picks and are shared by the click listeners, restoreSelection
 * and the confirm path, which posts them in a ChoiceMajorEvent on the default EventBus. Views must
 * be bound before the adapters and lists are created, and those before the data load and
 * listeners.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorConfigData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.SelectionListData;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;

import adapter.SelectionTagAdapter2;
import adapter.SelectionOptionAdapter;

import java.util.ArrayList;
import java.util.List;

import event.ChoiceMajorEvent;

import listener.OnRighterCloseListener;

import view.MajorConfigView;

import util.StringUtils;
import util.GridSpacingDecoration;

import presenter.MajorSelectionPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's MajorConfigView, so the presenter calls showMajorConfig back with config
 * data.
 */
public class ChoiceMajorRighterView extends ComViewGroup implements MajorConfigView {

    @BindView(R.id.rv_lv1)
    RecyclerView rv_lv1;
    @BindView(R.id.rv_lv2)
    RecyclerView rv_lv2;
    @BindView(R.id.rv_lv3)
    RecyclerView rv_lv3;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_fl)
    LinearLayout ll_fl;

    /**
     * level1Adapter shows the fixed level1Items, level2Adapter shows one group from level2Groups,
     * and level3Adapter shows the majors from level3Items.
     */
    public SelectionTagAdapter2 level1Adapter;
    public SelectionOptionAdapter level2Adapter;
    public SelectionOptionAdapter level3Adapter;

    /**
     * Codes collected per type by showMajorConfig and passed together, in this order, to
     * buildSelectionLists.
     */
    public ArrayList<String> level1Codes;
    public ArrayList<String> level2Codes;
    /**
     * The config lists for each type, handed to buildSelections whenever the majors list is
     * rebuilt.
     */
    public ArrayList<MajorConfigData> majorConfigs1;
    public ArrayList<MajorConfigData> majorConfigs2;

    public ArrayList<SelectionData> level1Items;
    /**
     * One group per level-1 item, read by the same position, so group 1 holds the subjects of the
     * second category.
     */
    public ArrayList<SelectionListData> level2Groups;
    public ArrayList<SelectionData> level3Items;

    public MajorSelectionPresenter presenter;
    public OnRighterCloseListener popupListener;

    /**
     * The current picks, with an empty string meaning nothing is chosen at that level.
     */
    public String selectedCategory;
    public String selectedSubject;
    public String selectedMajor;
    /**
     * Written only by restoreSelection in this class.
     */
    public String previousCategory;
    public String previousSubject;
    public String previousMajor;


    /**
     * Binding must come first because initRecyclerViews uses the bound RecyclerViews.
     * initRecyclerViews must come before initData, which adds items to level1Adapter.
     */
    public ChoiceMajorRighterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_choice_major);
        ButterKnife.bind(this);
        initRecyclerViews();
        initData();
        initListeners();
    }

    /**
     * Each config adds its getXkml value to the code list for its type, and that type's whole list
     * is kept as majorConfigs1 or majorConfigs2. A second call for the same type appends again, so
     * codes can repeat.
     */
    @Override
    public void showMajorConfig(String type, ArrayList<MajorConfigData> majorConfigData) {
        for (int i = 0; i < majorConfigData.size(); i++) {
            String xkml = majorConfigData.get(i).getXkml();
            String[] zylbCodes = majorConfigData.get(i).getZylb().split(",");
            if ("本科".equals(type)) {
                level1Codes.add(xkml);
                majorConfigs1 = majorConfigData;
            } else if ("专科".equals(type)) {
                level2Codes.add(xkml);
                majorConfigs2 = majorConfigData;
            }

        }
        // The outer list holds the first type's codes at index 0 and the second type's at index 1.
        ArrayList<List> list = new ArrayList<>();
        list.add(level1Codes);
        list.add(level2Codes);
        // Groups are rebuilt only once both types have reported codes. Until then level2Groups
        // stays the empty list from initData.
        if (level1Codes.size() > 0 && level2Codes.size() > 0) {
            level2Groups = presenter.buildSelectionLists(list);
        }

    }

    /**
     * Every case calls popupListener, so setFillRighterListener must be called before any button
     * is clicked.
     */
    @Override
    @OnClick({R.id.close, R.id.reset, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                popupListener.close();
                break;
            case R.id.reset:
                // Posting three empty strings lets subscribers treat reset as having no selection.
                EventBus.getDefault().post(new ChoiceMajorEvent("", "", ""));
                popupListener.close();
                break;
            case R.id.confirm:
                getSelectionItem();
                popupListener.close();
                break;
            default:
                break;
        }
    }

    /**
     * Level 1 uses four columns and levels 2 and 3 use two. The last argument of each spacing
     * decoration matches its grid's span count.
     */
    public final void initRecyclerViews() {
        level1Codes = new ArrayList<>();
        level2Codes = new ArrayList<>();
        rv_lv1.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 4));
        rv_lv2.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 2));
        rv_lv3.setLayoutManager(new BanSlideGridLayoutManager(getContext(), 2));
        level1Adapter = new SelectionTagAdapter2();
        level2Adapter = new SelectionOptionAdapter();
        level3Adapter = new SelectionOptionAdapter();

        rv_lv1.setAdapter(level1Adapter);
        rv_lv1.addItemDecoration(new GridSpacingDecoration(15, 15, 4));
        rv_lv2.setAdapter(level2Adapter);
        rv_lv2.addItemDecoration(new GridSpacingDecoration(15, 15, 2));
        rv_lv3.setAdapter(level3Adapter);
        rv_lv3.addItemDecoration(new GridSpacingDecoration(15, 15, 2));
    }

    /**
     * loadSelections runs last, after the presenter and lists exist, so results it delivers
     * through showMajorConfig find them in place.
     */
    public final void initData() {
        level2Groups = new ArrayList<>();
        presenter = new MajorSelectionPresenter(this);
        level1Items = new ArrayList<>();
        // The two labels match the type strings checked in showMajorConfig, which keeps the
        // level-1 positions aligned with level2Groups.
        SelectionData selectionData = new SelectionData("本科", "1", false);
        level1Items.add(selectionData);
        SelectionData selectionData2 = new SelectionData("专科", "1", false);
        level1Items.add(selectionData2);
        level1Adapter.addData(level1Items);
        presenter.loadSelections();
    }

    public void setFillRighterListener(OnRighterCloseListener listener) {
        popupListener = listener;
    }

    public final void initListeners() {
        // Any click on level 1 empties levels 2 and 3 and resets the subject and major. Clicking
        // the selected item clears everything, and clicking another one selects it and
        // auto-selects the first subject and first major.
        level1Adapter.setOnItemClickListener((adapter, view, position) -> {
            level2Adapter.getData().clear();
            clearLevel2Selection();
            level3Adapter.getData().clear();
            clearLevel3Selection();
            selectedSubject = "";
            selectedMajor = "";
            if (this.level1Items.get(position).isSelect()) {
                this.level1Items.get(position).setSelect(false);
                ll_type.setVisibility(GONE);
                ll_fl.setVisibility(GONE);
                selectedCategory = "";
            } else {
                clearLevel1Selection();
                ll_type.setVisibility(VISIBLE);
                this.level1Items.get(position).setSelect(true);
                selectedCategory = this.level1Items.get(position).getText();
                // The click position indexes level2Groups. For example, clicking position 1
                // selects the first subject of group 1. This needs a group for each position,
                // which exists only after showMajorConfig has run for both types.
                if (this.level2Groups.get(position).getData() != null && this.level2Groups.get(position).getData().size() > 0) {//打开第一个门类
                    this.level2Groups.get(position).getData().get(0).setSelect(true);
                    level2Adapter.addData(this.level2Groups.get(position).getData());
                    selectedSubject = this.level2Groups.get(position).getData().get(0).getText();
                }
                // If no subject exists, selectedSubject is the empty string here.
                this.level3Items = presenter.buildSelections(selectedCategory, selectedSubject, majorConfigs1, majorConfigs2);//初始化二级字段下所有专业
                if (this.level3Items != null && this.level3Items.size() > 0) {
                    this.level3Items.get(0).setSelect(true);
                    selectedMajor = this.level3Items.get(0).getText();
                    level3Adapter.addData(this.level3Items);
                }
            }
            // Item states change in place, so all three lists are refreshed as a whole.
            level1Adapter.notifyDataSetChanged();
            level2Adapter.notifyDataSetChanged();
            level3Adapter.notifyDataSetChanged();
        });
        // Same toggle rule as level 1, one level down. Deselecting also hides the majors section,
        // and selecting shows it with the first major chosen.
        level2Adapter.setOnItemClickListener((adapter, view, position) -> {
            level3Adapter.getData().clear();
            clearLevel3Selection();
            selectedMajor = "";
            if (level2Adapter.getItem(position).isSelect()) {
                level2Adapter.getItem(position).setSelect(false);
                ll_fl.setVisibility(GONE);
                selectedSubject = "";
            } else {
                clearLevel2Selection();
                level2Adapter.getItem(position).setSelect(true);
                ll_fl.setVisibility(VISIBLE);
                selectedSubject = level2Adapter.getItem(position).getText();
                this.level3Items = presenter.buildSelections(selectedCategory, selectedSubject, majorConfigs1, majorConfigs2);//初始化二级字段下所有专业
                if (this.level3Items != null && this.level3Items.size() > 0) {
                    this.level3Items.get(0).setSelect(true);
                    selectedMajor = this.level3Items.get(0).getText();
                    level3Adapter.addData(this.level3Items);
                }
            }
            level2Adapter.notifyDataSetChanged();
            level3Adapter.notifyDataSetChanged();
        });
        // Toggles a single major. Only one major stays selected because the others are cleared
        // first.
        level3Adapter.setOnItemClickListener((adapter, view, position) -> {
            if (level3Adapter.getItem(position).isSelect()) {
                level3Adapter.getItem(position).setSelect(false);
                selectedMajor = "";
            } else {
                clearLevel3Selection();
                level3Adapter.getItem(position).setSelect(true);
                selectedMajor = level3Adapter.getItem(position).getText();
            }
            level3Adapter.notifyDataSetChanged();
        });
    }

    /**
     * Posts the current picks as they stand, so unselected levels arrive as empty strings, or as
     * null if nothing was ever assigned.
     */
    private void getSelectionItem() {
        EventBus.getDefault().post(new ChoiceMajorEvent(selectedCategory, selectedSubject, selectedMajor));
    }

    public void clearLevel1Selection() {
        for (int i = 0; i < level1Items.size(); i++) {
            level1Items.get(i).setSelect(false);
        }
    }

    /**
     * Clears the flags in every group, not just the one shown, so a subject chosen under another
     * category does not stay marked.
     */
    public void clearLevel2Selection() {
        for (int i = 0; i < level2Groups.size(); i++) {
            ArrayList<SelectionData> data = level2Groups.get(i).getData();
            for (int k = 0; k < data.size(); k++) {
                data.get(k).setSelect(false);
            }
        }
    }

    public void clearLevel3Selection() {
        // level3Items is null until buildSelections has first run, hence the null check.
        if (level3Items != null && level3Items.size() > 0) {
            for (int i = 0; i < level3Items.size(); i++) {
                level3Items.get(i).setSelect(false);
            }
        }
    }

    /**
     * Reapplies saved picks from the top down. It stops at the first blank level, leaving the
     * levels below as they were.
     */
    public void restoreSelection(String category, String subject, String major) {//回显
        selectedMajor = major;
        selectedCategory = category;
        selectedSubject = subject;
        previousCategory = category;
        previousSubject = subject;
        previousMajor = major;
        if (StringUtils.isBlank(category)) {
            return;
        } else {
            level1Adapter.getData().clear();
            clearLevel1Selection();
            for (int i = 0; i < level1Items.size(); i++) {
                if (level1Items.get(i).getText().equals(category)) {
                    level1Items.get(i).setSelect(true);
                }
            }
            level1Adapter.addData(level1Items);
            level1Adapter.notifyDataSetChanged();
        }
        // Becomes the index of the last group containing the subject, or stays 0 if no group
        // matches.
        int categoryIndex = 0;
        if (StringUtils.isBlank(subject)) {
            return;
        } else {
            level2Adapter.getData().clear();
            clearLevel2Selection();
            for (int i = 0; i < level2Groups.size(); i++) {
                ArrayList<SelectionData> rjlmData = level2Groups.get(i).getData();
                for (int k = 0; k < rjlmData.size(); k++) {
                    if (rjlmData.get(k).getText().equals(subject)) {
                        rjlmData.get(k).setSelect(true);
                        categoryIndex = i;
                    }
                }
            }
            // Only the group holding the subject is shown, as the group for the category itself is
            // not looked up here.
            level2Adapter.addData(level2Groups.get(categoryIndex).getData());
            level2Adapter.notifyDataSetChanged();
            ll_type.setVisibility(VISIBLE);
        }
        if (StringUtils.isBlank(major)) {
            return;
        } else {
            level3Adapter.getData().clear();
            clearLevel3Selection();
            ll_fl.setVisibility(VISIBLE);
            // The majors are rebuilt from the passed category and subject before the saved major
            // is marked.
            level3Items = presenter.buildSelections(category, subject, majorConfigs1, majorConfigs2);//初始化二级字段下所有专业
            for (int i = 0; i < level3Items.size(); i++) {
                if (level3Items.get(i).getText().equals(major)) {
                    level3Items.get(i).setSelect(true);
                }
            }
            level3Adapter.addData(level3Items);
            level3Adapter.notifyDataSetChanged();
        }
    }

}
