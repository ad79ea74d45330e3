/*
 * Lists recommended universities as code, name and category with an admission probability. Any
 * university already in chosenUniversities is greyed out and its taps are ignored. A check mark
 * shows on the row matching the current selection, which is found by comparing selectedName with
 * the chosenUniversities entry at selectedPosition. setSelectedName replaces the name and rebinds
 * every row; taps on rows not already chosen report their position to the listener.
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
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.List;

public class RecommendUniversityAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<RecommendUniversity> universities;
    /**
     * The value -1 means no selection and skips the check-mark test; otherwise it indexes
     * chosenUniversities, not universities.
     */
    private int selectedPosition;
    private OnUniversityClickListener clickListener;
    private List<WillFormDetails.WillFormGroupsBean.UniversitysBean> chosenUniversities;
    private String selectedName;

    public interface OnUniversityClickListener {
        void onItemClick(int position);
    }

    public RecommendUniversityAdapter(Activity activity, List<RecommendUniversity> universities, String selectedName,
                                      List<WillFormDetails.WillFormGroupsBean.UniversitysBean> chosenItems, int selectedPosition) {
        this.activity = activity;
        this.universities = universities;
        this.selectedName = selectedName;
        this.chosenUniversities = chosenItems;
        this.selectedPosition = selectedPosition;
    }

    public void setClickListener(OnUniversityClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return universities.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        UniversityViewHolder holder = (UniversityViewHolder) viewHolder;

        holder.probabilityText.setText(universities.get(position).getProbability());
        // The parts are joined with no separator; code "A1", name "B" and category "C" give
        // "A1B[C]".
        holder.nameText.setText(universities.get(position).getUniversityCode()
                + universities.get(position).getUniversityName()
                + "[" + universities.get(position).getCategory() + "]");

        String tempName = universities.get(position).getUniversityName();
        String tempCategory = universities.get(position).getCategory();
        String tempCode = universities.get(position).getUniversityCode();
        // universities already in the form are greyed out and not clickable
        boolean inOtherHolder = false;
        // A row counts as chosen only when name, category and code all match one entry.
        // TextUtils.equals treats two nulls as equal, so missing fields on both sides still match.
        for (int i = 0; i < chosenUniversities.size(); i++) {
            String chosenName = chosenUniversities.get(i).getUniversityName();
            String chosenCategory = chosenUniversities.get(i).getCategory();
            String chosenCode = chosenUniversities.get(i).getUniversityCode();
            if (TextUtils.equals(chosenName, tempName) &&
                    TextUtils.equals(chosenCategory, tempCategory)
                    && TextUtils.equals(chosenCode, tempCode)) {
                inOtherHolder = true;
            }

        }
        if (inOtherHolder) {
            // The check icon starts INVISIBLE in both branches, keeping its space in the layout;
            // the selection test below may then show it.
            holder.nameText.setTextColor(Color.parseColor("#C5C5C5"));
            holder.probabilityText.setTextColor(Color.parseColor("#C5C5C5"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.nameText.setTextColor(Color.parseColor("#242424"));
            holder.probabilityText.setTextColor(Color.parseColor("#ff5245"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // This compares selectedName with the name at selectedPosition and compares this row's
        // category and code with that entry's. A match restores the normal colours and shows the
        // mark, overriding the grey set above.
        if (selectedPosition != -1 && TextUtils.equals(selectedName, chosenUniversities.get(selectedPosition).getUniversityName())
                && TextUtils.equals(tempCategory, chosenUniversities.get(selectedPosition).getCategory())
                && TextUtils.equals(tempCode, chosenUniversities.get(selectedPosition).getUniversityCode())) {
            holder.nameText.setTextColor(Color.parseColor("#242424"));
            holder.probabilityText.setTextColor(Color.parseColor("#ff5245"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        // The flag is copied into a final local so the click listener can capture it. A greyed row
        // ignores taps even if it also carries the check mark.
        final boolean chosen = inOtherHolder;
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chosen)
                    clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.list_item_university_recommend, parent, false));
    }

    public class UniversityViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView probabilityText;
        LinearLayout itemLayout;
        ImageView checkIcon;

        UniversityViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_recommend_university);
            probabilityText = view.findViewById(R.id.tv_possibility);
            itemLayout = view.findViewById(R.id.ll_university_recommend);
            checkIcon = view.findViewById(R.id.iv_selected2);
        }
    }
}
