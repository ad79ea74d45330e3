/*
 * Drives a three-level filter panel. Level one is a fixed 本科/专科 choice, level two is a grid of
 * subject-type options for that choice, and level three is a grid the presenter builds from both
 * picks. The constructor inflates the layout, binds the views, creates the three adapters, seeds
 * level one and hands itself to the presenter as its MajorConfigView before asking it to load
 * selections. Each tap empties every deeper level before applying its own toggle, and the chosen
 * texts are kept in selectedLevel1..3. The confirm, reset and close buttons post a
 * ChoiceMajorEvent on the default EventBus and call the close listener, which must be set
 * beforehand.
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

import adapter.SelectionOptionAdapter;
import adapter.SelectionTagAdapter2;

import event.ChoiceMajorEvent;

import listener.OnRighterCloseListener;

import presenter.MajorSelectionPresenter;

import util.GridSpacingDecoration;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import view.MajorConfigView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PkSubjectRighterView  extends ComViewGroup implements MajorConfigView {

    /**
     * This row is shown only while a level-one item is selected, and it is hidden again when that
     * item is tapped off.
     */
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    /**
     * This row holds the level-three grid and is shown only while a level-two item is selected.
     */
    @BindView(R.id.ll_fl)
    LinearLayout ll_fl;

    @BindView(R.id.rv_lv1)
    RecyclerView rv_lv1;
    public SelectionTagAdapter2 level1Adapter;
    public ArrayList<SelectionData> level1Items;

    @BindView(R.id.rv_lv2)
    RecyclerView rv_lv2;
    public SelectionOptionAdapter level2Adapter;
    public ArrayList<SelectionListData> level2Groups;          // 每个一级选项对应的二级选项分组
    public ArrayList<String> xkmlNames;           // 科目类型名称  tag
    /**
     * Collects the 专科 names, while xkmlNames collects the 本科 ones.
     */
    public ArrayList<String> xkmlNamesAlt;           // 科目类型名称  tag

    @BindView(R.id.rv_lv3)
    RecyclerView rv_lv3;
    public SelectionOptionAdapter level3Adapter;
    public ArrayList<SelectionData> level3Items;

    public OnRighterCloseListener listener;

    public MajorSelectionPresenter presenter;

    /**
     * An empty string means nothing is selected; restoreSelection can also store null or blank
     * text here.
     */
    public String selectedLevel1;          // 选中的首层tag
    public String selectedLevel2;          // 选中的二层选项
    public String selectedLevel3;
    /**
     * Holds the whole config list last delivered for 本科, and majorsB does the same for 专科; both
     * are passed to buildSelections.
     */
    public ArrayList<MajorConfigData> majorsA;
    public ArrayList<MajorConfigData> majorsB;

    public PkSubjectRighterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.chart_right_view_block);
        // Binding must follow setContentView so the bound ids exist in the inflated layout, and it
        // must come before initRecyclerViews, which uses rv_lv1..3.
        ButterKnife.bind(PkSubjectRighterView.this);

        initRecyclerViews();

        initData();

        setListeners();
    }

    /**
     * Level one uses a 4-column grid and levels two and three use 2-column grids; each
     * GridSpacingDecoration gets the same column count as its layout manager.
     */
    public final void initRecyclerViews() {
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

        xkmlNames = new ArrayList<>();
        xkmlNamesAlt = new ArrayList<>();
    }

    public final void initData() {
        level2Groups = new ArrayList<>();

        presenter = new MajorSelectionPresenter(this);

        level1Items = new ArrayList<>();
        // Order matters here: position 0 is 本科 and position 1 is 专科, matching the order in which
        // showMajorConfig puts the name lists into tagsGroup.
        level1Items.add(new SelectionData("本科", "1", false));
        level1Items.add(new SelectionData("专科", "1", false));

        level1Adapter.addData(level1Items);

        presenter.loadSelections();
    }

    /**
     * Names are appended to the existing lists, so each call for a type adds to earlier ones.
     * majorsA or majorsB receives the passed list only when that list is non-empty.
     */
    @Override
    public void showMajorConfig(String type, ArrayList<MajorConfigData> majorConfigDatas) {
        for (int i = 0; i < majorConfigDatas.size(); i++) {
            String xkml = majorConfigDatas.get(i).getXkml();
            String[] stringArray = majorConfigDatas.get(i).getZylb().split(",");
            if ("本科".equals(type)) {
                xkmlNames.add(xkml);
                majorsA = majorConfigDatas;
            } else if ("专科".equals(type)) {
                xkmlNamesAlt.add(xkml);
                majorsB = majorConfigDatas;
            }
        }
        ArrayList<List> tagsGroup = new ArrayList<>();
        tagsGroup.add(xkmlNames);
        tagsGroup.add(xkmlNamesAlt);
        // Level-two groups are built only after both types have delivered names; until then
        // level2Groups stays empty.
        if (xkmlNames.size() > 0 && xkmlNamesAlt.size() > 0) {
            level2Groups = presenter.buildSelectionLists(tagsGroup);
        }
    }

    public void setFillRighterListener(OnRighterCloseListener listener) {
        this.listener = listener;
    }

    public final void setListeners() {
        // A level-one tap first empties levels two and three and resets their texts, then toggles.
        // A selected item is deselected and both deeper rows hide; otherwise the item becomes the
        // only selection and the level2Groups entry at the same position fills level two. For
        // example, tapping 专科 at position 1 loads level2Groups.get(1).
        level1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                level2Adapter.getData().clear();     // 清除数据
                clearLevel2Selection();        // 清除选择

                level3Adapter.getData().clear();     // 清除数据
                clearLevel3Selection();        // 清除选择

                selectedLevel2 = "";
                selectedLevel3 = "";

                if (level1Items.get(position).isSelect()) {
                    level1Items.get(position).setSelect(false);
                    ll_type.setVisibility(GONE);
                    ll_fl.setVisibility(GONE);
                    selectedLevel1 = "";
                } else {
                    clearLevel1Selection();
                    ll_type.setVisibility(VISIBLE);
                    level1Items.get(position).setSelect(true);
                    selectedLevel1 = level1Items.get(position).getText();
                    level2Adapter.addData(level2Groups.get(position).getData());
                }
                level1Adapter.notifyDataSetChanged();
                level2Adapter.notifyDataSetChanged();
                level3Adapter.notifyDataSetChanged();
            }
        });

        // Uses the same toggle one level down. Selecting an option asks the presenter for level
        // three using the current level-one and level-two texts, and replaces level3Items so later
        // clears act on the list on screen.
        level2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                level3Adapter.getData().clear();     // 清除数据
                clearLevel3Selection();        // 清除选择

                selectedLevel3 = "";

                if (level2Adapter.getItem(position).isSelect()) {
                    level2Adapter.getItem(position).setSelect(false);
                    ll_fl.setVisibility(GONE);
                    selectedLevel2 = "";

                } else {
                    clearLevel2Selection();

                    level2Adapter.getItem(position).setSelect(true);
                    ll_fl.setVisibility(VISIBLE);
                    selectedLevel2 = level2Adapter.getItem(position).getText();
                    level3Items = presenter.buildSelections(selectedLevel1, selectedLevel2, majorsA, majorsB);
                    level3Adapter.addData(level3Items);
                }
                level2Adapter.notifyDataSetChanged();
                level3Adapter.notifyDataSetChanged();
            }
        });

        level3Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the selected item again clears the choice; otherwise the tapped item
                // becomes the only selected one.
                if (level3Adapter.getItem(position).isSelect()) {
                    level3Adapter.getItem(position).setSelect(false);
                    selectedLevel3 = "";

                } else {
                    clearLevel3Selection();

                    level3Adapter.getItem(position).setSelect(true);
                    selectedLevel3 = level3Adapter.getItem(position).getText();
                }
                level3Adapter.notifyDataSetChanged();
            }
        });
    }

    public void clearLevel1Selection() {
        for (int i = 0; i < level1Items.size(); i++) {
            level1Items.get(i).setSelect(false);
        }
    }

    public void clearLevel2Selection() {
        // Resets flags in every group, not just the group on screen, so a group shown earlier
        // carries no stale mark when it is loaded again.
        for (int i = 0; i < level2Groups.size(); i++) {
            ArrayList<SelectionData> items = level2Groups.get(i).getData();
            for (int j = 0; j < items.size(); j++) {
                items.get(j).setSelect(false);
            }
        }
    }

    public void clearLevel3Selection() {
        // level3Items stays null until the first level-two selection.
        if (level3Items != null && level3Items.size() > 0) {
            for (int i = 0; i < level3Items.size(); i++) {
                level3Items.get(i).setSelect(false);
            }
        }
    }

    /**
     * Stores all three texts first, then rebuilds the grids level by level. It stops at the first
     * blank level and leaves the deeper grids as they were.
     */
    public void restoreSelection(String level1, String level2, String level3) {
        selectedLevel1 = level1;
        selectedLevel2 = level2;
        selectedLevel3 = level3;

        if (StringUtils.isBlank(level1)) {
            return;
        }
        // The list is cleared and added back so the adapter redraws with the restored flag.
        level1Adapter.getData().clear();
        clearLevel1Selection();
        for (int i = 0; i < level1Items.size(); i++) {
            if (level1Items.get(i).getText().equals(level1)) {
                level1Items.get(i).setSelect(true);
            }
        }

        level1Adapter.addData(level1Items);
        level1Adapter.notifyDataSetChanged();

        if (StringUtils.isBlank(level2)) {
            return;
        }
        level2Adapter.getData().clear();
        clearLevel2Selection();
        int gpIndex2 = 0;
        // Searches every group for the text. gpIndex2 ends at the last group holding a match, or
        // stays 0 when nothing matches, in which case group 0 is shown.
        for (int i = 0; i < level2Groups.size(); i++) {
            ArrayList<SelectionData> items = level2Groups.get(i).getData();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getText().equals(level2)) {
                    items.get(j).setSelect(true);
                    gpIndex2 = i;
                }
            }
        }

        level2Adapter.addData(level2Groups.get(gpIndex2).getData());
        level2Adapter.notifyDataSetChanged();
        ll_type.setVisibility(VISIBLE);

        if (StringUtils.isBlank(level3)) {
            return;
        }
        level3Adapter.getData().clear();
        clearLevel3Selection();
        ll_fl.setVisibility(this.VISIBLE);
        // Rebuilds level three from the presenter just as a level-two tap does, then marks the
        // item whose text equals level3.
        level3Items = presenter.buildSelections(level1, level2, majorsA, majorsB);

        for (int i = 0; i < level3Items.size(); i++) {
            if (level3Items.get(i).getText().equals(level3)) {
                level3Items.get(i).setSelect(true);
            }
        }
        level3Adapter.addData(level3Items);
        level3Adapter.notifyDataSetChanged();
    }

    private void getSelectionItem() {
        // Sends the current three texts, any of which may be an empty string.
        EventBus.getDefault().post(new ChoiceMajorEvent(selectedLevel1, selectedLevel2, selectedLevel3));
    }

    @Override
    @OnClick
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                getSelectionItem();
                listener.close();
                break;

            case R.id.iv_close:
                listener.close();
                break;

            case R.id.tv_reset:
                // Sends three empty strings instead of the current selections and leaves the
                // panel's own flags untouched.
                EventBus.getDefault().post(new ChoiceMajorEvent("", "", ""));
                listener.close();
                break;
        }
    }
}
