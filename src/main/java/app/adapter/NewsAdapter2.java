/*
 * Shows the titles of at most the first three news items. Tapping a row opens ShareDetailsActivity
 * with the item's link, title and description, a "type" of "url", and a news id built by joining
 * newsIdPrefix and the item id.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.bean.SpecialInformation;

import java.util.List;

public class NewsAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private List<SpecialInformation.NewsBean> news;
    //文章ID的前缀
    public String newsIdPrefix;

    @Override
    public int getItemCount() {
        // Caps the row count at three: five items give 3 rows, two give 2, null or empty gives 0.
        if (news == null || news.size() == 0) {
            return 0;
        } else if (news.size() >= 3) {
            return 3;
        } else {
            return news.size();
        }
    }

    public NewsAdapter2(Activity activity, List<SpecialInformation.NewsBean> news, String newsIdPrefix) {

        this.activity = activity;
        this.news = news;
        this.newsIdPrefix = newsIdPrefix;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_news2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsHolder newsHolder = (NewsHolder) holder;
        // Final so the click listener below reads this item's fields when tapped.
        final SpecialInformation.NewsBean item = news.get(position);
        newsHolder.titleText.setText(item.getTitle());

        newsHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ShareDetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", item.getLinkUrl());
                intent.putExtra("title", item.getTitle());
                // String join with no separator: prefix "n" and id 12 give "n12".
                intent.putExtra("newsId",newsIdPrefix+item.getId());
                intent.putExtra("text", item.getDescription());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Holds the title text and the row layout that receives taps.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private LinearLayout itemLayout;

        public NewsHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txt_news_title);
            itemLayout = itemView.findViewById(R.id.layout_news);
        }
    }

}
