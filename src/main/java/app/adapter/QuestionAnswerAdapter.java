/*
 * Shows the answers to a question: for each QuestionAnswer it loads the expert's avatar cropped to
 * a circle, prefixes the answer text with an inline logo, fills a nested three-column grid of the
 * answer's images and shows the time and expert name. The nested grid gets its own
 * ImageGridAdapter2 on each bind, and its image taps go to imageListener together with the
 * answer's position. An edit area appears only on answers whose expert id equals the
 * currentExpertId given to the constructor, and tapping it reports the answer position to
 * answerListener. Both listeners are optional, and taps are dropped while they are null.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.QuestionAnswer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.recycler.CircleCropTransform;
import com.bumptech.glide.Glide;

public class QuestionAnswerAdapter extends RecyclerView.Adapter{
    public Activity activity;
    public ArrayList<QuestionAnswer> answers;
    public String userName;
    public final SimpleDateFormat dateFormat;
    /**
     * Compared with each answer's expert id to decide whether that answer's edit area is shown; an
     * id that matches no answer hides every edit area.
     */
    public int currentExpertId;
    public OnImageClickListener imageListener;
    public OnAnswerClickListener answerListener;

    public class AnswerHolder extends RecyclerView.ViewHolder{
        public ImageView avatar;
        public TextView expertNameView, timeView, contentView;
        public RecyclerView imagesView;
        public LinearLayout actionLayout;

        public AnswerHolder(View itemView) {
            super(itemView);
            this.avatar = (ImageView)itemView.findViewById(R.id.iv_item_question_answer_avatar);
            this.expertNameView = (TextView)itemView.findViewById(R.id.tv_item_question_answer_expert_name);
            this.timeView = (TextView)itemView.findViewById(R.id.tv_item_question_answer_time);
            this.contentView = (TextView)itemView.findViewById(R.id.tv_item_question_answer_content);
            this.actionLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_question_answer_edit);
            this.imagesView = (RecyclerView)itemView.findViewById(R.id.rcv_item_question_answer_images);
        }
    }

    public interface OnImageClickListener{
        void onImageClick(int answerPosition, int imagePosition);
    }

    public interface OnAnswerClickListener{
        void onAnswerClick(int position);
    }

    public void setImageListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }

    public void setAnswerListener(OnAnswerClickListener listener) {
        this.answerListener = listener;
    }

    @SuppressLint("SimpleDateFormat")
    public QuestionAnswerAdapter(Activity activity, ArrayList<QuestionAnswer> answers,
                                 String userName, int currentExpertId) {
        this.activity = activity;
        this.answers = answers;
        this.userName = userName;
        this.currentExpertId = currentExpertId;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }

    @Override
    public int getItemCount() {
        return answers==null || answers.size()==0? 0 : answers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AnswerHolder viewHolder = (AnswerHolder)holder;
        final QuestionAnswer answer = answers.get(position);
        // loads the expert's head image with a default image and the circle transform
        Glide.with(this.activity).load(answer.getExpertHeadImage())
                .placeholder(R.drawable.icon_default_expert_avatar)
                .transform(new CircleCropTransform(activity))
                .into(viewHolder.avatar);
        // TextUtils.isEmpty is true for both null and "", so either hides the content view and an
        // answer made only of images shows no blank text line.
        if(TextUtils.isEmpty(answer.getAnswer())){
            viewHolder.contentView.setVisibility(View.GONE);
        }else{
            viewHolder.contentView.setVisibility(View.VISIBLE);
            // Two spaces lead the text: the first is covered by the logo span and the second keeps
            // the logo apart from the words, for example "Yes" becomes "  Yes" with the image
            // drawn over index 0.
            SpannableString spannableString = new SpannableString(
                    "  " + answer.getAnswer());
            ImageSpan imageSpan = new ImageSpan(activity,R.drawable.icon_expert_answer_logo,
                    ImageSpan.ALIGN_BASELINE);
            // The span covers only the range from 0 to 1, so exactly the first space is replaced
            // by the logo and the answer text stays plain.
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.contentView.setText(spannableString);
        }

        List<String> imgLinks = answer.getImgLinks();
        // A null or empty image list hides the grid; otherwise it is made visible again, since a
        // recycled holder may have hidden it for an earlier answer.
        if(imgLinks == null || imgLinks.size() == 0){
            viewHolder.imagesView.setVisibility(View.GONE);
        }else{
            viewHolder.imagesView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, so the grid shows this
            // answer's links and not those of the row the holder held before.
            viewHolder.imagesView.setLayoutManager(new GridLayoutManager(activity, 3));
            ImageGridAdapter2 imageGridAdapter = new ImageGridAdapter2(activity, imgLinks);
            viewHolder.imagesView.setAdapter(imageGridAdapter);
            // The grid reports only the image index; this listener adds the answer position
            // captured at bind time, so image 2 of answer 4 reaches the caller as (4, 2).
            imageGridAdapter.setListener(new ImageGridAdapter2.OnGridImageClickListener() {
                @Override
                public void onImageClick(int imageIndex) {
                    if(imageListener != null){
                        imageListener.onImageClick(position, imageIndex);
                    }
                }
            });
        }
        // The creation time is read as milliseconds through Date(long) and shown to the minute.
        viewHolder.timeView.setText(dateFormat.format(new Date(answer.getCreateTime())));
        viewHolder.expertNameView.setText(answer.getExpertName());

        // Visibility is set in both branches because holders are recycled; the click listener is
        // attached only when the edit area is shown.
        if(currentExpertId == answer.getExpertId()){
            viewHolder.actionLayout.setVisibility(View.VISIBLE);
            viewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(answerListener != null){
                        answerListener.onAnswerClick(position);
                    }
                }
            });
        }else{
            viewHolder.actionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.item_question_answer, parent, false);
        return new AnswerHolder(itemView);
    }
}
