/*
 * Lists score records, each row showing a service name, a creation time formatted to the minute
 * and the score change. The sign of the score picks how it is shown: a gain gets a leading plus
 * sign and one text color, a loss keeps its minus sign and gets another color, and zero hides the
 * score while keeping its space in the row. A null or empty list yields no rows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SavingDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ScoreDetailAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<SavingDetail.ScoreDetailBean> scoreDetails;
    /**
     * One formatter per adapter, reused by every bind.
     */
    public final SimpleDateFormat dateFormat;

    public class ScoreHolder extends RecyclerView.ViewHolder{

        public TextView serviceNameView, dateView, scoreView;

        public ScoreHolder(View itemView) {
            super(itemView);
            serviceNameView = (TextView)itemView.findViewById(R.id.tv_item_score_detail_service_name);
            dateView = (TextView)itemView.findViewById(R.id.tv_item_score_detail_date);
            scoreView = (TextView)itemView.findViewById(R.id.tv_item_score_detail_score);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public ScoreDetailAdapter(Activity activity, ArrayList<SavingDetail.ScoreDetailBean> scoreDetails) {
        this.activity = activity;
        this.scoreDetails = scoreDetails;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    @Override
    public int getItemCount() {
        return this.scoreDetails==null || this.scoreDetails.size()==0? 0 : this.scoreDetails.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreHolder viewHolder = (ScoreHolder)holder;
        SavingDetail.ScoreDetailBean scoreDetail = this.scoreDetails.get(position);

        viewHolder.serviceNameView.setText(scoreDetail.getServiceName());
        // The creation time is passed straight to the formatter; DateFormat.format(Object) accepts
        // a Date or a Number, and a number is read as milliseconds since the epoch.
        viewHolder.dateView.setText(this.dateFormat.format(scoreDetail.getCreateTime()));
        int score = scoreDetail.getSpendScore();
        // For example 15 shows "+15", -8 shows "-8" because String.valueOf keeps the minus sign,
        // and 0 is made INVISIBLE rather than GONE so the row keeps its width. Both visible
        // branches set VISIBLE again because a recycled holder may have been hidden by a zero row.
        if(score > 0){
            viewHolder.scoreView.setVisibility(View.VISIBLE);
            viewHolder.scoreView.setTextColor(Color.parseColor("#FFA12A"));
            viewHolder.scoreView.setText("+"+score);
        }else if(score == 0){
            viewHolder.scoreView.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.scoreView.setVisibility(View.VISIBLE);
            viewHolder.scoreView.setTextColor(Color.parseColor("#242424"));
            viewHolder.scoreView.setText(String.valueOf(score));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.item_score_detail, parent, false);
        return new ScoreHolder(itemView);
    }
}
