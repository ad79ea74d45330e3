/*
 * Binds horizontally listed expert cards. Each card is sized to five sixths of the screen width,
 * and its avatar is loaded from the record's head image URL with Glide. The remaining text fields
 * (name, city, years, service and question counts, service list, description) are copied from the
 * record without change.
 */
package adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.RecommendListData;
import com.bumptech.glide.Glide;
import com.talletia.bestwill.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ExpertCardAdapter extends BaseQuickAdapter<RecommendListData, BaseViewHolder> {

    public ExpertCardAdapter() {
        super(R.layout.item_expert_card);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RecommendListData recommendListData) {
        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.rl_bg);
        // The holder's position is compared with getItemCount(), which also counts any header or
        // footer views. The last position is therefore the last view in the adapter.
        int adapterPosition = baseViewHolder.getAdapterPosition();
        int count = getItemCount();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // Division runs before multiplication. A 1080 px screen gives 1080 / 6 * 5 = 900, and 1085
        // px also gives 180 * 5 = 900.
        layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 6 * 5;
        // Only the last card gets the 15 dp right margin, so the strip ends with a gap after its
        // final card.
        if (count - 1 == adapterPosition) {
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 15);
        }
        // The params are set back so the changed width and margin take effect.
        relativeLayout.setLayoutParams(layoutParams);
        ImageView imageView = baseViewHolder.getView(R.id.iv_icon);
        Glide.with(getContext()).load(recommendListData.getHeadImageURL()).into(imageView);
        baseViewHolder.setText(R.id.tv_name, recommendListData.getName());
        baseViewHolder.setText(R.id.tv_location, recommendListData.getServiceCity());
        baseViewHolder.setText(R.id.tv_year, recommendListData.getServiceYears());
        baseViewHolder.setText(R.id.tv_service_persion, recommendListData.getServiceNum());
        baseViewHolder.setText(R.id.tv_duce_quesion, recommendListData.getQuestionNum());
        baseViewHolder.setText(R.id.tv_titile, recommendListData.getServiceList());
        baseViewHolder.setText(R.id.tv_desc, recommendListData.getDetailInfo());
    }
}
