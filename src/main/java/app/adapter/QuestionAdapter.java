/*
 * Renders a feed of student questions, each with avatar, optional VIP badge and type, creation
 * time, and an expert answer block shown only when an answer is present. Question and answer text
 * each start with an inline icon drawn over the first of three leading spaces. Binding the last
 * position calls the load-more listener, so the caller can fetch the next page into the shared
 * list. Row taps report the position captured at bind time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ServerQuestion;

import com.bumptech.glide.Glide;
import util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private OnLoadMoreListener loadMoreListener;
    private OnQuestionClickListener questionClickListener;
    private List<ServerQuestion> questions;
    /**
     * One formatter is built per adapter and reused for every row. It formats in the device's
     * default locale and time zone.
     */
    private final SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public QuestionAdapter(Activity activity, List<ServerQuestion> list) {
        this.activity = activity;
        this.questions = list;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setQuestionClickListener(OnQuestionClickListener listener) {
        this.questionClickListener = listener;
    }

    public interface OnQuestionClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onReachEnd();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, so onBindViewHolder is never reached without
        // data.
        if (questions == null || questions.size() == 0)
            return 0;
        else
            return questions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        final ServerQuestion question = questions.get(position);
        // Glide ties the request to the activity and shows head_student until the student image
        // loads.
        Glide.with(activity).load(question.getStudentsHeadImage())
                .placeholder(R.mipmap.head_student).into(holder.studentAvatar);
        // The badge shows only when getIsVip() is exactly 1; any other value hides it.
        if (question.getIsVip() == 1)
            holder.vipIcon.setVisibility(View.VISIBLE);
        else
            holder.vipIcon.setVisibility(View.GONE);
        holder.studentName.setText(question.getStudentsName());
        // A blank type hides the label completely, so it takes no space in the row.
        if (!StringUtils.isBlank(question.getType())) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(question.getType());
        } else {
            holder.typeText.setVisibility(View.GONE);
        }
        // The create time is taken as epoch milliseconds and formatted as, for example,
        // "2020/06/01 14:05".
        holder.timeText.setText(dateFormat.format(new Date(question.getCreateTime())));
        // the leading spaces leave room for the icon span
        SpannableString spannableString = new SpannableString("   " + question.getQuestion());
        ImageSpan span = new ImageSpan(activity, R.mipmap.question_icon, ImageSpan.ALIGN_BASELINE);
        // The span covers only index 0, so the icon replaces the first space and the other two
        // keep a gap before the text.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.questionText.setText(spannableString);
        String answer = question.getAnswer();
        // Only null or "" hides the answer block; unlike the type check above, a whitespace-only
        // answer is still shown.
        if (answer == null || TextUtils.equals(answer, "")) {
            holder.answerLayout.setVisibility(View.GONE);
        } else {
            holder.answerLayout.setVisibility(View.VISIBLE);
            Glide.with(activity).load(question.getExpertHeadImage())
                    .placeholder(R.mipmap.head_expert).into(holder.expertAvatar);
            holder.expertName.setText(question.getExpertName());
            // The variable is reused for the answer, with the same three-space prefix and a
            // one-character icon span as the question.
            spannableString = new SpannableString("   " + question.getAnswer());
            ImageSpan answerSpan = new ImageSpan(activity, R.mipmap.answer_icon, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(answerSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.answerText.setText(spannableString);
        }
        // This fires on every bind of the last row, including rebinds after scrolling back. A
        // receiver that starts a page load needs its own check for a load already in progress.
        if (this.loadMoreListener != null) {
            if (position == (questions.size() - 1))
                loadMoreListener.onReachEnd();
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionClickListener != null) {
                    // This reports the position captured at bind time.
                    questionClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent
            , int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.list_item_question_layout2, parent, false));
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        ImageView studentAvatar;
        ImageView expertAvatar;
        ImageView vipIcon;
        TextView studentName;
        TextView expertName;
        TextView typeText;
        TextView timeText;
        TextView questionText;
        TextView answerText;
        LinearLayout answerLayout;
        LinearLayout itemLayout;

        QuestionViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.tv_student_question);
            answerText = view.findViewById(R.id.tv_expert_answer);
            studentAvatar = view.findViewById(R.id.iv_student_avatar);
            vipIcon = view.findViewById(R.id.iv_vip_icon);
            expertAvatar = view.findViewById(R.id.iv_answerer_avatar);
            studentName = view.findViewById(R.id.tv_student_name);
            typeText = view.findViewById(R.id.tv_expert_type);
            timeText = view.findViewById(R.id.tv_question_time);
            expertName = view.findViewById(R.id.tv_answerer);
            answerLayout = view.findViewById(R.id.ll_answer_part2);
            itemLayout = view.findViewById(R.id.ll_question);
        }
    }

}
