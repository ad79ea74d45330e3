/*
 * Binds a university's major groups into rows with group code, category, admission probability and
 * a nested list of major plans that can be made selectable or not. A group is locked when its
 * probability string is "0%", or when its university and group codes match an entry in the list
 * supplied through setUniversityList. Locked groups are drawn in color_line_bg with no probability
 * text. When the nested adapter is in select mode, tapping a plan toggles it, with at most six
 * selected per group. Each new selection reports the group's row position to the listener given to
 * the constructor.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorEnrollPlanList;
import com.talletia.bestwill.bean.UniversityGroupData;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.bean.WillFormNewInitData;

import java.util.ArrayList;
import java.util.List;

import app.AppContextHolder;
import util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.core.content.ContextCompat;

public class UniversityGroupAdapter extends BaseQuickAdapter<UniversityGroupData, BaseViewHolder> {

    /**
     * Called with the group's row position each time a plan in that group becomes selected;
     * deselecting does not call it.
     */
    public UniversityGroupAdapter.OnItemSelectedListener listener;
    /**
     * Stays null until setUniversityList receives a non-empty list; later calls with null or empty
     * data leave the earlier list in place.
     */
    public ArrayList<UniversityList> universityList;

    public UniversityGroupAdapter(UniversityGroupAdapter.OnItemSelectedListener listener) {
        super(R.layout.item_recycler_major_group_layout);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, UniversityGroupData item) {
        helper.setText(R.id.text_major_groupcode, "专业组(" + item.getGroupCode() + ")");
        helper.setText(R.id.text_major_groupcode1, item.getCategory());

        // The probability labels are cleared first and only filled for selectable groups, so
        // locked or recycled rows show none.
        helper.setText(R.id.probability, "");
        helper.setText(R.id.num, "");

        MajorEnrollPlanAdapter majorAdapter = new MajorEnrollPlanAdapter();
        // The probability must not be null here, since equals is called on it directly.
        if (item.getProbability().equals("0%")) {
            //显示0%  默认全部都不能选
            helper.setTextColor(R.id.text_major_groupcode, ContextCompat.getColor(getContext(), R.color.color_line_bg));
            helper.setTextColor(R.id.text_major_groupcode1, ContextCompat.getColor(getContext(), R.color.color_line_bg));
            majorAdapter.setSelectable(false);
        } else {
            //意向院校列表中已有该专业组时不可选
            if (universityList != null && universityList.size() > 0) {
                boolean isContain = false;
                for (int i = 0; i < universityList.size(); i++) {
                    // Compares each listed entry's university code and group code, combined the
                    // same way, with this group's; the loop keeps going after a match.
                    if (String.valueOf(universityList.get(i).getUniversityCode() + universityList.get(i).getGroupCode())
                            .equals(String.valueOf(item.getUniversityCode() + item.getGroupCode())))
                        isContain = true;
                }
                if (isContain) {
                    //显示0%  默认都不能选
                    item.setProbability("0%");
                    helper.setTextColor(R.id.text_major_groupcode, ContextCompat.getColor(getContext(), R.color.color_line_bg));
                    helper.setTextColor(R.id.text_major_groupcode1, ContextCompat.getColor(getContext(), R.color.color_line_bg));
                    majorAdapter.setSelectable(false);
                } else {
                    //可以选
                    majorAdapter.setSelectable(true);
                    helper.setText(R.id.probability, "录取概率：");
                    helper.setText(R.id.num, item.getProbability());
                    helper.setTextColor(R.id.text_major_groupcode, ContextCompat.getColor(getContext(), R.color.color_text_content_1));
                    helper.setTextColor(R.id.text_major_groupcode1, ContextCompat.getColor(getContext(), R.color.color_text_content_1));
                }
            } else {
                //可以选
                majorAdapter.setSelectable(true);
                helper.setText(R.id.probability, "录取概率：");
                helper.setText(R.id.num, item.getProbability());
                helper.setTextColor(R.id.text_major_groupcode, ContextCompat.getColor(getContext(), R.color.color_text_content_1));
                helper.setTextColor(R.id.text_major_groupcode1, ContextCompat.getColor(getContext(), R.color.color_text_content_1));

            }

        }

        // Without plans, neither the nested list nor the click handler is set up, and a recycled
        // row drops those of the group it showed before.
        if (item.getMajorEnrollPlan() != null) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_major_enroll_plan_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
            recyclerView.setAdapter(majorAdapter);
            // The nested adapter was created fresh in this bind, so the plans go into an empty
            // list.
            majorAdapter.addData(item.getMajorEnrollPlan());
            majorAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
                    // Taps change nothing unless the nested adapter is in select mode.
                    if (majorAdapter.selectMode) {
                        //判断数量
                        List<MajorEnrollPlanList> dataList = majorAdapter.getData();
                        int count = 0;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).isSelect())
                                count++;
                        }
                        MajorEnrollPlanList itemdata = (MajorEnrollPlanList) baseAdapter.getItem(position);
                        // The count covers all plans in this group. For example, with six already
                        // selected, tapping a seventh unselected one shows the toast and changes
                        // nothing, while tapping one of the six deselects it.
                        if (count >= 6 && !itemdata.isSelect()) {
                            ToastUtils.showShortToast("最多只能选择6个");
                            return;
                        } else {
                            itemdata.setSelect(!itemdata.isSelect());
                            baseAdapter.notifyItemChanged(position);
                            if (itemdata.isSelect()) {
                                // The position is read when the tap happens, not when the row was
                                // bound, so it follows the row if it has moved since binding.
                                getListener(UniversityGroupAdapter.this).onItemSelected(helper.getAdapterPosition());
                            }
                        }
                    }

                }
            });
        } else {
            ((RecyclerView) helper.getView(R.id.recycler_major_enroll_plan_list)).setAdapter(null);
        }


    }

    /**
     * Static accessor for the listener field, used from inside the nested click handler.
     */
    public static UniversityGroupAdapter.OnItemSelectedListener getListener(UniversityGroupAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Callback for a newly selected plan; the position passed is the group's row in this adapter,
     * not the plan's row in the nested list.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * This call does not trigger a rebind, so rows already on screen pick up the new list only
     * when they are bound again.
     */
    public void setUniversityList(WillFormNewInitData data) {
        if (data != null && data.getUniversitys().size() > 0) {
            this.universityList = data.getUniversitys();
        }
    }
}
