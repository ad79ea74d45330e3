/*
 * Renders university search results through BaseQuickAdapter. Each row shows a badge loaded with
 * Glide from the server base, the name, province, nature and type. Three flag tags and their
 * separators are shown or hidden by string flags.
 */
package app.adapter;

import network.ServerHost;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SearchInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;

public class UniversitySearchAdapter extends BaseQuickAdapter<SearchInfo.UniversityBean,BaseViewHolder> {

    public UniversitySearchAdapter() {
        super(R.layout.item_university_search);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchInfo.UniversityBean item) {
        ImageView ivBadge = helper.getView(R.id.iv_badge_search);
        // getContext comes from the base adapter. The badge is always treated as a path under the
        // base returned by ServerHost.url.
        Glide.with(getContext()).load(ServerHost.url("http://assets.example/") + item.getBadge()).placeholder(R.mipmap.school).into(ivBadge);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_province_search, item.getProvince());
        helper.setText(R.id.tv_nature_search, item.getNature());
        helper.setText(R.id.tv_type_search, item.getType());
        // These flags are strings. TextUtils.equals returns false for null or for any value other
        // than "1", such as "0", so the tag and its separator are hidden in those cases.
        if(TextUtils.equals("1",item.getIsDoubleTop())){
            helper.getView(R.id.tv_double_top_search).setVisibility(View.VISIBLE);
            helper.getView(R.id.separator_vertical_3_search).setVisibility(View.VISIBLE);
        }else{
            // Visibility is set in both branches because a recycled holder may still show the tag
            // from a previous item.
            helper.getView(R.id.tv_double_top_search).setVisibility(View.GONE);
            helper.getView(R.id.separator_vertical_3_search).setVisibility(View.GONE);
        }

        // Same string rule as above, applied to the 211 flag, which is paired with
        // separator_vertical.
        if(TextUtils.equals("1",item.getIs211())){
            helper.getView(R.id.tv_211_search).setVisibility(View.VISIBLE);
            helper.getView(R.id.separator_vertical).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_211_search).setVisibility(View.GONE);
            helper.getView(R.id.separator_vertical).setVisibility(View.GONE);
        }

        // Same string rule, applied to the 985 flag and separator_vertical_1_search.
        if(TextUtils.equals("1",item.getIs985())){
            helper.getView(R.id.tv_985_search).setVisibility(View.VISIBLE);
            helper.getView(R.id.separator_vertical_1_search).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_985_search).setVisibility(View.GONE);
            helper.getView(R.id.separator_vertical_1_search).setVisibility(View.GONE);
        }

    }

}
