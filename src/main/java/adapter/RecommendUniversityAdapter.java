/*
 * Binds recommended universities into cards showing nature, one rank tag, an add/remove toggle
 * label, name, province, admission probability, a badge image and a nested list of enrollment
 * info. Taps on the toggle label and the logo are reported as child clicks, so the hosting screen
 * decides what they do. Each bind builds a fresh nested EnrollInfoListAdapter with its own
 * LinearLayoutManager and a header inflated from header_subject_layout.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.EnrollInfoList;
import com.talletia.bestwill.bean.RecommendUniversitysData;

import com.talletia.bestwill.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

public class RecommendUniversityAdapter extends BaseQuickAdapter<RecommendUniversitysData, BaseViewHolder> {
    public RecommendUniversityAdapter() {
        super(R.layout.item_recommend_university_list);
        // Registers text_tag and icon_logo for child-click callbacks; this adapter attaches no
        // handlers of its own.
        addChildClickViewIds(R.id.text_tag, R.id.icon_logo);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendUniversitysData item) {
        TextView textNature = (TextView) helper.getView(R.id.text1);
        TextView textTypeTag = (TextView) helper.getView(R.id.text_type);
        textNature.setText(item.getNature());
        int is211 = item.getIs211();
        int is985 = item.getIs985();
        int isDoubleTop = item.getIsDoubleTop();
        textNature.setText(item.getNature());
        // The tag text and its background are reset first, so a recycled card does not show the
        // previous university's tag.
        textTypeTag.setText("");
        helper.getView(R.id.view_bg).setVisibility(View.VISIBLE);
        // Only the first matching rule applies. All three flags give "985"; 211 together with
        // double-top gives "211"; double-top alone gives "双一流". Any other mix, such as 211 without
        // double-top, hides view_bg and leaves the tag empty.
        if (is211 == 1 && is985 == 1 && isDoubleTop == 1) {
            textTypeTag.setText("985");
        } else if (is211 == 1 && isDoubleTop == 1) {
            textTypeTag.setText("211");
        } else if (isDoubleTop == 1) {
            textTypeTag.setText("双一流");
        } else {
            helper.getView(R.id.view_bg).setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.text_tag);
        textView.setVisibility(View.VISIBLE);
        // An isAttention of exactly 1 shows the remove label with ic_qxtj, and any other value
        // shows the add label with ic_ych. Both use the same text color and 11dp icon padding.
        if (item.getIsAttention() == 1) {
            textView.setText("取消添加");
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_line_bg));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.ic_qxtj), null);
            textView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 11));
        } else {
            textView.setText("添加到意向院校");
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_line_bg));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.ic_ych), null);
            textView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 11));
        }
        helper.setText(R.id.text_university_name, item.getUniversityName());
        helper.setText(R.id.text_province, item.getProvince());
        helper.setText(R.id.probability, item.getProbability());
        ImageView logo = helper.getView(R.id.icon_logo);
        // Glide shows ic_badge_placeholder until the badge loads and targets the logo view, so
        // this load replaces any pending load on a recycled row.
        Glide.with(getContext()).load(item.getBadge()).placeholder(R.mipmap.ic_badge_placeholder).into(logo);

        // A new nested adapter is created on every bind, so enroll info goes into an empty list
        // and the header is added once per bind instead of piling up on recycled rows.
        BaseQuickAdapter<EnrollInfoList, BaseViewHolder> enrollInfoAdapter = new EnrollInfoListAdapter();
        RecyclerView recyclerView = helper.getView(R.id.recycler_plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(enrollInfoAdapter);
        enrollInfoAdapter.addData(item.getEnrollInfo());
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_subject_layout, recyclerView, false);
        enrollInfoAdapter.addHeaderView(headView);


    }
}
