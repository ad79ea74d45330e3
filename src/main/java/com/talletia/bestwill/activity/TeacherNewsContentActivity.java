/*
 * Shows one expert news post passed in through Intent extras (author, like count, text, image grid
 * and time), with a paged list of replies under it that NewsCommentPresenter loads. The presenter
 * answers through the ExpertNewsReplyView callbacks below. Those callbacks update the shared
 * fields page, loading, hasMore, replies and likeCount, and several of them set RESULT_OK so the
 * launching screen knows to refresh. initData must run before initListeners, because the listeners
 * use replyAdapter and userSession, which initData creates. From here the user can like the post,
 * send and delete their own replies, delete the post when they wrote it, and share it through
 * ShareSDK, and an EventBus subscription re-reads the user id when a FormRefreshEvent arrives.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertNewsReply;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsCommentRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import com.talletia.bestwill.ui.BottomNestScrollView;
import com.talletia.bestwill.ui.MyLinearLayoutManager;
import com.talletia.bestwill.ui.RoundImageView;

import app.adapter.ExpertNewsReplyAdapter;
import app.adapter.ImageGridAdapter2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import presenter.NewsCommentPresenter;

import view.ExpertNewsReplyView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;

import util.SpUtils;

import event.EventObserver;
import event.FormRefreshEvent;

/**
 * Besides the view callbacks, the activity is an EventBus subscriber: it registers in initData and
 * unregisters in onDestroy, so applyUserId only receives events posted between those two calls.
 */
public class TeacherNewsContentActivity extends BaseActivity implements ExpertNewsReplyView, EventObserver {
    public ImageButton backButton;
    public ImageButton shareButton;
    public RoundImageView avatarView;
    public TextView nameView;
    public LinearLayout likeContainer;
    public ImageView likeIcon;
    public TextView likeCountView;
    public TextView contentView;
    public RecyclerView imageList;
    public TextView timeView;
    public TextView deleteView;
    public LinearLayout moreContainer;
    public RecyclerView commentList;
    public LinearLayout emptyView;
    public BottomNestScrollView scrollView;
    public EditText commentInput;
    public Button sendButton;

    public NewsCommentPresenter presenter;
    /**
     * One-based number of the reply page last requested; loadMoreReplies increments it and
     * hideLoading resets it to 1 before reloading.
     */
    public int page = 1;
    public int newsId = 0;
    public int expertId = 0;
    /**
     * hasMore and loading together gate loadMoreReplies: a further page is requested only when the
     * previous answer brought rows and no request is still in flight.
     */
    public boolean hasMore = false;
    public boolean loading = false;
    /**
     * Backing list shared by reference with replyAdapter, so every change here must be followed by
     * a notify call; the positions used when deleting a reply index into this list.
     */
    public ArrayList<ExpertNewsReply> replies;
    public ExpertNewsReplyAdapter replyAdapter;
    public SpUtils userSession;
    /**
     * Starts from the "like" extra and grows by one on each successful like, and is the value
     * formatCount renders into likeCountView.
     */
    public int likeCount = 0;
    /**
     * Created on the first share and reused afterwards, so its isAdded/isVisible state can block a
     * second show.
     */
    public ShareDialogFragment shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.expert_news_detail_back_button);
        shareButton = findViewById(R.id.expert_news_detail_share_button);
        avatarView = findViewById(R.id.item_expert_news_avatar);
        nameView = findViewById(R.id.item_expert_news_name);
        likeContainer = findViewById(R.id.item_expert_news_like_container);
        likeIcon = findViewById(R.id.item_expert_news_like_icon);
        likeCountView = findViewById(R.id.item_expert_news_like_count);
        contentView = findViewById(R.id.item_expert_news_content);
        imageList = findViewById(R.id.item_expert_news_image_list);
        timeView = findViewById(R.id.item_expert_news_time);
        deleteView = findViewById(R.id.item_expert_news_delete);
        moreContainer = findViewById(R.id.item_expert_news_more_container);
        commentList = findViewById(R.id.expert_news_reply_comment_list);
        emptyView = findViewById(R.id.no_data_view2);
        scrollView = findViewById(R.id.bottom_nest_scroll_view);

        commentInput = findViewById(R.id.expert_news_reply_comment_input);
        sendButton = findViewById(R.id.expert_news_reply_send_button);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initData() {
        // Registers before any view state is built; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        String headImageUrl = intent.getStringExtra("headImageUrl");
        String name = intent.getStringExtra("name");
        // Each extra falls back to a neutral default when the launching screen omits it: zero
        // likes, zero ids and not liked.
        likeCount = intent.getIntExtra("like", 0);
        String content = intent.getStringExtra("content");
        ArrayList<String> imageUrls = intent.getStringArrayListExtra("imgs");
        long time = intent.getLongExtra("time", 0);
        newsId = intent.getIntExtra("newsId", 0);
        expertId = intent.getIntExtra("expertId", 0);
        boolean isLike = intent.getBooleanExtra("isLike", false);

        // Both lists sit inside the scroll view. Turning off their nested scrolling lets the outer
        // view do all the scrolling and detect the bottom, and making them unfocusable keeps them
        // from taking focus from the rest of the page.
        commentList.setFocusable(false);
        commentList.setNestedScrollingEnabled(false);
        imageList.setFocusable(false);
        imageList.setNestedScrollingEnabled(false);

        // A missing or empty name is replaced with a fixed anonymous label instead of leaving the
        // view blank.
        if (TextUtils.isEmpty(name)) {
            nameView.setText("匿名");
        } else {
            nameView.setText(name);
        }
        Glide.with(this)
                .load(headImageUrl)
                .placeholder(R.drawable.ic_avatar_default)
                .into(avatarView);
        // Zero likes shows a text label instead of "0"; any other count goes through formatCount,
        // so 23000 is shown as "2万".
        if (likeCount == 0) {
            likeCountView.setText("赞");
        } else {
            likeCountView.setText(formatCount(likeCount));
        }
        // The icon and text colour follow the isLike extra. onRefreshStart later applies the same
        // active pair after a successful like.
        if (isLike) {
            likeIcon.setImageResource(R.drawable.ic_like_active);
            likeCountView.setTextColor(Color.parseColor("#FF5245"));
        } else {
            likeIcon.setImageResource(R.drawable.ic_like_default);
            likeCountView.setTextColor(Color.parseColor("#757575"));
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        // The grid is built only when at least one URL exists; a null or empty list hides the
        // image area entirely.
        if ((imageUrls != null) && (imageUrls.size() != 0)) {
            // Three columns: for example, five images fill one full row and leave two in the
            // second.
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            imageList.setLayoutManager(manager);
            ImageGridAdapter2 adapter = new ImageGridAdapter2(this, imageUrls);
            imageList.setAdapter(adapter);
            adapter.setListener(new ImageGridAdapter2.OnGridImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    // Passing the whole URL list plus the tapped index lets the photo browser open
                    // at the tapped image and page through the rest.
                    Intent intent = new Intent(TeacherNewsContentActivity.this, PhotoBrowseActivity.class);
                    intent.putExtra("list", imageUrls);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        } else {
            imageList.setVisibility(View.GONE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The "time" extra is read as epoch milliseconds and shown as year/month/day hour:minute.
        timeView.setText(sdf.format(new Date(time)));
        userSession = new SpUtils(this);
        // The delete control for the post appears only when the stored user id equals the post's
        // expert id; applyUserId repeats this check after an event.
        int userId = userSession.getInt("USER_ID");
        if (userId == expertId) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        replies = new ArrayList<>();
        commentList.setLayoutManager(new MyLinearLayoutManager(this));
        commentList.addItemDecoration(new DividerItemDecoration(TeacherNewsContentActivity.this, 1));
        // The adapter receives the current user id along with the shared replies list; applyUserId
        // updates that id later through setCurrentUserId.
        replyAdapter = new ExpertNewsReplyAdapter(this, replies, userId);
        commentList.setAdapter(replyAdapter);
        presenter = new NewsCommentPresenter(this);
        // Requests the first page and marks loading, so reaching the bottom before this answer
        // arrives does not also request page 2.
        presenter.postComment(expertId, newsId, page);
        loading = true;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_teacher_news_content2);
        // Hands the activity to MyApplication right after the layout is set.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        // The activity itself is the click listener for these five views; onClick tells them apart
        // by identity.
        backButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        likeContainer.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        //评论操作
        replyAdapter.setItemClickListener(new ExpertNewsReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The user id is read at tap time, not at creation, so a login after the screen
                // opened is taken into account.
                final int userId = userSession.getInt("USER_ID");
                //只有自己的评论才弹出菜单
                if (userId == replies.get(position).getUserId()) {
                    //弹窗
                    final View contentView = LayoutInflater.from(TeacherNewsContentActivity.this).inflate(R.layout.bottom_news_reply_delete_menu, null, true);
                    // Centred over the comment list. The background drawable, together with
                    // outside touch and focus, lets a tap outside the menu close it, and that also
                    // runs the dismiss listener that restores the window alpha.
                    final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setContentView(contentView);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(commentList, Gravity.CENTER, 0, 0);
                    //背景半透明
                    setWindowAlpha(0.6f);
                    //取消按钮
                    contentView.findViewById(R.id.bottom_menu_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    //设置恢复透明度
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Every way the menu closes passes through here, so the dimming set on
                            // open is always undone.
                            setWindowAlpha(1f);
                        }
                    });
                    // Report only closes the menu; no request is sent.
                    contentView.findViewById(R.id.bottom_menu_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    //删除自己的评论按钮
                    contentView.findViewById(R.id.bottom_menu_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            // The position was captured when the menu opened, and the comment id
                            // is read from replies at click time using that position.
                            final int commentId = replies.get(position).getId();
                            requestDeleteComment(userId, newsId, commentId, position);
                        }
                    });
                }
            }
        });
        //滚动到底部时加载更多
        scrollView.setBottomListener(new BottomNestScrollView.OnBottomListener() {
            @Override
            public void onBottomReached() {
                // Fires on each bottom reach; loadMoreReplies itself ignores calls while loading
                // or when no more pages are expected.
                loadMoreReplies();
            }
        });
        //输入框监听，当输入框中有内容时，发送按钮变为高亮颜色
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only recolours the send button. Trimming keeps whitespace-only input grey, and
                // sendComment repeats the same trimmed check before sending.
                String content = commentInput.getText().toString().trim();
                if (content.length() > 0) {
                    sendButton.setTextColor(Color.parseColor("#3B97FF"));
                } else {
                    sendButton.setTextColor(Color.parseColor("#757575"));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees each visible period of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view with the stored fields; clicks on any other
        // view do nothing here.
        if (view == backButton) {
            this.finish();
        } else if (view == deleteView) {
            showNewsMenu();
        } else if (view == sendButton) {
            sendComment();
        } else if (view == likeContainer) {
            onLikeClick();
        } else if (view == shareButton) {
            shareNews();
        }
    }

    public final void shareNews() {
        // The share link carries the news id and expert id. Each platform below adds its own
        // tracking parameters for logged-in users.
        final String url = ServerHost.url("http://app.example/lib/dynamic_share.html?nd=") + newsId + "&ud=" + expertId;
        //分享弹窗
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
        }
        // Prevents a second show while the dialog is already attached, for example after a quick
        // double tap on the share button.
        if (!shareDialog.isVisible() && !shareDialog.isAdded()) {
            shareDialog.show(getSupportFragmentManager(), "dialog");
            // The listener is set again on every show. It reads the user id when an option is
            // picked, not when the dialog opens.
            shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
                @Override
                public void shareToWechat() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    sp.setTitle("名师动态");
                    sp.setImageUrl(ServerHost.url("http://app.example/shareImage/expert_news.jpg"));
                    sp.setText("了解更多详情，点击阅读");
                    // Logged-out users share the plain link. Logged-in users also send a
                    // NewsShareRequest through the presenter, and the link gains newsIdOrType and
                    // shareType parameters.
                    int userId = userSession.getInt("USER_ID");
                    if (userId <= 0) {
                        // Uri.encode leaves the listed characters as they are, so the scheme,
                        // slashes, "?", "&" and "=" of the link survive, while the Chinese
                        // parameter values appended for logged-in users are percent-encoded as
                        // UTF-8.
                        sp.setUrl(Uri.encode(url, "-![.:/,%?&=]#"));
                    } else {
                        final NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("名师动态");
                        newsShareRequest.setShareType("weixin");
                        presenter.shareNews(newsShareRequest);
                        sp.setUrl(Uri.encode(url + "&newsIdOrType=名师动态&shareType=weixin", "-![.:/,%?&=]#"));
                    }
                    // The action listener is attached after share() is called, and all its
                    // callbacks are empty, so the screen does not react to the outcome.
                    platform.share(sp);
                    //设置分享事件回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }
                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToSinaWeibo() {
                    // Weibo gets no separate URL: the encoded link is appended to the text after a
                    // fixed title.
                    Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setImageUrl(ServerHost.url("http://app.example/shareImage/expert_news.jpg"));
                    int userId = userSession.getInt("USER_ID");
                    if (userId <= 0) {
                        shareParams.setText("名师动态 " + Uri.encode(url, "-![.:/,%?&=]#"));
                    } else if (userId > 0) {
                        shareParams.setText("名师动态 " + Uri.encode(url + "&newsIdOrType=名师动态&shareType=sina", "-![.:/,%?&=]#"));
                        final NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("名师动态");
                        newsShareRequest.setShareType("sina");
                        presenter.shareNews(newsShareRequest);
                    }
                    shareParams.setLcObjectType("webpage");
                    platform.share(shareParams);
                    //设置分享事件回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToWechatMoments() {
                    // Same steps as the WeChat option, with its own platform and shareType value.
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    sp.setTitle("名师动态");
                    sp.setImageUrl(ServerHost.url("http://app.example/shareImage/expert_news.jpg"));
                    sp.setText("了解更多详情，点击阅读");
                    int userId = userSession.getInt("USER_ID");

                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(url, "-![.:/,%?&=]#"));
                    } else {
                        final NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("名师动态");
                        newsShareRequest.setShareType("weixinfirends");
                        presenter.shareNews(newsShareRequest);
                        sp.setUrl(Uri.encode(url + "&newsIdOrType=名师动态&shareType=weixinfirends" + userId, "-![.:/,%?&=]#"));
                    }
                    platform.share(sp);
                    //设置分享事件回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToQQ() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    // QQ receives the same encoded link both as the page URL and as the title
                    // link.
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    sp.setShareType(4);
                    // Same title, image and text as the other platforms.
                    sp.setTitle("名师动态");  //分享标题
                    sp.setImageUrl(ServerHost.url("http://app.example/shareImage/expert_news.jpg"));//网络图片url
                    sp.setText("了解更多详情，点击阅读");   //分享文本
                    int userId = userSession.getInt("USER_ID");
                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(url, "-![.:/,%?&=]#"));
                        sp.setTitleUrl(Uri.encode(url, "-![.:/,%?&=]#"));
                    } else {
                        final NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("名师动态");
                        newsShareRequest.setShareType("qq");
                        presenter.shareNews(newsShareRequest);
                        sp.setUrl(Uri.encode(url + "&newsIdOrType=名师动态&shareType=qq", "-![.:/,%?&=]#"));
                        sp.setTitleUrl(Uri.encode(url + "&newsIdOrType=名师动态&shareType=qq", "-![.:/,%?&=]#"));
                    }
                    platform.share(sp);
                    //设置分享事件回调
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }
            });
        }
    }

    /**
     * 自己的动态的弹出菜单
     */
    public final void showNewsMenu() {
        // Same popup setup as the reply menu, but centred over the image grid and offering the
        // post-level actions.
        final View contentView = LayoutInflater.from(TeacherNewsContentActivity.this).inflate(R.layout.bottom_news_menu, null, true);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(imageList, Gravity.CENTER, 0, 0);
        //背景半透明
        setWindowAlpha(0.6f);
        //取消按钮
        contentView.findViewById(R.id.bottom_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // Report only closes the menu; no request is sent.
        contentView.findViewById(R.id.bottom_menu_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //删除自己动态的按钮
        contentView.findViewById(R.id.bottom_menu_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The menu closes first, so the window alpha is restored before the delete request
                // starts.
                deleteNews();
            }
        });
    }

    /**
     * 删除自己动态的req
     */
    public final void deleteNews() {
        // Sends the expert id and news id to the presenter; the outcome comes back through one of
        // the view callbacks.
        presenter.followExpert(expertId, newsId);
    }

    @Override
    public void showTabIndex(int nid) {
        // nid is used as an index, so ArrayList.remove(int) drops the row at that position: nid 2
        // removes the third reply. When the last row goes, the list is swapped for the empty view.
        // RESULT_OK tells the caller that something changed.
        hideLoading2();
        setResult(RESULT_OK);
        replies.remove(nid);
        replyAdapter.notifyDataSetChanged();
        if (replies.size() == 0) {
            commentList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Shows a success toast, then closes this screen with RESULT_OK so the caller can refresh.
        hideLoading2();
        Toast.makeText(TeacherNewsContentActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        this.finish();
    }

    /**
     * 发表回复
     */
    public final void sendComment() {
        // Without a positive user id the login screen opens and nothing is sent.
        int userId = userSession.getInt("USER_ID");
        if (userId <= 0) {
            Intent intentJump = new Intent(TeacherNewsContentActivity.this, NotLoginActivity.class);
            startActivity(intentJump);
            return;
        }
        String content = commentInput.getText().toString().trim();
        // Sends the trimmed text together with the expert, news and user ids; empty or
        // whitespace-only input only shows a hint.
        if (content.length() > 0) {
            // 发送评论
            NewsCommentRequest request = new NewsCommentRequest();
            request.setContent(content);
            request.setExpertId(expertId);
            request.setNewsId(newsId);
            request.setUserId(userId);
            presenter.submitNewsComment(request);
        } else {
            Toast.makeText(TeacherNewsContentActivity.this, "还没有输入内容哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        // After a reply is sent the input is cleared and the list is rebuilt from page 1. Clearing
        // replies first keeps the reloaded first page from being appended after rows already
        // shown.
        hideLoading2();
        commentInput.setText(null);
        Toast.makeText(TeacherNewsContentActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
        page = 1;
        replies.clear();
        replyAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
        userSession.getInt("USER_ID");
        presenter.postComment(expertId, newsId, page);
        // loading is set again here, so bottom reaches are ignored until the reloaded page
        // arrives.
        loading = true;
        showLoading2();
    }

    @Override
    public void showEmptyView() {
        // Only hides the progress and shows a generic failure toast; the list and paging flags
        // stay unchanged.
        hideLoading2();
        Toast.makeText(TeacherNewsContentActivity.this, "失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoData() {
        hideLoading2();
    }

    @Override
    public void showNetworkError() {
        // Stops paging: with hasMore false, loadMoreReplies does nothing until a later successful
        // load sets it again. page is not rolled back.
        hideLoading2();
        loading = false;
        hasMore = false;
    }

    @Override
    public void showNewsReplies(ArrayList<ExpertNewsReply> result) {
        hideLoading2();
        // An empty or null page ends paging. The empty view appears only if nothing was ever
        // loaded, so an empty page 3 keeps the rows from pages 1 and 2 on screen.
        if (result == null || result.size() == 0) {
            loading = false;
            hasMore = false;
            if (replies.size() == 0) {
                commentList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any rows at all keep paging open. For example, pages returning 10, 3 and then 0 rows
            // lead to requests for pages 1, 2 and 3, and then paging stops.
            loading = false;
            hasMore = true;
            commentList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            replies.addAll(result);
            replyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点赞
     */
    public final void onLikeClick() {
        // Not logged in opens the login screen. Otherwise the like request is sent and a progress
        // indicator stays up until a callback hides it.
        int userId = userSession.getInt("USER_ID");
        if (userId <= 0) {
            Intent intentJump = new Intent(TeacherNewsContentActivity.this, NotLoginActivity.class);
            startActivity(intentJump);
        } else {
            presenter.likeComment(newsId, 1, 1);
            showLoading2();
        }
    }

    //点赞成功的回调
    @Override
    public void onRefreshStart() {
        // Always switches to the liked state and adds one; there is no path here that removes a
        // like. Example: 9999 becomes 10000 and is shown as "1万".
        hideLoading2();
        likeIcon.setImageResource(R.drawable.ic_like_active);
        likeCountView.setTextColor(Color.parseColor("#FF5245"));
        likeCount += 1;
        likeCountView.setText(formatCount(likeCount));
        Intent intent = new Intent();
        // Returns the list position the caller passed in (-1 if it passed none), so the caller can
        // update that single row.
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onLoadMoreStart() {
        hideLoading2();
    }

    @Override
    public void onRefreshEnd() {
        hideLoading2();
        // Only hides the progress and shows a send-failure toast; the text stays in the input.
        Toast.makeText(TeacherNewsContentActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha 透明度
     */
    public final void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole window: 0.6 dims the screen behind a popup, and 1
        // restores it on dismiss.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 将数字格式化
     */
    public final String formatCount(Integer count) {
        // Counts below 10000 are shown as they are. Larger counts use integer division, which
        // truncates, so 10000 and 19999 both show "1万".
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return count / 10000 + "万";
        }
    }

    public final void loadMoreReplies() {
        // Both conditions must hold. page is incremented before the request, and loading is set so
        // further bottom reaches are ignored until an answer clears it.
        if (hasMore && !loading) {
            page = page + 1;
            presenter.postComment(expertId, newsId, page);
            loading = true;
        }
    }

    /**
     * 删除自己的评论
     */
    public final void requestDeleteComment(int userId, int newsId, int commentId, int position) {
        // Passes the list position along with the user, news and comment ids.
        presenter.loadNewsComments(userId, newsId, commentId, position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @org.greenrobot.eventbus.Subscribe
    public void applyUserId(FormRefreshEvent event) {
        // Acts only when a positive user id is stored, then updates the post's delete control and
        // the adapter's user id to match that user. With no positive id, the current state is
        // kept.
        int userId = userSession.getInt("USER_ID");
        if (userId > 0) {
            //自己的动态才显示删除按钮
            if (userId == expertId) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
            replyAdapter.setCurrentUserId(userId);
        }
    }
}
