/*
 * Lists share records with a title, a read count and a creation time, and asks for more when its
 * last row is bound. Binding formats the count through formatCount and the time through a
 * formatter shared by all rows.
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
import com.talletia.bestwill.bean.ShareDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShareDetailAdapter extends RecyclerView.Adapter {

    public Activity context;
    public ArrayList<ShareDetail> details;

    /**
     * Year/month/day plus 24-hour hour and minute. It is created once in the constructor and
     * reused by every bind.
     */
    public final SimpleDateFormat dateFormat;

    public OnShareLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnShareLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @SuppressLint("SimpleDateFormat")
    public ShareDetailAdapter(Activity context, ArrayList<ShareDetail> details) {
        this.context = context;
        this.details = details;

        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    @Override
    public int getItemCount() {
        if (details == null || details.size() == 0) return 0;
        return details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareHolder shareHolder = (ShareHolder) holder;
        ShareDetail detail = details.get(position);

        // The title shows whatever getNewsIdOrType returns.
        shareHolder.titleText.setText(detail.getNewsIdOrType());
        shareHolder.readCountText.setText(formatCount(detail.getReadingCount()));
        shareHolder.timeText.setText(dateFormat.format(new Date(detail.getCreateTime())));

        // Load-more is skipped when no listener is set, and it repeats on every bind of the last
        // row.
        if (position == details.size() - 1 && loadMoreListener != null)
            loadMoreListener.onLoadMore();
    }

    /**
     * Below 10000 the count is printed in full. Otherwise integer division keeps whole units of
     * 10000, so 15800 shows as 1万.
     */
    public final String formatCount(Integer count) {
        if (count < 10000)
            return String.valueOf(count);
        else return count / 10000 + "万";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_little_share, parent, false);
        return new ShareHolder(view);
    }

    /**
     * Holds the title, time and read-count views of one share row.
     */
    public class ShareHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView timeText;
        public TextView readCountText;

        public ShareHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            timeText = itemView.findViewById(R.id.timeText);
            readCountText = itemView.findViewById(R.id.readCountText);
        }
    }

    public interface OnShareLoadMoreListener {
        void onLoadMore();
    }
}
