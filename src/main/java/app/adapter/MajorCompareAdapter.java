/*
 * Lays out one column per MajorCompare entry so majors can be compared side by side, each column
 * filling thirteen text fields. The constructor reads the screen width once and subtracts a
 * reserved amount. Each bind then sizes the column from that width: one, two or three entries
 * share it equally, while four or more get a fixed narrow width. Empty or missing values show as a
 * dash. For average salary and both rankings, a value of "0" also shows as a dash.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorCompare;

import java.util.ArrayList;

import com.talletia.bestwill.util.DensityUtil;

public class MajorCompareAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<MajorCompare> majors;
    /**
     * Screen width in pixels minus dip2px(activity, 90), fixed at construction; e.g. a 1080 px
     * display with dip2px returning 270 gives 810.
     */
    public final int itemWidth;

    public MajorCompareAdapter(Activity activity, ArrayList<MajorCompare> majors) {
        this.activity = activity;
        this.majors = majors;

        // Metrics come from the default display as it is when the adapter is built, so itemWidth
        // does not follow later size changes.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        itemWidth = outMetrics.widthPixels - DensityUtil.dip2px(activity, 90);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and shows no columns.
        if (majors == null || majors.size() == 0) {
            return 0;
        }
        return majors.size();
    }

    public class MajorCompareViewHolder extends RecyclerView.ViewHolder {

        public TextView majorCodeText;
        public TextView majorTypeText;
        public TextView subjectText;
        public TextView levelText;
        public TextView schoolYearText;
        public TextView degreeText;
        public TextView graduateNumText;
        public TextView wenLikeRateText;
        public TextView boyGirlRateText;
        public TextView avgSalaryText;
        public TextView salaryRankingText;
        public TextView subjectRankingText;
        public TextView jobRateText;
        public LinearLayout container;

        public MajorCompareViewHolder(View itemView){
            super(itemView);

            majorCodeText = (TextView) itemView.findViewById(R.id.major_code_text);
            majorTypeText = (TextView) itemView.findViewById(R.id.major_type_text);
            subjectText = (TextView) itemView.findViewById(R.id.subject_text);
            levelText = (TextView) itemView.findViewById(R.id.level_text);
            schoolYearText = (TextView) itemView.findViewById(R.id.school_year_text);
            degreeText = (TextView) itemView.findViewById(R.id.degree_text);
            graduateNumText = (TextView) itemView.findViewById(R.id.graduate_num_text);
            wenLikeRateText = (TextView) itemView.findViewById(R.id.wen_like_rate_text);
            boyGirlRateText = (TextView) itemView.findViewById(R.id.boy_girl_rate_text);
            avgSalaryText = (TextView) itemView.findViewById(R.id.avg_salary_text);
            salaryRankingText = (TextView) itemView.findViewById(R.id.salary_ranking_text);
            subjectRankingText = (TextView) itemView.findViewById(R.id.subject_ranking_text);
            jobRateText = (TextView) itemView.findViewById(R.id.job_rate_text);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MajorCompareViewHolder majorViewHolder = (MajorCompareViewHolder) holder;

        // The width depends on the total number of entries, not on the position, so every column
        // gets the same width; with itemWidth 810, two entries get 405 each and three get 270, and
        // integer division drops any remainder.
        if (majors.size() == 1) {
            ViewGroup.LayoutParams params = majorViewHolder.container.getLayoutParams();
            params.width = itemWidth;
            majorViewHolder.container.setLayoutParams(params);
        } else if (majors.size() == 2) {
            ViewGroup.LayoutParams params = majorViewHolder.container.getLayoutParams();
            params.width = itemWidth / 2;
            majorViewHolder.container.setLayoutParams(params);
        } else if (majors.size() == 3) {
            ViewGroup.LayoutParams params = majorViewHolder.container.getLayoutParams();
            params.width = itemWidth / 3;
            majorViewHolder.container.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = majorViewHolder.container.getLayoutParams();
            params.width = DensityUtil.dip2px(activity, 90);
            majorViewHolder.container.setLayoutParams(params);
        }

        MajorCompare major = majors.get(position);

        // Each field falls back to "-" when its getter returns null or an empty string, since
        // TextUtils.isEmpty treats both alike.
        majorViewHolder.majorCodeText.setText(TextUtils.isEmpty(major.getMajorCode()) ? "-" : major.getMajorCode());
        majorViewHolder.majorTypeText.setText(TextUtils.isEmpty(major.getMajorType()) ? "-" : major.getMajorType());
        majorViewHolder.subjectText.setText(TextUtils.isEmpty(major.getSubject()) ? "-" : major.getSubject());
        majorViewHolder.levelText.setText(TextUtils.isEmpty(major.getLevel()) ? "-" : major.getLevel());
        majorViewHolder.schoolYearText.setText(TextUtils.isEmpty(major.getSchoolYear()) ? "-" : major.getSchoolYear());
        majorViewHolder.degreeText.setText(TextUtils.isEmpty(major.getDegree()) ? "-" : major.getDegree());
        majorViewHolder.graduateNumText.setText(TextUtils.isEmpty(major.getGraduateNum()) ? "-" : major.getGraduateNum());
        majorViewHolder.wenLikeRateText.setText(TextUtils.isEmpty(major.getWenLikeRage()) ? "-" : major.getWenLikeRage());
        majorViewHolder.boyGirlRateText.setText(TextUtils.isEmpty(major.getBoyGirlRate()) ? "-" : major.getBoyGirlRate());
        // For average salary and the two rankings, the exact string "0" is also replaced by "-";
        // job rate has no such check, so a "0" there is shown as it is.
        majorViewHolder.avgSalaryText.setText((TextUtils.isEmpty(major.getAvgSalary()) || TextUtils.equals(major.getAvgSalary(), "0")) ? "-" : major.getAvgSalary());
        majorViewHolder.salaryRankingText.setText((TextUtils.isEmpty(major.getSalaryRanking()) || TextUtils.equals(major.getSalaryRanking(), "0")) ? "-" : major.getSalaryRanking());
        majorViewHolder.subjectRankingText.setText((TextUtils.isEmpty(major.getSubjectRanking()) || TextUtils.equals(major.getSubjectRanking(), "0")) ? "-" : major.getSubjectRanking());
        majorViewHolder.jobRateText.setText((TextUtils.isEmpty(major.getJobRate()) ? "-" : major.getJobRate()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row layout params from the
        // parent, which onBindViewHolder then reads and resizes.
        View view = LayoutInflater.from(activity).inflate(R.layout.major_compare_item, parent, false);
        return new MajorCompareViewHolder(view);
    }
}
