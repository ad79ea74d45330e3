/*
 * Lists an expert's trend entries, each row showing the entry's title and its creation time as
 * year/month/day. onCreateViewHolder inflates the trend item layout, TrendHolder caches its views,
 * and onBindViewHolder fills them from the ExpertTrend at that position and forwards a tap on the
 * row's container to the listener as that position. A null or empty list gives no rows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertTrend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExpertTrendAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<ExpertTrend> trends;
    /**
     * Built once in the constructor and reused for every row instead of being created on each
     * bind.
     */
    public final SimpleDateFormat dateFormat;
    public OnItemClickListener listener;

    public class TrendHolder extends RecyclerView.ViewHolder {

        public TextView titleView, dateView;
        public LinearLayout container;

        public TrendHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(R.id.tv_item_expert_trend_title);
            this.dateView = (TextView)itemView.findViewById(R.id.tv_item_expert_trend_date);
            this.container = (LinearLayout)itemView.findViewById(R.id.ll_item_expert_container);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int index);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SimpleDateFormat")
    public ExpertTrendAdapter(Activity activity, ArrayList<ExpertTrend> trends) {
        this.activity = activity;
        this.trends = trends;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so the adapter can be built before
        // its data exists.
        return trends==null || trends.size()==0? 0 : trends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TrendHolder viewHolder = (TrendHolder)holder;
        ExpertTrend trend = trends.get(position);
        viewHolder.titleView.setText(trend.getTitle());
        // The creation time goes through Date(long), which reads it as milliseconds since the
        // epoch; the formatter then renders it in the device's default time zone.
        String date = this.dateFormat.format(new Date(trend.getCreateTime()));
        viewHolder.dateView.setText(date);

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must be called
                // before any row can be tapped.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.item_expert_trend, parent, false);
        return new TrendHolder(itemView);
    }
}
