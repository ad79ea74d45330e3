/*
 * Renders a caller-supplied list of records, one row each, showing avatar, name, score with a plus
 * prefix, service name and creation time. The list is held by reference, not copied, so the caller
 * appends new records to it and notifies the adapter. Binding the last position calls
 * `LoadMoreListener`, which the caller uses to fetch the next batch.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SavingConsume;
import com.talletia.bestwill.ui.RoundImageView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SavingConsumeAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private ArrayList<SavingConsume.ListBean> records;
    /**
     * A single formatter per adapter, pattern year/month/day with 24-hour time, reused on every
     * bind.
     */
    private final SimpleDateFormat dateFormat;
    private LoadMoreListener loadMoreListener;


    @SuppressLint("SimpleDateFormat")
    public SavingConsumeAdapter(Activity activity, ArrayList<SavingConsume.ListBean> records) {
        this.activity = activity;
        this.records = records;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return (records!=null && records.size()!=0) ? records.size(): 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeViewHolder(LayoutInflater.from(activity).
                inflate(R.layout.view_saving_consume_item,parent,false));
    }

    public class ConsumeViewHolder extends  RecyclerView.ViewHolder{

        RoundImageView avatarView;
        TextView nameView;
        TextView scoreView;
        TextView serviceNameView;
        TextView timeView;

        public ConsumeViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.icon_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            scoreView = itemView.findViewById(R.id.tv_score);
            serviceNameView = itemView.findViewById(R.id.tv_serviceName);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface LoadMoreListener{
        void onLoadMore();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConsumeViewHolder viewHolder = (ConsumeViewHolder) holder;
        // Glide shows the `no_avatar` placeholder until the image loads.
        SavingConsume.ListBean record = records.get(position);
        Glide.with(activity).
                load(record.getHeadImageURL()).placeholder(R.drawable.no_avatar).
                into(viewHolder.avatarView);

        viewHolder.nameView.setText(record.getName());
        viewHolder.scoreView.setText("+ " + record.getScore());
        viewHolder.serviceNameView.setText(record.getServiceName());
        // `getCreateTime` is treated as epoch milliseconds for `Date`.
        viewHolder.timeView.setText(dateFormat.format(new Date(record.getCreateTime())));

        // The callback fires on every bind of the last position, including re-binds while
        // scrolling. The adapter keeps no loading flag, so the listener must ignore requests it is
        // already serving.
        if (position == records.size()-1){
            if (loadMoreListener!=null){
                loadMoreListener.onLoadMore();
            }
        }

    }


}
