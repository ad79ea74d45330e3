/*
 * Binds a feed of posts showing text, a timestamp, like and comment counts and an optional
 * three-column image grid. A null entry marks an ad slot: getItemViewType gives it the ad type,
 * onCreateViewHolder inflates the ad layout for it, and onBindViewHolder leaves it alone. Taps on
 * images, comments and likes go with the row position to separate optional listeners. Binding the
 * last post asks the load-more listener for more data.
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

//动态feed流适配器
public class NewsFeedAdapter extends RecyclerView.Adapter{

    private ArrayList<ExpertNews> news;
    private Activity activity;
    /**
     * Here ads are 0 and posts are 1, the reverse of ExpertNewsAdapter2; the codes only matter
     * inside this class, between getItemViewType and onCreateViewHolder.
     */
    private final int typeAd = 0;
    private final int typeNews = 1;

    private OnImageClickListener imageListener;
    private OnLikeClickListener likeListener;
    private OnCommentClickListener commentListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * One formatter shared by all rows, with pattern year/month/day hour:minute in the default
     * time zone.
     */
    private final SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public NewsFeedAdapter(Activity activity, ArrayList<ExpertNews> news) {
        this.activity = activity;
        this.news = news;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    /**
     * Integer division drops the remainder: 9999 gives "9999", 10000 gives "1万" and 35000 gives
     * "3万".
     */
    public final String formatCount(Integer count) {
        if(count < 10000) {
            return String.valueOf(count);
        }else {
            int value = count/10000;
            return value+"万";
        }
    }


    public void setImageListener(OnImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setLikeListener(OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setCommentListener(OnCommentClickListener listener) {
        this.commentListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the layout for the requested type is inflated; both kinds are wrapped in
        // FeedViewHolder, but only post rows are ever bound.
        if(viewType==typeAd){
            return new FeedViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_jinxuan_ad1, parent, false));
        }
        return new FeedViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_jinxuan_new1, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Ad slots stay as inflated.
        if(news.get(position)==null){
            //广告
        }else{
            ExpertNews one = news.get(position);
            FeedViewHolder newsViewHolder = (FeedViewHolder) holder;
            String text = one.getContent();
            // Both branches set visibility so that a recycled holder is reset.
            if(TextUtils.isEmpty(text)){
                newsViewHolder.contentText.setVisibility(View.GONE);
            }else {
                newsViewHolder.contentText.setText(text);
                newsViewHolder.contentText.setVisibility(View.VISIBLE);
            }

            // Red for liked posts and grey otherwise, set on every bind so that recycled rows do
            // not keep another post's state.
            if(one.isLike()){
                newsViewHolder.likeIcon.setImageResource(R.mipmap.ic_like_red);
                newsViewHolder.likeCountText.setTextColor(Color.parseColor("#FF5245"));
            }else {
                newsViewHolder.likeIcon.setImageResource(R.mipmap.ic_like);
                newsViewHolder.likeCountText.setTextColor(Color.parseColor("#757575"));
            }

            // getCreateTime is read by Date as epoch milliseconds.
            newsViewHolder.timeText.setText(dateFormat.format(new Date(one.getCreateTime())));

            // Zero shows the bare label; otherwise the count follows a space, as in "评论 3".
            if(one.getComment() == 0){//评论数为0
                newsViewHolder.commentCountText.setText("评论");
            }else {
                newsViewHolder.commentCountText.setText("评论 " + one.getComment());
            }

            // There is no zero case here, unlike ExpertNewsAdapter2, so a post with no likes shows
            // "0".
            newsViewHolder.likeCountText.setText(formatCount(one.getDianZan()));
            List<String> imgs = one.getImgLink();
            if(imgs==null||imgs.size()==0){
                newsViewHolder.imageList.setVisibility(View.GONE);
            }else {
                newsViewHolder.imageList.setVisibility(View.VISIBLE);
                // A fresh three-column grid manager and adapter are made on each bind for this
                // post's images.
                newsViewHolder.imageList.setLayoutManager(new GridLayoutManager(activity, 3));
                final ImageGridAdapter2 adapter = new ImageGridAdapter2(activity, imgs);
                newsViewHolder.imageList.setAdapter(adapter);

                adapter.setListener(new ImageGridAdapter2.OnGridImageClickListener() {
                    @Override
                    public void onImageClick(int innerPosition) {
                        if(imageListener!=null){
                            // The listener gets the outer row position and the image index within
                            // the grid, for example (0, 1) for the second image of the first row.
                            imageListener.onImageClick(position, innerPosition);
                        }
                    }
                });
            }

            // The like and comment handlers capture the position from bind time and do nothing
            // while their listener is unset.
            newsViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commentListener!=null){
                        commentListener.onCommentClick(position);
                    }
                }
            });

            newsViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(likeListener!=null){
                        likeListener.onLikeClick(position);
                    }
                }
            });

            // This fires on every bind of the last row, including rebinds, so the listener may be
            // called repeatedly; it is not called when the last entry is an ad slot.
            if(position==news.size()-1 && loadMoreListener!=null){
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return news==null||news.size()==0 ? 0 : news.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the ad layout.
        return news.get(position)==null ? typeAd : typeNews;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText, timeText, likeCountText, commentCountText;
        public RecyclerView imageList;
        public ImageView likeIcon;
        public LinearLayout likeLayout, commentLayout;
        public FeedViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_tv);
            imageList = itemView.findViewById(R.id.image_rv);
            timeText = itemView.findViewById(R.id.time_tv);
            commentCountText = itemView.findViewById(R.id.comment_count_tv);

            likeCountText = itemView.findViewById(R.id.like_count_tv);
            likeIcon = itemView.findViewById(R.id.like_iv);
            commentLayout = itemView.findViewById(R.id.comment_ll);
            likeLayout = itemView.findViewById(R.id.like_ll);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position, int index);
    }

    public interface OnLikeClickListener {
        void onLikeClick(int position);
    }

    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
