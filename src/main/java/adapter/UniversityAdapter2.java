/*
 * Binds university search results to item_university_search_1 rows. Each row shows a badge image,
 * the name, a professional group label, admission score and rank, planned and actual enroll
 * counts, the subject category, and tag labels for 985, 211, double top and nature. Each of the
 * four numeric fields displays "-" when it is 0.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.University;

import com.bumptech.glide.Glide;
import util.StringUtils;

public class UniversityAdapter2 extends BaseQuickAdapter<University, BaseViewHolder> {
    public UniversityAdapter2() {
        super(R.layout.item_university_search_1);
    }

    @Override
    public void convert(BaseViewHolder holder, University item) {
        ImageView imageView = holder.getView(R.id.iv);
        // Glide loads the badge into the reused image view and shows the default school icon until
        // it arrives.
        Glide.with(getContext()).load(item.getBadge()).placeholder(R.mipmap.icon_sch_default).into(imageView);
        holder.setText(R.id.tv_name, item.getUniversityName());
        // A non-blank group code reads "专业组" plus the code, such as "专业组03"; otherwise the label
        // is set empty so a recycled row drops its old text.
        if (!StringUtils.isBlank(item.getGroupCode())) {
            holder.setText(R.id.tv_school_country_and_type, "专业组" + item.getGroupCode());
        } else  holder.setText(R.id.tv_school_country_and_type, "");

        // Zero means no figure: a minimum score of 0 shows "-", and 580 shows "580".
        holder.setText(R.id.tv_min_score, item.getAdmissionMinScore() == 0 ? "-" : (item.getAdmissionMinScore() + ""));
        holder.setText(R.id.tv_min_rank, item.getAdmissionMinRanking() == 0 ? "-" : (item.getAdmissionMinRanking() + ""));

        holder.setText(R.id.tv_recruit_plan, item.getEnrollPlanCount() == 0 ? "-" : (item.getEnrollPlanCount() + ""));
        holder.setText(R.id.tv_recruit_count, item.getEnrollRealCount() == 0 ? "-" : (item.getEnrollRealCount() + ""));

        holder.setText(R.id.tv_select, item.getCategory());

        // Each flag shows its label and score view together only when it equals 1; any other value
        // hides both, so recycled rows reset.
        if (item.getIs985() == 1) {
            holder.getView(R.id.tv985).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_score985).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv985).setVisibility(View.GONE);
            holder.getView(R.id.tv_score985).setVisibility(View.GONE);
        }

        if (item.getIs211() == 1) {
            holder.getView(R.id.tv211).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_score211).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv211).setVisibility(View.GONE);
            holder.getView(R.id.tv_score211).setVisibility(View.GONE);
        }

        if (item.getIsDoubleTop() == 1) {
            holder.getView(R.id.tvDouble).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_score_double).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tvDouble).setVisibility(View.GONE);
            holder.getView(R.id.tv_score_double).setVisibility(View.GONE);
        }

        String nature = item.getNature();
        // A null or empty nature hides both nature views; otherwise the label takes the nature
        // text.
        if (nature == null || TextUtils.equals("", nature)) {
            holder.getView(R.id.tvNatureNature).setVisibility(View.GONE);
            holder.getView(R.id.tv_score_nature).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tvNatureNature).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_score_nature).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvNatureNature, nature);
        }
    }

}
