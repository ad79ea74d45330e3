/*
 * Renders a student's score records through BaseMultiItemQuickAdapter, which picks a layout from
 * each item's type: title, score item or footer. Only score rows get data bound here; title and
 * footer rows show their layouts as inflated. Taps on the child views registered in the
 * constructor are passed on through the base adapter's child-click mechanism.
 */
package app.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.StudentScoreListData;

import util.DateUtils;
import util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import androidx.core.content.ContextCompat;

public class StudentScoreAdapter  extends BaseMultiItemQuickAdapter<StudentScoreListData, BaseViewHolder> {
    /**
     * Each item's type must equal one of these three values (0, 1 or 5) so that a layout
     * registered below is found for it.
     */
    public int TYPE_TITLE = 0;
    public int TYPE_SCORE_ITEM = 1;
    public int TYPE_FOOTER = 5;

    public StudentScoreAdapter() {
        super();
        addItemType(TYPE_TITLE, R.layout.item_student_title);
        addItemType(TYPE_SCORE_ITEM, R.layout.item_student_score);
        addItemType(TYPE_FOOTER, R.layout.item_student_footer);

        // Registering these ids makes the base adapter forward their taps to its child-click
        // listener.
        addChildClickViewIds(
                R.id.ll_add_gaokao, R.id.ll_add_other_gaokao, //添加成绩
                R.id.tv_gaokaoseecwb,   //设为默认
                R.id.tv_editScore   //编辑成绩
        );
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StudentScoreListData item) {
        if (holder.getItemViewType() == TYPE_SCORE_ITEM) {
            holder.setText(R.id.item_student_score_year, item.getYear() + "年");
            holder.setText(R.id.item_student_score_score, item.getScore() + "");
            // Joins the two categories with "+", for example first "X" and second "Y" give "X+Y";
            // a blank second category leaves only the first.
            String category = item.getFirstCategory();
            if (!StringUtils.isBlank(item.getSecondCategory())) {
                category += "+" + item.getSecondCategory();
            }
            holder.setText(R.id.item_student_score_category, category);
            holder.setText(R.id.item_student_score_province_ranking, item.getProvinceRanking()  + "名");

            //创建时间
            holder.setText(R.id.item_student_time,"创建时间："+ DateUtils.formatTimestamp(item.getCreateTime()));

            TextView useText = holder.getView(R.id.item_student_score_use);
            // Only an isChoose value of 1 shows the in-use text and style; any other value shows
            // the use text with the other colors and background.
            if (item.getIsChoose() ==1) {
                useText.setText("使用中");
                useText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_normal));
                useText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_tag_right));
            } else {
                useText.setText("使用");
                useText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_light));
                useText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_tag_left));
            }

        }
    }
}
