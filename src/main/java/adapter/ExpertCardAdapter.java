package adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.RecommendListData;
import com.bumptech.glide.Glide;
import com.talletia.bestwill.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Horizontal expert cards. Each card is five sixths of the screen width, and the last card gets
 * extra right spacing.
 */
public class ExpertCardAdapter extends BaseQuickAdapter<RecommendListData, BaseViewHolder> {

    public ExpertCardAdapter() {
        super(2131493099);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RecommendListData recommendListData) {
        RelativeLayout relativeLayout = baseViewHolder.getView(2131297681);
        int adapterPosition = baseViewHolder.getAdapterPosition();
        int count = getItemCount();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // Dividing before multiplying rounds down first. For example, 1080 / 6 * 5 = 900, and 1085
        // gives 180 * 5 = 900 too.
        layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 6 * 5;
        // Only the card at the last adapter position gets the 15dp right margin here.
        if (count - 1 == adapterPosition) {
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(), 15);
        }
        relativeLayout.setLayoutParams(layoutParams);
        ImageView imageView = baseViewHolder.getView(2131297012);
        Glide.with(getContext()).load(recommendListData.getHeadImageURL()).into(imageView);
        baseViewHolder.setText(2131298389, recommendListData.getName());
        baseViewHolder.setText(2131298313, recommendListData.getServiceCity());
        baseViewHolder.setText(2131298786, recommendListData.getServiceYears());
        baseViewHolder.setText(2131298630, recommendListData.getServiceNum());
        baseViewHolder.setText(2131298154, recommendListData.getQuestionNum());
        baseViewHolder.setText(2131298717, recommendListData.getServiceList());
        baseViewHolder.setText(2131298150, recommendListData.getDetailInfo());
    }
}
