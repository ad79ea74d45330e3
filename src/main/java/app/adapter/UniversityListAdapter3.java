/*
 * Shows a list of universities by code and name in a fixed number of rows, binding data only to
 * positions that have an item. Every bound row reports a tap through the callback with no
 * arguments, so the receiver learns that a row was tapped but not which one. The callback must be
 * set before any tap, since the click handler calls it without a check.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormList;

import java.util.List;

/**
 * 院校列表
 */
public class UniversityListAdapter3 extends RecyclerView.Adapter {
    public Activity activity;
    public List<WillFormList.UniversitiesBean> items;
    public UniversityClickListener callback;

    public UniversityListAdapter3(Activity activity, List<WillFormList.UniversitiesBean> items) {
        this.activity = activity;
        this.items = items;
    }

    //设置点击回调
    public void setCallback(UniversityClickListener callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at six, however many items there are.
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Positions past the end of items return before touching the holder, so those rows keep
        // their views' current contents. With an empty list, every position returns here. items
        // must be non-null.
        if (i > items.size() - 1) {
            return;
        }
        WillFormList.UniversitiesBean item = items.get(i);

        final UniversityHolder holder = (UniversityHolder) viewHolder;
        holder.codeText.setText(item.getUniversityCode());
        holder.nameText.setText(item.getUniversityName());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UniversityHolder(LayoutInflater.from(activity).inflate(R.layout.item_university3, viewGroup, false));
    }

    public class UniversityHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView nameText;
        public LinearLayout itemLayout;

        public UniversityHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.code);
            nameText = itemView.findViewById(R.id.name);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface UniversityClickListener {
        void onItemClick();
    }
}
