/*
 * Renders past university enrolment records: code, name with an in-city or out-of-city suffix,
 * province and enrolment type. Each row also gets a table of years against enrolment counts, built
 * in code. Because holders are recycled, every bind clears and rebuilds the two column layouts
 * from the record's year list. A row tap goes to the item-click listener when one is set, and
 * binding the last row calls the reach-end listener so a caller can load the next page.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.History;

import java.util.ArrayList;

import com.talletia.bestwill.util.DensityUtil;

public class HistoryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<History> histories;
    public OnReachEndListener reachEndListener;
    public OnItemClickListener itemClickListener;
    /**
     * Pixel sizes from DensityUtil.dp2px for 15 and 9, for AbsoluteSizeSpan, which takes pixels;
     * the first sizes a count's main number, the second its bracketed part.
     */
    public int smallTextSize, unitTextSize;

    public HistoryAdapter(Activity activity, ArrayList<History> histories) {
        this.activity = activity;
        this.histories = histories;
        smallTextSize = DensityUtil.dp2px(activity, 15f);
        unitTextSize = DensityUtil.dp2px(activity, 9f);
    }

    public interface OnReachEndListener {
        void onReachEnd();
    }

    public void setOnReachEndListener(OnReachEndListener listener) {
        reachEndListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (histories == null || histories.size() == 0) return 0;
        else return histories.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        History currentHistory = histories.get(position);
        historyViewHolder.codeText.setText(currentHistory.getUniversityCode());
        String province = currentHistory.getProvince();
        String enrollType = currentHistory.getEnrollType();

        // A null province is shown as empty text, so a recycled row never keeps the previous
        // record's province; enrollType below follows the same rule.
        if (province == null || TextUtils.equals(province, "")) {
            historyViewHolder.provinceText.setText("");
        } else {
            historyViewHolder.provinceText.setText(province);
        }

        if (enrollType == null || TextUtils.equals(enrollType, "")) {
            historyViewHolder.typeText.setText("");
        } else {
            historyViewHolder.typeText.setText(enrollType);
        }

        // The divider between province and type appears only when both are non-empty, so a row
        // with just one of them shows no dangling separator.
        if (province == null || TextUtils.equals(province, "") || enrollType == null || TextUtils.equals(enrollType, "")) {
            historyViewHolder.divider.setVisibility(View.GONE);
        } else {
            historyViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // 0 shows the bare name, 1 appends the in-city suffix and 2 the out-of-city suffix.
        int inOrOutCity = currentHistory.getInOrOutCity();
        if (inOrOutCity == 0) {
            historyViewHolder.nameText.setText(currentHistory.getUniversityName());
        } else if (inOrOutCity == 1) {
            historyViewHolder.nameText.setText(currentHistory.getUniversityName() + "（市内）");
        } else if (inOrOutCity == 2) {
            historyViewHolder.nameText.setText(currentHistory.getUniversityName() + "（市外）");
        }

        // Clear both column layouts first, because holders are reused; without this, each rebind
        // would append another set of columns to the old ones.
        historyViewHolder.yearLayout.removeAllViews();
        historyViewHolder.enrollCountLayout.removeAllViews();
        // One params object is shared by every cell: width 0 with weight 1 splits the row width
        // equally, so three years give three equal columns in both layouts.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        int textColor = Color.parseColor("#4F4F4F");
        // Each year adds one cell to the year layout and one to the count layout, keeping the two
        // rows aligned column by column.
        for (History.UniversityEnrollCountBean enrollCountBean : currentHistory.getUniversityEnrollCount()) {
            TextView yearText = new TextView(activity);
            yearText.setLayoutParams(layoutParams);
            yearText.setGravity(Gravity.CENTER);
            yearText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            yearText.setTextColor(textColor);
            yearText.setText(String.valueOf(enrollCountBean.getYear()));
            historyViewHolder.yearLayout.addView(yearText);

            TextView enrollCountText = new TextView(activity);
            enrollCountText.setLayoutParams(layoutParams);
            enrollCountText.setGravity(Gravity.CENTER);
            enrollCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            enrollCountText.setTextColor(textColor);

            String enrollCount = enrollCountBean.getEnrollCount();
            int index = enrollCount.indexOf("(");
            // A count with no opening bracket is set as plain text at the 15dp size set above.
            if (index == -1) {
                enrollCountText.setText(enrollCount);
            } else {
                // break before the bracket and show the bracketed part smaller
                StringBuilder count = new StringBuilder(enrollCount);
                // Example: for 35(2) the index is 2, so the text becomes 35, a newline, then (2).
                // Span 0 to 2 uses smallTextSize, and 2 to the end, newline included, uses
                // unitTextSize.
                String countString = count.insert(index, "\n").toString();
                SpannableString string = new SpannableString(countString);
                string.setSpan(new AbsoluteSizeSpan(smallTextSize), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new AbsoluteSizeSpan(unitTextSize), index, countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                enrollCountText.setText(string);
                enrollCountText.setText(string);
            }
            historyViewHolder.enrollCountLayout.addView(enrollCountText);
        }

        historyViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so a row with none ignores taps; otherwise
                // it reports the position this row was bound at.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Runs on every bind of the last row, so scrolling back to the end calls onReachEnd more
        // than once.
        if (position == getItemCount() - 1 && reachEndListener != null) {
            reachEndListener.onReachEnd();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(activity).inflate(
                R.layout.item_history_university, parent, false));
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout, yearLayout, enrollCountLayout;
        public TextView codeText, nameText, provinceText, typeText;
        public View divider;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_history_item);
            codeText = itemView.findViewById(R.id.tv_history_code);
            nameText = itemView.findViewById(R.id.tv_history_name);
            provinceText = itemView.findViewById(R.id.tv_province);
            typeText = itemView.findViewById(R.id.tv_type);
            divider = itemView.findViewById(R.id.view_divider);
            enrollCountLayout = itemView.findViewById(R.id.layout_enroll_count);
            yearLayout = itemView.findViewById(R.id.layout_year);
        }
    }
}
