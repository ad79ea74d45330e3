/*
 * Binds yearly score rows: each EnrollLineList becomes one row showing its year and up to three
 * scores from its enroll info list, on striped backgrounds. convert picks odd or even styling from
 * the row's adapter position. setOddBackground and setEvenBackground then compare that position
 * with getItemCount() - 1 to give the final row its own drawable.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.EnrollLineList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class EnrollLineAdapter2 extends BaseQuickAdapter<EnrollLineList, BaseViewHolder> {

    public EnrollLineAdapter2() {
        super(R.layout.item_enroll_year);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, EnrollLineList enrollLineList) {
        // Appending "" converts the year to a String for setText.
        baseViewHolder.setText(R.id.tv_year, enrollLineList.getYear() + "");

        // Even positions take the grey style and odd ones take white; position 1 takes the odd
        // branch like any other odd position. With four rows, 0 is grey, 1 is white and 2 is grey,
        // while 3 is both last and odd, so it gets bg_enroll_lastline_odd.
        int position = baseViewHolder.getAdapterPosition();
        if (position == 1) {
            setOddBackground(position, baseViewHolder);
        } else {
            if (position % 2 == 0) {
                setEvenBackground(position, baseViewHolder);
            } else {
                setOddBackground(position, baseViewHolder);
            }
        }

        // The size guards keep a list with fewer than three entries from throwing. Slots past the
        // list size are cleared.
        baseViewHolder.setText(R.id.tv_score1, "");
        baseViewHolder.setText(R.id.tv_score2, "");
        baseViewHolder.setText(R.id.tv_score3, "");
        if (enrollLineList.getEnrollInfo().size() > 0) {
            String score1 = enrollLineList.getEnrollInfo().get(0).getScore();
            // A missing score or a score of "0" is shown as "-".
            baseViewHolder.setText(R.id.tv_score1, score1 == null || score1.equals("0") ? "-" : score1);
        }
        if (enrollLineList.getEnrollInfo().size() > 1) {
            String score2 = enrollLineList.getEnrollInfo().get(1).getScore();
            baseViewHolder.setText(R.id.tv_score2, score2 == null || score2.equals("0") ? "-" : score2);
        }
        if (enrollLineList.getEnrollInfo().size() > 2) {
            String score3 = enrollLineList.getEnrollInfo().get(2).getScore();
            baseViewHolder.setText(R.id.tv_score3, score3 == null || score3.equals("0") ? "-" : score3);
        }
    }


    /**
     * Odd rows get a plain white fill, except the last row, which gets the odd last-line drawable
     * instead.
     */
    public void setOddBackground(int position, BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 1) {
            baseViewHolder.setBackgroundResource(R.id.ll_root, R.drawable.bg_enroll_lastline_odd);
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_root, ContextCompat.getColor(getContext(), R.color.white));
        }

    }

    /**
     * Even rows get a grey fill, or the even last-line drawable on the final row. A single-row
     * list has position 0 as its last row, so that row gets bg_enroll_lastline_even.
     */
    public void setEvenBackground(int position, BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 1) {
            baseViewHolder.setBackgroundResource(R.id.ll_root, R.drawable.bg_enroll_lastline_even);
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_root, ContextCompat.getColor(getContext(), R.color.bg_grey));
        }
    }
}
