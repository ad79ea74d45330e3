/*
 * Lists news messages, each showing its content and its creation time formatted onto two lines.
 * Tapping a row's content layout passes that row's position to the click listener. The caller's
 * list is kept as a field, so changes the caller makes show up once the caller notifies the
 * adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.NewsMessage;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsMessageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<NewsMessage.MessageBean> messages;
    public OnNewsClickListener itemClickListener;
    public final SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public NewsMessageAdapter(Activity activity, List<NewsMessage.MessageBean> messages) {
        this.activity = activity;
        this.messages = messages;
        // The newline inside the pattern puts the date and the time on separate lines of the same
        // TextView.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd\nHH:mm");
    }

    public void setItemClickListener(OnNewsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; an empty list also yields zero.
        if(messages == null || messages.size() == 0) {
            return 0;
        }else {
            return messages.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_news_message, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final NewsViewHolder viewHolder = (NewsViewHolder) holder;
        NewsMessage.MessageBean message = messages.get(position);
        viewHolder.contentText.setText(message.getContent());
        // createTime is turned into a Long and formatted as milliseconds since the epoch, so it
        // must hold a numeric value.
        viewHolder.dateText.setText(dateFormat.format(Long.valueOf(message.getCreateTime())));
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set; the position reported is the bind-time
                // position.
                if(itemClickListener != null) {
                    itemClickListener.onNewsClick(position);
                }
            }
        });
    }

    public interface OnNewsClickListener {
        public void onNewsClick(int position);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView contentText;
        public LinearLayout itemLayout;

        public NewsViewHolder(View view) {
            super(view);

            dateText = view.findViewById(R.id.item_news_message_date);
            contentText = view.findViewById(R.id.item_news_message_content);
            itemLayout = view.findViewById(R.id.item_news_message_content_layout);
        }
    }
}
