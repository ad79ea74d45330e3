/*
 * Shows candidate majors for selection. Majors whose name already appears in willFormMajors are
 * greyed out, and a check mark appears on the row matching selectedPosition. Binding compares
 * names with TextUtils.equals, so matching is by major name, not by code. Clicks on rows that are
 * not already added go to the listener. setSelectedPosition moves the check mark by rebinding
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

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Majors;
import com.talletia.bestwill.bean.WillForm;

import java.util.ArrayList;
import java.util.List;

public class MajorSelectAdapter2 extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<Majors> majors;
    private OnItemClickListener listener;

    /**
     * An index into willFormMajors, not into majors; -1 means that no entry is checked.
     */
    private int selectedPosition;

    /**
     * The majors already in the form; binding reads its size, so it must be non-null.
     */
    private List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> willFormMajors;

    public MajorSelectAdapter2(Activity activity, ArrayList<Majors> majors,
                               List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> willFormMajors, int selectedPosition){
        this.activity = activity;
        this.majors = majors;
        this.selectedPosition = selectedPosition;
        this.willFormMajors = willFormMajors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MajorViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_major_select2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MajorViewHolder viewHolder = (MajorViewHolder) holder;
        Majors major = majors.get(position);
        viewHolder.codeView.setText(major.getMajorCode());

        String name = major.getMajorName();
        viewHolder.nameView.setText(name);

        // 处理已经添加过的专业显示状态
        boolean alreadyAdd = false;

        // Colours are set on every pass of the loop. Once a name matches, alreadyAdd stays true,
        // so all later passes, including the last, set grey. With no match, every pass sets dark
        // text. With an empty list the loop sets no colour at all, and the check view is hidden on
        // every pass.
        for (int i = 0; i < willFormMajors.size(); i++) {
            if(TextUtils.equals(name, willFormMajors.get(i).getMajorName())){
                alreadyAdd = true;
            }

            if (alreadyAdd){
                viewHolder.codeView.setTextColor(Color.parseColor("#C5C5C5"));
                viewHolder.nameView.setTextColor(Color.parseColor("#C5C5C5"));
                viewHolder.checkView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.codeView.setTextColor(Color.parseColor("#242424"));
                viewHolder.nameView.setTextColor(Color.parseColor("#242424"));
                viewHolder.checkView.setVisibility(View.INVISIBLE);
            }
        }

        // Makes the text dark and shows the check for the row whose name equals
        // willFormMajors.get(selectedPosition); for example, 2 checks the row named like
        // willFormMajors.get(2). The value must be -1 or a valid index into willFormMajors.
        if (selectedPosition != -1 && TextUtils.equals(name, willFormMajors.get(selectedPosition).getMajorName())){
            viewHolder.codeView.setTextColor(Color.parseColor("#242424"));
            viewHolder.nameView.setTextColor(Color.parseColor("#242424"));
            viewHolder.checkView.setVisibility(View.VISIBLE);
        }

        // Copied because alreadyAdd is reassigned in the loop, so the anonymous listener cannot
        // capture it directly.
        boolean isMatched = alreadyAdd;

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击已经添加过的专业不作操作
                if (!isMatched){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return majors.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, which clears the old check mark and draws the new
     * one.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class MajorViewHolder extends RecyclerView.ViewHolder {
        TextView codeView;
        TextView nameView;
        ImageView checkView;
        LinearLayout rootView;

        MajorViewHolder(View itemView) {
            super(itemView);
            codeView = (TextView) itemView.findViewById(R.id.major_code);
            nameView = (TextView) itemView.findViewById(R.id.major_name);
            checkView = (ImageView) itemView.findViewById(R.id.img_check);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
