/*
 * Renders a question list that mixes two row kinds: records whose type is 1 become title rows, and
 * all others become full question cards. getItemViewType and onBindViewHolder test the same type
 * field, so the holder cast while binding matches what onCreateViewHolder built. Cards show the
 * author, a badge, like and reply counts, text, a three-column image grid, and a delete action
 * shown only when the author id matches userId. The adapter handles no clicks itself: it forwards
 * each one to an optional listener with the row position, and for images also the index inside the
 * grid.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.ui.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.bumptech.glide.Glide;

public class QuestionAdapter2 extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<UniversityQuestion> questions;
    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final int viewTypeTitle = 0;
    public final int viewTypeItem = 1;
    /**
     * Id of the viewing user, compared with each question's author id to decide whether the delete
     * action shows.
     */
    public int userId;

    public QuestionClickListener questionListener;
    public LikeListener likeListener;
    public ImageClickListener imageListener;
    public DeleteListener deleteListener;

    @SuppressLint("SimpleDateFormat")
    final public SimpleDateFormat dateFormat;

    @SuppressLint("SimpleDateFormat")
    public QuestionAdapter2(Activity activity, ArrayList<UniversityQuestion> questions, int userId) {
        this.activity = activity;
        this.questions = questions;
        this.userId = userId;
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    }


    /**
     * Counts below 10000 print as they are. Larger counts are divided by 10000 with integer
     * division and suffixed with 万, so 25000 shows as 2万 and 19999 as 1万.
     */
    public final String formatCount(Integer count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.valueOf(count / 10000) + "万";
    }

    public void setImageListener(ImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        if (questions == null || questions.size() == 0) return 0;
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        UniversityQuestion universityQuestion = questions.get(position);
        if (universityQuestion.getType() == 1) { //标题
            return viewTypeTitle;
        } else {  //普通的问题条目
            return viewTypeItem;
        }
    }

    public void setQuestionListener(QuestionClickListener questionListener) {
        this.questionListener = questionListener;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Does not notify the adapter, so delete visibility changes only on rows bound afterwards.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        UniversityQuestion currentQuestion = questions.get(position);

        // This is the same type test as getItemViewType, so a title row always receives a
        // TitleHolder.
        if (currentQuestion.getType() == 1) { // 标题
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.titleView.setText(currentQuestion.getTitle());
            titleHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionListener != null) {
                        questionListener.onQuestionClick(position);
                    }
                }
            });
        } else { // 普通问题
            QuestionHolder questionHolder = (QuestionHolder) holder;


            // 发布者头像
            Glide.with(activity)
                    .load(currentQuestion.getHeadImageURL())
                    .placeholder(R.drawable.default_head)
                    .into(questionHolder.avatarView);

            // 发布者昵称
            questionHolder.nameView.setText(currentQuestion.getUserName());

            // 点赞数量
            if (currentQuestion.getDianZan() == 0) {
                questionHolder.likeCountView.setText("赞");
            } else {
                questionHolder.likeCountView.setText(formatCount(currentQuestion.getDianZan()));
            }

            // 内容
            String questionText = currentQuestion.getTitle();
            // An empty or null title collapses the text view, so no blank line takes up space.
            if (TextUtils.isEmpty(questionText)) {
                questionHolder.contentView.setVisibility(View.GONE);
            } else {
                questionHolder.contentView.setVisibility(View.VISIBLE);
                questionHolder.contentView.setText(questionText);
            }


            // 图片
            List<String> imgList = currentQuestion.getImgLink();
            // A null or empty image list hides the grid. Otherwise a new 3-column layout manager
            // and grid adapter are made on each bind, which resets a recycled grid to this
            // question's images.
            if (imgList == null || imgList.size() == 0) {
                questionHolder.imagesView.setVisibility(View.GONE);

            } else {
                questionHolder.imagesView.setVisibility(View.VISIBLE);
                questionHolder.imagesView.setLayoutManager(new GridLayoutManager(activity, 3));
                ImageGridAdapter2 gridAdapter = new ImageGridAdapter2(activity, imgList);

                questionHolder.imagesView.setAdapter(gridAdapter);
                gridAdapter.setListener(new ImageGridAdapter2.OnGridImageClickListener() {
                    @Override
                    public void onImageClick(int gridPosition) {
                        if (imageListener != null) {
                            // Reports the outer row position together with the tapped image's
                            // index, e.g. the third image of row 4 gives (4, 2).
                            imageListener.onImageClick(position, gridPosition);
                        }
                    }
                });
            }

            // 时间
            questionHolder.timeView.setText(dateFormat.format(new Date(currentQuestion.getCreateTime())));

            // 评论
            questionHolder.replyCountView.setText("回复 " + (currentQuestion.getComment() == 0 ? "" : currentQuestion.getComment()));

            // The expert flag wins over VIP, so a user marked as both gets the mark1 badge. With
            // neither flag the badge is removed from the layout.
            if (currentQuestion.getIsZhuanjia() == 1) {
                questionHolder.vipBadge.setVisibility(View.VISIBLE);
                questionHolder.vipBadge.setImageResource(R.drawable.mark1);
            } else {

                if (currentQuestion.getIsVip() == 1) {
                    questionHolder.vipBadge.setVisibility(View.VISIBLE);
                    questionHolder.vipBadge.setImageResource(R.drawable.mark2);
                } else {
                    questionHolder.vipBadge.setVisibility(View.GONE);
                }
            }

            // 是否被点赞过
            if (currentQuestion.isLike()) {
                questionHolder.likeIcon.setImageResource(R.drawable.zan2);
            } else {
                questionHolder.likeIcon.setImageResource(R.drawable.zan);
            }

            // 是否可以删除，是否是本人发布
            if (userId == currentQuestion.getUserId()) {
                questionHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
                questionHolder.deleteView.setVisibility(View.GONE);
            }

            // All three handlers pass the position captured at bind time and do nothing when their
            // listener is unset.
            questionHolder.questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionListener != null) {
                        questionListener.onQuestionClick(position);
                    }
                }
            });
            questionHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeListener != null) {
                        likeListener.onLike(position);
                    }
                }
            });
            questionHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call, and only the one matching viewType is returned.
        View titleItem = LayoutInflater.from(activity).inflate(R.layout.item_title, parent, false);
        View questionItem = LayoutInflater.from(activity).inflate(R.layout.item_question, parent, false);

        if (viewType == viewTypeTitle ) {
            return new TitleHolder(titleItem);
        }
        return new QuestionHolder(questionItem);
    }

    public class QuestionHolder extends RecyclerView.ViewHolder {

        public RoundImageView avatarView;
        public TextView nameView;
        public ImageView vipBadge;
        public ImageView likeIcon;
        public TextView likeCountView;
        public TextView contentView;
        public TextView timeView;
        public TextView replyCountView;
        public TextView deleteView;
        /**
         * Nested list that each bind fills with a fresh three-column grid adapter.
         */
        public RecyclerView imagesView;

        public LinearLayout questionLayout; // 条目整体布局
        public LinearLayout likeLayout; // 点赞区域布局

        public QuestionHolder(View v) {
            super(v);
            questionLayout = v.findViewById(R.id.ll_question);
            likeLayout = v.findViewById(R.id.ll_like);
            avatarView = v.findViewById(R.id.iv_question_head);
            nameView = v.findViewById(R.id.tv_question_name);
            vipBadge = v.findViewById(R.id.iv_vip_badge);
            likeIcon = v.findViewById(R.id.iv_like);
            likeCountView = v.findViewById(R.id.tv_like);
            contentView = v.findViewById(R.id.tv_content);
            timeView = v.findViewById(R.id.tv_question_time);
            replyCountView = v.findViewById(R.id.tv_reply_count);
            deleteView = v.findViewById(R.id.tv_delete);
            imagesView = v.findViewById(R.id.rv_images);
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public TextView titleView;

        public TitleHolder(View v) {
            super(v);
            titleLayout = v.findViewById(R.id.ll_title);
            titleView = v.findViewById(R.id.tv_question_title);
        }
    }

    public interface QuestionClickListener {
        void onQuestionClick(int position);
    }

    public interface LikeListener {
        void onLike(int position);
    }

    public interface ImageClickListener {
        /**
         * position is the question's row in this list, and imageIndex is the tapped image's
         * position within that row's grid.
         */
        void onImageClick(int position, int imageIndex);
    }

    public interface DeleteListener {
        void onDelete(int position);
    }
}
