/*
 * Shows one comment, passed in as the "comment" intent extra, with its author, like count, time,
 * title, images and badge, and below it a paged list of replies loaded through QuestionPresenter5.
 * Presenter results return through the UniversityQuestionView callbacks, each of which hides the
 * loading indicator and updates the state it shares with the others: the questions list (also held
 * by CommentListAdapter), page, hasData and loading. Liking, replying, deleting and sending first
 * read USER_ID, and a value of zero or less opens NotLoginActivity. initListeners uses the adapter
 * that initData creates, so it has to run after initData.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.requestbody.CommentRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;
import com.talletia.bestwill.ui.RoundImageView;

import app.adapter.CommentListAdapter;
import app.adapter.ImageGridAdapter2;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import presenter.QuestionPresenter5;

import org.greenrobot.eventbus.EventBus;
import event.EventListener;
import event.FormRefreshEvent;
import org.greenrobot.eventbus.Subscribe;

import util.SpUtils;

import view.UniversityQuestionView;

public class UniversityCommentReplyActivity extends BaseActivity implements UniversityQuestionView, EventListener {

    private ImageButton backButton;
    private RoundImageView headImage;
    private TextView userNameText;
    private ImageView badgeImage;
    private ImageView likeIcon;
    private TextView likeCountText;
    private TextView titleText;
    private TextView timeText;
    private LinearLayout likeLayout;

    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private RecyclerView replyList;

    private EditText commentInput;
    private Button sendButton;
    private LinearLayout focusLayout;

    /**
     * Read in initData and again on each action, so a login or logout is picked up without
     * rebuilding the screen.
     */
    private SpUtils userSettings;
    /**
     * The comment being shown; its id keys every reply load, new comment and delete request.
     */
    private UniversityQuestion question;

    private String universityName;

    private CommentListAdapter adapter;
    /**
     * Backing list handed to the adapter; it may end with a null entry added when a page comes
     * back empty.
     */
    private ArrayList<UniversityQuestion> questions;
    /**
     * One-based page number for loadComments, reset to 1 whenever the list is rebuilt.
     */
    private int page = 1;
    /**
     * True only if the last page returned items, which is what lets onLoadMore ask for the next
     * page.
     */
    private boolean hasData = false;
    /**
     * Set after a page request and cleared in showQuestions or showEmpty, so a second request
     * cannot start while one is pending.
     */
    private boolean loading = false;

    private QuestionPresenter5 presenter;
    private RecyclerView imageList;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_btn);
        headImage = findViewById(R.id.userHeadImage);
        userNameText = findViewById(R.id.userNameText);
        badgeImage = findViewById(R.id.likeBadgeImage);
        likeIcon = findViewById(R.id.likeImage);
        likeCountText = findViewById(R.id.likeCountText);
        titleText = findViewById(R.id.titleText);
        timeText = findViewById(R.id.timeText);
        likeLayout = findViewById(R.id.likeLayout);

        commentInput = findViewById(R.id.commentInput);
        sendButton = findViewById(R.id.sendButton);

        contentLayout = findViewById(R.id.contentLayout);
        emptyLayout = findViewById(R.id.empty_layout);
        replyList = findViewById(R.id.replyList);
        focusLayout = findViewById(R.id.focusLayout);

        imageList = findViewById(R.id.imageList);
    }

    @Override
    public void initListeners() {
        adapter.setLoadMoreListener(new CommentListAdapter.OnCommentLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so a failed load leaves page one ahead
                // with nothing loaded for it.
                if (hasData && !loading) {
                    page++;
                    presenter.loadComments(page, question.getId());
                    loading = true;
                }
            }
        });
        adapter.setPraiseListener(new CommentListAdapter.OnPraiseListener() {
            @Override
            public void onPraiseClick(int position) {
                // This local shadows the field; it is the tapped reply, not the comment at the top
                // of the screen.
                UniversityQuestion question = questions.get(position);
                if (userSettings.getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(UniversityCommentReplyActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                } else {
                    presenter.replyComment(question.getId(), position);
                    showLoading2();
                }
            }
        });
        adapter.setDeleteListener(new CommentListAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(final int position) {
                final int userId = userSettings.getInt("USER_ID");
                // The popup opens only when the logged-in user wrote this reply; for any other
                // reply the tap does nothing.
                if (userId == questions.get(position).getUserId()) {
                    LayoutInflater inflater = LayoutInflater.from(UniversityCommentReplyActivity.this);
                    View contentView = inflater.inflate(R.layout.layout_delete_popup, null, true);
                    final PopupWindow popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    popup.setContentView(contentView);
                    // An empty drawable gives the popup a background, which together with
                    // outside-touchable lets a tap outside dismiss it.
                    popup.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
                    popup.setOutsideTouchable(true);
                    popup.setFocusable(true);
                    popup.showAtLocation(replyList, Gravity.CENTER, 0, 0);
                    // Dims the window behind the popup; the dismiss listener sets it back to 1,
                    // and that covers every way the popup closes.
                    applyWindowAlpha(0.6f);
                    contentView.findViewById(R.id.deleteCancelText).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                        }
                    });
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            applyWindowAlpha(1f);
                        }
                    });
                    contentView.findViewById(R.id.closeImage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                        }
                    });
                    contentView.findViewById(R.id.deleteOkText).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                            // Here question is the field, the comment at the top, because no local
                            // shadows it in this listener.
                            int replyCommentId = question.getId();
                            int commentId = questions.get(position).getId();
                            deleteCommentRequest(userId, replyCommentId, commentId, position);
                        }
                    });
                }
            }
        });

        adapter.setReplyListener(new CommentListAdapter.OnReplyListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onReplyClick(int position) {
                // Prefills "@name " with the reply author's name; the cursor is then moved to the
                // end so typing continues after the space.
                commentInput.setText("@" + questions.get(position).getUserName() + " ");
                focusLayout.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(commentInput, 0);
                commentInput.setSelection(commentInput.getText().toString().length());
            }
        });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_reply_detail5);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void applyWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        replyList.setNestedScrollingEnabled(false);
        replyList.setFocusable(false);
        imageList.setNestedScrollingEnabled(false);
        imageList.setFocusable(false);
        Intent intent = getIntent();
        question = (UniversityQuestion) intent.getSerializableExtra("comment");
        universityName = intent.getStringExtra("universityName");
        // question is read from the extras before any use, so this screen needs the "comment"
        // extra to be present.
        Glide.with(this).load(question.getHeadImageURL()).placeholder(R.drawable.default_head_image_bg).into(headImage);
        userNameText.setText(question.getUserName());
        // A count of zero shows the word 赞 rather than the number 0.
        if (question.getDianZan() == 0) {
            likeCountText.setText("赞");
        } else {
            likeCountText.setText(formatCount(question.getDianZan()));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // getCreateTime is taken as epoch milliseconds and formatted in the device's default time
        // zone, e.g. "2020/01/05 14:30".
        String formatTime = format.format(new Date(question.getCreateTime()));
        timeText.setText(formatTime);
        final String title = question.getTitle();
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }

        final ArrayList<String> imgLink = question.getImgLink();
        // A null or empty image list hides the grid; otherwise the images go into a three-column
        // grid, and a tap opens the full list at the tapped index.
        if (imgLink == null || imgLink.size() == 0) {
            imageList.setVisibility(View.GONE);
        } else {
            imageList.setVisibility(View.VISIBLE);

            imageList.setLayoutManager(new GridLayoutManager(this, 3));

            final ImageGridAdapter2 imageGridAdapter = new ImageGridAdapter2(this, imgLink);
            imageList.setAdapter(imageGridAdapter);
            imageGridAdapter.setListener(new ImageGridAdapter2.OnGridImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    Intent intent = new Intent(UniversityCommentReplyActivity.this, PhotoBrowseActivity.class);
                    intent.putExtra("list", imgLink);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }

        // The expert badge takes precedence, so a user who is both expert and VIP shows only the
        // expert icon.
        if (question.getIsZhuanjia() == 1) {
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.setImageResource(R.drawable.icon_after_submit_expert);
        } else {
            if (question.getIsVip() == 1) {
                badgeImage.setVisibility(View.VISIBLE);
                badgeImage.setImageResource(R.drawable.icon_after_submit_vip);
            } else {
                badgeImage.setVisibility(View.GONE);
            }
        }

        if (question.isLike()) {
            likeIcon.setImageResource(R.drawable.like_selected);
        } else {
            likeIcon.setImageResource(R.drawable.like_unselected);
        }

        userSettings = new SpUtils(this);
        questions = new ArrayList<>();
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        replyList.setLayoutManager(linearLayoutManager);
        replyList.addItemDecoration(new DividerItemDecoration(this, 1));
        // A logged-out value of zero or less is clamped to 0 before being passed to the adapter.
        int userId = userSettings.getInt("USER_ID");
        if (userId <= 0) {
            userId = 0;
        }
        adapter = new CommentListAdapter(this, questions, userId);
        replyList.setAdapter(adapter);
        presenter = new QuestionPresenter5(this);
        // page is 1 here, so the first request is for the first page of replies.
        presenter.loadComments(page, question.getId());
        showLoading2();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == likeLayout) {
            if (userSettings.getInt("USER_ID") <= 0) {
                Intent intent = new Intent(UniversityCommentReplyActivity.this, NotLoginActivity.class);
                startActivity(intent);
            } else {
                presenter.likeComment(question.getId());
                showLoading2();
            }
        } else if (v == sendButton) {
            sendComment();
        }
    }

    @Override
    public void onRefresh() {
        int userId = userSettings.getInt("USER_ID");
        if (userId > 0) {
            page = 1;
            questions.clear();
            adapter.setCurrentUserId(userId);
            presenter.loadComments(page, question.getId());
            loading = true;
        }
    }

    /**
     * Counts of 10000 or more are shown in units of 万 using integer division, so 25000 becomes 2万
     * and 9999 stays 9999.
     */
    private String formatCount(Integer count) {
        if (count >= 10000) {
            count = count / 10000;
            return count + "万";
        } else {
            return String.valueOf(count);
        }
    }

    private void deleteCommentRequest(final int userId, int replyCommentId, int commentId, int position) {
        // Deletion is sent through submitScore with type 2; setPage later removes the row at
        // position.
        presenter.submitScore(userId, replyCommentId, commentId, 2, position);
        showLoading2();
    }

    private void sendComment() {
        int userId = userSettings.getInt("USER_ID");
        if (userId <= 0) {
            Intent intent = new Intent(UniversityCommentReplyActivity.this, NotLoginActivity.class);
            startActivity(intent);
            return;
        }
        // Trimmed, so input made only of spaces counts as empty and shows the toast instead of
        // sending.
        String content = commentInput.getText().toString().trim();
        if (content.length() <= 0) {
            Toast.makeText(this, "您还没有填写点评哦", Toast.LENGTH_SHORT).show();
        } else {
            CommentRequest request = new CommentRequest();
            request.setUserId(userSettings.getInt("USER_ID"));
            request.setUniversityName(universityName);
            // Type 2 and the shown comment's id tie the new text to this comment as a reply.
            request.setType(2);
            request.setContent(content);
            request.setQuestionId(question.getId());
            presenter.submitComment(request);
            showLoading2();
        }
    }

    @Override
    public void showQuestions(ArrayList<UniversityQuestion> questions) {
        hideLoading2();
        if (questions == null || questions.size() == 0) {
            hasData = false;
            loading = false;
            if (this.questions.size() == 0) {
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                // The null entry stays at the end of the list; setPage checks for it to tell when
                // only this entry is left.
                this.questions.add(null);
                adapter.notifyDataSetChanged();
            }
        } else {
            hasData = true;
            loading = false;

            this.questions.addAll(questions);
            adapter.notifyDataSetChanged();
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        hideLoading2();
        hasData = false;
        loading = false;
    }

    @Override
    public void onRefreshStart() {
        hideLoading2();
        Toast.makeText(UniversityCommentReplyActivity.this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefreshEnd() {
        setResult(Activity.RESULT_OK);
        hideLoading2();
        commentInput.setText(null);
        page = 1;
        questions.clear();
        presenter.loadComments(page, question.getId());
        loading = true;
    }

    @Override
    public void onLoadMoreStart() {
        hideLoading2();
    }

    @Override
    public void showLoading() {
        hideLoading2();
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void onLoadMoreEnd() {
        int dianZanCount = question.getDianZan();
        question.setDianZan(dianZanCount + 1);
        likeCountText.setText(formatCount(dianZanCount + 1));
        likeIcon.setImageResource(R.drawable.like_selected);
        setResult(Activity.RESULT_OK);
        hideLoading2();
    }

    @Override
    public void setTotal(int position) {
        final UniversityQuestion question = questions.get(position);
        question.setLike(true);
        question.setDianZan(question.getDianZan() + 1);
        adapter.notifyDataSetChanged();
        hideLoading2();
    }

    @Override
    public void setPage(int position) {
        setResult(Activity.RESULT_OK);
        questions.remove(position);
        adapter.notifyDataSetChanged();
        hideLoading2();
        if (questions.size() == 1 && questions.get(0) == null) {
            questions.clear();
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume calls are paired so the session for this screen is timed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Subscribe
    public void onLoginStateChanged(FormRefreshEvent event) {
        if (event.getType() == FormRefreshEvent.LOGIN_STATE_CHANGED) {
            onRefresh();
        }
    }
}
