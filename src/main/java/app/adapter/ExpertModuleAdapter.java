/*
 * Lists expert service modules, each showing its name, its price after a yuan sign, its
 * introduction and a status icon chosen from the module's status. A tap on a row's click area
 * reports its position to the listener registered with setListener. The list passed in is read
 * directly, so it must be non-null. The listener must be set before any row is tapped, because the
 * click handler calls it without a check.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertModuleState;

import java.util.ArrayList;
import java.util.List;

public class ExpertModuleAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<ExpertModuleState> modules;
    public ExpertClickListener listener;

    public ExpertModuleAdapter(Activity activity, ArrayList<ExpertModuleState> modules) {
        this.activity = activity;
        this.modules = modules;
    }

    public void setListener(ExpertClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so modules must be non-null whenever the adapter is
        // queried.
        return modules.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final ExpertHolder holder = (ExpertHolder) viewHolder;
        ExpertModuleState item = modules.get(i);

        holder.nameText.setText(item.getName());
        //设置价格
        holder.priceText.setText("￥" + item.getPrice());
        // The price is appended after the sign exactly as getPrice returns it, with no formatting.
        holder.introText.setText(item.getIntroduce());

        //设置状态图标
        if (item.getStatus() == 1) {
            // Only status 1 gets the cycle icon; every other value gets the group icon.
            holder.statusIcon.setImageResource(R.drawable.icon_expert_explain_cycle);
        } else {
            holder.statusIcon.setImageResource(R.drawable.icon_expert_explain_group);
        }

        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(i);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExpertHolder(LayoutInflater.from(activity).inflate(R.layout.item_expert_module, viewGroup, false));
    }

    public class ExpertHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView introText;
        public ImageView statusIcon;
        public LinearLayout clickArea;

        public ExpertHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.expertModuleName);
            priceText = itemView.findViewById(R.id.expertModulePrice);
            introText = itemView.findViewById(R.id.expertModuleIntro);
            statusIcon = itemView.findViewById(R.id.expertModuleStatus);
            clickArea = itemView.findViewById(R.id.expertModuleClickArea);
        }
    }

    public interface ExpertClickListener {
        void onItemClick(int position);
    }
}
