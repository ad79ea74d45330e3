/*
 * Shows every province from ComString.PROVINCE_LIST as a four-column grid of toggle cells. Cells
 * are pre-ticked when their text matches an entry in the list passed in the "provincelist" intent
 * extra. Taps toggle a cell, with at most six ticked at once. The confirm button posts the ticked
 * cells on the EventBus as a ProvinceSelectEvent and closes; back closes without posting. initData
 * creates the adapter that initListener and the other methods use, so it must run before them.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.constant.ComString;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;

import adapter.SelectionCellAdapter;
import org.greenrobot.eventbus.EventBus;
import event.ProvinceSelectEvent;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import util.GridSpacingDecoration;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListActivity extends NewBaseActivity {
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    /**
     * The selections carried in from the caller. They are used only to pre-tick cells and are not
     * updated when the user taps.
     */
    public ArrayList<SelectionData> ld_selected;
    @BindView(R.id.rcy)
    RecyclerView rcyProvince;
    public SelectionCellAdapter selectionCellAdapter;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        this.tv_titlename.setText("选择省份");
        this.selectionCellAdapter = new SelectionCellAdapter();
        List<SelectionData> list = (List) getIntent().getSerializableExtra("provincelist");
        this.ld_selected = (ArrayList) list;
        this.rcyProvince.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 4));
        this.rcyProvince.setAdapter(this.selectionCellAdapter);
        this.rcyProvince.addItemDecoration(new GridSpacingDecoration(15, 15, 4));
        List<SelectionData> provinces = new ArrayList<>();
        // Builds a fresh cell for every province rather than reusing the passed-in cells; only
        // their text is compared.
        for (int i = 0; i < ComString.PROVINCE_LIST.length; i++) {
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.PROVINCE_LIST[i]);
            int j = 0;
            // Checks the province against every incoming selection by text. If the extra holds one
            // cell whose text equals the third province, only the third new cell starts selected.
            while (true) {
                if (j >= this.ld_selected.size()) {
                    break;
                }
                if (this.ld_selected.get(j).getText().equals(ComString.PROVINCE_LIST[i])) {
                    selectionData.setSelect(true);
                }
                j++;
            }
            provinces.add(selectionData);
        }
        this.selectionCellAdapter.setList(provinces);
    }

    @Override
    public void initListener() {
        this.selectionCellAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseRecyclerAdapter, View view, int position) {
                SelectionData item = ProvinceListActivity.this.selectionCellAdapter.getItem(position);
                // At the limit a tap may only untick: a ticked cell is cleared, and an unticked
                // one stays unticked while a toast says six is the most. Below the limit any tap
                // flips the cell, so with five ticked a sixth can still be added.
                if (ProvinceListActivity.this.isSelectionLimitReached()) {
                    if (item.isSelect()) {
                        item.setSelect(false);
                    } else {
                        ToastUtils.showShortToast("最多选六个地区");
                    }
                } else {
                    item.setSelect(!item.isSelect());
                }
                // The item was changed in place, so the whole grid is redrawn to show it.
                ProvinceListActivity.this.selectionCellAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_province_list;
    }

    public ArrayList<SelectionData> getSelectedItems() {
        ArrayList<SelectionData> newList = new ArrayList<>();
        List<SelectionData> oldList = this.selectionCellAdapter.getData();
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).isSelect()) {
                newList.add(oldList.get(i));
            }
        }
        // An extra unticked cell whose text is the screen title is always appended. Receivers
        // therefore get one more entry than was ticked: two ticked provinces give a list of three.
        SelectionData selectionData = new SelectionData();
        selectionData.setText("选择省份");
        newList.add(selectionData);
        return newList;
    }

    /**
     * Counts the ticked cells afresh on each call. Taps at six can only untick, so the count never
     * passes six and >= 6 marks the limit.
     */
    public boolean isSelectionLimitReached() {
        int selectedCount = 0;
        List<SelectionData> oldList = this.selectionCellAdapter.getData();
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        return selectedCount >= 6;
    }

    @OnClick({R.id.fl_back, R.id.tv_sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_back) {
            finish();
        } else if (id == R.id.tv_sure) {
            // The event carries the list from getSelectedItems, whose ticked cells are the
            // adapter's own objects.
            EventBus.getDefault().post(new ProvinceSelectEvent(getSelectedItems()));
            finish();
        }
    }
}
