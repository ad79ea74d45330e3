/*
 * Binds universities into list rows showing name, type, province and badge image, plus four
 * optional labels, each paired with a divider view. The 985, 211 and double-top labels appear only
 * when their flag equals exactly 1. The nature label appears only when the nature text is neither
 * null nor empty. Each label is set visible or gone on every bind, so recycled rows never keep a
 * previous item's labels.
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

public class UniversityAdapter extends BaseQuickAdapter<Universitys, BaseViewHolder> {
    public UniversityAdapter() {
        super(R.layout.item_university_list);
    }

    @Override
    public void convert(BaseViewHolder helper, Universitys item) {
        //添加院校信息
        helper.setText(R.id.text_uni_name, item.getName());
        // The type string is placed in the text_score view.
        helper.setText(R.id.text_score, item.getType());
        helper.setText(R.id.text_location, item.getProvince());
        ImageView logo = helper.getView(R.id.icon_logo);
        // Glide shows ic_badge_placeholder until the badge loads and targets the logo view, so a
        // recycled row's pending load is replaced.
        Glide.with(getContext()).load(item.getBadge()).placeholder(R.mipmap.ic_badge_placeholder).into(logo);

        if (item.getIs985() == 1) {
            helper.getView(R.id.text_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.view1).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.text_1).setVisibility(View.GONE);
            helper.getView(R.id.view1).setVisibility(View.GONE);
        }
        if (item.getIs211() == 1) {
            helper.getView(R.id.text_21).setVisibility(View.VISIBLE);
            helper.getView(R.id.view2).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.text_21).setVisibility(View.GONE);
            helper.getView(R.id.view2).setVisibility(View.GONE);
        }
        if (item.getIsDoubleTop() == 1) {
            helper.getView(R.id.text_double).setVisibility(View.VISIBLE);
            helper.getView(R.id.view3).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.text_double).setVisibility(View.GONE);
            helper.getView(R.id.view3).setVisibility(View.GONE);
        }
        String universityKind = item.getNature();
        // Null and "" both hide the nature label and its divider; text made only of spaces still
        // shows it.
        if (universityKind != null && !TextUtils.equals("", universityKind)) {
            helper.getView(R.id.text_nature).setVisibility(View.VISIBLE);
            helper.getView(R.id.view4).setVisibility(View.VISIBLE);
            helper.setText(R.id.text_nature, universityKind);
        } else {
            helper.getView(R.id.text_nature).setVisibility(View.GONE);
            helper.getView(R.id.view4).setVisibility(View.GONE);
        }
    }

}
