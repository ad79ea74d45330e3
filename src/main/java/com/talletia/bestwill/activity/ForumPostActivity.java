/*
 * Shows one forum post with its replies and lets the user like, follow, delete (author only) and
 * reply with text, emoji codes and up to three pictures. Loading, uploads and the like, follow,
 * reply and delete requests run on plain background threads. Each reports back through
 * messageHandler with an action code in what and success or failure in arg1, and the handler
 * updates the views and the shared fields on the main thread. Picked pictures fill three slots in
 * pick order, and their upload results are matched to slots first-in-first-out through pbs and
 * falseIVs. rebuildImageUrls then turns imgPaths plus uploadedUrls into the URL lists sent with a
 * reply. On back, the activity returns the like, follow and reply count changes together with the
 * list position it was opened for.
 */
package com.talletia.bestwill.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ForumPostAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.image.ImagePicker;
import com.talletia.bestwill.util.ActionTimeStore;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.ConfirmDialog4;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.EzyForumDetail;
import com.talletia.bestwilldata.entity.EzyForumTiezi;
import com.talletia.bestwilldata.entity.EzyForumTieziContent;
import com.talletia.bestwilldata.entity.EzyGetResponseEntity;
import com.talletia.bestwilldata.entity.ImageUrl;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also acts as listener for the refresh list's pull-to-refresh, load-more and scroll-start
 * callbacks, and for the send and picture-clear buttons through onClick.
 */
public class ForumPostActivity extends TitleBaseActivity implements OnClickListener, RefreshListView.OnLoadMoreListener,
        RefreshListView.OnMyScrollListener, RefreshListView.OnRefreshListener {
    private LoadingDialog mDialog;
    /**
     * Post id taken from the intent; 0 means the intent carried none, and parseIntent then makes
     * onCreate finish the activity.
     */
    private int tieziId;
    private RefreshListView mListView;
    private ForumPostAdapter adapter;
    /**
     * The same list instance is handed to ForumPostAdapter, so the handler mutates it in place and
     * then calls notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<EzyGetResponseEntity> replies = new ArrayList<EzyGetResponseEntity>();
    private EditText mEditText;
    private TextView smiley_picture, TextKeyboard, imgAlbum, btnClearAll, btnSend;
    private HorizontalScrollView wl_img;
    // 表情
    private RelativeLayout rl_biaoqing;
    private EmojiAdapter emojiAdapter;
    private List<Integer> emojiResIds;
    private GridView gv_emoji;
    /**
     * True until the emoji panel is opened once; the first open skips the soft-input toggle that
     * later opens perform.
     */
    private boolean isBQfirstOpen = true;
    private ImagePicker imagePicker;
    // 输入法
    private InputMethodManager inputManager;
    private RelativeLayout rl_img_one, rl_img_two, rl_img_three;
    private ImageView img, img_one, img_two, img_three;
    private ProgressBar pb_load_one, pb_load_two, pb_load_three;
    private ImageView iv_clear_one, iv_clear_two, iv_clear_three;
    private ImageView iv_false_one, iv_false_two, iv_false_three;
    /**
     * Local paths of the picked pictures, index 0 to 2 matching slots one to three; its size picks
     * the slot for the next picture.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Decoded bitmaps kept parallel to imgPaths so slots can be shifted down when an earlier
     * picture is removed.
     */
    private List<Bitmap> imgBps = new ArrayList<Bitmap>();
    /**
     * Progress bars of uploads still pending, oldest first; each upload result in handler case 22
     * hides and removes the head entry.
     */
    private List<ProgressBar> pbs = new ArrayList<>();
    /**
     * Failure markers queued parallel to pbs; on a failed upload the head entry is made visible
     * before being dropped.
     */
    private List<ImageView> falseIVs = new ArrayList<ImageView>();

    /**
     * Starts as an empty entity and is replaced by loadUserMatch's background thread, so requests
     * sent before that thread finishes use the empty one's getStudents value.
     */
    private MatchMeInEntity matchInfo = new MatchMeInEntity();
    String upload_folder = "forum/";

    /**
     * Together with img_thumb_urls, holds the ";"-terminated URL lists that onClick sends with a
     * reply; the final content always comes from rebuildImageUrls.
     */
    private StringBuffer img_urls = new StringBuffer();
    private StringBuffer img_thumb_urls = new StringBuffer();
    /**
     * Synchronized because upload threads put entries while the main thread reads them in
     * rebuildImageUrls; the keys are local picture paths.
     */
    private Map<String, ImageUrl> uploadedUrls = Collections.synchronizedMap(new HashMap<String, ImageUrl>());
    // 关注状态和点赞状态，1：已关注/已点赞
    private int guanzuState;
    /**
     * Together with guanzuState, 1 means the current user has liked (followed) the post. They are
     * set from each loaded detail and flipped by handler cases 3, 4, 7 and 8, and toggleDianzan
     * and toggleGuanzhu read them to choose add or remove.
     */
    private int dianzanState;
    private EzyForumTiezi tiezi;
    /**
     * Latest detail response, written by the loadReplies thread and read by the handler in case 5
     * and by setPictureViews and setPictureClickListeners.
     */
    private EzyForumDetail tieziDetail;
    private String authorName;
    // 存放头部控件变化的点赞数、关注数、评论数
    private int dianzanNumChanged, guanzhuNumChanged, pingluenNumChanged;
    private String tieziTitle;
    /**
     * List position passed in by the caller, -1 when absent, echoed back in the result so the
     * caller can update that row.
     */
    private int item;
    private View head;

    // 点赞
    private long lastClickTime_dianzan;
    /**
     * Together with lastClickTime_dianzan, a one-second guard against repeated like presses; the
     * guanzhu pair below works the same way for follow.
     */
    private long dianzanPressedTime;
    // 关注
    private long lastClickTime_guanzhu;
    private long guanzhuPressedTime;

    /**
     * True from the moment a picture is picked until handler case 22 has drained pbs; while true,
     * onClick refuses to send a reply.
     */
    private boolean upLoading = false;
    /**
     * On the "bestwill.login" broadcast, reloads the post from the start so like and follow icons
     * reflect the newly logged-in user.
     */
    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkUtil2.showLoadingDialog(mDialog, ForumPostActivity.this);
            loadReplies(0);
        }
    };

    /**
     * The receiver is registered before parseIntent so that onDestroy, which always unregisters
     * it, stays balanced even when the activity finishes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_forum_post);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("bestwill.login");
        registerReceiver(mLoginReceiver, myIntentFilter);
        // parseIntent also creates mDialog, which loadReplies and the handler use, so it must run
        // before either.
        if (!parseIntent())
            finish();
        else {
            // loadReplies starts before initViews, but its result is handled through
            // messageHandler, which reads the list and header views that initViews creates in this
            // same call.
            loadUserMatch();
            loadReplies(0);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        // The picker exists only if the add-picture button was pressed, hence the null check
        // before release.
        super.onDestroy();
        if (mLoginReceiver != null)
            unregisterReceiver(mLoginReceiver);
        if (imagePicker != null)
            imagePicker.release();

        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ForumPostActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ForumPostActivity");
    }

    /**
     * Reads the post id, author account name, serialized list entity, title and row position from
     * the intent; returns false only when tieziId is 0.
     */
    private boolean parseIntent() {
        mDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            tieziId = intent.getIntExtra("tieziId", 0);
            authorName = intent.getStringExtra("UserName");
            tiezi = (EzyForumTiezi) intent.getSerializableExtra("EzyForumTiezi");
            tieziTitle = intent.getStringExtra("titel");
            item = intent.getIntExtra("item", -1);
        }
        return tieziId == 0 ? false : true;
    }

    // 后台加载用户匹配信息
    private void loadUserMatch() {
        // Fire-and-forget thread; nothing waits for it, and matchInfo is simply replaced when the
        // data arrives.
        new Thread() {
            @Override
            public void run() {
                matchInfo = DataManager.getInstance().getMatchMeIn();
            }
        }.start();
    }

    // 加载帖子回复内容
    private void loadReplies(final int offset) {
        // Offset 0 reloads from the first reply; any other value fetches the page after the
        // replies already held.
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoadingDialog(mDialog, this);
            new Thread() {
                public void run() {
                    try {
                        // The server start index is the current reply count, e.g. 20 replies
                        // loaded and onLoadMore passes 1, so num is 20; a reload passes 0.
                        int num = offset != 0 ? replies.size() : 0;
                        // When a user is logged in, their id goes with the request so the detail
                        // can report that user's like and follow state.
                        if (PersonDataInterface.getUserInfo() != null) {
                            tieziDetail = NetInterface.getInstance().getForumTieziResponse(num, tieziId, PersonDataInterface.getUserInfo().getId());
                        } else {
                            tieziDetail = NetInterface.getInstance().getForumTieziResponse(num, tieziId);
                        }
                        // arg1 carries success (1) or failure (0) and arg2 echoes offset, which
                        // handler case 5 uses to decide whether to clear replies first.
                        messageHandler.obtainMessage(5, 1, offset).sendToTarget();
                    } catch (HttpException e) {
                        e.printStackTrace();
                        messageHandler.obtainMessage(5, 0, offset).sendToTarget();
                    }
                }
            }.start();
        } else {
            // Without network, a retry view reloads from the start, and message 23 closes the
            // loading dialog.
            showNoNetworkView(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    loadReplies(0);
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            messageHandler.sendEmptyMessage(23);
        }
    }

    /**
     * Wires the input bar, emoji grid, picture slots, header and list; the header icons it looks
     * up are only inflated inside initHeadView, so that call must come first.
     */
    private void initViews() {
        // 初始化
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditText = (EditText) findViewById(R.id.write);
        smiley_picket();
        initEmojiData();
        smiley_clear();
        smiley_picture();
        wl_img = (HorizontalScrollView) findViewById(R.id.ll_img);
        // Given the same replies list and messageHandler so list rows can post messages such as 10
        // and 11 back to this activity.
        adapter = new ForumPostAdapter(ForumPostActivity.this, replies, messageHandler);
        // 标题
        setTitleText(tieziTitle);

        mListView = (RefreshListView) findViewById(R.id.rf_listView);
        // 列表头
        initHeadView();
        // dianzanIcon and guanzhuIcon are found inside head, so initHeadView must already have
        // inflated it.
        mListView.addHeaderView(head);
        dianzanIcon = (ImageView) head.findViewById(R.id.iv_dianzan);
        dianzanIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUUID is called for its exception only: when it throws LocalException, the
                // toggle is skipped and nothing else happens.
                try {
                    CommonDataInterface.getUUID();
                    toggleDianzan();
                } catch (LocalException e) {
                    e.printStackTrace();
                }
            }
        });
        guanzhuIcon = (ImageView) head.findViewById(R.id.iv_guanzhu);
        guanzhuIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonDataInterface.getUUID();
                    toggleGuanzhu();
                } catch (LocalException e) {
                    e.printStackTrace();
                }
            }
        });

        // This activity is registered as the load-more, refresh and scroll listener, which routes
        // to onLoadMore, onRefresh and onScrollStart.
        mListView.setOnLoadMoreListener(this);
        mListView.setOnRefreshListener(this);
        mListView.setOnMyScrollListener(this);

        // Shows the refresh header while the first load runs; handler case 5 resets it and every
        // handled message hides it.
        mListView.showRefreshing();
        mListView.setAdapter(adapter);
        smiley_send();
    }

    // 初始化键盘切换和输入框
    private void smiley_picket() {
        // Sets up switching between the soft keyboard and the emoji panel, plus the focus rules of
        // the input field.
        rl_biaoqing = (RelativeLayout) findViewById(R.id.rl_biaoqin);
        TextKeyboard = (TextView) findViewById(R.id.jianpan);
        // The keyboard button swaps back to the emoji button, closes both panels and makes the
        // field focusable again, undoing what a later emoji-panel open turned off.
        TextKeyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextKeyboard.setVisibility(View.GONE);
                smiley_picture.setVisibility(View.VISIBLE);
                rl_biaoqing.setVisibility(View.GONE);
                wl_img.setVisibility(View.GONE);
                // toggleSoftInput flips the keyboard rather than forcing it open, so whether it
                // shows depends on its current state.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
            }
        });
        // The field only takes focus and forces the keyboard open when getUUID succeeds; otherwise
        // the click does nothing.
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonDataInterface.getUUID();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                } catch (LocalException e) {
                    e.printStackTrace();
                }
            }
        });
        // Gaining focus closes the emoji and picture panels and shows the emoji button, but only
        // when getUUID does not throw.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        CommonDataInterface.getUUID();
                        TextKeyboard.setVisibility(View.GONE);
                        smiley_picture.setVisibility(View.VISIBLE);
                        wl_img.setVisibility(View.GONE);
                        rl_biaoqing.setVisibility(View.GONE);
                    } catch (LocalException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 消除键
    private void smiley_clear() {
        // Backspace key for the input field; it works at the cursor, not at the end of the text.
        btnClearAll = (TextView) findViewById(R.id.delete);
        btnClearAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectionStart = mEditText.getSelectionStart();// 获取光标的位置
                // A cursor at position 0 has nothing before it, so nothing is deleted; any other
                // position also implies the text is non-empty.
                if (selectionStart > 0) {
                    String body = mEditText.getText().toString();
                    if (!TextUtils.isEmpty(body)) {
                        String tempStr = body.substring(0, selectionStart);
                        // When an emoji code ends at the cursor, it goes in one press; "hi[@003]"
                        // with the cursor at the end becomes "hi". Otherwise only the character
                        // before the cursor goes.
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if (i != -1 && tempStr.substring(i).matches("\\[@[0-9]+\\]")) {
                            mEditText.getEditableText().delete(i, selectionStart);
                        } else {
                            // Deletes exactly one character, the one just before the cursor, since
                            // tempStr.length() equals selectionStart.
                            mEditText.getEditableText().delete(tempStr.length() - 1, selectionStart);
                        }
                    }
                }
            }
        });
    }

    // 发送
    private void smiley_send() {
        // The send button is handled by this activity's onClick under R.id.fabiao.
        btnSend = (TextView) findViewById(R.id.fabiao);
        btnSend.setOnClickListener(this);
    }

    // 选择表情和添加图片
    private void smiley_picture() {
        // Wires the emoji button, the add-picture panel and the three picture slots with their
        // progress, clear and failure views.
        smiley_picture = (TextView) findViewById(R.id.biaoqing);
        smiley_picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonDataInterface.getUUID();
                    // Both branches show the emoji panel and hide the picture panel; only later
                    // opens also toggle soft input and make the field unfocusable, so tapping it
                    // no longer raises the keyboard until the keyboard button restores focus.
                    if (isBQfirstOpen) {
                        TextKeyboard.setVisibility(View.VISIBLE);
                        smiley_picture.setVisibility(View.GONE);
                        wl_img.setVisibility(View.GONE);
                        rl_biaoqing.setVisibility(View.VISIBLE);
                        isBQfirstOpen = false;
                    } else {
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        TextKeyboard.setVisibility(View.VISIBLE);
                        smiley_picture.setVisibility(View.GONE);
                        wl_img.setVisibility(View.GONE);
                        rl_biaoqing.setVisibility(View.VISIBLE);
                        mEditText.setFocusable(false);
                    }
                    // Runs on every open, so the keyboard ends hidden whichever branch ran.
                    inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                } catch (LocalException e) {
                    e.printStackTrace();
                }
            }
        });
        // 添加图片
        imgAlbum = (TextView) findViewById(R.id.tianjitupian);
        // Opens the picture panel in place of the emoji panel; the actual picking starts from the
        // add tile img.
        imgAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonDataInterface.getUUID();
                    // 隐藏键盘
                    inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    // 隐藏表情
                    rl_biaoqing.setVisibility(View.GONE);
                    // 显示图片
                    wl_img.setVisibility(View.VISIBLE);
                } catch (LocalException e) {
                    e.printStackTrace();
                }
            }
        });
        // The slot views are filled in order by onActivityResult and shifted back by the remove
        // methods.
        rl_img_one = (RelativeLayout) findViewById(R.id.rl_img_one);
        rl_img_two = (RelativeLayout) findViewById(R.id.rl_img_two);
        rl_img_three = (RelativeLayout) findViewById(R.id.rl_img_three);
        // 图片加载进度条
        pb_load_one = (ProgressBar) findViewById(R.id.pb_load_one);
        pb_load_two = (ProgressBar) findViewById(R.id.pb_load_two);
        pb_load_three = (ProgressBar) findViewById(R.id.pb_load_three);
        // 图片删除
        iv_clear_one = (ImageView) findViewById(R.id.iv_clear_one);
        iv_clear_two = (ImageView) findViewById(R.id.iv_clear_two);
        iv_clear_three = (ImageView) findViewById(R.id.iv_clear_three);
        // 图片上传失败
        iv_false_one = (ImageView) findViewById(R.id.iv_false_one);
        iv_false_two = (ImageView) findViewById(R.id.iv_false_two);
        iv_false_three = (ImageView) findViewById(R.id.iv_false_three);

        // The clear buttons go to onClick, which removes the picture at that slot's index in
        // imgPaths.
        iv_clear_one.setOnClickListener(this);
        iv_clear_two.setOnClickListener(this);
        iv_clear_three.setOnClickListener(this);

        img = (ImageView) findViewById(R.id.img);
        img_one = (ImageView) findViewById(R.id.img_one);
        img_two = (ImageView) findViewById(R.id.img_two);
        img_three = (ImageView) findViewById(R.id.img_three);

        // A new ImagePicker is created on each press; it reports the user's choice by sending 1101
        // (camera) or 1102 (gallery) to messageHandler.
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏键盘
                inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                // upload_folder "forum/" is passed to the picker, which also supplies getImagePath
                // and getImageFile for the camera flow.
                imagePicker = new ImagePicker(ForumPostActivity.this, upload_folder, messageHandler);
                imagePicker.show();
            }
        });
        // Each slot opens a full-size preview of its local path, with request code 19, 20 or 21
        // for slots one to three; a returned "path" is removed in onActivityResult.
        img_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumPostActivity.this, ShowPictureActivity.class);
                intent.putExtra("path", imgPaths.get(0));
                startActivityForResult(intent, 19);
            }
        });
        img_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumPostActivity.this, ShowPictureActivity.class);
                intent.putExtra("path", imgPaths.get(1));
                startActivityForResult(intent, 20);
            }
        });
        img_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumPostActivity.this, ShowPictureActivity.class);
                intent.putExtra("path", imgPaths.get(2));
                startActivityForResult(intent, 21);
            }
        });
    }

    /**
     * Fills the list header from the EzyForumTiezi passed in the intent; the post text, pictures
     * and likers are filled later by handler case 5 from the loaded detail.
     */
    private void initHeadView() {
        head = LayoutInflater.from(this).inflate(R.layout.forum_post_headview, null);

        ImageView iv_touxiang = (ImageView) head.findViewById(R.id.touxiang);
        TextView dearname = (TextView) head.findViewById(R.id.dearname);
        TextView tv_cancle = (TextView) head.findViewById(R.id.tv_cancle);
        TextView forum_denji = (TextView) head.findViewById(R.id.tv_level);
        TextView level_img = (TextView) head.findViewById(R.id.level_img);
        TextView school_name = (TextView) head.findViewById(R.id.school_name);
        TextView postTime = (TextView) head.findViewById(R.id.time);
        TextView tieziTitle = (TextView) head.findViewById(R.id.tv_title);
        ImageView jingIcon = (ImageView) head.findViewById(R.id.jing);

        // 帖子图片
        headImg1 = (ImageView) head.findViewById(R.id.img_head_one);
        headImg2 = (ImageView) head.findViewById(R.id.img_head_two);
        headImg3 = (ImageView) head.findViewById(R.id.img_head_three);

        if (tiezi != null) {
            // 加载头像
            ImageLoader.displayImage(tiezi.getHeadUrl(), iv_touxiang, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R
                    .drawable.weidenglutouxiang), null, null);
            // 用户名
            if ("尚未设置".equals(tiezi.getNickName())) {
                // A nickname of "尚未设置" is shown as "匿名".
                dearname.setText("匿名");
            } else
                dearname.setText(tiezi.getNickName());
            // 论坛等级转换为LV0-LV6
            if ("童生".equals(tiezi.getForumDenji())) {
                // Seven named ranks map to LV0 through LV6; any other rank leaves the level text
                // as the layout sets it, while level_img always shows the raw rank name.
                forum_denji.setText("LV0");
            } else if ("秀才".equals(tiezi.getForumDenji())) {
                forum_denji.setText("LV1");
            } else if ("举人".equals(tiezi.getForumDenji())) {
                forum_denji.setText("LV2");
            } else if ("进士".equals(tiezi.getForumDenji())) {
                forum_denji.setText("LV3");
            } else if ("探花".equals(tiezi.getForumDenji())) {
                forum_denji.setText("LV4");
            } else if ("榜眼".equals(tiezi.getForumDenji())) {
                forum_denji.setText("LV5");
            } else if ("状元".equals(tiezi.getForumDenji())) {
                forum_denji.setText("LV6");
            }
            // The raw rank name is shown regardless of whether a mapping matched.
            level_img.setText(tiezi.getForumDenji());
            // 相应院校版的人，显示院校标签
            if (!TextUtils.isEmpty(tiezi.getBkname())) {
                // The school label is shown only when a name exists and getBigBkid is 1; with an
                // empty name its visibility is left untouched.
                if (tiezi.getBigBkid() == 1) {
                    school_name.setText(tiezi.getBkname());
                } else {
                    school_name.setVisibility(View.GONE);
                }
            }
            // 时间
            postTime.setText(NetworkUtil2.formatTime(tiezi.getDate()));
            // 帖子题目
            tieziTitle.setText(tiezi.getTittle());
            // 加精图标
            if (tiezi.getJingtie() == 1) {
                jingIcon.setVisibility(View.VISIBLE);
            } else {
                jingIcon.setVisibility(View.GONE);
            }
        }

        // 作者本人可见的删除帖子按钮
        if (PersonDataInterface.getUserInfo() != null) {
            // The delete button appears only when the logged-in account equals the author name
            // from the intent; with nobody logged in it stays hidden.
            if (authorName.equals(PersonDataInterface.getUserInfo().getAccount())) {
                tv_cancle.setVisibility(View.VISIBLE);
            } else
                tv_cancle.setVisibility(View.GONE);
        } else
            tv_cancle.setVisibility(View.GONE);

        // Delete flow: confirm dialog, then a background request, then handler case 2, which
        // finishes with a "Refresh" result on success.
        tv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finishing activity cannot show a dialog, so the click is ignored.
                if (ForumPostActivity.this.isFinishing()) {
                    return;
                }
                new ConfirmDialog4(ForumPostActivity.this, "你确定要删除帖子？！", "删除", "取消", new ConfirmDialog4.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Without network only a toast is shown; no request and no handler message
                        // follow.
                        if (NetworkUtil2.isNetworkAvailable()) {
                            new Thread() {
                                public void run() {
                                    try {
                                        NetInterface.getInstance().delForumTiezi(PersonDataInterface.getUserInfo().getAccount(),
                                                PersonDataInterface.getUserInfo().getPwd(), tieziId);
                                        // arg1 1 means deleted; handler case 2 then returns
                                        // "Refresh" and closes this screen.
                                        messageHandler.obtainMessage(2, 1, 0).sendToTarget();
                                    } catch (HttpException e) {
                                        e.printStackTrace();
                                        messageHandler.obtainMessage(2, 0, 0).sendToTarget();
                                    }
                                }
                            }.start();
                        } else
                            Toast.makeText(BestWillApplication.getInstance(), R.string.networ_unable, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        });
    }

    // 点赞按钮
    private void toggleDianzan() {
        // 表示按下的当前时间
        lastClickTime_dianzan = System.currentTimeMillis();
        // Presses within 1000 ms of the last sent request are rejected, e.g. one sent at t=4000
        // and another press at t=4600 gives 600 < 1000, so only the warning toast appears.
        if (lastClickTime_dianzan - dianzanPressedTime < 1000) {
            ToastUtil.show(ForumPostActivity.this, "请勿频繁点击！", 500);

        } else {
            // The current dianzanState decides the request: 1 removes the like (message 7),
            // anything else adds one (message 8).
            new Thread() {

                @Override
                public void run() {
                    // Analytics event for the like action, counted on every accepted press whether
                    // it adds or removes.
                    MobclickAgent.onEvent(ForumPostActivity.this, "Forum_zan");
                    // 如果之前点过赞则取消点赞
                    if (dianzanState == 1) {
                        // Unlike path; the state is only flipped when handler case 7 sees success.
                        try {
                            NetInterface.getInstance().delDianZanTiezi(tieziId, PersonDataInterface.getUserInfo().getAccount(), PersonDataInterface.getUserInfo()
                                    .getPwd());
                            messageHandler.obtainMessage(7, 1, 0).sendToTarget();
                        } catch (HttpException e) {
                            e.printStackTrace();
                            messageHandler.obtainMessage(7, 0, 0).sendToTarget();
                        }
                    } else {
                        // matchInfo's getStudents value goes with the like; it may still be the
                        // empty entity if loadUserMatch has not finished.
                        try {
                            NetInterface.getInstance().addDianZanTiezi(tieziId, PersonDataInterface.getUserInfo().getAccount(), PersonDataInterface.getUserInfo()
                                    .getPwd(), matchInfo.getStudents());
                            messageHandler.obtainMessage(8, 1, 0).sendToTarget();
                        } catch (HttpException e) {
                            e.printStackTrace();
                            messageHandler.obtainMessage(8, 0, 0).sendToTarget();
                        }
                    }
                }
            }.start();
            // 记录按下的操作时间，用于判断是否为频繁操作，在发出请求后立刻记录
            dianzanPressedTime = System.currentTimeMillis();
        }
    }

    // 关注按钮
    private void toggleGuanzhu() {
        // Same one-second guard as toggleDianzan, using its own pair of timestamps so like and
        // follow do not block each other.
        lastClickTime_guanzhu = System.currentTimeMillis();
        if (lastClickTime_guanzhu - guanzhuPressedTime < 1000) {
            ToastUtil.show(ForumPostActivity.this, "请勿频繁点击！", 500);

        } else {
            new Thread() {

                @Override
                public void run() {
                    MobclickAgent.onEvent(ForumPostActivity.this, "Forum_care");
                    // guanzuState 1 sends the unfollow request (message 3); otherwise a follow
                    // with matchInfo's getStudents (message 4).
                    if (guanzuState == 1) {
                        try {
                            NetInterface.getInstance().delPerferTiezi(PersonDataInterface.getUserInfo().getAccount(),
                                    PersonDataInterface.getUserInfo().getPwd(), tieziId);
                            messageHandler.obtainMessage(3, 1, 0).sendToTarget();
                        } catch (HttpException e) {
                            e.printStackTrace();
                            messageHandler.obtainMessage(3, 0, 0).sendToTarget();
                        }
                    } else {
                        try {
                            NetInterface.getInstance().addPerferTiezi(PersonDataInterface.getUserInfo().getAccount(),
                                    PersonDataInterface.getUserInfo().getPwd(), tieziId, matchInfo.getStudents());
                            messageHandler.obtainMessage(4, 1, 0).sendToTarget();
                        } catch (HttpException e) {
                            e.printStackTrace();
                            messageHandler.obtainMessage(4, 0, 0).sendToTarget();
                        }
                    }
                }
            }.start();
            // Stamped right after the thread starts, as with likes.
            guanzhuPressedTime = System.currentTimeMillis();
        }

    }

    /**
     * Splits the detail's ";"-separated picture URLs and lets each header picture open the
     * full-size image at the same index, e.g. "a;b;" gives ["a","b"], since split drops trailing
     * empty strings.
     */
    private void setPictureClickListeners() {
        // 获取大图Url
        pictureUrls = tieziDetail.getPictureUrl().split(";");
        // 点击大图
        headImg1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumPostActivity.this, ShowPictureActivity.class);
                // Index 0 matches headImg1; setPictureViews shows a header picture only when a URL
                // exists at its index.
                intent.putExtra("url", pictureUrls[0]);
                startActivity(intent);
            }
        });
        headImg2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumPostActivity.this, ShowPictureActivity.class);
                intent.putExtra("url", pictureUrls[1]);
                startActivity(intent);
            }
        });
        headImg3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumPostActivity.this, ShowPictureActivity.class);
                intent.putExtra("url", pictureUrls[2]);
                startActivity(intent);
            }
        });
    }

    /**
     * Full-size picture URLs from the latest detail, rebuilt by setPictureClickListeners on each
     * successful load.
     */
    String[] pictureUrls;

    /**
     * The formatted reply text, set on the main thread before the send thread reads it.
     */
    String reContent;
    private ImageView dianzanIcon;
    private ImageView guanzhuIcon;
    private ImageView headImg1;
    private ImageView headImg2;
    private ImageView headImg3;

    // 初始化表情，绑定表情资源
    private void initEmojiData() {
        // The grid position of a tapped emoji becomes its code, so grid order must match the order
        // of R.array.biaoqing, which buildEmojiText uses to decode the code.
        gv_emoji = (GridView) findViewById(R.id.gv_biaoqing);
        emojiAdapter = new EmojiAdapter();
        loadEmojiResIds();
        gv_emoji.setAdapter(emojiAdapter);
        // 点击表情
        gv_emoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 将表情转换成span[@000]
                String emojiCode = formatEmojiCode(position);
                // The span starts as the plain code text so an unresolved code still shows as
                // text.
                SpannableStringBuilder span = new SpannableStringBuilder(emojiCode);
                // 解析表情内容，校对显示大小
                span = buildEmojiText(ForumPostActivity.this, emojiCode, 45, span);
                // getSelectionStart can be -1 without a selection; clamping to 0 inserts at the
                // start in that case.
                int selectionStart = Math.max(mEditText.getSelectionStart(), 0);
                mEditText.getText().insert(selectionStart, span);
            }
        });
    }

    // 加载表情资源
    private void loadEmojiResIds() {
        // Reads the emoji drawable ids from the same array that buildEmojiText reads as strings,
        // so index i means the same emoji in both.
        TypedArray ar = getResources().obtainTypedArray(R.array.biaoqing);
        int len = ar.length();
        emojiResIds = new ArrayList<>();
        for (int i = 0; i < len; i++)
            emojiResIds.add(ar.getResourceId(i, 0));
        ar.recycle();
    }

    /**
     * String form of R.array.biaoqing, loaded lazily on first use by buildEmojiText.
     */
    private List<String> emoji;

    /**
     * 解析表情 以span显示到界面
     */
    public SpannableStringBuilder buildEmojiText(Context context, String text, float textSize, SpannableStringBuilder span) {
        // Empty or null text returns null, not the passed span.
        if (text == null || text.equals(""))
            return null;
        if (emoji == null)
            emoji = Arrays.asList(getResources().getStringArray(R.array.biaoqing));
        try {
            // Matches codes such as "[@7]" or "[@042]"; each match keeps its start and end so the
            // image replaces exactly that code in span.
            Matcher matcher = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}").matcher(text);
            while (matcher.find()) {
                String matc = matcher.group();
                String matcEmojiCode = "";
                // 获取[@]后面的数字作为此表情在表情资源中的编号
                int emotions = Integer.parseInt(matc.substring(2, matc.length() - 1));
                // The digits between "[@" and "]" index the emoji array, e.g. "[@042]" gives 42.
                if (emotions >= 0 && emotions < emoji.size())
                    matcEmojiCode = emoji.get(emotions);
                // 解析表情路径到id
                String str = matcEmojiCode.split("/")[2];
                // The third "/"-segment of the entry, cut at its first ".", names a field of
                // R.drawable; reflection reads that field's int value as the drawable id.
                Field field = R.drawable.class.getField(str.substring(0, str.indexOf(".")));
                String emojiString = field.get(null).toString();
                int idInt = Integer.parseInt(emojiString);
                // 显示
                Drawable drawable = context.getResources().getDrawable(idInt);
                if (drawable != null) {
                    // Square bounds of 1.2 × textSize, e.g. 45 from the grid click gives 54 × 54.
                    drawable.setBounds(0, 0, (int) (textSize * 1.2), (int) (textSize * 1.2));
                    ImageSpan is = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                    span.setSpan(is, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Returns the same span it was given, with image spans attached for each resolved code.
        return span;
    }

    public String formatEmojiCode(int code) {
        String emojiCode = String.valueOf(code);
        if (code < 10)
            emojiCode = "00" + emojiCode;
        else if (code < 100)
            emojiCode = "0" + emojiCode;
        return "[@" + emojiCode + "]";
    }

    /**
     * Grid adapter over emojiResIds; each cell shows one drawable, with position doubling as item
     * id.
     */
    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return emojiResIds.size();
        }

        @Override
        public Object getItem(int position) {
            return emojiResIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            // A fresh cell is inflated for every position and the recycled view is ignored.
            contentView = LayoutInflater.from(ForumPostActivity.this).inflate(R.layout.biaoqing, parent, false);
            ((ImageView) contentView.findViewById(R.id.biaoqing)).setImageResource(emojiResIds.get(position));
            return contentView;
        }

    }

    // 列表滚动开始时，收起表情、键盘和照片
    @Override
    public void onScrollStart() {
        // Any list scroll closes the emoji and picture panels and hides the keyboard.
        rl_biaoqing.setVisibility(View.GONE);
        wl_img.setVisibility(View.GONE);
        inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public void onScrollMove() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first reply; handler case 5 clears the list before
        // adding.
        loadReplies(0);
    }

    // 返回变化的点赞数、关注数、评论数，以刷新原列表的显示和数据
    @Override
    public void onBack() {
        // Title-bar back: the same result as onBackPressed, with the net count changes, e.g. like
        // then unlike returns a dianZanCount of 0.
        Intent intent = new Intent();
        intent.putExtra("type", "updata");
        intent.putExtra("item", item);
        // 点赞数
        intent.putExtra("dianZanCount", dianzanNumChanged);
        // 关注数
        intent.putExtra("guanZhuCount", guanzhuNumChanged);
        // 评论数
        intent.putExtra("pingLunCount", pingluenNumChanged);
        // The caller gets RESULT_OK with type "updata" even when nothing changed.
        setResult(RESULT_OK, intent);
        // 隐藏键盘
        inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        finish();
    }

    @Override
    public void onLoadMore() {
        // Any non-zero offset makes loadReplies continue after the replies already held.
        loadReplies(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK is ignored, so a cancelled camera or gallery pick leaves
        // every slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the picture is saved at the picker's image path.
                case 1101:
                    // Set before the upload starts so that a send attempt in the meantime is
                    // refused.
                    upLoading = true;
                    // Uploads on its own thread and stores the result under the local path, so
                    // rebuildImageUrls can later pair URLs with the pictures still shown.
                    new Thread() {
                        public void run() {
                            try {
                                ImageUrl iurl = NetInterface.getInstance().upLoadImage(imagePicker.getImagePath(), PersonDataInterface.getAccount(),
                                        PersonDataInterface.getUserInfo().getPwd(), NetInterface.UploadImageFlag.forum);
                                // img_urls and img_thumb_urls are ";"-terminated lists in
                                // pick order, for example "u1;u2;", rebuilt from the uploaded URLs
                                // of the pictures still shown. They are sent as they are with the reply.
                                uploadedUrls.put(imagePicker.getImagePath(), iurl);
                                messageHandler.obtainMessage(22, 1, 0).sendToTarget();
                            } catch (HttpException e) {
                                e.printStackTrace();
                                messageHandler.obtainMessage(22, 0, 0).sendToTarget();
                            }
                        }
                    }.start();
                    // Decoded on the main thread to fill the slot and to keep for later shifting.
                    Bitmap bm = NetworkUtil2.decodeBitmap(imagePicker.getImagePath());

                    // The slot is chosen from imgPaths.size() before the path is added, so only
                    // one of these three blocks runs, e.g. size 1 fills slot two.
                    if (imgPaths.size() == 0) {
                        rl_img_one.setVisibility(View.VISIBLE);
                        pb_load_one.setVisibility(View.VISIBLE);
                        iv_clear_one.setVisibility(View.VISIBLE);
                        img_one.setVisibility(View.VISIBLE);
                        img_one.setImageBitmap(bm);
                        pbs.add(pb_load_one);
                        falseIVs.add(iv_false_one);
                    }
                    if (imgPaths.size() == 1) {
                        rl_img_two.setVisibility(View.VISIBLE);
                        pb_load_two.setVisibility(View.VISIBLE);
                        iv_clear_two.setVisibility(View.VISIBLE);
                        img_two.setVisibility(View.VISIBLE);
                        img_two.setImageBitmap(bm);
                        pbs.add(pb_load_two);
                        falseIVs.add(iv_false_two);
                    }
                    if (imgPaths.size() == 2) {
                        rl_img_three.setVisibility(View.VISIBLE);
                        pb_load_three.setVisibility(View.VISIBLE);
                        iv_clear_three.setVisibility(View.VISIBLE);
                        img_three.setVisibility(View.VISIBLE);
                        img_three.setImageBitmap(bm);
                        pbs.add(pb_load_three);
                        falseIVs.add(iv_false_three);
                        // With the third slot filled, the add tile is hidden, capping a reply at
                        // three pictures.
                        img.setVisibility(View.GONE);
                    }

                    // Added after the slot blocks on purpose: adding first would change the size
                    // the later checks compare.
                    imgPaths.add(imagePicker.getImagePath());
                    imgBps.add(bm);

                    break;
                // Gallery result: the same slot logic as the camera case, but the path comes from
                // the returned content Uri.
                case 1102:
                    upLoading = true;
                    if (data != null) {
                        Uri mPicture = data.getData();
                        // The resolved path is both the upload source and the uploadedUrls key.
                        final String path = NetworkUtil2.getPathFromUri(BestWillApplication.getInstance(), mPicture);
                        new Thread() {
                            public void run() {
                                try {
                                    ImageUrl iurl = NetInterface.getInstance().upLoadImage(path, PersonDataInterface.getAccount(),
                                            PersonDataInterface.getUserInfo().getPwd(), NetInterface.UploadImageFlag.forum);
                                    uploadedUrls.put(path, iurl);
                                    messageHandler.obtainMessage(22, 1, 0).sendToTarget();
                                } catch (HttpException e) {
                                    e.printStackTrace();
                                    messageHandler.obtainMessage(22, 0, 0).sendToTarget();
                                }
                            }
                        }.start();
                        Bitmap bm1 = NetworkUtil2.decodeBitmap(path);
                        if (imgPaths.size() == 0) {
                            rl_img_one.setVisibility(View.VISIBLE);
                            pb_load_one.setVisibility(View.VISIBLE);
                            iv_clear_one.setVisibility(View.VISIBLE);
                            img_one.setVisibility(View.VISIBLE);
                            img_one.setImageBitmap(bm1);
                            pbs.add(pb_load_one);
                            falseIVs.add(iv_false_one);
                        }
                        if (imgPaths.size() == 1) {
                            rl_img_two.setVisibility(View.VISIBLE);
                            pb_load_two.setVisibility(View.VISIBLE);
                            iv_clear_two.setVisibility(View.VISIBLE);
                            img_two.setVisibility(View.VISIBLE);
                            img_two.setImageBitmap(bm1);
                            pbs.add(pb_load_two);
                            falseIVs.add(iv_false_two);
                        }
                        if (imgPaths.size() == 2) {
                            rl_img_three.setVisibility(View.VISIBLE);
                            pb_load_three.setVisibility(View.VISIBLE);
                            iv_clear_three.setVisibility(View.VISIBLE);
                            img_three.setVisibility(View.VISIBLE);
                            img_three.setImageBitmap(bm1);
                            pbs.add(pb_load_three);
                            falseIVs.add(iv_false_three);
                            img.setVisibility(View.GONE);
                        }
                        imgPaths.add(path);
                        imgBps.add(bm1);
                    }
                    break;
                // A returned "path" from the preview started by slot one removes that picture; 20
                // and 21 do the same for slots two and three.
                case 19:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String deletePath = data.getStringExtra("path");
                            removeFirstImage(deletePath);
                        }
                    }
                    break;
                case 20:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String deletePath = data.getStringExtra("path");
                            removeSecondImage(deletePath);
                        }
                    }
                    break;
                case 21:
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String deletePath = data.getStringExtra("path");
                            removeThirdImage(deletePath);
                        }
                    }
                    break;
                // Returning from the second-level comment page reloads replies from the start.
                case 24:
                    loadReplies(0);
                    break;
                default:
                    break;
            }
        }
    }

    // 删除图片，大图Url和缩略图Url也删除，进度条、图片、删除按钮和上传失败按钮要隐藏
    private void removeFirstImage(String deletePath) {
        // Only picture: clear all slot-one views and show the add tile again.
        if (imgPaths.size() == 1) {
            imgPaths.remove(deletePath);
            img_urls.setLength(0);
            img_thumb_urls.setLength(0);
            rl_img_one.setVisibility(View.GONE);
            pb_load_one.setVisibility(View.GONE);
            iv_clear_one.setVisibility(View.GONE);
            img_one.setVisibility(View.GONE);
            iv_false_one.setVisibility(View.GONE);
            imgBps.remove(0);
            img.setVisibility(View.VISIBLE);
        }
        // Two pictures: the second moves into slot one, keeping its progress and failure
        // indicators, and slot two is hidden.
        if (imgPaths.size() == 2) {
            imgPaths.remove(deletePath);

            String[] split_over = null;
            if (img_urls.length() != 0) {
                split_over = img_urls.toString().split(";");
            }

            if (split_over != null) {
                img_urls.setLength(0);
                for (int i = 0; i < split_over.length; i++) {
                    if (i != 0) {
                        img_urls.append(split_over[i] + ";");
                    }
                }
            }

            split_over = null;
            if (img_thumb_urls.length() != 0) {
                split_over = img_thumb_urls.toString().split(";");
            }

            if (split_over != null) {
                img_thumb_urls.setLength(0);
                for (int i = 0; i < split_over.length; i++) {
                    if (i != 0) {
                        img_thumb_urls.append(split_over[i] + ";");
                    }
                }
            }

            // Indicator state is copied by visibility, so a still-uploading or failed second
            // picture keeps showing that state in slot one.
            if (pb_load_two.getVisibility() == View.VISIBLE) {
                pb_load_one.setVisibility(View.VISIBLE);
            } else {
                pb_load_one.setVisibility(View.GONE);
            }

            if (iv_false_two.getVisibility() == View.VISIBLE) {
                iv_false_one.setVisibility(View.VISIBLE);
            } else {
                iv_false_one.setVisibility(View.GONE);
            }

            // imgBps still holds both bitmaps here; index 1 is the picture that moves, and index 0
            // is dropped afterwards.
            img_one.setImageBitmap(imgBps.get(1));

            rl_img_two.setVisibility(View.GONE);
            pb_load_two.setVisibility(View.GONE);
            iv_clear_two.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            iv_false_two.setVisibility(View.GONE);

            imgBps.remove(0);
            img.setVisibility(View.VISIBLE);
        }
        // Three pictures, e.g. A, B, C with A removed: slot one shows B, slot two shows C, slot
        // three is hidden.
        if (imgPaths.size() == 3) {
            imgPaths.remove(deletePath);

            String[] split_over = null;
            if (img_urls.length() != 0) {
                split_over = img_urls.toString().split(";");
            }

            if (split_over != null) {
                img_urls.setLength(0);
                for (int i = 0; i < split_over.length; i++) {
                    if (i != 0) {
                        img_urls.append(split_over[i] + ";");
                    }
                }
            }

            split_over = null;
            if (img_thumb_urls.length() != 0) {
                split_over = img_thumb_urls.toString().split(";");
            }

            if (split_over != null) {
                img_thumb_urls.setLength(0);
                for (int i = 0; i < split_over.length; i++) {
                    if (i != 0) {
                        img_thumb_urls.append(split_over[i] + ";");
                    }
                }
            }

            // Both progress states move down one slot before slot three is cleared.
            if (pb_load_two.getVisibility() == View.VISIBLE) {
                pb_load_one.setVisibility(View.VISIBLE);
            } else {
                pb_load_one.setVisibility(View.GONE);
            }

            if (pb_load_three.getVisibility() == View.VISIBLE) {
                pb_load_two.setVisibility(View.VISIBLE);
            } else {
                pb_load_two.setVisibility(View.GONE);
            }

            if (iv_false_two.getVisibility() == View.VISIBLE) {
                iv_false_one.setVisibility(View.VISIBLE);
            } else {
                iv_false_one.setVisibility(View.GONE);
            }

            if (iv_false_three.getVisibility() == View.VISIBLE) {
                iv_false_two.setVisibility(View.VISIBLE);
            } else {
                iv_false_two.setVisibility(View.GONE);
            }

            // Bitmaps at indexes 1 and 2 are copied into slots one and two before index 0 is
            // removed.
            img_one.setImageBitmap(imgBps.get(1));
            img_two.setImageBitmap(imgBps.get(2));

            rl_img_three.setVisibility(View.GONE);
            pb_load_three.setVisibility(View.GONE);
            iv_clear_three.setVisibility(View.GONE);
            img_three.setVisibility(View.GONE);
            iv_false_three.setVisibility(View.GONE);

            imgBps.remove(0);
            img.setVisibility(View.VISIBLE);
        }
        // Rebuilds both URL lists from the remaining paths, which sets their final content
        // whatever the edits above produced.
        rebuildImageUrls();
    }

    /**
     * Removes the picture in slot two; with three pictures, slot three shifts into slot two.
     */
    private void removeSecondImage(String deletePath) {
        if (imgPaths.size() == 2) {
            imgPaths.remove(deletePath);

            String[] split_over = null;
            if (img_urls.length() != 0) {
                split_over = img_urls.toString().split(";");
            }

            if (split_over != null) {
                img_urls.setLength(0);
                // Keeps every entry but the last, e.g. "u1;u2;" becomes "u1;".
                for (int i = 0; i < split_over.length - 1; i++) {
                    img_urls.append(split_over[i] + ";");
                }
            }

            split_over = null;
            if (img_thumb_urls.length() != 0) {
                split_over = img_thumb_urls.toString().split(";");
            }

            if (split_over != null) {
                img_thumb_urls.setLength(0);
                for (int i = 0; i < split_over.length - 1; i++) {
                    img_thumb_urls.append(split_over[i] + ";");
                }
            }

            rl_img_two.setVisibility(View.GONE);
            pb_load_two.setVisibility(View.GONE);
            iv_clear_two.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            iv_false_two.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            imgBps.remove(1);
            img.setVisibility(View.VISIBLE);

        }

        // With three pictures, the middle URL is dropped, and the third picture's indicators and
        // bitmap move into slot two.
        if (imgPaths.size() == 3) {
            imgPaths.remove(deletePath);

            String[] split_over = null;
            if (img_urls.length() != 0) {
                split_over = img_urls.toString().split(";");
            }

            if (split_over != null) {
                img_urls.setLength(0);
                for (int i = 0; i < split_over.length; i++) {
                    if (i != 1) {
                        img_urls.append(split_over[i] + ";");
                    }
                }
            }

            split_over = null;
            if (img_thumb_urls.length() != 0) {
                split_over = img_thumb_urls.toString().split(";");
            }

            if (split_over != null) {
                img_thumb_urls.setLength(0);
                for (int i = 0; i < split_over.length; i++) {
                    if (i != 1) {
                        img_thumb_urls.append(split_over[i] + ";");
                    }
                }
            }

            if (pb_load_three.getVisibility() == View.VISIBLE) {
                pb_load_two.setVisibility(View.VISIBLE);
            } else {
                pb_load_two.setVisibility(View.GONE);
            }

            if (iv_false_three.getVisibility() == View.VISIBLE) {
                iv_false_two.setVisibility(View.VISIBLE);
            } else {
                iv_false_two.setVisibility(View.GONE);
            }

            // imgBps index 2 is the third picture, copied into slot two before index 1 is removed.
            img_two.setImageBitmap(imgBps.get(2));

            rl_img_three.setVisibility(View.GONE);
            pb_load_three.setVisibility(View.GONE);
            iv_clear_three.setVisibility(View.GONE);
            img_three.setVisibility(View.GONE);
            iv_false_three.setVisibility(View.GONE);

            imgBps.remove(1);
            img.setVisibility(View.VISIBLE);

        }
        rebuildImageUrls();

    }

    /**
     * Removes the picture in slot three; nothing shifts since it is the last slot.
     */
    private void removeThirdImage(String deletePath) {
        imgPaths.remove(deletePath);

        String[] split_over = null;
        if (img_urls.length() != 0) {
            split_over = img_urls.toString().split(";");
        }
        if (split_over != null) {
            img_urls.setLength(0);
            for (int i = 0; i < split_over.length - 1; i++) {
                img_urls.append(split_over[i] + ";");
            }
        }
        split_over = null;
        if (img_thumb_urls.length() != 0) {
            split_over = img_thumb_urls.toString().split(";");
        }
        if (split_over != null) {
            img_thumb_urls.setLength(0);
            for (int i = 0; i < split_over.length - 1; i++) {
                img_thumb_urls.append(split_over[i] + ";");
            }
        }

        rl_img_three.setVisibility(View.GONE);
        pb_load_three.setVisibility(View.GONE);
        iv_clear_three.setVisibility(View.GONE);
        img_three.setVisibility(View.GONE);
        iv_false_three.setVisibility(View.GONE);
        imgBps.remove(2);
        img.setVisibility(View.VISIBLE);
        rebuildImageUrls();

    }

    /**
     * Rebuilds both URL lists in slot order from uploadedUrls; paths without an upload result are
     * skipped, e.g. paths [p1, p2] with only p1 uploaded give "u1;" and its thumbnail "t1;".
     */
    private void rebuildImageUrls() {
        img_urls.setLength(0);
        img_thumb_urls.setLength(0);
        // Removed pictures keep their uploadedUrls entries, but only paths still in imgPaths are
        // listed.
        for (String path : imgPaths) {
            ImageUrl iurl = uploadedUrls.get(path);
            if (iurl != null) {
                img_urls.append(iurl.getUrl() + ";");
                img_thumb_urls.append(iurl.getUrl_thumb() + ";");
            }
        }
    }

    // 返回变化的点赞数、关注数、评论数，以刷新原列表的显示和数据
    @Override
    public void onBackPressed() {
        // System back returns the same result as onBack: row position plus the like, follow and
        // reply count changes.
        Intent intent = new Intent();
        intent.putExtra("type", "updata");
        intent.putExtra("item", item);
        // 点赞数
        intent.putExtra("dianZanCount", dianzanNumChanged);
        // 关注数
        intent.putExtra("guanZhuCount", guanzhuNumChanged);
        // 评论数
        intent.putExtra("pingLunCount", pingluenNumChanged);
        setResult(RESULT_OK, intent);
        // 隐藏键盘
        inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        finish();
    }

    /**
     * Handles send and the three clear buttons; the clear buttons pass the path currently at that
     * slot's index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabiao: // 回帖
                // Whitespace-only text counts as empty.
                if (mEditText.getText().toString().trim().equals("") || mEditText.getText().toString() == null) {
                    ToastUtil.show(ForumPostActivity.this, "请输入内容再发表", 1000);
                } else {
                    // The 200-character limit is checked on the trimmed text.
                    if (mEditText.getText().toString().trim().length() > 200) {
                        ToastUtil.show(ForumPostActivity.this, "回复的内容应该在200个字符以内", 1000);

                    } else {
                        // At least 10 seconds must pass since the last successful reply, whose
                        // time handler case 6 stores, e.g. a send 7000 ms after it is refused.
                        long lastSendTime = ActionTimeStore.getLastReplyTime(this);
                        if (System.currentTimeMillis() - lastSendTime < 10000L) {
                            ToastUtil.show(ForumPostActivity.this, "请勿频繁回帖！", 500);
                        } else {
                            // Waits until every pending picture upload has reported, so the URL
                            // lists are complete.
                            if (upLoading) {
                                ToastUtil.show(ForumPostActivity.this, "正在上传图片，请稍后", 1000);
                            } else {
                                NetworkUtil2.showLoadingDialog(mDialog, ForumPostActivity.this);
                                // reContent is set on the main thread before the send thread
                                // starts, and the thread reads it from there.
                                reContent = NetworkUtil2.formatContent(mEditText.getText().toString().trim());
                                MobclickAgent.onEvent(ForumPostActivity.this, "Forum_fabiao");
                                new Thread() {
                                    public void run() {
                                        try {
                                            // A LocalException here is reported as message 6 with
                                            // arg2 1, which the handler shows as a login prompt.
                                            CommonDataInterface.getUUID();
                                            NetInterface.getInstance().ResponseTiezi(PersonDataInterface.getUserInfo().getAccount(), PersonDataInterface.getUserInfo().getPwd(),
                                                    reContent, tieziId, matchInfo.getStudents(), img_urls.toString(), img_thumb_urls.toString());
                                            messageHandler.obtainMessage(6, 1, 0).sendToTarget();
                                        } catch (HttpException e) {
                                            e.printStackTrace();
                                            messageHandler.obtainMessage(6, 0, 0).sendToTarget();
                                        } catch (LocalException e) {
                                            e.printStackTrace();
                                            // arg1 0 with arg2 1 marks a missing login, apart from
                                            // a network failure (arg2 0).
                                            messageHandler.obtainMessage(6, 0, 1).sendToTarget();
                                        }
                                    }
                                }.start();
                            }
                        }
                    }
                }
                break;
            case R.id.iv_clear_one:
                // imgPaths.get(0) is the path in slot one, so the removal matches the tapped
                // button.
                removeFirstImage(imgPaths.get(0));
                break;
            case R.id.iv_clear_two:
                removeSecondImage(imgPaths.get(1));
                break;
            case R.id.iv_clear_three:
                removeThirdImage(imgPaths.get(2));
                break;
            default:
                break;
        }
    }

    /**
     * Every background thread here and the picker report through this handler; what is the action
     * code, arg1 is usually success (1) or failure (0), and after the switch each message also
     * ends load-more, hides the header and dismisses the loading dialog.
     */
    HandlerHelper.SafeHandler messageHandler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public boolean isCancelled() {
            // Always false, so every message is handled.
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Upload result: the oldest pending progress bar is cleared, so results are
                // credited to slots in pick order; success also rebuilds the URL lists, failure
                // shows that slot's failure marker.
                case 22:// 图片上传 success:1,fail:0
                    if (msg.arg1 == 1) {
                        pbs.get(0).setVisibility(View.GONE);
                        pbs.remove(0);
                        falseIVs.remove(0);
                        ToastUtil.show(ForumPostActivity.this, "图片上传成功", 1000);
                        rebuildImageUrls();
                        // Stays true while any upload is still pending, e.g. two pictures picked
                        // and one reported leaves upLoading true.
                        upLoading = !pbs.isEmpty();
                    } else if (msg.arg1 == 0) {
                        pbs.get(0).setVisibility(View.GONE);
                        pbs.remove(0);
                        falseIVs.get(0).setVisibility(View.VISIBLE);
                        falseIVs.remove(0);
                        ToastUtil.show(ForumPostActivity.this, "图片上传失败", 1000);
                        upLoading = !pbs.isEmpty();
                    }
                    break;
                // More sub-comments for one reply: arg1 is the reply index, arg2 success, obj the
                // new comments.
                case 11: // 评论加载更多
                    if (msg.arg2 == 1) { // 评论返回成功
                        if (msg.obj != null) {
                            List<EzyForumTieziContent> tieziComments = replies.get(msg.arg1).getResCommentList();
                            for (int i = 0; i < tieziComments.size(); i++) {
                                // Each existing comment's remaining count drops by the number just
                                // loaded, e.g. moreNum 5 with 3 loaded becomes 2.
                                tieziComments.get(i).setMoreNum(tieziComments.get(i).getMoreNum() - ((List<EzyForumTieziContent>) msg.obj).size());
                            }
                            replies.get(msg.arg1).getResCommentList().addAll((List<EzyForumTieziContent>) msg.obj);
                        }
                    } else if (msg.arg2 == 0) {
                        ToastUtil.show(ForumPostActivity.this, "加载评论失败，请重新尝试", 1000);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Load result from loadReplies: arg1 success, arg2 the offset passed in.
                case 5: // 加载帖子详情和回帖 success:1,fail:0
                    if (msg.arg1 == 1) {
                        if (tieziDetail == null) {
                            ToastUtil.show(ForumPostActivity.this, "暂无帖子", 1000);
                        } else {
                            // Offset 0 means a full reload, so old replies are cleared; load-more
                            // appends.
                            if (msg.arg2 == 0) {
                                replies.clear();
                            }
                            // The list is filled before the icons and header so the later
                            // notifyDataSetChanged shows everything at once.
                            replies.addAll(tieziDetail.getL_FormPostQueryRespEntity());
                            // 关注图标
                            updateGuanzhuIcon(tieziDetail.getIsPerfer());
                            // The state fields follow the server after each successful load, so
                            // the next toggle sends the matching add or remove request.
                            guanzuState = tieziDetail.getIsPerfer();
                            // 点赞图标
                            updateDianzanIcon(tieziDetail.getIsDianZan());
                            dianzanState = tieziDetail.getIsDianZan();

                            TextView content = (TextView) head.findViewById(R.id.tv_content);
                            TextView tv_zanren = (TextView) head.findViewById(R.id.tv_zanren);
                            TextView tv_zanren_count = (TextView) head.findViewById(R.id.tv_zanren_count);

                            if (!TextUtils.isEmpty(tieziDetail.getText())) {
                                String text = tieziDetail.getText();
                                // Emoji codes in the post text are shown as images; pictures are
                                // laid out only when the text is non-empty.
                                content.setText(EmojiTextUtils.parseEmoji(ForumPostActivity.this, text));
                                // 图片布局
                                LinearLayout ll_picture = (LinearLayout) head.findViewById(R.id.ll_picture);
                                setPictureViews(ll_picture, headImg1, headImg2, headImg3);
                            }
                            // 点击大图事件
                            setPictureClickListeners();
                            // 点赞人数与赞过总人数
                            if (!"".equals(tieziDetail.getZanName1())) {
                                // Shows one or two liker names joined by "、"; the total comes from
                                // the intent's entity, which cases 7 and 8 adjust locally.
                                tv_zanren.setText(tieziDetail.getZanName1() + ("".equals(tieziDetail.getZanName2()) ? "" : "、" + tieziDetail.getZanName2()));
                                // Without an entity from the intent, the count text is left as the
                                // layout sets it.
                                if (tiezi != null)
                                    tv_zanren_count.setText("等" + tiezi.getDianzanNum() + "人赞过");
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } else if (msg.arg1 == 0)
                        ToastUtil.show(ForumPostActivity.this, "数据异常", 1000);
                    // resetHeader runs on success or failure so the pull header never stays stuck
                    // refreshing.
                    mListView.resetHeader();
                    break;
                // Sent only on the no-network path, to close the dialog loadReplies opened.
                case 23:
                    mDialog.dismiss();
                    break;
                // Opens the second-level comment page for reply arg1, but only when getUUID does
                // not throw.
                case 10: // 进入二级评论页
                    try {
                        CommonDataInterface.getUUID();
                        Intent intent = new Intent(ForumPostActivity.this, ForumSecondInviationActivity.class);
                        intent.putExtra("tieziId", tieziId);
                        intent.putExtra("EzyGetResponseEntity", replies.get(msg.arg1));
                        // Request code 24 makes onActivityResult reload replies on return.
                        startActivityForResult(intent, 24);
                    } catch (LocalException e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera chosen in the picker: the picture is written to the picker's file so
                // onActivityResult can read it from getImagePath.
                case 1101: { // 拍照
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定存储路径，这样就可以保存原图了
                    File imgFile = imagePicker.getImageFile();
                    // EXTRA_OUTPUT makes the camera save the full-size picture at this file rather
                    // than return a thumbnail.
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
                    startActivityForResult(intentCamera, 1101);
                    break;
                }
                // Gallery chosen: any image type through ACTION_GET_CONTENT; the result arrives as
                // a content Uri in onActivityResult under 1102.
                case 1102: { // 相册
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 1102);
                    break;
                }
                // Reply result: on success the input, picture slots and URL lists are cleared and
                // replies reload from the start.
                case 6: // 回复
                    if (msg.arg1 == 1) {
                        // This stored time is what onClick checks for the 10-second reply gap.
                        ActionTimeStore.saveLastReplyTime(ForumPostActivity.this, System.currentTimeMillis());
                        pingluenNumChanged += 1;
                        ToastUtil.show(ForumPostActivity.this, "成功回帖", 1000);
                        img_urls.setLength(0);
                        img_thumb_urls.setLength(0);
                        imgPaths.clear();
                        imgBps.clear();
                        img_one.setVisibility(View.GONE);
                        img_two.setVisibility(View.GONE);
                        img_three.setVisibility(View.GONE);
                        rl_img_one.setVisibility(View.GONE);
                        rl_img_two.setVisibility(View.GONE);
                        rl_img_three.setVisibility(View.GONE);
                        iv_clear_one.setVisibility(View.GONE);
                        iv_clear_two.setVisibility(View.GONE);
                        iv_clear_three.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        mEditText.setText("");
                        rl_biaoqing.setVisibility(View.GONE);
                        wl_img.setVisibility(View.GONE);
                        inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        // The reload runs on a background thread, so this notify shows the current
                        // list until message 5 arrives.
                        loadReplies(0);

                        adapter.notifyDataSetChanged();
                    } else if (msg.arg1 == 0)
                        if (msg.arg2 == 0)
                            ToastUtil.show(ForumPostActivity.this, "回帖失败,请重新尝试", 1000);
                        else if (msg.arg2 == 1)
                            ToastUtil.show(ForumPostActivity.this, "请先登陆", 1000);
                    break;
                // Like success: state 1, filled icon, and the local like total and returned count
                // change both rise by one.
                case 8: // 点赞成功
                    if (msg.arg1 == 1) // 刷新图标，赞过人数+1
                    {
                        dianzanState = 1;
                        dianzanIcon.setImageResource(R.drawable.ba_big_zancheck);
                        dianzanNumChanged++;
                        if (tiezi != null)
                            tiezi.setDianzanNum(tiezi.getDianzanNum() + 1);
                        ToastUtil.show(ForumPostActivity.this, "点赞成功", 1000);
                    } else if (msg.arg1 == 0) {
                        ToastUtil.show(ForumPostActivity.this, "点赞失败", 1000);
                    }
                    break;
                // Unlike success reverses case 8: state 0, empty icon, and both counts drop by
                // one.
                case 7: // 取消点赞
                    // 刷新图标，赞过人数-1
                    if (msg.arg1 == 1) {
                        dianzanState = 0;
                        dianzanIcon.setImageResource(R.drawable.ba_big_zan);
                        ToastUtil.show(ForumPostActivity.this, "取消点赞成功", 1000);
                        dianzanNumChanged--;
                        if (tiezi != null)
                            tiezi.setDianzanNum(tiezi.getDianzanNum() - 1);
                    } else if (msg.arg1 == 0) {
                        ToastUtil.show(ForumPostActivity.this, "取消点赞失败", 1000);
                    }
                    break;

                // Unfollow success: state 0 and a follow count change of -1; case 4 is the mirror
                // image.
                case 3: // 取消关注
                    if (msg.arg1 == 1) {
                        guanzuState = 0;
                        guanzhuIcon.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhu);
                        ToastUtil.show(ForumPostActivity.this, "取消关注成功", 1000);
                        guanzhuNumChanged--;
                    } else if (msg.arg1 == 0)
                        ToastUtil.show(ForumPostActivity.this, "取消关注失败", 1000);
                    break;
                case 4: // 关注
                    if (msg.arg1 == 1) {
                        guanzuState = 1;
                        guanzhuIcon.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhupress);
                        ToastUtil.show(ForumPostActivity.this, "关注成功", 1000);
                        guanzhuNumChanged++;
                    } else if (msg.arg1 == 0)
                        ToastUtil.show(ForumPostActivity.this, "关注失败", 1000);
                    break;

                // On a successful delete, the caller gets type "Refresh" instead of the count
                // changes, and the screen closes.
                case 2: // 删除帖子
                    if (msg.arg1 == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "Refresh");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (msg.arg1 == 0) {
                        ToastUtil.show(ForumPostActivity.this, "删除失败，请重新尝试", 1000);
                    }
                    break;
                default:
                    break;
            }
            // These run after every message, including 1101 and 1102, which only launch a picker.
            mListView.finishLoadMore();
            mListView.hideHeader();
            mDialog.dismiss();
        }
    });

    /**
     * Shows up to three header pictures from the detail's ";"-terminated URL list, loading each
     * into the image view of the same index.
     */
    private void setPictureViews(LinearLayout pictureLayout, ImageView image1, ImageView image2, ImageView image3) {
        String tieziPictureUrl = tieziDetail.getPictureUrl();
        if (tieziPictureUrl != null) {// 存在图片
            if (tieziPictureUrl.length() != 0) {// 有图片时显示整体布局
                // A trailing ";" is stripped before splitting, e.g. "a;b;" becomes "a;b", giving
                // two pictures: image1 and image2 shown, image3 hidden.
                pictureLayout.setVisibility(View.VISIBLE);
                // 每个图片后面都会有";"分隔符，去掉最后一个以便解析
                tieziPictureUrl = tieziPictureUrl.substring(0, tieziPictureUrl.length() - 1);
            } else
                pictureLayout.setVisibility(View.GONE);// 没有图片时整个图片布局不显示

            // An empty list still splits to one empty entry, so image1 is set visible while the
            // whole layout stays hidden.
            String[] pictures = tieziPictureUrl.split(";");
            if (pictures.length >= 1)
                image1.setVisibility(View.VISIBLE);
            else
                image1.setVisibility(View.GONE);
            if (pictures.length >= 2)
                image2.setVisibility(View.VISIBLE);
            else
                image2.setVisibility(View.GONE);
            if (pictures.length >= 3)
                image3.setVisibility(View.VISIBLE);
            else
                image3.setVisibility(View.GONE);

            // Only as many views as URLs are loaded; the placeholder shows while loading, on
            // failure and for an empty URL.
            ImageView[] imageViews = new ImageView[]{image1, image2, image3};
            for (int i = 0; i < pictures.length; i++)
                ImageLoader.displayImage(pictures[i], imageViews[i],
                        new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.tuijian_zhuanjia).showImageForEmptyUri(R.drawable.tuijian_zhuanjia).showImageOnFail(R.drawable.tuijian_zhuanjia), null, null);
        }
    }

    /**
     * The followed icon shows only when a user is logged in and the value is 1; any other value,
     * or nobody logged in, shows the plain icon.
     */
    private void updateGuanzhuIcon(int isPefe) {
        // 只有登陆者关注过该贴才显示红色
        if (PersonDataInterface.getUserInfo() == null || isPefe != 1) {
            guanzhuIcon.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhu);
        } else {
            guanzhuIcon.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhupress);
        }
    }

    /**
     * Same rule as updateGuanzhuIcon for likes: filled only for a logged-in user with a value of
     * 1.
     */
    private void updateDianzanIcon(int isDianzan) {
        // 只有登陆者点赞过该贴才显示红色点赞
        if (PersonDataInterface.getUserInfo() == null || isDianzan != 1) {
            dianzanIcon.setImageResource(R.drawable.ba_big_zan);
        } else
            dianzanIcon.setImageResource(R.drawable.ba_big_zancheck);

    }
}
