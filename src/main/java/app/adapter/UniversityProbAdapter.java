/*
 * Lists universities with their admission probability. Those already in selectedUniversities are
 * grayed out and ignore taps, while the one entry picked by selectedIndex shows normal colors and
 * a visible check mark. Taps on rows that are not selected go to the click listener with the row
 * index, and binding the last row notifies the end listener. The two lists are matched by
 * university name, and both listeners must be set before use because neither call is guarded.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.WillForm;

import java.util.List;

/**
 * 院校概率列表
 */
public class UniversityProbAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<ChongWenBao> items;
    public UniversityProbClickListener listener;
    public EndListener endListener;
    public List<WillForm.WillFormGroupsBean.UniversitysBean> selectedUniversities;
    /**
     * This is an index into selectedUniversities, not into items; -1 means no highlight.
     */
    public int selectedIndex;

    /**
     * @param items 所有的概率数据
     * @param selectedUniversities 选中的院校数据，文字需要置灰
     * @param selectedIndex 选中院校，需要高亮
     */
    public UniversityProbAdapter(Activity activity, List<ChongWenBao> items, List<WillForm.WillFormGroupsBean.UniversitysBean> selectedUniversities, int selectedIndex) {
        this.activity = activity;
        this.items = items;
        this.selectedUniversities = selectedUniversities;
        this.selectedIndex = selectedIndex;
    }

    public void setListener(UniversityProbClickListener listener) {
        this.listener = listener;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final UniversityProbHolder holder = (UniversityProbHolder) viewHolder;
        String item = items.get(i).getUniversityName();
        holder.nameText.setText(item);
        holder.probText.setText(items.get(i).getProbability());

        //默认是不选中
        boolean isSelected = false;

        //筛选出已选中的院校，default灰色
        for (int k = 0; k<selectedUniversities.size(); k++) {
            if (TextUtils.equals(selectedUniversities.get(k).getUniversityName(), item)) {
                isSelected = true;
            }
        }

        //已选中的文字置灰
        if (isSelected) {
            holder.nameText.setTextColor(Color.parseColor("#C5C5C5"));
            holder.probText.setTextColor(Color.parseColor("#C5C5C5"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.nameText.setTextColor(Color.parseColor("#242424"));
            holder.probText.setTextColor(Color.parseColor("#ff5245"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        //选中的院校，高亮
        if (selectedIndex != -1 && TextUtils.equals(item, selectedUniversities.get(selectedIndex).getUniversityName())) {
            holder.nameText.setTextColor(Color.parseColor("#242424"));
            holder.probText.setTextColor(Color.parseColor("#ff5245"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }

        final boolean finalIsSelected = isSelected;
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlighted row still counts as selected here, so tapping it does nothing,
                // the same as any other grayed row.
                if (!finalIsSelected) {
                    listener.onItemClick(i);
                }
            }
        });

        //到底了
        if (i == getItemCount() - 1) {
            endListener.onReachEnd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UniversityProbHolder(LayoutInflater.from(activity).inflate(R.layout.item_university_prob, viewGroup, false));
    }

    public class UniversityProbHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
        public LinearLayout itemLayout;
        public TextView probText;

        public UniversityProbHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.probName);
            checkIcon = itemView.findViewById(R.id.check);
            itemLayout = itemView.findViewById(R.id.probItemLayout);
            probText = itemView.findViewById(R.id.prob);
        }
    }

    public interface UniversityProbClickListener {
        void onItemClick(int index);
    }

    public interface EndListener {
        void onReachEnd();
    }
}
