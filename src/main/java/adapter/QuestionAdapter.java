/*
 * Binds question-and-answer entries: student and expert avatars, a VIP badge, the student name,
 * and an optional type label. It also shows the formatted creation time, the question text, and an
 * answer block that appears only when an answer exists.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.QuestionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.Glide;

import util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class QuestionAdapter extends BaseQuickAdapter<QuestionInfo,BaseViewHolder> {
    public QuestionAdapter() {
        super(R.layout.adapter_question_list);
    }

    @Override
    public void convert(BaseViewHolder holder, QuestionInfo item) {
        ImageView students=holder.getView(R.id.ivProfilePhoto);
        ImageView ivExpertPhoto=holder.getView(R.id.ivExpertPhoto);
        // Each avatar shows its own placeholder until Glide finishes: ic_concierge_default for the
        // student and ic_consultant for the expert.
        Glide.with(getContext()).load(item.getStudentsHeadImage()).placeholder(R.mipmap.ic_concierge_default).into(students);
        Glide.with(getContext()).load(item.getExpertHeadImage()).placeholder(R.mipmap.ic_consultant).into(ivExpertPhoto);
        // Only an isVip value of exactly 1 shows the badge; every other value hides it.
        if (item.getIsVip() == 1) {
            holder.getView(R.id.ivVip).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.ivVip).setVisibility(View.GONE);
        }
        holder.setText(R.id.tvStudentName, item.getStudentsName());
        String type = item.getType();
        // An empty or null type hides tvLabel; otherwise the label is shown with the type text.
        if (TextUtils.isEmpty(type)) {
            holder.getView(R.id.tvLabel).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tvLabel).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvLabel, type);
        }
        // createTime is read as epoch milliseconds and formatted with dateFormat in the device's
        // default time zone.
        holder.setText(R.id.tvDate, dateFormat.format(new Date(item.getCreateTime())));
        holder.setText(R.id.tvQuestionContent, item.getQuestion());
        // A blank answer hides the whole answer layout, and in that case the expert name and
        // answer text are left unset.
        if(StringUtils.isBlank(item.getAnswer())){
            holder.getView(R.id.layoutAnswer).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.layoutAnswer).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvUserName, item.getExpertName());
            holder.setText(R.id.tvAnswerContent, item.getAnswer());
        }
    }
    /**
     * One formatter per adapter, reused by every bind, with the pattern year/month/day
     * hour:minute.
     */
    public SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy/MM/dd HH:mm");
}
