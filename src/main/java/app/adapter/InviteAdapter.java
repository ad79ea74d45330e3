/*
 * Binds a list of invitation records, supplied and owned by the caller, to rows showing avatar,
 * name, a signed score change and the formatted creation time. The userType passed at construction
 * decides whether each row shows the invitee's VIP count. Binding the last row calls the
 * LoadMoreListener so the caller can fetch and append more records.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SavingInvite;
import com.talletia.bestwill.ui.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import com.bumptech.glide.Glide;

/**
 * 推广积分适配器
 */
public class InviteAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<SavingInvite.InviteInfoBean> invites;
    public String userType;

    /**
     * One formatter reused by every bind; its pattern gives minute-precision times written as
     * year/month/day hour:minute.
     */
    public final SimpleDateFormat dateFormat;

    public LoadMoreListener loadMoreListener;

    @SuppressLint("SimpleDateFormat")
    public InviteAdapter(Activity activity, ArrayList<SavingInvite.InviteInfoBean> list, String userType) {
        this.activity = activity;
        this.invites = list;
        this.userType = userType;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }


    @Override
    public int getItemCount() {
        if (invites == null || invites.size() == 0) return 0;
        return invites.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteHolder inviteHolder = (InviteHolder) holder;
        SavingInvite.InviteInfoBean info = invites.get(position);

        // 头像
        Glide.with(activity)
                .load(info.getHeadImageUrl())
                .placeholder(R.drawable.user)
                .into(inviteHolder.avatarView);

        // 用户名
        inviteHolder.nameView.setText(info.getName());

        // VIP人数
        if (TextUtils.equals(userType, "user") || TextUtils.equals(userType, "vip")) {
            inviteHolder.inniteNumView.setVisibility(View.GONE);
        } else if (TextUtils.equals(userType, "expert") || TextUtils.equals(userType, "multuser")) {
            inviteHolder.inniteNumView.setVisibility(View.VISIBLE);
            inviteHolder.inniteNumView.setText("VIP人数：" + info.getInviteNum() + "人");
        }

        // Positive scores get a plus sign, e.g. 5 becomes "+5". Negatives are written as "-" plus
        // the absolute value, e.g. -3 becomes "-3". Zero hides the text, but INVISIBLE keeps its
        // space so the rows stay aligned.
        int score = info.getScore();
        if (score > 0){
            inviteHolder.scoreView.setVisibility(View.VISIBLE);
            inviteHolder.scoreView.setText("+" + score);
        } else if (score < 0) {
            inviteHolder.scoreView.setVisibility(View.VISIBLE);
            inviteHolder.scoreView.setText("-" + Math.abs(score));
        } else {
            inviteHolder.scoreView.setVisibility(View.INVISIBLE);
        }

        // 创建时间
        inviteHolder.timeView.setText(
                dateFormat.format(info.getCreateTime())
        );


        // Fires on every bind of the last row, including rebinds and when no further data exists,
        // so the listener has to ignore repeat calls itself.
        if (position == invites.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_invitation, parent, false);
        return new InviteHolder(v);
    }



    public class InviteHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatarView;
        public TextView nameView;
        public TextView inniteNumView;
        public TextView scoreView;
        public TextView timeView;

        public InviteHolder(View v) {
            super(v);
            avatarView = v.findViewById(R.id.iv_head);
            nameView = v.findViewById(R.id.tv_name);
            inniteNumView = v.findViewById(R.id.tv_invite_num);
            scoreView = v.findViewById(R.id.tv_score);
            timeView = v.findViewById(R.id.tv_time);
        }
    }


    /**
     * Optional; without it the list never asks for more.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
