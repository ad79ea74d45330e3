/*
 * Lists majors and marks with a check icon each one whose name appears in selectedMajors. Row taps
 * go to a click listener, and a footer listener is notified whenever the last row is bound, which
 * the caller can use to load more. Selection is by name, so two Major objects with equal names
 * count as the same major. Both listeners must be set before binding or tapping, since neither
 * call is guarded.
 */
package app.adapter;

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
import com.talletia.bestwill.bean.Major;

import java.util.ArrayList;

public class MajorAdapter4 extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<Major> majors; //所有的专业
    public ArrayList<Major> selectedMajors; //选中的专业
    public MajorClickListener listener;
    public MajorFooterListener footerListener;

    public MajorAdapter4(Activity activity, ArrayList<Major> majors, ArrayList<Major> selectedMajors)
    {
        this.activity = activity;
        this.majors = majors;
        this.selectedMajors = selectedMajors;
    }

    public void setListener(MajorClickListener listener) {
        this.listener = listener;
    }

    public void setFooterListener(MajorFooterListener footerListener) {
        this.footerListener = footerListener;
    }

    @Override
    public int getItemCount() {
        if (majors == null || majors.size() == 0) return 0;
        else return majors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final MajorHolder holder = (MajorHolder) viewHolder;
        String majorName = majors.get(i).getName();
        holder.nameText.setText(majorName);

        boolean isSelected = false;

        // Every selected entry is compared against this row's name. The loop does not stop at a
        // match, so its cost grows with the size of selectedMajors for each bound row.
        for (Major item : selectedMajors) {
                        if (TextUtils.equals(item.getName(), majorName))
                isSelected = true;
        }

        // Both branches set the icon, so a recycled row never keeps the previous row's check
        // state.
        if (isSelected) {
            holder.checkIcon.setImageResource(R.drawable.icon_item_selected);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_item_unselected);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(i);
            }
        });

        // This fires each time the last position is bound, including rebinds after scrolling back
        // or after notifyDataSetChanged. The footer listener can therefore be called more than
        // once for the same end of the list.
        if (i == majors.size() - 1) {
            footerListener.onReachEnd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MajorHolder(LayoutInflater.from(activity).inflate(R.layout.item_major4, viewGroup, false));
    }

    public class MajorHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
        public LinearLayout itemLayout;

        public MajorHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.textLabel);
            checkIcon = itemView.findViewById(R.id.icon);
            itemLayout = itemView.findViewById(R.id.majorItemLayout);
        }
    }

    public interface MajorClickListener {
        void onItemClick(int index);
    }

    public interface MajorFooterListener {
        void onReachEnd();
    }
}
