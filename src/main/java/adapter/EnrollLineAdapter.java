/*
 * Renders one row per year of enrollment cut-off data: the year, then the score and course score
 * taken from the first two entries of the row's enrollInfo list. convert also picks a striped
 * background from the row's adapter position. The last row gets a drawable instead of a flat
 * color. Entries past the second are not shown.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.EnrollLineList;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class EnrollLineAdapter extends BaseQuickAdapter<EnrollLineList, BaseViewHolder> {
    public EnrollLineAdapter() {
        super(R.layout.adapter_enroll_line_list);
    }

    @Override
    public void convert(BaseViewHolder holder, EnrollLineList item) {
        holder.setText(R.id.tvYear, item.getYear() + "");
        int position = holder.getAdapterPosition();
        // Even positions (0, 2, 4...) take the tinted style and odd ones the white style; position
        // 1 is odd, so it reaches the else branch either way.
        if (position != 1 && position % 2 == 0) {
            applyEvenRowBackground(position, holder);
        } else {
            applyOddRowBackground(position, holder);
        }
        // With no entries, both first columns read "-". getEnrollInfo() has to return a list,
        // because size() is called on it directly.
        int size = item.getEnrollInfo().size();
        if (size > 0) {
            String score = item.getEnrollInfo().get(0).getScore();
            int courseScore = item.getEnrollInfo().get(0).getCourseScore();
            // A missing score, a score of "0" or a course score of 0 is shown as "-". A course
            // score of 512 shows as "512".
            holder.setText(R.id.tvScore1, score == null || score.equals("0") ? "-" : score);
            holder.setText(R.id.tvCourseScore1, courseScore == 0 ? "-" : courseScore + "");
        } else {
            holder.setText(R.id.tvScore1, "-");
            holder.setText(R.id.tvCourseScore1, "-");
        }
        // The second pair of columns follows the same "-" rules, using entry 1 only when at least
        // two entries exist.
        if (item.getEnrollInfo().size() > 1) {
            String score = item.getEnrollInfo().get(1).getScore();
            int courseScore = item.getEnrollInfo().get(1).getCourseScore();
            holder.setText(R.id.tvScore2, score == null || score.equals("0") ? "-" : score);
            holder.setText(R.id.tvCourseScore2, courseScore == 0 ? "-" : courseScore + "");
        } else {
            holder.setText(R.id.tvScore2, "-");
            holder.setText(R.id.tvCourseScore2, "-");
        }
    }
    /**
     * The last row (position == getItemCount() - 1) uses the background_white_5 drawable; other
     * even rows get the flat color_FAF9FF fill.
     */
    public void applyEvenRowBackground(int position, BaseViewHolder holder) {
        if (position == getItemCount() - 1) {
            holder.setBackgroundResource(R.id.layoutRoot, R.drawable.background_white_5);
        } else {
            holder.setBackgroundColor(R.id.layoutRoot, ContextCompat.getColor(getContext(), R.color.color_FAF9FF));
        }
    }
    /**
     * Odd rows mirror this: the last one gets background_white_0dp, the rest plain white.
     */
    public void applyOddRowBackground(int position, BaseViewHolder holder) {
        if (position == getItemCount() - 1) {
            holder.setBackgroundResource(R.id.layoutRoot, R.drawable.background_white_0dp);
        } else {
            holder.setBackgroundColor(R.id.layoutRoot, ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
