/*
 * Lays out universities as side-by-side comparison columns, one item per university. The column
 * width depends on how many universities are being compared. One to three share the screen width
 * minus 90dp; four or more each get a fixed 90dp. Each field shows its value, or "-" when the
 * value is empty, null or zero. Three yes/no flags are shown as icons. The caller's list is held
 * by reference and is read again on every bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityCompare;
import com.talletia.bestwill.util.DensityUtil;
import util.StringUtils;

import java.util.ArrayList;

public class UniversityCompareAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private ArrayList<UniversityCompare> compares;
    /**
     * Computed once in the constructor as screen width in pixels minus 90dp. Example: a 1080 px
     * wide screen at density 3 has 90dp = 270 px, so `itemWidth` is 810.
     */
    private final int itemWidth;

    public UniversityCompareAdapter(Activity activity, ArrayList<UniversityCompare> universityCompares) {
        this.activity = activity;
        this.compares = universityCompares;
        // `getMetrics` fills the metrics with the default display's current size in pixels.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        itemWidth = metrics.widthPixels - DensityUtil.dpToPx(activity, 90.0F);
    }


    @Override
    public int getItemCount() {
        return(this.compares != null && this.compares.size() != 0) ? this.compares.size():0;
    }


    /**
     * Holds one view per compared field, looked up once per inflated column, so binding only sets
     * text and icons.
     */
    public class CompareViewHolder extends RecyclerView.ViewHolder{

        TextView createTimeView;
        TextView provinceView;
        TextView natureView;
        TextView typeView;
        TextView levelView;
        TextView affiliationView;
        TextView teachersNumView;
        TextView studentsNumView;
        TextView studentTeacherRateView;
        ImageView is985Icon;
        ImageView is211Icon;
        ImageView doubleTopIcon;
        TextView rankingView;
        TextView doctorDegreeView;
        TextView masterDegreeView;
        TextView professionMasterDegreeView;
        TextView firstClassSubjectView;
        TextView aClassSubjectView;
        TextView bClassSubjectView;
        TextView cClassSubjectView;
        TextView academicianView;
        TextView nationalKeySubjectView;
        TextView provincialKeySubjectView;
        TextView nationalKeyLabView;
        TextView provincialKeyLabView;
        TextView researchFoundsView;
        TextView advancedMajorView;
        TextView employedRateView;
        TextView furtherStudyRateView;
        TextView girlsRateView;
        TextView likeUniversityRankingView;
        TextView likeEnrollCountView;
        TextView likeEnrollScoreView;
        TextView likeEnrollRankingView;
        TextView wenkeUniversityRankingView;
        TextView wenkeEnrollCountView;
        TextView wenkeEnrollScoreView;
        TextView wenkeEnrollRankingView;
        TextView recommendationRateView;

        LinearLayout itemLayout;


        /**
         * All ids come from `item_university_compare_lv`; the flag icons are the `icon_gray_*`
         * image views.
         */
        public CompareViewHolder(View itemView) {
            super(itemView);
            createTimeView = itemView.findViewById(R.id.tv_time);
            provinceView = itemView.findViewById(R.id.tv_province);
            natureView = itemView.findViewById(R.id.tv_nature);
            typeView = itemView.findViewById(R.id.tv_type);
            levelView = itemView.findViewById(R.id.tv_level);
            affiliationView = itemView.findViewById(R.id.tv_affiliation);
            teachersNumView = itemView.findViewById(R.id.tv_teachersNum);
            studentsNumView = itemView.findViewById(R.id.tv_studentsNum);
            studentTeacherRateView = itemView.findViewById(R.id.tv_studentTeacherRate);
            is985Icon = itemView.findViewById(R.id.icon_gray_985);
            is211Icon = itemView.findViewById(R.id.icon_gray_211);
            doubleTopIcon = itemView.findViewById(R.id.icon_gray_top);
            rankingView = itemView.findViewById(R.id.tv_ranking);
            doctorDegreeView = itemView.findViewById(R.id.tv_doctorDegree);
            masterDegreeView = itemView.findViewById(R.id.tv_masterDegree);
            professionMasterDegreeView = itemView.findViewById(R.id.tv_professionMasterDegree);
            firstClassSubjectView = itemView.findViewById(R.id.tv_firstClassSubjectNum);
            aClassSubjectView = itemView.findViewById(R.id.tv_aClassSubjectNum);
            bClassSubjectView = itemView.findViewById(R.id.tv_bClassSubjectNum);
            cClassSubjectView = itemView.findViewById(R.id.tv_cClassSubjectNum);
            academicianView = itemView.findViewById(R.id.tv_academicianNum);
            nationalKeySubjectView = itemView.findViewById(R.id.tv_nationalKeySubjectNum);
            provincialKeySubjectView = itemView.findViewById(R.id.tv_provincialKeySubjectNum);
            nationalKeyLabView = itemView.findViewById(R.id.tv_nationalKeyLabNum);
            provincialKeyLabView = itemView.findViewById(R.id.tv_provincialKeyLabNum);
            researchFoundsView = itemView.findViewById(R.id.tv_researchFounds);
            advancedMajorView = itemView.findViewById(R.id.tv_advancedMajorNum);
            employedRateView = itemView.findViewById(R.id.tv_employedRate);
            furtherStudyRateView = itemView.findViewById(R.id.tv_furtherStudyRate);
            girlsRateView = itemView.findViewById(R.id.tv_girlsRate);
            likeUniversityRankingView = itemView.findViewById(R.id.tv_likeUniversityRanking);
            likeEnrollCountView = itemView.findViewById(R.id.tv_likeEnrollCount);
            likeEnrollScoreView = itemView.findViewById(R.id.tv_likeEnrollScore);
            likeEnrollRankingView = itemView.findViewById(R.id.tv_likeEnrollRanking);
            wenkeUniversityRankingView = itemView.findViewById(R.id.tv_wenkeUniversityRanking);
            wenkeEnrollCountView = itemView.findViewById(R.id.tv_wenkeEnrollCount);
            wenkeEnrollScoreView = itemView.findViewById(R.id.tv_wenkeEnrollScore);
            wenkeEnrollRankingView = itemView.findViewById(R.id.tv_wenkeEnrollRanking);
            recommendationRateView = itemView.findViewById(R.id.tv_recommendationRate);

            itemLayout = itemView.findViewById(R.id.layout_compareItem);


        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // `attachToRoot` is false because RecyclerView attaches the column itself.
        return new CompareViewHolder(LayoutInflater.from(activity).
                inflate(R.layout.item_university_compare_lv,viewGroup,false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CompareViewHolder compareViewHolder = (CompareViewHolder) viewHolder;

        // The width depends on the total number of universities, not on the position, so every
        // column gets the same width. Example with `itemWidth` 810: one university gives 810, two
        // give 405, three give 270. Integer division drops any remainder. Four or more ignore
        // `itemWidth` and use 90dp each. The width is set on every bind because holders are
        // recycled and the list size can change.
        if (compares.size()==1){
            ViewGroup.LayoutParams params = compareViewHolder.itemLayout.getLayoutParams();
            params.width = itemWidth;
            compareViewHolder.itemLayout.setLayoutParams(params);
        } else if (compares.size()==2){
            ViewGroup.LayoutParams params = compareViewHolder.itemLayout.getLayoutParams();
            params.width = itemWidth/2;
            compareViewHolder.itemLayout.setLayoutParams(params);
        } else if (compares.size()==3){
            ViewGroup.LayoutParams params = compareViewHolder.itemLayout.getLayoutParams();
            params.width = itemWidth/3;
            compareViewHolder.itemLayout.setLayoutParams(params);
        } else{
            ViewGroup.LayoutParams params = compareViewHolder.itemLayout.getLayoutParams();
            params.width = DensityUtil.dpToPx(activity, 90.0F);
            compareViewHolder.itemLayout.setLayoutParams(params);
        }

        UniversityCompare compare = compares.get(position);

        // String fields pass through `TextUtils.isEmpty`, which treats null and "" alike, and both
        // show "-".
        compareViewHolder.createTimeView.setText(TextUtils.isEmpty(compare.getCreateTime()) ? "-" : compare.getCreateTime());
        compareViewHolder.provinceView.setText(TextUtils.isEmpty(compare.getProvince()) ? "-" : compare.getProvince());
        compareViewHolder.natureView.setText(TextUtils.isEmpty(compare.getNature()) ? "-" : compare.getNature());
        compareViewHolder.typeView.setText(TextUtils.isEmpty(compare.getType()) ? "-" : compare.getType());
        compareViewHolder.levelView.setText(TextUtils.isEmpty(compare.getLevel()) ? "-" : compare.getLevel());
        compareViewHolder.affiliationView.setText(TextUtils.isEmpty(compare.getAffiliationDepartment()) ? "-" : compare.getAffiliationDepartment());
        // Numeric fields treat 0 as "no data", so a real zero also shows "-"; other values are
        // shown through `String.valueOf`.
        compareViewHolder.teachersNumView.setText(compare.getTeachersNum() == 0 ? "-" : String.valueOf(compare.getTeachersNum()));
        compareViewHolder.studentsNumView.setText(compare.getStudentsNum() == 0 ? "-" : String.valueOf(compare.getStudentsNum()));
        compareViewHolder.studentTeacherRateView.setText(compare.getStudentTeacherRate() == 0 ? "-" : String.valueOf(compare.getStudentTeacherRate()));
        // Only the value 1 counts as yes; 0, any other number or an unset field shows the "no"
        // icon. The three flag blocks follow the same rule.
        if (compare.getIs985() == 1){
            compareViewHolder.is985Icon.setImageResource(R.drawable.icon_yes);
        } else {
            compareViewHolder.is985Icon.setImageResource(R.drawable.icon_no);
        }

        if (compare.getIs211() == 1){
            compareViewHolder.is211Icon.setImageResource(R.drawable.icon_yes);
        } else {
            compareViewHolder.is211Icon.setImageResource(R.drawable.icon_no);
        }

        if (compare.getIsDoubleTop() == 1){
            compareViewHolder.doubleTopIcon.setImageResource(R.drawable.icon_yes);
        } else {
            compareViewHolder.doubleTopIcon.setImageResource(R.drawable.icon_no);
        }

        // Ranking follows the zero-as-missing rule, so unranked entries show "-".
        compareViewHolder.rankingView.setText(compare.getRanking()==0 ? "-" : String.valueOf(compare.getRanking()));
        // Degree counts arrive as strings. Both an empty value and the literal "0" show "-".
        // Example: "0" shows "-" and "12" shows "12". The master and professional master counts
        // below use the same check.
        compareViewHolder.doctorDegreeView.setText((!TextUtils.isEmpty(compare.getDoctorDegreeNum()) && !TextUtils.equals("0",compare.getDoctorDegreeNum())) ?
                compare.getDoctorDegreeNum() : "-");
        compareViewHolder.masterDegreeView.setText((!TextUtils.isEmpty(compare.getMasterDegreeNum()) && !TextUtils.equals("0",compare.getMasterDegreeNum())) ?
                compare.getMasterDegreeNum() : "-");
        compareViewHolder.professionMasterDegreeView.setText((!TextUtils.isEmpty(compare.getProfessionMasterDegreeNum()) && !TextUtils.equals("0",compare.getProfessionMasterDegreeNum())) ?
                compare.getProfessionMasterDegreeNum() : "-");
        // From here to the advanced-major count, every numeric field uses the zero rule; research
        // funds are shown with `String.valueOf` and no unit or formatting.
        compareViewHolder.firstClassSubjectView.setText(compare.getFirstClassSubjectNum()==0 ? "-" : String.valueOf(compare.getFirstClassSubjectNum()));
        compareViewHolder.aClassSubjectView.setText(compare.getAclassSubjectNum()==0 ? "-" : String.valueOf(compare.getAclassSubjectNum()));
        compareViewHolder.bClassSubjectView.setText(compare.getBclassSubjectNum()==0 ? "-" : String.valueOf(compare.getBclassSubjectNum()));
        compareViewHolder.cClassSubjectView.setText(compare.getCclassSubjectNum()==0 ? "-" : String.valueOf(compare.getCclassSubjectNum()));
        compareViewHolder.academicianView.setText(compare.getAcademicianNum()==0 ? "-" : String.valueOf(compare.getAcademicianNum()));
        compareViewHolder.nationalKeySubjectView.setText(compare.getNationalKeySubjectNum()==0 ? "-" : String.valueOf(compare.getNationalKeySubjectNum()));
        compareViewHolder.provincialKeySubjectView.setText(compare.getProvincialKeySubjectNum()==0 ? "-" : String.valueOf(compare.getProvincialKeySubjectNum()));
        compareViewHolder.nationalKeyLabView.setText(compare.getNationalKeyLabNum()==0 ? "-" : String.valueOf(compare.getNationalKeyLabNum()));
        compareViewHolder.provincialKeyLabView.setText(compare.getProvincialKeyLabNum()==0 ? "-" : String.valueOf(compare.getProvincialKeyLabNum()));
        compareViewHolder.researchFoundsView.setText(compare.getResearchFounds()==0 ? "-" : String.valueOf(compare.getResearchFounds()));
        compareViewHolder.advancedMajorView.setText(compare.getAdvancedMajorNum()==0 ? "-" : String.valueOf(compare.getAdvancedMajorNum()));
        // Rates arrive as strings and are shown exactly as received, with no percent sign added or
        // number formatting applied.
        compareViewHolder.employedRateView.setText(TextUtils.isEmpty(compare.getEmployedRate()) ? "-" : compare.getEmployedRate());
        compareViewHolder.furtherStudyRateView.setText(TextUtils.isEmpty(compare.getFurtherStudyRate()) ? "-" : compare.getFurtherStudyRate());
        compareViewHolder.girlsRateView.setText(TextUtils.isEmpty(compare.getGirlsRate()) ? "-" : compare.getGirlsRate());
        // The `like*` group of four values is ranking, enroll count, enroll score and enroll
        // ranking. The `wenke*` group below has the same four and uses the same zero rule.
        compareViewHolder.likeUniversityRankingView.setText(compare.getLikeUniversityRanking()==0 ? "-" : String.valueOf(compare.getLikeUniversityRanking()));
        compareViewHolder.likeEnrollCountView.setText(compare.getLikeEnrollCount()==0 ? "-" : String.valueOf(compare.getLikeEnrollCount()));
        compareViewHolder.likeEnrollScoreView.setText(compare.getLikeEnrollScore()==0 ? "-" : String.valueOf(compare.getLikeEnrollScore()));
        compareViewHolder.likeEnrollRankingView.setText(compare.getLikeEnrollRanking()==0 ? "-" : String.valueOf(compare.getLikeEnrollRanking()));
        compareViewHolder.wenkeUniversityRankingView.setText(compare.getWenkeUniversityRanking()==0 ? "-" : String.valueOf(compare.getWenkeUniversityRanking()));
        compareViewHolder.wenkeEnrollCountView.setText(compare.getWenkeEnrollCount()==0 ? "-" : String.valueOf(compare.getWenkeEnrollCount()));
        compareViewHolder.wenkeEnrollScoreView.setText(compare.getWenkeEnrollScore()==0 ? "-" : String.valueOf(compare.getWenkeEnrollScore()));
        compareViewHolder.wenkeEnrollRankingView.setText(compare.getWenkeEnrollRanking()==0 ? "-" : String.valueOf(compare.getWenkeEnrollRanking()));
        // Uses `StringUtils.isBlank` instead of `TextUtils.isEmpty`; any text that passes that
        // check is shown as is.
        compareViewHolder.recommendationRateView.setText(!StringUtils.isBlank(compare.getRecommendationRate()) ? compare.getRecommendationRate() : "-");

    }


}
