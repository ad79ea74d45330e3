/*
 * Binds news list rows: a picture loaded by Glide with a default placeholder, the read count
 * prefixed with 阅读 (reads), the creation time, and the title in a TagTextView. Items with a
 * non-zero stick value pass their title together with a single 置顶 (pinned) tag.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.NewsReleasedHotListData;
import com.talletia.bestwill.view.TagTextView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;

public class NewsHotListAdapter extends BaseQuickAdapter<NewsReleasedHotListData, BaseViewHolder> {

    public NewsHotListAdapter() {
        super(R.layout.item_news_hot_list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NewsReleasedHotListData item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_portrait);
        Glide.with(getContext())
                .load(item.getPicUrl())
                .placeholder(R.drawable.bg_default2)
                .into(imageView);
        TagTextView textView = baseViewHolder.getView(R.id.tv_title);

        baseViewHolder.setText(R.id.tv_num, "阅读" + item.getReadNumber());
        baseViewHolder.setText(R.id.tv_time, item.getCreateTime());

        // Only exactly 0 counts as unpinned; any other value, including a negative one, takes the
        // tagged branch.
        if (item.getStick() == 0) {
            textView.setText(item.getTitle());
        } else {
            List<String> tags = new ArrayList<>();
            tags.add("置顶");
            textView.setTags(item.getTitle(), tags);

        }


    }
}
