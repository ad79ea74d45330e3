/*
 * Shows at most the first four news titles. Tapping a row opens ShareDetailsActivity in "url"
 * mode, passing the item's link, title, description and an id built from the constructor's prefix.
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
import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;
import java.util.List;

public class SpecialNewsAdapter2 extends RecyclerView.Adapter{

    private Activity activity;
    private List<SpecialNews> news;
    /**
     * Text that is put before every item id to form the "newsId" extra.
     */
    private String newsIdPrefix;

    public SpecialNewsAdapter2(Activity activity,ArrayList<SpecialNews> news,String newsIdPrefix){
        this.activity=activity;
        this.news=news;
        this.newsIdPrefix=newsIdPrefix;
    }


    @Override
    public int getItemCount() {
        // The row count is capped at four: 7 items give 4 rows, 2 items give 2, and a null or
        // empty list gives 0.
        if(news==null||news.size()==0){
            return 0;
        }
        if(news.size()>=4){
            return 4;
        }else{
            return news.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialNewsViewHolder newsViewHolder=(SpecialNewsViewHolder)holder;
        // The item is made final so the click listener uses this row's data rather than looking
        // the position up again.
        final SpecialNews item=news.get(position);
        newsViewHolder.titleView.setText(item.getTitle());

        newsViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, ShareDetailsActivity.class);
                intent.putExtra("type","url");
                intent.putExtra("url", item.getLinkUrl());
                intent.putExtra("title", item.getTitle());
                // The id is the prefix string joined to the item id. For example, prefix "s" and
                // id 12 give "s12".
                intent.putExtra("newsId",newsIdPrefix+item.getId());
                intent.putExtra("text", item.getDescription());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new SpecialNewsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_special_news_2,parent,false));
    }

    public class SpecialNewsViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public LinearLayout container;

        public SpecialNewsViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.title);
            container=itemView.findViewById(R.id.container);
        }
    }

}
