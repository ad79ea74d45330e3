/*
 * Lists university enrollment plans, one row per Plan. Each row shows the university code, the
 * name with an in-city or out-of-city suffix, the province and the enrollment type, and a table of
 * years against enrollment counts built at bind time. The year and count cells are new TextViews
 * created on every bind, and they share one weighted LayoutParams so the columns split the row
 * width evenly. Count text that contains a bracket is split over two lines, using pixel sizes
 * computed once in the constructor. Row clicks and the binding of the last row go to two
 * listeners, both called without null checks.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Plan;

import java.util.ArrayList;
import java.util.List;

import com.talletia.bestwill.util.DensityUtil;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    private Activity activity;
    private ArrayList<Plan> plans;
    private OnItemClickListener itemListener;
    private OnLastItemListener lastItemListener;

    /**
     * Pixel values for AbsoluteSizeSpan, which takes pixels in its one-argument form; they are
     * converted from 15 dp and 9 dp in the constructor.
     */
    private int textSizeLarge;
    private int textSizeSmall;

    public PlanAdapter(Activity activity, ArrayList<Plan> plans) {
        this.activity = activity;
        this.plans = plans;
        textSizeLarge = DensityUtil.dpToPx(activity, 15f);
        textSizeSmall = DensityUtil.dpToPx(activity, 9f);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final PlanViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final Plan plan = plans.get(position);
        // A null entry returns before any view is touched, so the holder keeps its earlier
        // contents and click listener, and the last-item callback is not reached.
        if (plan == null) {
            return;
        }
        viewHolder.universityCodeView.setText(plan.getUniversityCode());

        String province = plan.getProvince();
        String enrollType = plan.getEnrollType();
        // A null string and an empty string are both shown as blank text.
        if (province == null || TextUtils.equals(province, "")) {
            viewHolder.provinceView.setText("");
        } else {
            viewHolder.provinceView.setText(province);
        }
        if (enrollType == null || TextUtils.equals(enrollType, "")) {
            viewHolder.enrollTypeView.setText("");
        } else {
            viewHolder.enrollTypeView.setText(enrollType);
        }

        // The divider is visible only when province and enrollment type are both non-empty; if
        // either is missing, it is hidden.
        if (province == null || TextUtils.equals(province, "") || enrollType == null || TextUtils.equals(enrollType, "")) {
            viewHolder.infoView.setVisibility(View.GONE);
        } else {
            viewHolder.infoView.setVisibility(View.VISIBLE);
        }

        int inOrOutCity = plan.getInOrOutCity();
        // 0 shows the plain name, and 1 or 2 add a bracketed in-city or out-of-city suffix; any
        // other value leaves the name view as it was.
        if (inOrOutCity == 0) {
            viewHolder.universityNameView.setText(plan.getUniversityName());
        } else if (inOrOutCity == 1) {
            viewHolder.universityNameView.setText(plan.getUniversityName() + "（市内）");
        } else if (inOrOutCity == 2) {
            viewHolder.universityNameView.setText(plan.getUniversityName() + "（市外）");
        }


        // Cells are added on each bind, not reused, so the cells from the holder's previous row
        // must be removed first.
        viewHolder.countsContainer.removeAllViews();
        viewHolder.yearsContainer.removeAllViews();
        // Width 0 with weight 1 gives every cell an equal share of its container; one params
        // object is shared by all cells in the row.
        final LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        int color = Color.parseColor("#4F4F4F");
        List<Plan.UniversityEnrollCountBean> counts = plan.getUniversityEnrollCount();
        // With no counts, an empty list is used so the click listener and the last-item callback
        // are still set for this row.
        if (counts == null) {
            counts = new ArrayList<>();
        }
        for (Plan.UniversityEnrollCountBean count : counts) {
            TextView yearView = new TextView(activity);
            yearView.setLayoutParams(cellParams);
            yearView.setGravity(Gravity.CENTER);
            // The default size here is in dp, while the spans below use the pixel sizes from the
            // constructor.
            yearView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            yearView.setTextColor(color);
            yearView.setText(String.valueOf(count.getYear()));
            viewHolder.yearsContainer.addView(yearView);

            TextView countView = new TextView(activity);
            countView.setLayoutParams(cellParams);
            countView.setGravity(Gravity.CENTER);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            countView.setTextColor(color);

            // originalText must not be null. Only the first "(" is split. For example, "120(5)"
            // gives index = 3 and splitText "120\n(5)" of length 7. Characters 0–2 get the large
            // size, and 3–6 (the newline and the bracket) get the small size.
            String originalText = count.getEnrollCount();
            int index = originalText.indexOf("(");

            if (index == -1) {
                countView.setText(originalText);
            } else {
                // Move the bracketed part to a new line in a smaller size
                StringBuilder sb = new StringBuilder(originalText);
                sb.insert(index, "\n");
                String splitText = sb.toString();

                SpannableString ss = new SpannableString(splitText);
                // SPAN_EXCLUSIVE_EXCLUSIVE stops a span from growing when text is inserted at its
                // ends; the two ranges meet at index without overlapping.
                ss.setSpan(new AbsoluteSizeSpan(textSizeLarge), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(textSizeSmall), index, splitText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                countView.setText(ss);
                countView.setText(ss);
            }

            viewHolder.countsContainer.addView(countView);
        }

        viewHolder.planContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(position);
            }
        });

        // Fires on every bind of the last row, including rebinds after scrolling away and back, so
        // the listener can be called several times for the same end of the list.
        if (position == getItemCount() - 1) {
            lastItemListener.onLastItem();
        }
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_search_plan, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setLastItemListener(OnLastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {
        LinearLayout planContainer;
        TextView universityCodeView;
        TextView universityNameView;
        TextView provinceView;
        TextView enrollTypeView;
        View infoView;
        LinearLayout yearsContainer;
        LinearLayout countsContainer;

        PlanViewHolder(View itemView) {
            super(itemView);
            planContainer = (LinearLayout) itemView.findViewById(R.id.con_plan_item);
            universityCodeView = (TextView) itemView.findViewById(R.id.tv_university_code);
            universityNameView = (TextView) itemView.findViewById(R.id.tv_university_name);
            provinceView = (TextView) itemView.findViewById(R.id.tv_plan_province);
            enrollTypeView = (TextView) itemView.findViewById(R.id.tv_plan_type);
            infoView = (View) itemView.findViewById(R.id.plan_info_divider);
            yearsContainer = (LinearLayout) itemView.findViewById(R.id.plan_year_container);
            countsContainer = (LinearLayout) itemView.findViewById(R.id.plan_count_container);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLastItemListener {
        void onLastItem();
    }
}
