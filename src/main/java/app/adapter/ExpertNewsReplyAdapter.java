/*
 * Lists replies to an expert news item, each with nickname, an identity badge, timestamp and
 * content, plus a delete control shown only on the current user's replies. The current user id is
 * adapter state: setCurrentUserId stores it and rebinds every row so delete visibility follows the
 * new id. Tapping delete passes the reply's position to the item-click listener, which decides
 * what deleting means.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertNewsReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExpertNewsReplyAdapter extends RecyclerView.Adapter {
    public ArrayList<ExpertNewsReply> replies;
    public Activity activity;
    public OnItemClickListener itemClickListener;
    public final int typeNormal = 0, typeVip = 1;
    public int currentUserId;
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public ExpertNewsReplyAdapter(Activity activity, ArrayList<ExpertNewsReply> replies, int currentUserId) {
        this.activity = activity;
        this.replies = replies;
        this.currentUserId = currentUserId;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (replies == null || replies.size() == 0) return 0;
        else return replies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
        ExpertNewsReply currentItem = replies.get(position);
        replyViewHolder.nickNameText.setText(currentItem.getNickName());
        // The expert flag takes priority: a reply marked both expert and VIP shows only the expert
        // badge. A reply marked neither hides the badge with GONE, so it takes no space.
        if (currentItem.getIsZhuanjia() == 1) {
            replyViewHolder.identityIcon.setVisibility(View.VISIBLE);
            replyViewHolder.identityIcon.setImageResource(R.mipmap.expert_flag);
        } else if (currentItem.getIsVip() == 1) {
            replyViewHolder.identityIcon.setVisibility(View.VISIBLE);
            replyViewHolder.identityIcon.setImageResource(R.mipmap.vip_flag);
        } else {
            replyViewHolder.identityIcon.setVisibility(View.GONE);
        }
        // createTime is read as milliseconds since the epoch by the Date constructor.
        replyViewHolder.timeText.setText(dateFormat.format(new Date(currentItem.getCreateTime())));
        // Only replies whose user id equals currentUserId get a visible delete control; a GONE
        // view receives no taps, so the listener below fires only for the user's own replies.
        if (currentItem.getUserId() == currentUserId) {
            replyViewHolder.deleteText.setVisibility(View.VISIBLE);
        } else {
            replyViewHolder.deleteText.setVisibility(View.GONE);
        }
        replyViewHolder.contentText.setText(currentItem.getContent());

        // The click reports the position bound here, not a reply id, so the listener must look the
        // reply up in the same list.
        replyViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_info_news_reply, parent, false));
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        public TextView nickNameText, contentText, timeText, deleteText;
        public ImageView identityIcon;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
            identityIcon = itemView.findViewById(R.id.iv_identity);
            contentText = itemView.findViewById(R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_time);
            deleteText = itemView.findViewById(R.id.tv_delete);
        }
    }
}
