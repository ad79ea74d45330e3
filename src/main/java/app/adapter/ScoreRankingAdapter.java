/*
 * Renders score-ranking rows through BaseQuickAdapter. Each row has four text cells: the score and
 * three per-year values, with any zero shown as a dash. Rows are striped by position, and a row
 * whose score equals selectedScore is drawn in accent colours instead. setSelectedScore only
 * stores the value, so rows take the new highlight the next time convert runs for them.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ScoreRankingBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class ScoreRankingAdapter extends BaseQuickAdapter<ScoreRankingBean, BaseViewHolder> {
    /**
     * Zero means nothing is selected, so a row whose score is 0 is never highlighted.
     */
    public int selectedScore; // 被选中的分数

    public ScoreRankingAdapter() {
        super(R.layout.item_score_ranking);
    }

    @Override
    public void convert(BaseViewHolder helper, ScoreRankingBean item) {
        int position = helper.getAdapterPosition();
        if (selectedScore == 0 || item.getScore() != selectedScore) {
            // This is true only for odd positions, since the odd test already excludes 0. Rows 1
            // and 3 get background_2, and rows 0, 2 and 4 get white.
            if (position != 0 && position % 2 != 0) {
                helper.setBackgroundResource(R.id.tv_university_name, R.color.background_2);
                helper.setBackgroundResource(R.id.tv_major_name, R.color.background_2);
                helper.setBackgroundResource(R.id.tv_date, R.color.background_2);
                helper.setBackgroundResource(R.id.tv_count, R.color.background_2);
            } else {
                helper.setBackgroundResource(R.id.tv_university_name, R.color.background_white);
                helper.setBackgroundResource(R.id.tv_major_name, R.color.background_white);
                helper.setBackgroundResource(R.id.tv_date, R.color.background_white);
                helper.setBackgroundResource(R.id.tv_count, R.color.background_white);
            }
            // Text colours are reset in the plain branch so that a recycled row which was
            // highlighted before loses its accent colours.
            helper.setTextColor(R.id.tv_university_name, ContextCompat.getColor(getContext(), R.color.font_course_content));
            helper.setTextColor(R.id.tv_major_name, ContextCompat.getColor(getContext(), R.color.font_course_content));
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(getContext(), R.color.font_course_content));
            helper.setTextColor(R.id.tv_count, ContextCompat.getColor(getContext(), R.color.font_course_content));
        } else {
            helper.setBackgroundResource(R.id.tv_university_name, R.color.table_accent);
            helper.setBackgroundResource(R.id.tv_major_name, R.color.table_accent);
            helper.setBackgroundResource(R.id.tv_date, R.color.table_accent);
            helper.setBackgroundResource(R.id.tv_count, R.color.table_accent);
            helper.setTextColor(R.id.tv_university_name, ContextCompat.getColor(getContext(), R.color.table_accent_text));
            helper.setTextColor(R.id.tv_major_name, ContextCompat.getColor(getContext(), R.color.table_accent_text));
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(getContext(), R.color.table_accent_text));
            helper.setTextColor(R.id.tv_count, ContextCompat.getColor(getContext(), R.color.table_accent_text));
        }

        // Each cell shows "-" when its value is 0 and the number as text otherwise. For example, a
        // score of 612 shows "612" and a score of 0 shows "-".
        helper.setText(R.id.tv_university_name, item.getScore()==0?"-":""+item.getScore());
        helper.setText(R.id.tv_major_name, item.getThisYear()==0?"-":""+item.getThisYear());
        helper.setText(R.id.tv_date, item.getLastYear()==0?"-":""+item.getLastYear());
        helper.setText(R.id.tv_count, item.getTheYearBeforeLast()==0?"-":""+item.getTheYearBeforeLast());
    }

    /**
     * Only stores the value. Visible rows repaint only when the caller notifies the adapter
     * afterwards.
     */
    public void setSelectedScore(int selectedScore) {
        this.selectedScore = selectedScore;
    }
}
