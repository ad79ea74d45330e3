/*
 * Binds selectable university rows. Each shows a checkbox from the select flag, name, type and a
 * badge image, plus flag labels. Each flag drives a text view and an icon view together, and the
 * nature label hides when empty.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Universitys;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

public class UniversityListAdapter extends BaseQuickAdapter<Universitys, BaseViewHolder> {

    public UniversityListAdapter() {
        super(R.layout.item_py_university);
    }

    @Override
    public void convert(BaseViewHolder helper, Universitys item) {
        ImageView imageView = helper.getView(R.id.iv_check);
        // Both states are set so a recycled view never shows another row's check state.
        if (item.isSelect()) {
            imageView.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.ic_checkbox_check));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.iv_checkbox_nor));
        }
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_attribution, item.getType());
        ImageView ivBadge = helper.getView(R.id.iv_badge);

        // The badge field is used only when it is non-null and contains "http". A value such as
        // "logo.png" fails the test, so the new-badge field is loaded instead.
        if (item.getBadge() != null && item.getBadge().contains("http")){
            Glide.with(getContext()).load(item.getBadge()).placeholder(R.mipmap.ic_default).into(ivBadge);
        }else{
            Glide.with(getContext()).load(item.getNewBadge()).placeholder(R.mipmap.ic_default).into(ivBadge);
        }

        //是否985
        if (item.getIs985() == 1) {
            // The text and icon views are toggled as a pair so they never disagree.
            helper.getView(R.id.tv_985).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_universtiy_list_985).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_985).setVisibility(View.GONE);
            helper.getView(R.id.iv_universtiy_list_985).setVisibility(View.GONE);
        }

        //是否211
        if (item.getIs211() == 1) {
            // A value other than 1 hides both views, including any unexpected value.
            helper.getView(R.id.tv_211).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_universtiy_list_211).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_211).setVisibility(View.GONE);
            helper.getView(R.id.iv_universtiy_list_211).setVisibility(View.GONE);
        }

        //是否双一流
        if (item.getIsDoubleTop() == 1) {
            // Both views are set in every case because recycled rows may arrive in either state.
            helper.getView(R.id.tv_double).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_universtiy_list_double).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_double).setVisibility(View.GONE);
            helper.getView(R.id.iv_universtiy_list_double).setVisibility(View.GONE);
        }
        //大学性质
        String nature = item.getNature();
        // A null or empty nature hides the label and its icon; otherwise both show and the text is
        // set.
        if (nature == null || TextUtils.equals("",nature)){
            helper.getView(R.id.tv_nature).setVisibility(View.GONE);
            helper.getView(R.id.iv_universtiy_list_nature).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_nature).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_universtiy_list_nature).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nature,nature);
        }
    }
}
