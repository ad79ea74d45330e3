/*
 * Binds per-university enrollment rows for one major. scoreType selects which statistics the score
 * and rank columns show: type 1 shows average score and average ranking, and any other value shows
 * minimum score and minimum ranking. Zero values in either case render as "-", as does an
 * enrollment count of 0.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorEnroll;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MajorEnrollAdapter extends BaseQuickAdapter<MajorEnroll.DataBean, BaseViewHolder> {

    /**
     * Read on every bind, so a change only appears on rows bound afterwards, for example after
     * notifyDataSetChanged.
     */
    public int scoreType;

    public MajorEnrollAdapter() {
        super(R.layout.item_major_enroll);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorEnroll.DataBean item) {
        helper.setText(R.id.tv_num, item.getUniversityCode());
        helper.setText(R.id.tv_name, item.getUniversityName());
        helper.setText(R.id.tv_major_name, item.getMajorName());
        // A count of 0 shows "-", and 35 shows "35". The empty-string suffix turns the int into
        // text.
        helper.setText(R.id.tv_plan_num, item.getEnrollCount() == 0 ? "-" : item.getEnrollCount() + "");
        String score;
        // With scoreType 1 and averageScore 0 the column shows "-". With scoreType 2 and minScore
        // 512 it shows "512".
        if (getScoreType() == 1) {
            if (item.getAverageScore() != 0) {
                score = item.getAverageScore() + "";
            } else {
                score = "-";
            }
        } else {
            if (item.getMinScore() != 0) {
                score = item.getMinScore() + "";
            } else {
                score = "-";
            }
        }

        helper.setText(R.id.tv_minimum_score, score);

        String rank;

        // Uses the same scoreType split as the score column, so score and rank always describe the
        // same statistic.
        if (getScoreType() == 1) {
            if (item.getAverageRanking() != 0) {
                rank = item.getAverageRanking() + "";
            } else {
                rank = "-";
            }
        } else {
            if (item.getMinRanking() != 0) {
                rank = item.getMinRanking() + "";
            } else {
                rank = "-";
            }
        }

        helper.setText(R.id.tv_minimum_ranking, rank);
        // The column header follows scoreType too, keeping it in step with the values shown.
        helper.setText(R.id.tv_minimum_score_title, getScoreType() == 1 ? "平均分" : "最低分");
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }
}
