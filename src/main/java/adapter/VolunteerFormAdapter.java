/*
 * Lists saved volunteer forms with name, year, score, subject tags, enroll type, ranking and
 * creation time. Each row is in one of two modes. In choice mode it shows a selection image.
 * Otherwise it shows a use button, which reads "使用中" with an in-use icon for the chosen form and
 * "使用" for the others. Taps on that button reach the child click listener registered in the
 * constructor.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.VolunteerWillFormListData;

import androidx.core.content.ContextCompat;
import util.DateUtils;
import util.TextHelper;

public class VolunteerFormAdapter extends BaseQuickAdapter<VolunteerWillFormListData, BaseViewHolder> {

    public VolunteerFormAdapter() {
        super(R.layout.item_volunteer_form_2);
        addChildClickViewIds(R.id.tv_start);
    }

    @Override
    public void convert(BaseViewHolder holder, VolunteerWillFormListData item) {
        holder.setText(R.id.tv_name, item.getName());

        // Years of 2021 or earlier show as blank, so 2021 gives "" and 2022 gives "2022".
        holder.setText(R.id.tv_year, item.getYear() > 2021 ? (item.getYear() + "") : "");
        holder.setText(R.id.tv_score, item.getScore() + "分");

        holder.setText(R.id.tv_select, TextHelper.buildKeywordTag(item.getCategory(), null));
        holder.setText(R.id.tv_student_type, item.getEnrollType());


        // A ranking of 0 or below shows empty text instead of "0名".
        if (item.getRanking() > 0) {
            holder.setText(R.id.tv_ranking, item.getRanking() + "名");
        } else {
            holder.setText(R.id.tv_ranking, "");
        }

        holder.setText(R.id.tv_time, "创建时间：" + DateUtils.formatTimestamp(item.getCreateTime()));

        // 显示选择框还是使用按钮
        ImageView ivChoose = holder.getView(R.id.iv_choose);
        ImageView ivUsing = holder.getView(R.id.iv_ion_using);
        TextView tvStart = holder.getView(R.id.tv_start);
        // Choice mode hides both the button and the in-use icon, and the selection image follows
        // isSelect.
        if (item.isShowChoice()) {
            ivChoose.setVisibility(View.VISIBLE);
            ivUsing.setVisibility(View.GONE);
            tvStart.setVisibility(View.GONE);

            // 选择框状态
            if (item.isSelect()) {
                ivChoose.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.icon_had_select_2));
            } else {
                ivChoose.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_un_select_2));
            }

        } else {
            ivChoose.setVisibility(View.GONE);
            tvStart.setVisibility(View.VISIBLE);

            // Only getIsChoose equal to 1 marks the form in use; text, color and background change
            // together, so a recycled row never mixes the two styles.
            if (item.getIsChoose() == 1) { // 设置“使用中”或者“使用”
                ivUsing.setVisibility(View.VISIBLE);
                tvStart.setText("使用中");
                tvStart.setTextColor(ContextCompat.getColor(getContext(), R.color.color_in_use));
                tvStart.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.curtom_rectangle_red_orange));
            } else {
                ivUsing.setVisibility(View.GONE);
                tvStart.setText("使用");
                tvStart.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                tvStart.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.custom_btn_black));
            }
        }
    }
}
