/*
 * Shows a student's saved score records as a multi-type list. Title rows use one layout and score
 * rows another, chosen by each item's type through BaseMultiItemQuickAdapter. convert fills only
 * score rows: the example marker, the in-use button state, score and categories, and optional
 * school, rankings, predicted score and notice. Each optional block is hidden when its value is
 * blank or zero. Taps on the registered child views go to whatever child-click listener the caller
 * attaches.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.StudentScoreListData;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import androidx.core.content.ContextCompat;
import util.StringUtils;

public class ScoreListAdapter extends BaseMultiItemQuickAdapter<StudentScoreListData, BaseViewHolder> {


    /**
     * These codes must equal the item types the data reports, or an item matches neither
     * registered layout.
     */
    public int TYPE_TITLE = 3;
    public int TYPE_SCORE_ITEM = 4;

    public ScoreListAdapter() {
        addItemType(TYPE_TITLE, R.layout.model_score_like_icon);
        addItemType(TYPE_SCORE_ITEM, R.layout.item_score_info);
        // Registering these ids lets the caller's child-click listener receive taps on them.
        addChildClickViewIds(R.id.iv_select, R.id.ll_add, R.id.ll_edit, R.id.ll_delete, R.id.tv_user);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StudentScoreListData modelDatas) {
        int itemViewType = holder.getItemViewType();
        // Title rows need no data binding, so only score rows are filled.
        if (itemViewType == TYPE_SCORE_ITEM) {
            if (modelDatas.getIsExample() == 1) {
                holder.getView(R.id.v_sample).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.v_sample).setVisibility(View.GONE);
            }
            TextView tvUseScore = holder.getView(R.id.tv_use_score);
            // An isChoose of 1 shows the in-use label with the unclickable shape; any other value
            // shows the use label with the used shape.
            if (modelDatas.getIsChoose() == 1) {
                tvUseScore.setText("使用中");
                tvUseScore.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_color));
                tvUseScore.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_unclickable_shape));
            } else {
                tvUseScore.setText("使用");
                tvUseScore.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_text_color));
                tvUseScore.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_used_shape));
            }

            // Concatenating with an empty string turns the score into a String before it reaches
            // setText.
            holder.setText(R.id.tv_score, "" + modelDatas.getScore());
            String category = modelDatas.getFirstCategory();
            // The second category is appended after a plus only when it is not blank, so A and B
            // become A+B, while a blank second leaves just A.
            if (!StringUtils.isBlank(modelDatas.getSecondCategory())) {
                category = category + "+" + modelDatas.getSecondCategory();
            }
            holder.setText(R.id.tv_category, category);
            if (StringUtils.isBlank(modelDatas.getSchoolName())) {
                holder.getView(R.id.ll_now_school).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_now_school).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_school, modelDatas.getSchoolName());
            }
            int schoolRanking = modelDatas.getSchoolRanking();
            // Zero counts as no value and hides the row, while a ranking of 12 shows as 12名;
            // province ranking and predicted score follow the same rule.
            if (schoolRanking == 0) {
                holder.getView(R.id.ll_school_ranking).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_school_ranking).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_school_ranking, schoolRanking + "名");
            }
            int provinceRanking = modelDatas.getProvinceRanking();
            if (provinceRanking == 0) {
                holder.getView(R.id.ll_province_ranking).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_province_ranking).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_province_ranking, provinceRanking + "名");
            }
            int predictScore = modelDatas.getPredictScore();
            if (predictScore == 0) {
                holder.getView(R.id.ll_predict_score).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_predict_score).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_predict_score, predictScore + "分");
            }
            View vLikeScore = holder.getView(R.id.v_like_score);
            // A blank notice hides the marker view and the examples block together.
            if (StringUtils.isBlank(modelDatas.getNotice())) {
                vLikeScore.setVisibility(View.GONE);
                holder.getView(R.id.ll_examples).setVisibility(View.GONE);
            } else {
                vLikeScore.setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_examples).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_notice,modelDatas.getNotice());
            }
        }


    }
}
