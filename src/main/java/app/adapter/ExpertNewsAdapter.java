/*
 * Renders the expert news feed. Each row shows optional text, a formatted post time, comment and
 * praise counts with text labels for zero, the praise state and an optional three-column image
 * grid. Actions leave the row through two listeners: praise taps go to the praise listener, and
 * both comment-area taps and image taps go to the comment listener, each given the row index. Each
 * bind builds a fresh grid adapter for the images, so a recycled holder's grid always shows the
 * current item's images.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertNews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 专家动态列表
 */
public class ExpertNewsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<ExpertNews> newsList;
    public NewsCommentListener commentListener;
    public NewsPraiseListener praiseListener;
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public ExpertNewsAdapter(Activity activity, ArrayList<ExpertNews> newsList) {
        this.activity = activity;
        this.newsList = newsList;
    }

    public void setCommentListener(NewsCommentListener listener) {
        this.commentListener = listener;
    }

    public void setPraiseListener(NewsPraiseListener listener) {
        this.praiseListener = listener;
    }

    @Override
    public int getItemCount() {
        if (newsList == null || newsList.size() == 0) return 0;
        else return newsList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final ExpertNews item = newsList.get(i);
        final NewsHolder holder = (NewsHolder) viewHolder;

        //如果内容为空，不显示
        String content = item.getContent();
        // Empty or null content hides the text view. The other branch must set VISIBLE because a
        // recycled holder may have been hidden by an earlier item.
        if (TextUtils.isEmpty(content)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setText(content);
            holder.contentText.setVisibility(View.VISIBLE);
        }

        //设置点赞图标和颜色
        if (item.isLike()) {
            // Both branches set both the icon and the count color, so a recycled row never keeps
            // the previous item's like state.
            holder.praiseIcon.setImageResource(R.drawable.icon_expert_praised);
            holder.praiseCount.setTextColor(Color.parseColor("#FF5245"));
        } else {
            holder.praiseIcon.setImageResource(R.drawable.icon_expert_praise);
            holder.praiseCount.setTextColor(Color.parseColor("#757575"));
        }

        // The value from getCreateTime is passed to Date, which reads it as milliseconds since the
        // epoch.
        holder.dateText.setText(dateFormat.format(new Date(item.getCreateTime())));

        //设置评论数
        if (item.getComment() == 0) {
            // A zero count shows the bare label; otherwise the number follows after a space, so 12
            // gives "评论 12".
            holder.commentCount.setText("评论");
        } else {
            holder.commentCount.setText("评论 " + item.getComment());
        }

        //设置点赞数
        if (item.getDianZan() == 0) {
            // Zero shows the bare label; other counts go through formatCount.
            holder.praiseCount.setText("赞");
        } else {
            holder.praiseCount.setText(formatCount(item.getDianZan()));
        }

        //设置图片列表
        List imgLinks = item.getImgLink();
        // When there are no images, the grid is hidden entirely. Otherwise a new three-column
        // layout manager and grid adapter are attached on every bind.
        if (imgLinks == null || imgLinks.size() == 0) {
            holder.imageList.setVisibility(View.GONE);
        } else {
            holder.imageList.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(activity, 3);
            holder.imageList.setLayoutManager(manager);
            ImageGridAdapter2 gridAdapter = new ImageGridAdapter2(activity, imgLinks);
            holder.imageList.setAdapter(gridAdapter);

            //图片点击事件
            gridAdapter.setListener(new ImageGridAdapter2.OnGridImageClickListener() {
                @Override
                public void onImageClick(int imageIndex) {
                    // The tapped image's index is not passed on; the listener only gets the row
                    // index, so an image tap acts the same as a tap on the comment area.
                    if (commentListener != null) {
                        commentListener.onItemClick(i);
                    }
                }
            });
        }

        holder.praiseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (praiseListener != null) {
                    praiseListener.onItemClick(i);
                }
            }
        });

        holder.commentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onItemClick(i);
                }
            }
        });
    }

    //超过1w，格式化为x万
    public final String formatCount(Integer count) {
        // Integer division truncates: 9999 stays "9999", 10000 gives "1万" and 25000 gives "2万". A
        // null count fails when it is unboxed for the comparison.
        if (count < 10000) return String.valueOf(count);
        else return count / 10000 + "万";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NewsHolder(LayoutInflater.from(activity).inflate(R.layout.item_expert_news, viewGroup, false));
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public RecyclerView imageList;
        public TextView dateText; //发布日期
        public TextView commentCount;
        public TextView praiseCount;
        public ImageView praiseIcon;
        public LinearLayout praiseArea;
        public LinearLayout commentArea;

        public NewsHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.expertNewsContent);
            imageList = itemView.findViewById(R.id.expertNewsRvImage);
            dateText = itemView.findViewById(R.id.hotNewsReleaseDate);
            commentCount = itemView.findViewById(R.id.expertNewsCommentCount);
            praiseCount = itemView.findViewById(R.id.expertNewsPraiseCount);
            praiseIcon = itemView.findViewById(R.id.expertNewsPraiseIcon);
            praiseArea = itemView.findViewById(R.id.expertNewsPraiseArea);
            commentArea = itemView.findViewById(R.id.expertNewsCommentArea);
        }
    }

    public interface NewsPraiseListener {
        void onItemClick(int index);
    }

    public interface NewsCommentListener {
        void onItemClick(int index);
    }
}
