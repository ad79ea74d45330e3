/*
 * Lists universities for picking, comparing each row against selectedUniversities by name,
 * category and code together. A row that matches any selected entry is greyed and ignores taps.
 * Other rows use dark text with a red probability and pass taps to the OnItemClickListener. When
 * selectedPosition is not -1, the row equal to that selected entry is redrawn in normal colors
 * with its check icon visible. Binding the final row calls the OnLastItemListener.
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
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.List;

public class UniversityCheckAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Must not be null: the row count reads its size directly.
     */
    private List<ChongWenBao> allUniversities;
    private List<WillFormDetails.WillFormGroupsBean.UniversitysBean> selectedUniversities;
    /**
     * Index into selectedUniversities of the current pick, or -1 for none.
     */
    private int selectedPosition;
    private OnItemClickListener itemListener;
    private OnLastItemListener lastItemListener;

    /**
     * 构造数据对象，传回初始数据和允许选择的条件
     */
    public UniversityCheckAdapter(Activity activity, List<ChongWenBao> allUniversities, List<WillFormDetails.WillFormGroupsBean.UniversitysBean> selectedUniversities, int selectedPosition) {
        this.activity = activity;
        this.allUniversities = allUniversities;
        this.selectedUniversities = selectedUniversities;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return allUniversities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckedHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_checked_university2, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        CheckedHolder checkedHolder = (CheckedHolder) holder;
        String thisName = allUniversities.get(position).getUniversityName();
        String thisCode = allUniversities.get(position).getUniversityCode();
        String thisCategory = allUniversities.get(position).getCategory();
        // Code, name and bracketed category are joined with no spaces, e.g. code "A1", name "U"
        // and category "C" give "A1U[C]".
        checkedHolder.nameText.setText(thisCode+thisName + "[" + allUniversities.get(position).getCategory() + "]");
        checkedHolder.probabilityText.setText(allUniversities.get(position).getProbability());
        boolean checked = false;
        for (int i=0; i<selectedUniversities.size(); i++) { //在选中的院校组中判断
            String nameInForm = selectedUniversities.get(i).getUniversityName();
            String categoryInForm = selectedUniversities.get(i).getCategory();
            String codeInForm = selectedUniversities.get(i).getUniversityCode();
            // All three fields must match; a university with the same name but another category or
            // code stays selectable.
            if (TextUtils.equals(nameInForm, thisName) && TextUtils.equals(categoryInForm, thisCategory)&& TextUtils.equals(codeInForm, thisCode)) { //如果选择的列表中包含了该院校
                checked = true;
            }
        }

        if (checked) { //设置是否已经被选中
            checkedHolder.nameText.setTextColor(Color.parseColor("#C5C5C5"));
            checkedHolder.probabilityText.setTextColor(Color.parseColor("#C5C5C5"));
            // Both branches hide the check icon so a recycled row never keeps one; only the
            // current pick below shows it.
            checkedHolder.checkIcon.setVisibility(View.INVISIBLE);
        } else {
            checkedHolder.nameText.setTextColor(Color.parseColor("#242424"));
            checkedHolder.probabilityText.setTextColor(Color.parseColor("#ff5245"));
            checkedHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        if (selectedPosition != -1) { //-1表示没有当前选中项
            // When not -1, selectedPosition must be a valid index into selectedUniversities. The
            // matched row is also in that list, so it stays checked and ignores taps even though
            // it is drawn in normal colors.
            if (TextUtils.equals(thisName, selectedUniversities.get(selectedPosition).getUniversityName()) && TextUtils.equals(thisCategory, selectedUniversities.get(selectedPosition).getCategory())&&TextUtils.equals(thisCode, selectedUniversities.get(selectedPosition).getUniversityCode())) { //如果是当前选中的院校
                checkedHolder.nameText.setTextColor(Color.parseColor("#242424"));
                checkedHolder.probabilityText.setTextColor(Color.parseColor("#ff5245"));
                checkedHolder.checkIcon.setVisibility(View.VISIBLE);

            }
        }
        // Copied into a final local so the listener keeps this bind's value.
        final boolean finalChecked = checked;
        checkedHolder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!finalChecked) {
                    // Called without a null check, so setItemListener must run before any
                    // unchecked row is tapped.
                    itemListener.onItemClick(position);
                }
            }
        });


        // Called on every bind of the final row, including rebinding after a scroll, and without a
        // null check, so setLastItemListener must run before binding.
        if (position == getItemCount() - 1) {
            lastItemListener.onLastItem();
        }

    }

    public class CheckedHolder extends RecyclerView.ViewHolder {

        private LinearLayout clickableLayout;
        private TextView nameText;
        private TextView probabilityText;
        private ImageView checkIcon;

        public CheckedHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_university_name);
            checkIcon = itemView.findViewById(R.id.image_is_checked);
            clickableLayout = itemView.findViewById(R.id.layout_check_item);
            probabilityText = itemView.findViewById(R.id.text_university_probability);
        }
    }

    /**
     * 定义按钮点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the position in allUniversities of a tapped, unchecked row.
         */
        void onItemClick(int position);
    }

    /**
     * 设置按钮点击回调
     */
    public void setItemListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    public interface OnLastItemListener {
        void onLastItem();
    }

    public void setLastItemListener(OnLastItemListener listener) {
        this.lastItemListener = listener;
    }

}
