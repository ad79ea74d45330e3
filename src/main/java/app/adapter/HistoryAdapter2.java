/*
 * Shows university enrollment history rows, each with code, enrollment type, province, a name
 * tagged by city scope, and a grid of enrollment counts grouped by year. onBindViewHolder calls
 * buildEnrollColumns to turn the flat count list into one column per year. That call also sets
 * maxEnrollRows, which the bind then uses for the grid height and to pad every column to the same
 * number of cells. The grid views are built in code on each bind and cleared first, because
 * holders are reused. Clicks report the position, and binding the last position asks for more
 * data.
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
import com.talletia.bestwill.bean.History;

import java.util.ArrayList;
import java.util.List;

import com.talletia.bestwill.util.DensityUtil;

public class HistoryAdapter2 extends RecyclerView.Adapter<HistoryAdapter2.HistoryHolder> {

    public Activity context;
    public ArrayList<History> histories;

    /**
     * Pixel sizes computed once from 15dp and 9dp. They are used as absolute spans for the text
     * before the parenthesis in a count cell and for the text from the parenthesis on.
     */
    public int largeTextSize;
    public int smallTextSize;

    /**
     * The largest number of count cells among the year columns of the row being bound. It is reset
     * to 0 at the start of each bind and raised by buildEnrollColumns, so it is only meaningful
     * after that call.
     */
    public int maxEnrollRows;

    public OnHistoryItemClickListener itemClickListener;
    public OnHistoryLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnHistoryLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setItemClickListener(OnHistoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public HistoryAdapter2(Activity context, ArrayList<History> histories) {
        this.context = context;
        this.histories = histories;

        largeTextSize = DensityUtil.dip2px(context, 15);
        smallTextSize = DensityUtil.dip2px(context, 9);
    }

    @Override
    public int getItemCount() {
        if (histories == null || histories.size() == 0) return 0;
        return histories.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(HistoryHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Reset so the previous row's value does not carry over, because buildEnrollColumns only
        // ever raises it.
        maxEnrollRows = 0;

        final History history = histories.get(position);

        // code
        holder.codeText.setText(history.getUniversityCode());

        // 招生类型
        holder.enrollTypeText.setText(history.getEnrollType());

        // 省份
        holder.provinceText.setText(history.getProvince());

        // 名称
        if (history.getInOrOutCity() == 0) {
            // Value 0 shows the bare name, and 1 and 2 append a suffix. Any other value leaves
            // whatever text the recycled holder already showed.
            holder.nameText.setText(history.getUniversityName());
        } else if (history.getInOrOutCity() == 1) {
            holder.nameText.setText(history.getUniversityName() + "（市内）");
        } else if (history.getInOrOutCity() == 2) {
            holder.nameText.setText(history.getUniversityName() + "（市外）");
        }

        // divider
        if (TextUtils.equals(history.getProvince(), "")) {
            // The divider is hidden only when the province is the empty string. A null province
            // does not equal "" under TextUtils.equals, so the divider stays visible.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time.
                itemClickListener.onItemClick(position);
            }
        });

        // 招生人数
        holder.yearColumn.removeAllViews();
        // Both containers are emptied first. Without this, a recycled holder would keep appending
        // year and count views from earlier rows.
        holder.enrollColumn.removeAllViews();

        // Must run before the height is set, because this call is what fills in maxEnrollRows.
        ArrayList<List<String>> columns = buildEnrollColumns(history.getUniversityEnrollCount());

        ViewGroup.LayoutParams detailParams = holder.detailLayout.getLayoutParams();
        // The height is the pixel value of 45dp times the tallest column's cell count. Three
        // counts give three times 45dp in pixels, and a row with no counts gets height 0.
        detailParams.height = DensityUtil.dip2px(context, 45) * maxEnrollRows;
        holder.detailLayout.setLayoutParams(detailParams);

        TextView yearText;
        TextView enrollText;

        // 构建year和enroll列
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Every year header and count column shares params with zero width and weight 1, so the
        // width is split equally and header i sits above column i.
        for (int i = 0; i < columns.size(); i++) {
            yearText = new TextView(context);
            yearText.setLayoutParams(params);
            yearText.setGravity(Gravity.CENTER);
            yearText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            List<String> column = columns.get(i);
            yearText.setText(column.get(0)); // add year

            holder.yearColumn.addView(yearText);

            LinearLayout columnLayout = new LinearLayout(context);
            columnLayout.setLayoutParams(params);
            columnLayout.setOrientation(LinearLayout.VERTICAL);

            // Cells get zero height and weight 1, so the column height is split into maxEnrollRows
            // equal cells. A half-dp top margin separates them.
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            cellParams.topMargin = DensityUtil.dip2px(context, 0.5f);

            for (int j = 0; j < maxEnrollRows; j++) {
                // add enrollCount
                enrollText = new TextView(context);
                // Every cell gets this background, the empty padding cells included.
                enrollText.setBackgroundColor(Color.parseColor("#edf5ff"));

                // Index 0 holds the year, so cell j reads element j+1. A column with fewer counts
                // is padded with empty cells so that rows line up across years.
                if (column.size() - 1 > j) {
                    String enrollString = column.get(j + 1);

                    int index = enrollString.indexOf("(");
                    if (index == -1) {
                        enrollText.setText(enrollString);
                    } else {
                        StringBuilder builder = new StringBuilder(enrollString);
                        // For example, "30(5)" has index 2 and becomes "30\n(5)". Span 0–2 gets
                        // the large size, and span 2–6 gets the small size, covering the newline
                        // and the bracketed part.
                        builder.insert(index, "\n");

                        String normalString = builder.toString();

                        SpannableString spannableString = new SpannableString(normalString);
                        spannableString.setSpan(new AbsoluteSizeSpan(largeTextSize), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(smallTextSize), index, normalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        enrollText.setText(spannableString);
                    }
                } else {
                    enrollText.setText("");
                }
                enrollText.setLayoutParams(cellParams);
                enrollText.setGravity(Gravity.CENTER);

                columnLayout.addView(enrollText);
            }

            holder.enrollColumn.addView(columnLayout);
        }

        // Fires on every bind of the last row, so scrolling back there calls it again.
        if (position == getItemCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching, so the root's layout_
        // attributes from the XML are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_history2, parent, false);
        return new HistoryHolder(view);
    }

    /**
     * Groups counts by year in input order, and each returned list is the year text followed by
     * that year's counts. For example, (1,"30"), (2,"25"), (1,"12") gives ["1","30","12"] and
     * ["2","25"] and raises maxEnrollRows to 2.
     */
    public final ArrayList<List<String>> buildEnrollColumns(List<History.UniversityEnrollCountBean> counts) {
        ArrayList<List<String>> columns = new ArrayList<>();

        for (int i = 0; i < counts.size(); i++) {
            int year = counts.get(i).getYear();

            boolean isContainsYear = false;
            int yearIndex = -1;

            // A column matches when any of its strings, count entries included, equals the year
            // text. The scan runs to the end, so the last matching column is used.
            for (int j = 0; j < columns.size(); j++) {
                List<String> column = columns.get(j);
                if (column.contains(String.valueOf(year))) {
                    isContainsYear = true;
                    yearIndex = j;
                }
            }

            if (isContainsYear) {
                // 已有该年份，追加enrollCount
                columns.get(yearIndex).add(counts.get(i).getEnrollCount());
            } else {
                // 没有该年份，新建year、enrollCount列
                List<String> column = new ArrayList<>();
                column.add(String.valueOf(counts.get(i).getYear()));
                column.add(String.valueOf(counts.get(i).getEnrollCount()));

                columns.add(column);
            }
        }

        int yearSize = columns.size();

        // A column's cell count is its size minus one, for the year entry. The field is only
        // raised, never lowered, here.
        for (int i = 0; i < columns.size(); i++) {
            List<String> column = columns.get(i);

            if (column.size() - 1 > maxEnrollRows)
                maxEnrollRows = column.size() - 1;
        }

        return columns;
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(int position);
    }

    public interface OnHistoryLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds the fixed views of a history row. The year and count grids inside yearColumn and
     * enrollColumn are built during binding.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public TextView codeText;
        public TextView nameText;
        public TextView enrollTypeText;
        public TextView provinceText;
        public LinearLayout yearColumn;
        public LinearLayout enrollColumn;
        public LinearLayout detailLayout;
        public View divider;

        public HistoryHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            codeText = itemView.findViewById(R.id.codeText);
            nameText = itemView.findViewById(R.id.nameText);
            enrollTypeText = itemView.findViewById(R.id.enrollTypeText);
            provinceText = itemView.findViewById(R.id.provinceText);
            yearColumn = itemView.findViewById(R.id.yearColumn);
            enrollColumn = itemView.findViewById(R.id.enrollColumn);
            detailLayout = itemView.findViewById(R.id.detailLayout);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
