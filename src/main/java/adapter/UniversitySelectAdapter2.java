/*
 * Binds universities into selectable rows showing name, type, a check icon that follows the item's
 * select flag, and a badge image. The rows also carry the same flag-driven 985, 211, double-top
 * and nature labels that UniversityAdapter uses, but no province. Taps on the check icon arrive as
 * child clicks, so flipping the flag and rebinding are up to the caller; this adapter only draws
 * the current state.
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

public class UniversitySelectAdapter2 extends BaseQuickAdapter<Universitys, BaseViewHolder> {
    public UniversitySelectAdapter2() {
        super(R.layout.item_university_select_list);
        // Only checkBox is registered for child clicks; any other tap on the row goes through the
        // ordinary item click listener, if one is set.
        addChildClickViewIds(R.id.checkBox);
    }

    @Override
    public void convert(BaseViewHolder helper, Universitys item) {
        //添加院校信息
        helper.setText(R.id.text_uni_name, item.getName());
        helper.setText(R.id.text_score, item.getType());
        ImageView checkBox = helper.getView(R.id.checkBox);
        // The icon is set on both branches, so a recycled row never keeps the previous item's
        // check state.
        if (item.isSelect()) {
            checkBox.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.ic_select_checked));
        } else {
            checkBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_select_unchecked));
        }


        ImageView logo = helper.getView(R.id.icon_logo);
        // Glide shows ic_badge_placeholder until the badge loads, and the load targets the logo
        // view of this row.
        Glide.with(getContext()).load(item.getBadge()).placeholder(R.mipmap.ic_badge_placeholder).into(logo);

        // Each flag must equal exactly 1 to show its label and divider; 0 or any other value hides
        // both.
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
