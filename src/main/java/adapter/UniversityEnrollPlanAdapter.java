/*
 * Binds enrollment-plan groups into rows with the major group code and category, followed by a
 * nested EnrollPlanItemAdapter table of the group's plans. Below the table sits a footer with the
 * summed plan count. The nested table is built with year 2021, so it uses the post-2020 stripe
 * pattern. The footer background is chosen by whether the plan count is odd or even.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.EnrollPlanInfoData;
import com.talletia.bestwill.bean.UniversityEnrollPlanV2List2021Data;
import com.talletia.bestwill.util.BanSlideLinearLayoutManager;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class UniversityEnrollPlanAdapter extends BaseQuickAdapter<UniversityEnrollPlanV2List2021Data, BaseViewHolder> {

    public UniversityEnrollPlanAdapter() {
        super(R.layout.item_recycler_enroll_plan_item_new);
    }

    @Override
    public void convert(BaseViewHolder helper, UniversityEnrollPlanV2List2021Data item) {
        //专业组代码
        helper.setText(R.id.text_major_groupcode, "专业组" + item.getMajorGroupCode());
        //科类
        helper.setText(R.id.text_content, item.getCategory());

        //招生计划列表
        ArrayList<EnrollPlanInfoData> list = item.getEnrollPlanInfo();
        RecyclerView recyclerView = helper.getView(R.id.recycler_plan);
        //创建并设置Adapter
        recyclerView.setLayoutManager(new BanSlideLinearLayoutManager(getContext()));
        // A new nested adapter per bind means its rows and footer start empty each time.
        EnrollPlanItemAdapter adapter = new EnrollPlanItemAdapter(2021);
        adapter.addData(list);
        recyclerView.setAdapter(adapter);

        ArrayList<EnrollPlanInfoData> dataList = item.getEnrollPlanInfo();
        // With a null or empty plan list, no footer is added and the nested table stays empty.
        if (dataList != null && dataList.size() > 0) {
            //计算专业招生计划
            int totalNum = 0;
            for (int i = 0; i < dataList.size(); i++) {
                // For example, plan counts of 3, 0 and 5 give a footer of 8; if every count is 0,
                // the footer shows "-".
                totalNum += dataList.get(i).getPlanCount();
            }
            //添加View
            adapter.removeAllFooterView();
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_plan_merge_layout, recyclerView, false);
            TextView totalNumText = headView.findViewById(R.id.text_plan_total);
            LinearLayout layout = headView.findViewById(R.id.layout_merge);
            totalNumText.setText(totalNum == 0 ? "-" : totalNum + "");
            adapter.addFooterView(headView);

            //背景色
            if ((dataList.size() == 0) || (dataList.size() % 2 == 0)) {
                layout.setBackgroundResource(R.drawable.shape_bg_plan_merge_primary);
            } else {
                layout.setBackgroundResource(R.drawable.shape_bg_plan_all);
            }
        }
    }
}
