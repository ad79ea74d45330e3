/*
 * Renders an enrollment table as a RecyclerView list whose position 0 is a header row and whose
 * positions 1 to n show enrollInfos entries 0 to n-1. Each bind picks a background drawable and a
 * height from the position: whether it is the header or the last row, and its parity. It then
 * fills five number columns, showing "--" for zero. The holder keeps the text colors the layout
 * was inflated with, so a recycled holder that last showed the white header can be returned to
 * data-row colors. Tapping any row, header included, opens UniversityDetailsActivity with the
 * university name under the "name" extra.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校专业招生详情列表的Adapter
 */


public class EnrollInfoAdapter extends RecyclerView.Adapter<EnrollInfoAdapter.EnrollHolder> {

    /**
     * Used both to inflate rows and to start the details screen on click.
     */
    private Activity activity;
    /**
     * Kept by reference, not copied; the row count and every data row read this list directly, so
     * changes to it need notifyDataSetChanged.
     */
    private List<ChongWenBao.EnrollInfo> enrollInfos;
    /**
     * Sent unchanged as the "name" extra for every row click.
     */
    private String universityName;

    public EnrollInfoAdapter(Activity activity, List<ChongWenBao.EnrollInfo> enrollInfos, String universityName) {
        new ArrayList<>(5);
        this.activity = activity;
        this.enrollInfos = enrollInfos;
        this.universityName = universityName;
    }

    @Override
    public EnrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnrollHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_enroll_info2,parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(EnrollHolder holder, int position) {

        // The params object is changed in place; every branch below sets a height, so a recycled
        // row never keeps the height of its previous position.
        ViewGroup.LayoutParams layoutParams = holder.rowLayout.getLayoutParams();
        //设置行的背景和高度
        if (position == 0) { //如果是标题行
            // Header row: 34dp tall with white text; data rows are 30dp.
            holder.rowLayout.setBackgroundResource(R.drawable.list_enroll_header_bg);
            layoutParams.height = DensityUtil.dip2px(activity, 34);

            holder.yearText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.lineText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.scoreText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.rankingText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.countText.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (enrollInfos.size() == 1 && position == 1) {
            // A single entry sits at position 1, which is both last and odd; this branch catches
            // it before the odd-last case below, so it gets the odd-row background instead of the
            // even-row one.
            holder.rowLayout.setBackgroundResource(R.drawable.list_enroll_oddrow_bg);
            layoutParams.height = DensityUtil.dip2px(activity, 30);
        } else if (position == enrollInfos.size() && position % 2 == 0) {
            // Last row at an even position, e.g. 4 entries and position 4, uses the odd-row
            // background.
            holder.rowLayout.setBackgroundResource(R.drawable.list_enroll_oddrow_bg);
            layoutParams.height = DensityUtil.dip2px(activity, 30);
        } else if (position == enrollInfos.size() && position % 2 != 0) {
            // Last row at an odd position, e.g. 3 entries and position 3, uses the even-row
            // background.
            holder.rowLayout.setBackgroundResource(R.drawable.list_enroll_evenrow_bg);
            layoutParams.height = DensityUtil.dip2px(activity, 30);
        } else if (position % 2 == 0) {
            // Non-last rows alternate: even positions such as 2 get the odd-middle background, odd
            // positions such as 1 or 3 get the even-middle one below.
            holder.rowLayout.setBackgroundResource(R.drawable.list_enroll_oddmiddle_bg);
            layoutParams.height = DensityUtil.dip2px(activity, 30);
        } else {
            layoutParams.height = DensityUtil.dip2px(activity, 30);
            holder.rowLayout.setBackgroundResource(R.drawable.list_enroll_evenmiddle_bg);
        }

        if (position != 0) {
            // Restores the inflated colors because this holder may have been the header earlier
            // and still carry white text.
            holder.yearText.setTextColor(holder.yearColors);
            holder.lineText.setTextColor(holder.lineColors);
            holder.scoreText.setTextColor(holder.scoreColors);
            holder.rankingText.setTextColor(holder.rankingColors);
            holder.countText.setTextColor(holder.countColors);
            // Subtract one for the header row: position 1 reads entry 0.
            ChongWenBao.EnrollInfo enrollInfo = enrollInfos.get(position - 1);

            //设置年份数据
            int year = enrollInfo.getYear();
            // A zero value is shown as "--"; the four columns below follow the same rule.
            if (year == 0) {
                holder.yearText.setText("--");
            } else {
                holder.yearText.setText(String.valueOf(year));
            }

            //设置专业线数据
            int lineData = enrollInfo.getEnrollLine();
            if (lineData == 0) {
                holder.lineText.setText("--");
            } else {
                holder.lineText.setText(String.valueOf(lineData));
            }

            //设置录取最低分数据
            int scoreData = enrollInfo.getEnrollScore();
            if (scoreData == 0) {
                holder.scoreText.setText("--");
            } else {
                holder.scoreText.setText(String.valueOf(scoreData));
            }

            //设置最低位次数据
            int rankingData = enrollInfo.getMinRanking();
            if (rankingData == 0) {
                holder.rankingText.setText("--");
            } else {
                holder.rankingText.setText(String.valueOf(rankingData));
            }

            //设置录取人数数据
            int countData = enrollInfo.getEnrollCount();
            if (countData == 0) {
                holder.countText.setText("--");
            } else {
                holder.countText.setText(String.valueOf(countData));
            }
        }

        // A new listener is set on every bind, replacing the one from the holder's earlier
        // position.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UniversityDetailsActivity.class); //点击跳转
                intent.putExtra("name",universityName);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return enrollInfos.size() + 1;
    }

    public class EnrollHolder extends RecyclerView.ViewHolder {

        private LinearLayout rowLayout;
        private TextView yearText;
        private TextView scoreText; //最低分
        private TextView lineText; //线
        private TextView rankingText; //位次
        private TextView countText; //数量
        private ColorStateList yearColors;
        private ColorStateList scoreColors;
        private ColorStateList lineColors;
        private ColorStateList rankingColors;
        private ColorStateList countColors;

        public EnrollHolder(View itemView) {
            super(itemView);

            rowLayout = itemView.findViewById(R.id.layout_clickable);
            yearText = itemView.findViewById(R.id.txt_enroll_year);
            scoreText = itemView.findViewById(R.id.txt_enroll_score);
            lineText = itemView.findViewById(R.id.txt_enroll_line);
            rankingText = itemView.findViewById(R.id.txt_enroll_ranking);
            countText = itemView.findViewById(R.id.txt_enroll_count);
            // Read right after inflation, before any setTextColor call, so these are the layout's
            // own colors used to reset data rows.
            yearColors = yearText.getTextColors();
            scoreColors = scoreText.getTextColors();
            lineColors = lineText.getTextColors();
            rankingColors = rankingText.getTextColors();
            countColors = countText.getTextColors();
        }
    }
}
