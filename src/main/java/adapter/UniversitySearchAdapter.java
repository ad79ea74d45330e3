/*
 * Binds university search results to item_university_search_2 rows: name, type, city, a badge
 * image, and tag labels for 985, 211, double top and nature.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Universitys;

import com.bumptech.glide.Glide;

public class UniversitySearchAdapter extends BaseQuickAdapter<Universitys, BaseViewHolder> {
    public UniversitySearchAdapter() {
        super(R.layout.item_university_search_2);
    }

    @Override
    public void convert(BaseViewHolder holder, Universitys item) {
        holder.setText(R.id.tv_school_name, item.getName());
        holder.setText(R.id.tv_total_score, item.getType());
        holder.setText(R.id.tv_location,item.getCity());

        ImageView imageView = holder.getView(R.id.iv_pic);
        // The badge field is used only when it is non-null and contains "http"; a null badge or
        // one without that text falls back to newBadge. Either way, the default school icon shows
        // until loading finishes.
        if (item.getBadge() != null && item.getBadge().contains("http")) {
            Glide.with(getContext()).load(item.getBadge()).placeholder(R.mipmap.icon_sch_default).into(imageView);
        } else {
            Glide.with(getContext()).load(item.getNewBadge()).placeholder(R.mipmap.icon_sch_default).into(imageView);
        }

        // A flag value of 1 shows a tag and its paired score view; any other value hides both, so
        // a recycled row never keeps a tag from its previous item.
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
        // A null or empty nature hides both nature views; otherwise the label shows the nature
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
