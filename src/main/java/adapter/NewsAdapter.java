/*
 * Renders a news feed whose rows come in three layouts, registered with addItemType in the
 * constructor and chosen per item by its item type. Both single-image types bind one photo, while
 * the multi-image type splits picUrl and binds three photos. Every type shows the title, read
 * count, creation time and a top label driven by the stick flag. Images load through Glide with
 * the ic_hold placeholder and the application context.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import app.AppContextHolder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.NewsReleasedListData;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsReleasedListData, BaseViewHolder> {
    /**
     * These type ids must match the values items report as their item type. Being final fields set
     * to constants, they can serve as case labels in convert.
     */
    public final int typeSingleImage = 0;
    public final int typeSingleImageAlt = 1;
    public final int typeMultiImage = 2;

    public NewsAdapter() {
        addItemType(typeSingleImage, R.layout.adapter_news_item_single_image);
        addItemType(typeSingleImageAlt, R.layout.adapter_news_item_single_image_alt);
        addItemType(typeMultiImage, R.layout.adapter_news_item_multi_image);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsReleasedListData item) {
        switch (holder.getItemViewType()) {
            // Both single-image layouts share this binding, so each must contain ivPhoto, tvTitle,
            // tvReadQuantity, tvTime and tvTop.
            case typeSingleImage:
            case typeSingleImageAlt:
                ImageView image = holder.getView(R.id.ivPhoto);
                Glide.with(AppContextHolder.getContext())
                        .load(item.getPicUrl())
                        .placeholder(R.mipmap.ic_hold)
                        .into(image);
                holder.setText(R.id.tvTitle, item.getTitle());
                // The count is appended to the 阅读 prefix, so 12 reads shows as "阅读12".
                holder.setText(R.id.tvReadQuantity, "阅读" + item.getReadNumber());
                holder.setText(R.id.tvTime, item.getCreateTime());
                // A stick value of 0 hides the top label; any other value shows it. The
                // multi-image branch applies the same rule.
                if (item.getStick() == 0)
                    holder.getView(R.id.tvTop).setVisibility(View.GONE);
                else
                    holder.getView(R.id.tvTop).setVisibility(View.VISIBLE);
                break;
            case typeMultiImage:
                // picUrl holds comma-separated image addresses
                String[] imgArr = item.getPicUrl().split(",");
                // picUrl needs at least three entries. For example, "a,b,c,d" loads a, b and c
                // into the top, middle and bottom views and ignores d, while fewer than three
                // entries makes the array lookup throw.
                ImageView image0 = holder.getView(R.id.ivPhotoTop);
                Glide.with(AppContextHolder.getContext())
                        .load(imgArr[0])
                        .placeholder(R.mipmap.ic_hold)
                        .into(image0);
                ImageView image1 = holder.getView(R.id.ivPhotoMiddle);
                Glide.with(AppContextHolder.getContext())
                        .load(imgArr[1])
                        .placeholder(R.mipmap.ic_hold)
                        .into(image1);
                ImageView image2 = holder.getView(R.id.ivPhotoBottom);
                Glide.with(AppContextHolder.getContext())
                        .load(imgArr[2])
                        .placeholder(R.mipmap.ic_hold)
                        .into(image2);
                holder.setText(R.id.tvTitle, item.getTitle());
                holder.setText(R.id.tvReadQuantity, "阅读" + item.getReadNumber());
                holder.setText(R.id.tvTime, item.getCreateTime());
                if (item.getStick() == 0)
                    holder.getView(R.id.tvTop).setVisibility(View.GONE);
                else
                    holder.getView(R.id.tvTop).setVisibility(View.VISIBLE);
                break;
        }
    }
}
