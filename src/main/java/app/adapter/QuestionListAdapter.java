/*
 * Renders question-and-answer cards. Each card has the student's avatar and name, an optional VIP
 * badge and type label, the creation time, and the question text led by an ask icon. When an
 * answer exists, it also shows the expert's avatar, name and answer, led by a reply icon. Each
 * view that can be hidden is set visible or gone on every bind, so recycled cards do not keep an
 * earlier item's state. Binding the last row fires the optional OnLastBindListener, and taps on
 * the click area report the position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.QuestionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 问题列表adapter
 */
public class QuestionListAdapter extends RecyclerView.Adapter {

    public Activity context;
    public ArrayList<QuestionInfo> items;
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public OnItemClickListener itemClickListener;
    public OnLastBindListener lastBindListener;

    @SuppressLint("SimpleDateFormat")
    public QuestionListAdapter(Activity context, ArrayList<QuestionInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setLastBindListener(OnLastBindListener lastBindListener) {
        this.lastBindListener = lastBindListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
        QuestionInfo questionInfo = items.get(position);
        // The placeholder fills the avatar until Glide delivers the student's image.
        Glide.with(context).load(questionInfo.getStudentsHeadImage()).placeholder(R.mipmap.default_head_week).into(questionViewHolder.studentAvatar);

        // Only the value 1 shows the badge. Any other value hides it.
        if (questionInfo.getIsVip() == 1) {
            questionViewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            questionViewHolder.vipIcon.setVisibility(View.GONE);
        }
        questionViewHolder.studentName.setText(questionInfo.getStudentsName());
        // A null or empty type hides the label instead of leaving a blank gap.
        if (TextUtils.isEmpty(questionInfo.getType()))
            questionViewHolder.typeView.setVisibility(View.GONE);
        else {
            questionViewHolder.typeView.setVisibility(View.VISIBLE);
            questionViewHolder.typeView.setText(questionInfo.getType());
        }
        // Date reads createTime as milliseconds since the epoch.
        questionViewHolder.timeView.setText(dateFormat.format(new Date(questionInfo.getCreateTime())));

        // The three leading spaces make room for the icon. The span replaces the first character
        // (range 0 to 1), and the other two spaces separate the icon from the text. A null
        // question shows as the text null after the icon.
        SpannableString spannableString = new SpannableString("   " + questionInfo.getQuestion());
        ImageSpan span = new ImageSpan(context, R.mipmap.ask, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        questionViewHolder.questionView.setText(spannableString);

        String answer = questionInfo.getAnswer();
        // A null or empty answer hides the whole answer block, so the expert avatar and name are
        // not bound for that item.
        if (answer == null || TextUtils.equals(answer, "")) {
            questionViewHolder.answerLayout.setVisibility(View.GONE);
        } else {
            questionViewHolder.answerLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(questionInfo.getExpertHeadImage()).placeholder(R.mipmap.default_head_woman).into(questionViewHolder.expertAvatar);
            questionViewHolder.expertName.setText(questionInfo.getExpertName());
            // Uses the same three-space layout as the question, with the reply icon in the first
            // slot.
            SpannableString answerString = new SpannableString("   " + questionInfo.getAnswer());
            ImageSpan answerSpan = new ImageSpan(context, R.mipmap.reply, ImageSpan.ALIGN_BASELINE);
            answerString.setSpan(answerSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            questionViewHolder.answerView.setText(answerString);
        }

        // Fires on every bind of the final position. For example, with 15 items, binding position
        // 14 triggers it.
        if (position == items.size() - 1) {
            if (lastBindListener != null) {
                lastBindListener.onLastBind();
            }
        }

        // The listener is optional. Without it, taps on the click area do nothing.
        questionViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_question_list, parent, false);
        return new QuestionViewHolder(view);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView, answerView, studentName;
        public TextView typeView, timeView, expertName;
        public ImageView studentAvatar, vipIcon, expertAvatar;
        public LinearLayout answerLayout;
        public LinearLayout clickArea;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);

            questionView = itemView.findViewById(R.id.question_view);
            answerView = itemView.findViewById(R.id.answer_view);
            studentAvatar = itemView.findViewById(R.id.student_avatar);
            vipIcon = itemView.findViewById(R.id.vip_icon);
            expertAvatar = itemView.findViewById(R.id.expert_avatar);
            studentName = itemView.findViewById(R.id.student_name);
            typeView = itemView.findViewById(R.id.type);
            timeView = itemView.findViewById(R.id.time_view);
            expertName = itemView.findViewById(R.id.expert_name);
            answerLayout = itemView.findViewById(R.id.answer_layout);
            clickArea = itemView.findViewById(R.id.click_area);
        }
    }

    public interface OnLastBindListener {
        void onLastBind();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
