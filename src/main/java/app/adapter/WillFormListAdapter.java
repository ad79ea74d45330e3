/*
 * Lists a user's will forms followed by one footer row that always comes last, even when the list
 * is null or empty. The constructor reads the student's year, score and enroll level from SpUtils,
 * using the "_NEW" keys when USE_NEW_CONFIG is 1. A form row gets bg_on_light, or the selected
 * variant at selectedPosition, only when it has room below universityLimit and its year, score,
 * category and enroll type all match the student; every other form row gets bg_on_lighter. Form
 * taps report the position, and footer taps go to a separate listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormBase;

import java.util.ArrayList;
import java.util.List;

import util.SpUtils;
import util.SubjectCategories;

public class WillFormListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<WillFormBase> willForms;
    public WillFormListAdapter.OnWillFormClickListener itemClickListener;
    public WillFormListAdapter.OnFooterClickListener footerClickListener;
    /**
     * A form holding this many universities or more always gets bg_on_lighter, even when it
     * matches the student.
     */
    public int universityLimit;
    public final int itemViewType = 0;
    public final int footerViewType = 1;
    /**
     * A form counts as matching only if this value is among the expanded combinations of the
     * form's category.
     */
    public String targetCategory;
    /**
     * Affects only matching rows, which switch to the selected background at this position.
     */
    public int selectedPosition;
    /**
     * The year, level and score are read once in the constructor, so later preference changes show
     * only in a newly built adapter.
     */
    public final int studentsYear;
    public final String studentsLevel;
    public final int studentsScore;

    public WillFormListAdapter(Activity activity, ArrayList<WillFormBase> willForms, int universityLimit, int selectedPosition,String targetCategory) {
        this.activity = activity;
        this.willForms = willForms;
        this.universityLimit = universityLimit;
        this.selectedPosition = selectedPosition;
        this.targetCategory = targetCategory;
        SpUtils spUtils = new SpUtils(activity);
        int mode = spUtils.getInt("USE_NEW_CONFIG");
        if (mode==1){
            studentsYear=spUtils.getInt("STUDENTS_YEAR_NEW");
            // The score is stored as a string, with "600" as the default when the key is missing,
            // and parseInt throws NumberFormatException if the stored text is not an integer.
            studentsScore=Integer.parseInt(spUtils.getString("STUDENTS_SCORE_NEW","600"));
        }else {
            studentsYear=spUtils.getInt("STUDENTS_YEAR");
            studentsScore=Integer.parseInt(spUtils.getString("STUDENTS_SCORE","600"));
        }
        // The level defaults to the given literal when no value is stored.
        studentsLevel=spUtils.getString("STUDENTS_LEVEL","本科");
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, so the old and new selected rows both redraw.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            return new WillFormListAdapter.FooterViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_will_form_add_footer, parent, false));
        } else {
            return new WillFormListAdapter.WillFormItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_will_form_item, parent, false));
        }
    }

    public void setItemClickListener(OnWillFormClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Positions 0 to size-1 are forms, and position size is the footer; for example, with 3
        // forms, positions 0 to 2 bind forms and position 3 binds the footer. With a null list,
        // the single position 0 is the footer. This test must stay the same as the one in
        // getItemViewType, or the cast below fails.
        if(willForms != null && position != willForms.size()) {
            final WillFormBase willForm = willForms.get(position);
            final WillFormListAdapter.WillFormItemViewHolder viewHolder = (WillFormListAdapter.WillFormItemViewHolder) holder;

            int universityNumbers = willForm.getUniversityNumber();

            viewHolder.nameText.setText(willForm.getName());
            viewHolder.categoryText.setText(willForm.getCategory());
            viewHolder.scoreText.setText(String.valueOf(willForm.getScore()));
            viewHolder.universityCountText.setText(String.valueOf(universityNumbers));

            // The form's category is normalized first and then expanded into its subject
            // combinations, and the match test below looks up targetCategory among them.
            List<String> categories = SubjectCategories.expandSubjectCombinations(SubjectCategories.normalizeSubject(willForm.getCategory()));

            // The limit check comes first, so a full form never gets bg_on_light.
            if(universityNumbers >= universityLimit) {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_on_lighter);
            }else if(willForm.getYear()==studentsYear&&willForm.getScore()==studentsScore&&categories.contains(targetCategory)&& TextUtils.equals(studentsLevel,willForm.getEnrollType())){
                if (position == selectedPosition) {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_on_light_selected);
                }else{
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_on_light);
                }
            }else {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_on_lighter);
            }



            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onWillFormClick(position);
                    }
                }
            });
        }else {
            // Reached only at the footer position; its taps go to the footer listener, if one is
            // set.
            final WillFormListAdapter.FooterViewHolder viewHolder = (WillFormListAdapter.FooterViewHolder) holder;
            viewHolder.footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(footerClickListener != null) {
                        footerClickListener.onFooterClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of forms, which leaves room for the footer, so a null or
        // empty list still shows one row.
        if(willForms == null || willForms.size() == 0) {
            return 1;
        }else {
            return willForms.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(willForms != null && position != willForms.size()) {
            return itemViewType;
        }else {
            return footerViewType;
        }
    }

    public class WillFormItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView categoryText;
        public TextView scoreText;
        public TextView universityCountText;
        public LinearLayout itemLayout;

        public WillFormItemViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.item_will_form_item_name);
            categoryText = view.findViewById(R.id.item_will_form_item_category);
            scoreText = view.findViewById(R.id.item_will_form_item_score);
            universityCountText = view.findViewById(R.id.item_will_form_item_volume);
            itemLayout = view.findViewById(R.id.item_will_form_item_layout);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);

            footerLayout = view.findViewById(R.id.item_will_form_add_footer_layout);
        }
    }

    public interface OnWillFormClickListener {
        public void onWillFormClick(int position);
    }

    public interface OnFooterClickListener {
        public void onFooterClick();
    }
}
