/*
 * Shows a selectable list of experts with avatar, name, work years, success count and price, marks
 * one row as selected, and reports taps and reaching the end to listeners. The selected index
 * lives in the adapter: setSelectedPosition stores it and rebinds every row so the selection icon
 * moves. onBindViewHolder fills each ExpertViewHolder from the expert at its position and wires a
 * click that reports that position. When the last row binds it calls the reach-end listener, which
 * a caller can use to fetch more experts.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.ui.RoundImageView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class ExpertAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<Expert> experts;
    public OnItemClickListener itemClickListener;
    public OnReachEndListener reachEndListener;
    /**
     * Index of the row drawn with the selected icon; any value outside 0 to size-1, such as -1,
     * leaves every row unselected.
     */
    public int selectedPosition;

    public ExpertAdapter(Activity activity, ArrayList<Expert> experts, int selectedPosition) {
        this.activity = activity;
        this.experts = experts;
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnReachEndListener {
        void onReachEnd();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setReachEndListener(OnReachEndListener listener) {
        this.reachEndListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding the whole list is what clears the old row's icon and sets the new one, since
        // the icon is decided only at bind time.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Expert expert = experts.get(position);
        ExpertViewHolder expertViewHolder = (ExpertViewHolder) holder;
        Glide.with(activity).load(expert.getHeadImageURL()).placeholder(R.mipmap.expert_placeholder)
                .into(expertViewHolder.avatarImage);
        expertViewHolder.nameText.setText(expert.getName());
        expertViewHolder.workYearText.setText(expert.getWorkYear());
        expertViewHolder.successNumberText.setText(expert.getSuccessNumber());

        double price = expert.getPrice();
        // A price of exactly zero shows the free label in grey; any other value is shown after the
        // yuan sign in orange, so 99.0 becomes ￥99.0.
        if (price == 0) {
            expertViewHolder.priceText.setText("免费");
            expertViewHolder.priceText.setTextColor(Color.parseColor("#c5c5c5"));
        } else {
            expertViewHolder.priceText.setText("￥" + price);
            expertViewHolder.priceText.setTextColor(Color.parseColor("#ffa12a"));
        }

        // The listener captures the position this row was bound at and passes it on when the row
        // is tapped.
        expertViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

        if (position == selectedPosition) {
            expertViewHolder.selectIcon.setImageResource(R.mipmap.selected_circle);
        } else {
            expertViewHolder.selectIcon.setImageResource(R.mipmap.not_select_circle);
        }

        // Binding the final row triggers onReachEnd, and it does so on every bind of that row, so
        // the listener should cope with repeated calls.
        if (position == experts.size() - 1 && reachEndListener != null) {
            reachEndListener.onReachEnd();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpertViewHolder(LayoutInflater.from(activity).inflate(
                R.layout.item_will_choose_expert, parent, false));
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatarImage;
        public TextView nameText, workYearText, successNumberText, priceText;
        public LinearLayout itemLayout;
        public ImageView selectIcon;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            nameText = itemView.findViewById(R.id.tv_expert_name);
            workYearText = itemView.findViewById(R.id.tv_work_year);
            successNumberText = itemView.findViewById(R.id.tv_success_number);
            itemLayout = itemView.findViewById(R.id.layout_expert_item);
            selectIcon = itemView.findViewById(R.id.iv_select);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }
}
