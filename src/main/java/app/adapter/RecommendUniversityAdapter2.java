/*
 * Lists recommended universities with their probability text. Any university whose name already
 * appears among the recorded entries is greyed out and its taps are ignored. A row gets a check
 * mark only when the selected name matches both that row and the recorded entry at
 * selectedPosition. Taps on unrecorded rows report the row position to the listener, and
 * setSelectedUniversity swaps the selected name.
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
import com.talletia.bestwill.bean.WillForm;

import java.util.List;

//推荐院校适配器
public class RecommendUniversityAdapter2 extends RecyclerView.Adapter{

    private Activity activity;
    private List<RecommendUniversity> universities;
    private OnUniversityClickListener listener;
    /**
     * Index into recordedUniversities, where -1 means nothing is selected; any other value must be
     * a valid index there, because every bind reads that entry.
     */
    private int selectedPosition;
    private String selectedUniversity;
    /**
     * Names in this list decide which rows are greyed and untappable; the list must be non-null
     * because the bind loop reads its size.
     */
    private List<WillForm.WillFormGroupsBean.UniversitysBean> recordedUniversities;

    public RecommendUniversityAdapter2(Activity activity, List<RecommendUniversity> universities, String selectedUniversity,
                                       List<WillForm.WillFormGroupsBean.UniversitysBean> recorded, int selectedPosition) {
        this.activity = activity;
        this.universities = universities;
        this.selectedUniversity = selectedUniversity;
        this.recordedUniversities = recorded;
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnUniversityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row, because the check mark depends on this name.
     */
    public void setSelectedUniversity(String selectedUniversity) {
        this.selectedUniversity = selectedUniversity;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recommend_university2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        UniversityViewHolder universityViewHolder = (UniversityViewHolder) holder;
        universityViewHolder.probabilityText.setText(universities.get(position).getProbability());
        universityViewHolder.nameText.setText(universities.get(position).getUniversityName());

        boolean isRecorded = false;
        // isRecorded becomes true when this row's name equals the name of any recorded entry.
        for(int i = 0; i< recordedUniversities.size(); i++){
            if(TextUtils.equals(recordedUniversities.get(i).getUniversityName(), universities.get(position).getUniversityName())){
                isRecorded = true;
            }
        }
        // Both branches hide the check icon, so it reappears only through the selection test
        // below.
        if(isRecorded){
            universityViewHolder.nameText.setTextColor(Color.parseColor("#C5C5C5"));
            universityViewHolder.probabilityText.setTextColor(Color.parseColor("#C5C5C5"));
            universityViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }else {
            universityViewHolder.nameText.setTextColor(Color.parseColor("#242424"));
            universityViewHolder.probabilityText.setTextColor(Color.parseColor("#ff5245"));
            universityViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // Example: recorded = [A, B], selectedPosition = 1 and selectedUniversity = "B". Row B is
        // recorded and was greyed above, but all three tests pass, so it gets normal colours and a
        // visible check. Row A fails the last test and stays grey with no check.
        if(selectedPosition!=-1 && TextUtils.equals(selectedUniversity, recordedUniversities.get(selectedPosition).getUniversityName())
                && TextUtils.equals(selectedUniversity, universities.get(position).getUniversityName())){
            universityViewHolder.nameText.setTextColor(Color.parseColor("#242424"));
            universityViewHolder.probabilityText.setTextColor(Color.parseColor("#ff5245"));
            universityViewHolder.checkIcon.setVisibility(View.VISIBLE);
        }

        // The click handler keeps isRecorded from bind time, so in the example row B still ignores
        // taps even though it is shown as selected.
        final boolean recorded = isRecorded;
        universityViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!recorded){
                    // The listener is used without a null check, so setListener must be called
                    // before an unrecorded row is tapped.
                    listener.onUniversityClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // universities must be non-null; unlike the other adapters here, there is no guard for
        // null.
        return universities.size();
    }


    public class UniversityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, probabilityText;
        public LinearLayout itemLayout;
        public ImageView checkIcon;
        public UniversityViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.university_name_tv);
            probabilityText = itemView.findViewById(R.id.probability_tv);
            itemLayout = itemView.findViewById(R.id.item_recommend_university_ll);
            checkIcon = itemView.findViewById(R.id.check_iv);
        }
    }

    public interface OnUniversityClickListener {
        void onUniversityClick(int position);
    }
}
