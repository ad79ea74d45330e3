/*
 * Shows a list of UniversityQuestion comments in a RecyclerView, where a null entry in the list
 * marks a footer row and every other entry is a comment row. getItemViewType picks the row type
 * from the entry, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it in.
 * User actions leave through the listener interfaces: praise, delete and reply clicks report the
 * bound position, and binding the last position asks for more data. currentUserId decides which
 * rows show the delete action.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.ui.RoundImageView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentListAdapter extends RecyclerView.Adapter {
    public Activity context;
    public ArrayList<UniversityQuestion> comments;

    /**
     * Compared with each comment's user id during binding, so only rows by this user show the
     * delete text. The setter does not refresh the list, so a change shows only on rows bound
     * after it.
     */
    public int currentUserId;

    /**
     * getItemViewType returns this for null list entries, and onCreateViewHolder compares against
     * it to choose FooterHolder.
     */
    public final int TYPE_FOOTER = 0; // Footer类型
    public final int TYPE_ITEM = 1; // Item类型

    public OnPraiseListener praiseListener;
    public OnDeleteListener deleteListener;
    public OnReplyListener replyListener;

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setPraiseListener(OnPraiseListener listener) {
        this.praiseListener = listener;
    }

    public OnCommentLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnCommentLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * One formatter serves every bind and renders createTime as a four-digit year, then month,
     * day, 24-hour hour and minute.
     */
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    @SuppressLint("SimpleDateFormat")
    public CommentListAdapter(Activity context, ArrayList<UniversityQuestion> comments, int currentUserId) {
        this.context = context;
        this.comments = comments;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so getItemViewType and
        // onBindViewHolder are never reached.
        if (comments == null || comments.size() == 0) return 0;
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry becomes a footer, wherever it sits in the list.
        if (comments.get(position) == null)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Binding the last position is the load-more trigger, and the footer counts when it is
        // last. It fires again each time that row is re-bound, so the listener sees repeated
        // calls.
        if (position == comments.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }

        if (comments.get(position) == null) {
            // The cast relies on getItemViewType having returned TYPE_FOOTER for this same null
            // entry.
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.footerText.setText("已显示全部评论");
        } else {
            final UniversityQuestion comment = comments.get(position);
            final CommentHolder commentHolder = (CommentHolder) holder;

            Glide.with(context)
                    .load(comment.getHeadImageURL())
                    .placeholder(R.mipmap.image_placeholder)
                    .into(commentHolder.avatarView);
            commentHolder.userNameText.setText(comment.getUserName());

            // Zero praises shows the label instead of a number. Any other count goes through
            // formatCount.
            if (comment.getDianZan() == 0)
                commentHolder.praiseCountText.setText("赞");
            else commentHolder.praiseCountText.setText(formatCount(comment.getDianZan()));

            commentHolder.contentText.setText(String.valueOf(comment.getContent()));
            commentHolder.timeText.setText(dateFormat.format(new Date(comment.getCreateTime())));

            // The expert flag wins over the VIP flag, so a comment with both set to 1 gets
            // live_icon1. The icon is hidden in the last branch so that a recycled row does not
            // keep an earlier badge.
            if (comment.getIsZhuanjia() == 1) {
                commentHolder.vipIcon.setVisibility(View.VISIBLE);
                commentHolder.vipIcon.setImageResource(R.mipmap.live_icon1);
            } else if (comment.getIsVip() == 1) {
                commentHolder.vipIcon.setVisibility(View.VISIBLE);
                commentHolder.vipIcon.setImageResource(R.mipmap.live_icon3);
            } else {
                commentHolder.vipIcon.setVisibility(View.GONE);
            }

            // Both branches set an image so a recycled holder never keeps the previous row's
            // praise state.
            if (comment.isLike())
                commentHolder.praiseIcon.setImageResource(R.mipmap.comment_praise_icon2);
            else
                commentHolder.praiseIcon.setImageResource(R.mipmap.comment_praise_icon1);

            if (currentUserId == comment.getUserId())
                commentHolder.deleteText.setVisibility(View.VISIBLE);
            else commentHolder.deleteText.setVisibility(View.GONE);

            commentHolder.profileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 暂不处理
                }
            });

            // Each click listener is replaced on every bind and captures the position this holder
            // was bound with. A null listener makes the click do nothing.
            commentHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (praiseListener != null)
                        praiseListener.onPraiseClick(position);
                }
            });

            commentHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null)
                        deleteListener.onDeleteClick(position);
                }
            });

            commentHolder.replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null)
                        replyListener.onReplyClick(position);
                }
            });
        }
    }

    /**
     * Counts below 10000 are printed as they are. Larger ones are integer-divided by 10000 and get
     * the 万 suffix, so 25999 becomes 2万 and 10000 becomes 1万.
     */
    public final String formatCount(Integer count) {
        if (count < 10000)
            return String.valueOf(count);
        else return count / 10000 + "万";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Both layouts are inflated on each call, and only the one matching viewType is wrapped in
        // a holder.
        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_recycler_footer, parent, false);
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_comment, parent, false);

        return viewType == TYPE_FOOTER ? new FooterHolder(footerView) : new CommentHolder(itemView);
    }

    /**
     * Holds the views of one comment row, looked up once per holder so binding does not repeat
     * findViewById.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        public LinearLayout profileLayout;
        public LinearLayout praiseLayout;
        public RoundImageView avatarView;
        public TextView userNameText;
        public ImageView vipIcon;
        public ImageView praiseIcon;
        public TextView praiseCountText;
        public TextView contentText;
        public TextView timeText;
        public TextView replyText;
        public TextView deleteText;

        public CommentHolder(View itemView) {
            super(itemView);

            profileLayout = itemView.findViewById(R.id.profileLayout);
            praiseLayout = itemView.findViewById(R.id.praiseLayout);
            avatarView = itemView.findViewById(R.id.avatarView);
            userNameText = itemView.findViewById(R.id.userNameText);
            vipIcon = itemView.findViewById(R.id.vipIcon);
            praiseIcon = itemView.findViewById(R.id.praiseIcon);
            praiseCountText = itemView.findViewById(R.id.praiseCountText);
            contentText = itemView.findViewById(R.id.contentText);
            timeText = itemView.findViewById(R.id.timeText);
            replyText = itemView.findViewById(R.id.replyText);
            deleteText = itemView.findViewById(R.id.deleteText);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public TextView footerText;

        public FooterHolder(View footerView) {
            super(footerView);
            footerText = footerView.findViewById(R.id.footerText);
        }
    }

    public interface Placeholder {

    }

    public interface OnReplyListener {
        void onReplyClick(int position);
    }

    public interface OnPraiseListener {
        void onPraiseClick(int position);
    }

    public interface OnDeleteListener {
        void onDeleteClick(int position);
    }

    /**
     * Called with no arguments whenever the last list position is bound.
     */
    public interface OnCommentLoadMoreListener {
        void onLoadMore();
    }
}
