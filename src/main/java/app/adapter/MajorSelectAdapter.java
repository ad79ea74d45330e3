/*
 * Lists Majors as code-and-name rows for choosing a major, comparing each row by name against
 * selectedMajors, the majors already chosen. A row whose name matches an entry is greyed out and
 * ignores taps. Other rows forward taps with their position. selectedPosition is an index into
 * selectedMajors, not into majors. The row whose name equals that entry's name is drawn dark with
 * its check icon shown, and -1 turns this off. setSelectedPosition stores the index and rebinds
 * every row.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Majors;
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业选择页面的adapter
 */
public class MajorSelectAdapter extends RecyclerView.Adapter {

    public Activity context;
    public ArrayList<Majors> majors;
    /**
     * This is an index into selectedMajors, not into majors. The value -1 means no row is checked.
     */
    public int selectedPosition;
    public OnItemClickListener itemClickListener;
    /**
     * Matched by name only, so two majors with the same name but different codes are treated as
     * the same one.
     */
    public List<WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean> selectedMajors;

    public MajorSelectAdapter(Activity context, ArrayList<Majors> majors, List<WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean> selectedMajors, int selectedPosition) {
        this.context = context;
        this.majors = majors;
        this.selectedPosition = selectedPosition;
        this.selectedMajors = selectedMajors;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return majors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MajorViewHolder majorViewHolder = (MajorViewHolder) holder;
        final Majors major = majors.get(position);
        majorViewHolder.codeView.setText(major.getMajorCode());
        String name = major.getMajorName();
        majorViewHolder.nameView.setText(name);

        // 已在列表中的专业置灰，且不可点击
        boolean itemEnable = false;
        // Once a name matches, itemEnable stays true for the rest of the loop, so the grey styling
        // from the later passes is what remains. In this method, true marks a row that is already
        // chosen and must not be picked.
        for (int i = 0; i < selectedMajors.size(); i++) {
            if (TextUtils.equals(name, selectedMajors.get(i).getMajorName()))
                itemEnable = true;
            if (itemEnable) {
                majorViewHolder.codeView.setTextColor(Color.parseColor("#C5C5C5"));
                majorViewHolder.nameView.setTextColor(Color.parseColor("#C5C5C5"));
                majorViewHolder.checkIcon.setVisibility(View.INVISIBLE);
            } else {
                majorViewHolder.codeView.setTextColor(Color.parseColor("#242424"));
                majorViewHolder.nameView.setTextColor(Color.parseColor("#242424"));
                majorViewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        // Runs after the loop so it overrides the grey styling for the chosen major and shows its
        // check icon. When not -1, selectedPosition must be a valid index into selectedMajors. For
        // example, if selectedPosition is 0 and selectedMajors.get(0) is named X, the row named X
        // turns dark and checked. It keeps finalEnable from the loop, so it still ignores taps.
        if (selectedPosition != -1 && TextUtils.equals(name, selectedMajors.get(selectedPosition).getMajorName())) {
            majorViewHolder.codeView.setTextColor(Color.parseColor("#242424"));
            majorViewHolder.nameView.setTextColor(Color.parseColor("#242424"));
            majorViewHolder.checkIcon.setVisibility(View.VISIBLE);
        }

        // Copied into a final local so the anonymous listener can capture it.
        final boolean finalEnable = itemEnable;
        majorViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows already in selectedMajors are ignored. Other taps go to
                // itemClickListener, which must be set before the user can tap.
                if (!finalEnable)
                    itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_major_select, parent, false);
        return new MajorViewHolder(view);
    }

    public class MajorViewHolder extends RecyclerView.ViewHolder {

        public TextView codeView, nameView;
        public ImageView checkIcon;
        public LinearLayout itemLayout;

        public MajorViewHolder(@NonNull View itemView) {
            super(itemView);

            codeView = itemView.findViewById(R.id.code_view);
            nameView = itemView.findViewById(R.id.major_name_view);
            checkIcon = itemView.findViewById(R.id.check_icon);
            itemLayout = itemView.findViewById(R.id.major_item_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
