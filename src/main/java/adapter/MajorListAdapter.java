/*
 * Renders a ranked list of majors. The first four rows show a badge image for their rank, and
 * later rows show the rank as a number. Each row also lists the major's name and code, its
 * category, years of study, male-to-female ratio and average salary, each with a Chinese label.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class MajorListAdapter extends BaseQuickAdapter<MajorListData, BaseViewHolder> {
    public MajorListAdapter() {
        super(R.layout.item_major);

    }

    @Override
    public void convert(BaseViewHolder helper, MajorListData majorList) {
        // The rank comes from the holder's adapter position, not from the data, so it follows list
        // order: index 0 is rank 1.
        int index = helper.getAdapterPosition();


        TextView tv_no = helper.getView(R.id.tv_no);
        ImageView ivNo = helper.getView(R.id.iv_no);

        // Every branch sets the visibility of both views because holders are recycled. A row bound
        // as rank 2 and later reused for rank 7 must hide the badge and show the number.
        if (index == 0) {
            ivNo.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            ivNo.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.icon_no1));
        } else if (index == 1) {
            ivNo.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            ivNo.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.icon_no2));
        } else if (index == 2) {
            ivNo.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            ivNo.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.icon_no3));
        } else if (index == 3) {
            ivNo.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            ivNo.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.icon_no4));
        } else {
            ivNo.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
            // The shown rank is one-based, so index 4 displays "5".
            tv_no.setText((index + 1) + "");
        }

        helper.setText(R.id.tv_info, majorList.getMajorName() + "-" + majorList.getMajorCode()
        );
        // The labels read major category, years of study (with the suffix 年, years),
        // male-to-female ratio, and average salary prefixed with a yuan sign.
        helper.setText(R.id.tv_major_cate, "专业类别：" + majorList.getLevel() + "-" + majorList.getSubject() + "-" + majorList.getMajorType());

        helper.setText(R.id.tv_xiu_ye_nian_xian, "修业年限：" + majorList.getSchoolYear() + "年");

        helper.setText(R.id.tv_nan_nv_bi, "男女比例：" + majorList.getBoyGirlRate());
        helper.setText(R.id.tv_ping_jun_xin_zi, "平均薪资：￥" + majorList.getAvgSalary());

    }
}
