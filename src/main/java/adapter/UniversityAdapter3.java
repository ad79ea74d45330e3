/*
 * Binds university leaderboard rows with a badge image, the name, nature, type and rank text, and
 * tag views for 985, 211 and double first-class status. Each row also gets a rank colour and up to
 * three remark lines. Every optional view gets its visibility set on each bind because holders are
 * recycled. The remarks come from one comma-separated string, and in each part the value after a
 * full-width colon is highlighted through Html.fromHtml.
 */
package adapter;

import network.ServerHost;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.LeaderBoardsList;

import app.AppContextHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import util.StringUtils;

public class UniversityAdapter3 extends BaseQuickAdapter<LeaderBoardsList, BaseViewHolder> {

    public UniversityAdapter3() {
        super(R.layout.item_leader_boards4);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, LeaderBoardsList item) {
        ImageView iv_logo = baseViewHolder.getView(R.id.iv_logo);
        //大学Logo
        Glide.with(AppContextHolder.getContext())
                .load(ServerHost.url("http://school-badges.example/") + item.getBadge())
                .placeholder(R.drawable.bg_default_head)
                .into(iv_logo);
        //大学名称
        baseViewHolder.setText(R.id.tv_university_name, item.getUniversityName());
        //类型
        baseViewHolder.setText(R.id.tv_type, item.getUniversityNature());
        //归属地
        baseViewHolder.setText(R.id.tv_ownership, item.getUniversityType());
        //排名
        baseViewHolder.setText(R.id.tv_rank, item.getRank());


        //类型
        if (StringUtils.isBlank(item.getUniversityNature())) {
            baseViewHolder.getView(R.id.tv_type).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tag_rank).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tag_rank).setVisibility(View.VISIBLE);
        }
        //985
        if (item.getIs985() == 1) {
            baseViewHolder.getView(R.id.tv_985).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tag_985).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_985).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tag_985).setVisibility(View.GONE);
        }
        //211
        if (item.getIs211() == 1) {
            baseViewHolder.getView(R.id.tv_211).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tag_211).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_211).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tag_211).setVisibility(View.GONE);
        }
        //双一流
        if (item.getIsDoubleTop() == 1) {
            baseViewHolder.getView(R.id.tv_double_top).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tag_double_top).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_double_top).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tag_double_top).setVisibility(View.GONE);
        }


        // 字体颜色
        if (TextUtils.equals("1", item.getRank())) {
            baseViewHolder.setTextColor(R.id.tv_rank, Color.parseColor("#FF5245"));
        } else if (TextUtils.equals("2", item.getRank())) {
            baseViewHolder.setTextColor(R.id.tv_rank, Color.parseColor("#FFA12A"));
        } else if (TextUtils.equals("3", item.getRank())) {
            baseViewHolder.setTextColor(R.id.tv_rank, Color.parseColor("#04CB57"));
        } else {
            baseViewHolder.setTextColor(R.id.tv_rank, Color.parseColor("#3B97FF"));
        }

        String remark = item.getRemark();
        if (StringUtils.isBlank(remark)) {
            baseViewHolder.getView(R.id.tv_remark).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_remark2).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_remark3).setVisibility(View.GONE);
        } else {
            // Only the first three comma-separated parts are used, and further parts are ignored.
            // String.split drops trailing empty strings, so a remark made only of commas, such as
            // ",,", gives length 0 and hides tv_remark.
            String[] remarks = remark.split(",");
            if (remarks.length > 0) {
                // Splits on the full-width colon, not the ASCII one. With "Score：620", the label
                // stays plain and "620" is wrapped in a font tag coloured #DC1119. With
                // "Score:620", there is one part and the text is shown as is. Only the first two
                // parts are used, so in "a：b：c" the "：c" is dropped.
                String[] strings = remarks[0].split("：");
                if (strings.length > 1) {
                    baseViewHolder.setText(R.id.tv_remark, Html.fromHtml(strings[0] + "：" + "<font color='#DC1119'>" + strings[1] + "</font>"));
                } else {
                    baseViewHolder.setText(R.id.tv_remark, remarks[0]);
                }
                baseViewHolder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tv_remark).setVisibility(View.GONE);
            }

            // The second part is parsed the same way. With fewer than two parts, tv_remark2 is
            // hidden so a recycled row does not keep an old remark.
            if (remarks.length > 1) {
                String[] strings = remarks[1].split("：");
                if (strings.length > 1) {
                    baseViewHolder.setText(R.id.tv_remark2, Html.fromHtml(strings[0] + "：" + "<font color='#DC1119'>" + strings[1] + "</font>"));
                } else {
                    baseViewHolder.setText(R.id.tv_remark2, remarks[1]);
                }
                baseViewHolder.getView(R.id.tv_remark2).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tv_remark2).setVisibility(View.GONE);
            }

            // The third part is handled likewise. For "A：1,B", tv_remark shows A with a
            // highlighted 1, tv_remark2 shows B plain, and tv_remark3 is hidden.
            if (remarks.length > 2) {
                String[] strings = remarks[2].split("：");
                if (strings.length > 1) {
                    baseViewHolder.setText(R.id.tv_remark3, Html.fromHtml(strings[0] + "：" + "<font color='#DC1119'>" + strings[1] + "</font>"));
                } else {
                    baseViewHolder.setText(R.id.tv_remark3, remarks[2]);
                }
                baseViewHolder.getView(R.id.tv_remark3).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tv_remark3).setVisibility(View.GONE);
            }
        }
    }


}
