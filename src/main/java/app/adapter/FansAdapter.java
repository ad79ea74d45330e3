/*
 * Lists followers, each row with a nickname, an update time, an avatar and an optional badge.
 * onBindViewHolder takes the Fans entry at the position, falls back to a fixed nickname text when
 * the entry's nickname is blank, formats the update time to the minute, loads the avatar with
 * Glide and picks at most one badge. Rows take no clicks here, and a null or empty list shows no
 * rows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Fans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import util.StringUtils;
import com.bumptech.glide.Glide;

public class FansAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<Fans> fans;
    /**
     * Created once with a minute-level pattern and shared by every bind of this adapter.
     */
    public final SimpleDateFormat dateFormat;

    public class FansHolder extends RecyclerView.ViewHolder{

        public TextView nicknameView, timeView;
        public ImageView avatar, badge;

        public FansHolder(View itemView) {
            super(itemView);
            avatar = (ImageView)itemView.findViewById(R.id.iv_item_fans_avatar);
            badge = (ImageView)itemView.findViewById(R.id.iv_item_fans_badge);
            nicknameView = (TextView)itemView.findViewById(R.id.tv_item_fans_nickname);
            timeView = (TextView)itemView.findViewById(R.id.tv_item_fans_time);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public FansAdapter(Activity activity, ArrayList<Fans> fans) {
        this.activity = activity;
        this.fans = fans;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    @Override
    public int getItemCount() {
        return this.fans==null || this.fans.size()==0? 0 : this.fans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FansHolder fansHolder = (FansHolder)holder;
        Fans fans = this.fans.get(position);
        // A nickname that StringUtils.isBlank rejects is replaced by the fixed fallback text, so a
        // row never shows an empty name.
        if(StringUtils.isBlank(fans.getNickName())){
            fansHolder.nicknameView.setText("匿名");
        }else{
            fansHolder.nicknameView.setText(fans.getNickName());
        }
        // The update time goes through Date(long), so it is read as milliseconds since the epoch
        // before being formatted.
        fansHolder.timeView.setText(dateFormat.format(new Date(fans.getUpdateTime())));
        // loads the head image into the avatar view, with a default image
        Glide.with(this.activity).load(fans.getHeadImageURL())
                .placeholder(R.drawable.icon_default_avatar)
                .into(fansHolder.avatar);
        // The expert flag wins over the VIP flag: an entry with both set to 1 gets the expert
        // badge only. Every branch sets the badge's visibility, because a recycled holder may
        // still show the badge of the row it held before.
        if(fans.getIsZhuanjia() == 1){
            fansHolder.badge.setImageResource(R.drawable.icon_expert_badge);
            fansHolder.badge.setVisibility(View.VISIBLE);
        }else if(fans.getIsVip() == 1){
            fansHolder.badge.setImageResource(R.drawable.icon_vip_badge);
            fansHolder.badge.setVisibility(View.VISIBLE);
        }else{
            fansHolder.badge.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.item_fans, parent, false);
        return new FansHolder(itemView);
    }
}
