/*
 * Shows major search results, each with its name and a level icon, and reports the tapped row's
 * index to an optional listener. The icon depends only on whether the major's level equals the 专科
 * label. That value gets the professional-college icon, and every other value, including null,
 * gets the other icon. The list is read directly on every bind, so after changing it the caller
 * must notify the adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SearchInfo;

import java.util.ArrayList;

public class MajorSearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<SearchInfo.MajorBean> majors;
    public MajorSearchClickListener listener;

    public MajorSearchAdapter2(Activity activity, ArrayList<SearchInfo.MajorBean> majors) {
        this.activity = activity;
        this.majors = majors;
    }

    public void setListener(MajorSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null result list is treated as no results.
        if (majors == null || majors.size() == 0) return 0;
        else return majors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        final MajorSearchHolder holder = (MajorSearchHolder) viewHolder;
        holder.nameText.setText(majors.get(i).getMajorName());
        //按层次区分图标
        if (TextUtils.equals("专科", majors.get(i).getLevel())) {
            holder.levelIcon.setImageResource(R.drawable.icon_college_professional);
        } else {
            holder.levelIcon.setImageResource(R.drawable.icon_college_instructive);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MajorSearchHolder(LayoutInflater.from(activity).inflate(R.layout.item_major_search2, viewGroup, false));
    }

    public class MajorSearchHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public LinearLayout itemLayout;
        public ImageView levelIcon;

        public MajorSearchHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.majorSearchName);
            itemLayout = itemView.findViewById(R.id.majorSearchItemLayout);
            levelIcon = itemView.findViewById(R.id.level_icon);
        }
    }

    public interface MajorSearchClickListener {
        void onItemClick(int index);
    }
}
