/*
 * Runs a one-to-one chat screen: a message list backed by ChatMessageAdapter sits above an input
 * box that offers text entry and tool panels for will forms, voice recording, camera, gallery, red
 * packet rewards and expressions. Taps on most tools go to ChatPresenter, which answers through
 * the ChatView methods here (showRecordView, showCamera, showGallery, showSendReward,
 * showWillFormMenu). Each of those marks a tool as selected and then opens a panel or another
 * activity. Results come back in onActivityResult and become sendMessage calls, which pick a
 * presenter send method by message type and then scroll the list to the bottom. The session comes
 * from the launching intent, and chatPresenter, built in initContainer, must already exist when
 * initChatViews builds the list. Expressions travel as text tags like "[@007]" that are drawn as
 * image spans.
 */
package com.talletia.bestwill.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ChatMessageAdapter;
import com.talletia.bestwill.app.BaseXMPPActivity;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.contract.BasePresenterContract;
import com.talletia.bestwill.contract.chat.ChatPresenter;
import com.talletia.bestwill.contract.chat.ChatView;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.bean.XMPPRewardContent;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.bean.XMPPWillFormContent;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.entity.FormInfo;
import com.talletia.bestwill.datainterface.res.ExpertRedPackgeDetail;
import com.talletia.bestwill.presenter.ChatPresenterImpl;
import util.LogUtils;
import com.talletia.bestwill.util.PermissionUtil;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NewAudioRecordTrashRelativeLayout;
import com.talletia.bestwill.view.ProcessImageView;
import com.talletia.bestwill.view.WillChatRefreshListView;
import com.talletia.bestwill.widget.ActivityVisibilityTracker;
import com.talletia.bestwill.widget.LoadingDialog2;
import com.talletia.bestwill.widget.ActionMenuPopup;
import com.talletia.bestwill.widget.ShortRecordDialog;
import com.talletia.bestwilldata.config.PathConfig;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own listener for text changes, clicks, focus and the refresh list's scroll
 * and pull events, and it is the ChatView that the presenter drives.
 */
public class WillChatActivity extends BaseXMPPActivity implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener, ChatView, WillChatRefreshListView.ScrollListener,
        WillChatRefreshListView.RefreshListener {

    /**
     * Created lazily on the first showLoading call and reused after that.
     */
    private LoadingDialog2 loadingDialog;

    //录音提示dialog
    private ShortRecordDialog shortRecordDialog;

    //志愿单菜单
    private ActionMenuPopup actionMenu;

    // 输入窗口
    private FrameLayout inputBox;

    /**
     * Holds at most one tool panel (voice or expression view); every switch calls removeAllViews
     * before adding, and closeInputPanel empties it.
     */
    private FrameLayout toolsContent;

    private View sendView;

    private View voiceView;

    private View faceView;

    /**
     * Swallows every touch while visible, so the tool row cannot be used during a recording; it is
     * shown and hidden together with maskView.
     */
    private View toolsMaskView;

    //表情
    private List<Integer> expressionResIds;
    /**
     * Filled lazily in buildEmojiSpannable from the same R.array.biaoqing as expressionResIds, so
     * a grid position, a tag number and a name index all refer to the same entry.
     */
    private List<String> expressionNames;
    private ExpressionAdapter expressionAdapter;
    private ImageView ivDelete;

    // 输入窗口 -> sendView -> 所有输入工具
    private ImageView ivWillForm;
    private ImageView ivRecord;
    private ImageView ivCamera;
    private ImageView ivPhoto;
    private ImageView ivReward;
    private ImageView ivExpression;
    private ImageView ivWillFormPoint;
    private ImageView ivRewardPoint;
    private TextView tvClickRecording;

    /**
     * The array order gives the selectTool indices: 0 will form, 1 record, 2 camera, 3 photo, 4
     * reward, 5 expression; index -1 clears every selection.
     */
    private View[] toolViews;

    // wave level
    int[] waveLevels = new int[]{1, 1, 1, 1, 1, 1, 1, 1};

    // 输入窗口 -> sendView ->
    // 输入框, 可以输入文本
    private EditText inputEdit;
    // 发送文本消息的按钮
    private TextView sendButton;
    private ChatMessageAdapter adapter;
    private WillChatRefreshListView listView;

    private InputMethodManager inputMethodManager;

    /**
     * Read from the "isPush" extra with a default of false; handleBack uses it to choose between
     * opening another screen and returning a result.
     */
    private Boolean isPush;

    // 聊天的详细信息
    private XMPPSession session;
    /**
     * Built only when a session arrived in the intent; it is passed to ParamFillWillActivity and
     * MyWillListActivity.
     */
    private FillWillParam fillWillParam;

    private RelativeLayout recordTimeLayout;

    private TextView tvSlipCancel;
    private ImageView leftWaveEight, leftWaveSeven, leftWaveSix, leftWaveFive, leftWaveFour, leftWaveThree, leftWaveTwo,
            leftWaveOne;

    /**
     * initWaveViews fills this so that index i holds the view whose name carries number i + 1;
     * rightWaves follows the same layout.
     */
    private ImageView[] leftWaves = new ImageView[8];

    private TextView tvRecordTime;

    private ImageView rightWaveOne, rightWaveTwo, rightWaveThree, rightWaveFour, rightWaveFive, rightWaveSix,
            rightWaveSeven, rightWaveEight;
    private ImageView[] rightWaves = new ImageView[8];

    private NewAudioRecordTrashRelativeLayout recordLayout;

    /**
     * Formats the elapsed recording time as minutes and two-digit seconds.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Covers the message list and consumes its touches; visible only from the start of a recording
     * until it finishes, is cancelled, times out or the user leaves.
     */
    private TextView maskView;

    // 防止重复打开相机或图库
    boolean busy = false;

    private ImageView playingIcon;
    /**
     * Zero means no icon is recorded as playing; playVoice restores the previous icon only when
     * this is non-zero.
     */
    private int playingIdleResId = 0;

    /**
     * Set by openCamera before the camera starts and read when result code 1 arrives, so it names
     * the file the camera was asked to write.
     */
    String photoPath = "";
    String forumDir = "";

    String sdcardDir = "";

    File photoFile = null;

    /**
     * Assigned in initContainer; initMessageList, initChatViews and every click handler read it.
     */
    ChatPresenter chatPresenter;

    /**
     * Starts two activities in order; the chat activity, started last, is shown above
     * WillCommunitionActivity, with the session in the "XMPPSession" extra.
     */
    public static void launch(Context context, XMPPSession session) {
        context.startActivity(new Intent(context, WillCommunitionActivity.class));
        Intent intent = new Intent(context, WillChatActivity.class);
        intent.putExtra("XMPPSession", session);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_will_chat);

        // initSession must run first: initMessageList hands the session field to the adapter, and
        // the title comes from it. closeInputPanel and scrollToBottom need the views that
        // initChatViews creates.
        initSession();
        initChatViews();

        closeInputPanel();
        scrollToBottom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page calls pair with the start calls in onResume, and the pause pairs with
        // ActivityVisibilityTracker.resume there.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("WillChatActivity");
        ActivityVisibilityTracker.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("WillChatActivity");
        ActivityVisibilityTracker.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the activity window.
        if (actionMenu != null) {
            actionMenu.dismiss();
        }
        ActivityVisibilityTracker.release();
    }

    @SuppressLint("SdCardPath")
    private void initSession() {
        // Every later keyboard show or hide goes through this manager.
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        forumDir = PathConfig.ROOT_PATH + "forum/";
        // createPhotoPath falls back to this directory only when forumDir cannot be created.
        sdcardDir = "/sdcard/bestwill/forum/";

        Intent intent = getIntent();
        isPush = intent.getBooleanExtra("isPush", false);
        // The session may be null; in that case no fillWillParam is built and the title is not
        // set.
        session = (XMPPSession) intent.getSerializableExtra("XMPPSession");

        if (session != null) {
            fillWillParam = new FillWillParam();
            fillWillParam.setFromUserId(0);
            fillWillParam.setFromUserId(PersonDataInterface.getUserInfo().getId());
            fillWillParam.setFromName(PersonDataInterface.getUserInfo().getNickName());
            fillWillParam.setFromRole(PersonDataInterface.getUserInfo().getRole());
            fillWillParam.setFromHeadUrl(PersonDataInterface.getUserInfo().getHeadThumbUrl());
            // The contact's username is parsed as the receiver's numeric id through
            // ErrorLogger.safeParseInt, which is given this class name as a tag.
            fillWillParam.setToUserId(ErrorLogger.safeParseInt("WillChatActivity", session.getContactUser().getUsername()));
            fillWillParam.setToName(session.getContactUser().getNickname());
            fillWillParam.setToRole(session.getContactUser().getRole());
            fillWillParam.setToHeadUrl(session.getContactUser().getPicUrl());
            // Forms filled (NewFillWill) or picked (MyWillList, FillWillDetails) from the chat can be
            // pushed to the chat partner, and come back here to be sent.
            fillWillParam.setPushType(1);
            fillWillParam.setFillType(1);
            fillWillParam.setStatus(1);
            setTitle(session.getContactUser().getNickname());
        }
    }

    private void initChatViews() {
        // Example: 75.4 seconds is rounded to 75, becomes 75000 ms and prints as "1:15".
        timeFormat = new SimpleDateFormat("m:ss");

        // sendView is inflated inside initInputBox, so the lookups below depend on it having run.
        initMessageList();
        initInputBox();

        sendButton = (TextView) sendView.findViewById(R.id.tv_send);
        inputEdit = (EditText) sendView.findViewById(R.id.edt_write);
        RelativeLayout rlWillForm = (RelativeLayout) sendView.findViewById(R.id.rl_will_form);
        LinearLayout llRecord = (LinearLayout) sendView.findViewById(R.id.ll_record);
        LinearLayout llCamera = (LinearLayout) sendView.findViewById(R.id.ll_camera);
        LinearLayout llPhoto = (LinearLayout) sendView.findViewById(R.id.ll_photo);
        RelativeLayout rlReward = (RelativeLayout) sendView.findViewById(R.id.rl_reward);
        LinearLayout llExpression = (LinearLayout) sendView.findViewById(R.id.ll_expression);
        toolsContent = (FrameLayout) sendView.findViewById(R.id.fl_tools_content);

        sendButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        inputEdit.setOnFocusChangeListener(this);
        inputEdit.addTextChangedListener(this);
        rlWillForm.setOnClickListener(this);
        llRecord.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llPhoto.setOnClickListener(this);
        rlReward.setOnClickListener(this);
        llExpression.setOnClickListener(this);
        if(!PersonDataInterface.isStudent()){// 非学生隐藏红包入口
            rlReward.setVisibility(View.GONE);
        }

        // initWaveViews reads fields that initVoiceViews sets, and initRecordListener needs
        // recordLayout from it, so this order is required.
        initVoiceViews();
        initWaveViews();
        initRecordListener();
        initFaceView();

        // Messages are requested only after the list, adapter and input views exist, because the
        // presenter reports back through refreshMessages and scrollToBottom.
        chatPresenter.loadMessages();
    }

    /**
     * 初始化显示信息的列表，列表用于显示聊天的内容
     * 由listView和adapter组成
     */
    private void initMessageList() {

        // This overlay is made visible while recording, and its touch listener then absorbs list
        // scrolls and taps.
        maskView = (TextView) findViewById(R.id.v_masking);
        maskView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截滑动和点击
                return true;
            }
        });

        listView = (WillChatRefreshListView) findViewById(R.id.lv_content);
        listView.setOnMyScrollListener(this);
        listView.setOnRefreshListener(this);

        // The adapter gets the presenter and session so that message taps can reach the presenter,
        // which calls back into showPicture, onVoiceClick and the other view methods.
        adapter = new ChatMessageAdapter(this, chatPresenter, session);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化输入框
     */
    private void initInputBox() {
        // Inflated without a parent and then added to fl_input_box, so sendView is the only child
        // placed there by this code.
        sendView = LayoutInflater.from(this).inflate(R.layout.send_message_view, null);

        toolsMaskView = sendView.findViewById(R.id.v_tools_masking);
        toolsMaskView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        inputBox = (FrameLayout) findViewById(R.id.fl_input_box);
        inputBox.addView(sendView);

        ivWillForm = (ImageView) sendView.findViewById(R.id.iv_will_form);
        ivRecord = (ImageView) sendView.findViewById(R.id.iv_record);
        ivCamera = (ImageView) sendView.findViewById(R.id.iv_camera);
        ivPhoto = (ImageView) sendView.findViewById(R.id.iv_photo);
        ivReward = (ImageView) sendView.findViewById(R.id.iv_reward);
        ivExpression = (ImageView) sendView.findViewById(R.id.iv_expression);
        ivWillFormPoint = (ImageView) sendView.findViewById(R.id.iv_will_form_point);
        ivRewardPoint = (ImageView) sendView.findViewById(R.id.iv_reward_point);
        // The red dots have to be found before this call, because it sets their visibility.
        updateToolsVisibility();

        toolViews = new View[]{ivWillForm, ivRecord, ivCamera, ivPhoto, ivReward, ivExpression};
    }


    private void initVoiceViews() {
        // Inflated once and reused; showRecordView re-adds the same view each time.
        voiceView = LayoutInflater.from(this).inflate(R.layout.leave_message_view, null);

        recordLayout = (NewAudioRecordTrashRelativeLayout) voiceView.findViewById(R.id.rl_record);
        tvClickRecording = (TextView) voiceView.findViewById(R.id.tv_click_recording);
        recordTimeLayout = (RelativeLayout) voiceView.findViewById(R.id.rl_record_time);
        tvSlipCancel = (TextView) voiceView.findViewById(R.id.tv_slip_up_cancle);
        leftWaveEight = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_eight);
        leftWaveSeven = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_seven);
        leftWaveSix = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_six);
        leftWaveFive = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_five);
        leftWaveFour = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_four);
        leftWaveThree = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_three);
        leftWaveTwo = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_two);
        leftWaveOne = (ImageView) voiceView.findViewById(R.id.iv_left_sound_wave_one);
        tvRecordTime = (TextView) voiceView.findViewById(R.id.tv_reckon_by_time);
        rightWaveOne = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_one);
        rightWaveTwo = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_two);
        rightWaveThree = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_three);
        rightWaveFour = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_four);
        rightWaveFive = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_five);
        rightWaveSix = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_six);
        rightWaveSeven = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_seven);
        rightWaveEight = (ImageView) voiceView.findViewById(R.id.iv_right_sound_wave_eight);
    }

    private void initWaveViews() {
        // initVoiceViews must have run first, or these slots would hold nulls.
        this.leftWaves[0] = this.leftWaveOne;
        this.leftWaves[1] = this.leftWaveTwo;
        this.leftWaves[2] = this.leftWaveThree;
        this.leftWaves[3] = this.leftWaveFour;
        this.leftWaves[4] = this.leftWaveFive;
        this.leftWaves[5] = this.leftWaveSix;
        this.leftWaves[6] = this.leftWaveSeven;
        this.leftWaves[7] = this.leftWaveEight;

        this.rightWaves[0] = this.rightWaveOne;
        this.rightWaves[1] = this.rightWaveTwo;
        this.rightWaves[2] = this.rightWaveThree;
        this.rightWaves[3] = this.rightWaveFour;
        this.rightWaves[4] = this.rightWaveFive;
        this.rightWaves[5] = this.rightWaveSix;
        this.rightWaves[6] = this.rightWaveSeven;
        this.rightWaves[7] = this.rightWaveEight;
    }


    private void initFaceView() {
        // Inflated once; the expression click re-adds this same view to toolsContent.
        faceView = LayoutInflater.from(this).inflate(R.layout.face_view, null);
        GridView gvFace = (GridView) faceView.findViewById(R.id.gv_biaoqing);

        ivDelete = (ImageView) faceView.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);

        loadExpressions();
        expressionAdapter = new ExpressionAdapter();
        gvFace.setAdapter(expressionAdapter);
        // The clicked grid position is used directly as the expression tag number.
        gvFace.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                insertExpression(position);
            }
        });
    }

    /** While a voice message is recorded, a playing one stops and the screen stays on. */
    private void beginRecording() {
        ActivityVisibilityTracker.release();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Called when a recording finishes, is cancelled or times out, and from handleBack, so the
     * keep-screen-on flag cannot stay set after leaving.
     */
    private void endRecording() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initRecordListener() {
        // The record view's callbacks switch the UI between idle (the "click to record" text) and
        // recording (time, waves, cancel hint, masks).
        recordLayout.setAudioFinishRecorderListener(new NewAudioRecordTrashRelativeLayout.AudioRecordListener() {

            @Override
            public void onRecordStart() {
                beginRecording();
                maskView.setVisibility(View.VISIBLE);
                toolsMaskView.setVisibility(View.VISIBLE);
                tvClickRecording.setVisibility(View.GONE);
                recordTimeLayout.setVisibility(View.VISIBLE);
                tvSlipCancel.setVisibility(View.VISIBLE);
            }

            @Override
            public synchronized void onRecordProgress(float secondElapsed, int soundVolume) {
                // The rounded seconds are turned into a millisecond Date only to reuse the "m:ss"
                // formatter.
                Date date = new Date(Math.round(secondElapsed) * 1000);
                String timeStr = timeFormat.format(date);
                tvRecordTime.setText(timeStr);
                // The loop runs from the end so each slot copies its neighbour before that
                // neighbour changes. Example: levels [3,1,1,1,1,1,1,1] with volume 5 become
                // [5,3,1,1,1,1,1,1].
                for (int i = 7; i >= 0; i--) {
                    if (i == 0) {
                        waveLevels[i] = soundVolume;
                    } else {
                        waveLevels[i] = waveLevels[i - 1];
                    }

                    int waveLevel = waveLevels[i];

                    // Both sides get the same level at the same index, so the bars mirror each
                    // other around the time text.
                    leftWaves[i].setImageResource(getResources().getIdentifier("yin" + waveLevel, "drawable",
                            getPackageName()));

                    rightWaves[i].setImageResource(getResources().getIdentifier("yin" + waveLevel, "drawable",
                            getPackageName()));
                }
            }

            @Override
            public void onRecordFinish(float secondElapsed, String filePath) {
                // Only the masks are cleared here; sendVoice restores the idle record UI after
                // sending.
                endRecording();
                maskView.setVisibility(View.GONE);
                toolsMaskView.setVisibility(View.GONE);
                sendVoice(secondElapsed, filePath);
            }

            @Override
            public void onRecordCancel() {
                endRecording();
                maskView.setVisibility(View.GONE);
                toolsMaskView.setVisibility(View.GONE);
                tvClickRecording.setVisibility(View.VISIBLE);
                recordTimeLayout.setVisibility(View.GONE);
                tvSlipCancel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRecordTimeout() {
                endRecording();
                maskView.setVisibility(View.GONE);
                toolsMaskView.setVisibility(View.GONE);
                tvClickRecording.setVisibility(View.VISIBLE);

                recordTimeLayout.setVisibility(View.GONE);
                tvSlipCancel.setVisibility(View.INVISIBLE);
                if (shortRecordDialog == null) {
                    shortRecordDialog = new ShortRecordDialog(WillChatActivity.this);
                }
                if (!isFinishing()) {
                    shortRecordDialog.show();
                    // The thread sleeps 2000 ms and then dismisses the dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                shortRecordDialog.dismiss();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
    }


    /**
     * 根据选择状态更新点
     */
    private void updateToolsVisibility() {
        // Each red dot shows until its entry has been tapped once. The flags persist in the
        // "com_talletia_bestwill" preferences.
        if (isWillFormShown()) {
            ivWillFormPoint.setVisibility(View.GONE);
        } else {
            ivWillFormPoint.setVisibility(View.VISIBLE);
        }

        if (isGiftShown()) {
            ivRewardPoint.setVisibility(View.GONE);
        } else {
            ivRewardPoint.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The dialog is not shown once the activity is finishing.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }


    private void openGallery() {
        if (busy == true) {
            return;
        }
        busy = true;
        if (NetworkUtil2.isSdCardAvailable()) {
            startActivityForResult(new Intent()
                    .setType("image/*")

                    .setAction(Intent.ACTION_GET_CONTENT), 2);
            busy = false;
        } else {
            Toast.makeText(WillChatActivity.this, R.string.notSdCard, Toast.LENGTH_SHORT).show();
            busy = false;
        }
    }


    /**
     * 打开相机
     */
    private void openCamera() {
        if (busy == true) {
            return;
        }
        busy = true;
        if (NetworkUtil2.isSdCardAvailable()) {
            // An empty path means neither directory could be created; createPhotoPath has already
            // shown a toast.
            photoPath = createPhotoPath();
            if (photoPath.equals("")) {
                busy = false;
                return;
            }
            // createPhotoFile reads the photoPath field, so it must run after the assignment
            // above.
            photoFile = createPhotoFile();
            if (photoFile != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is told to write into photoFile; on RESULT_OK, case 1 in
                // onActivityResult sends photoPath as an image.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, 1);
                busy = false;
            } else {
                busy = false;
            }
        } else {
            Toast.makeText(WillChatActivity.this, R.string.notSdCard, Toast.LENGTH_SHORT).show();
            busy = false;
        }
    }


    /**
     * 弹出ActionMenu窗口
     */
    private void showActionMenu() {
        // Dims the window, hides the keyboard and empties the tool panel before the popup opens;
        // the popup's dismiss callback undoes the dimming and the selection.
        dimWindow();

        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

        toolsContent.removeAllViews();

        actionMenu = new ActionMenuPopup(this, new ActionMenuPopup.ActionListener() {

            @Override
            public void onFillWill() {
                // Request code 4 sends the result to handlePushForm.
                Intent intent = new Intent(WillChatActivity.this, ParamFillWillActivity.class);
                intent.putExtra("fillWillParam", fillWillParam);
                startActivityForResult(intent, 4);
            }

            @Override
            public void onMyWillList() {
                // Request code 5; the "finish" extra is set to true for MyWillListActivity, and
                // the chosen form comes back under "pushNewFormInput".
                Intent intent = new Intent(WillChatActivity.this, MyWillListActivity.class);
                intent.putExtra("fillWillParam", fillWillParam);
                intent.putExtra("finish", true);
                startActivityForResult(intent, 5);
            }

            @Override
            public void onDismiss() {
                selectTool(-1);
                restoreWindow();
            }
        });

        if (!isFinishing()) {
            actionMenu.show();
        }
    }


    /**
     * 弹出action menu 时，变暗背景
     */
    private void dimWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sets the whole window to 70 percent opacity; restoreWindow puts it back to 1.
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * action menu 消失时,恢复窗口背景
     */
    private void restoreWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Builds a file name from the current time in milliseconds under forumDir. If that directory
     * is missing and cannot be made, it uses sdcardDir instead. If that also fails, it shows a
     * toast and returns "", which openCamera treats as failure.
     */
    private String createPhotoPath() {
        String path = null;
        File imageDir = new File(forumDir);
        path = forumDir + "" + System.currentTimeMillis() + ".jpg";
        if (!imageDir.exists()) {
            if (!imageDir.mkdirs()) {
                imageDir = new File(sdcardDir);
                path = sdcardDir + "" + System.currentTimeMillis() + ".jpg";
                if (!imageDir.exists() && !imageDir.mkdirs()) {
                    Toast.makeText(WillChatActivity.this, R.string.sdcardError, Toast.LENGTH_SHORT).show();
                    path = "";
                }
            }
        }
        return path;
    }


    /**
     * Creates the file at photoPath if it does not exist yet. On IOException it shows a toast and
     * returns null, and openCamera then stops without launching the camera.
     */
    private File createPhotoFile() {
        File photoFile = null;
        try {
            photoFile = new File(photoPath);
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (IOException io) {
            photoFile = null;
            Toast.makeText(WillChatActivity.this, R.string.sdcardError, Toast.LENGTH_SHORT).show();
            io.printStackTrace();
        }
        return photoFile;
    }

    /**
     * 加载表情资源
     */
    private void loadExpressions() {
        // Entries that are not resources become 0 through the default; the TypedArray is recycled
        // once the ids are copied.
        TypedArray expressionTypedArray = getResources().obtainTypedArray(R.array.biaoqing);
        int count = expressionTypedArray.length();
        expressionResIds = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            expressionResIds.add(expressionTypedArray.getResourceId(i, 0));
        }
        expressionTypedArray.recycle();
    }

    /**
     * Hides the keyboard and clears the recording state first. A push launch then opens
     * WillCommunitionActivity when a MainActivity instance exists, or MainActivity otherwise. A
     * normal launch returns the session to the caller.
     */
    private void handleBack() {
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

        endRecording();
        maskView.setVisibility(View.GONE);
        toolsMaskView.setVisibility(View.GONE);
        if (isPush) {
            if (MainActivity.getInstance() != null && MainActivity.getInstance().getClass() != null) {
                startActivity(new Intent(this, WillCommunitionActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            // The session's unread count is reset whether or not a result is set below.
            session.setUnRead(0);
            int position = chatPresenter.getMessageCount() - 1;
            if (position >= 0) {
                XMPPMessage lastMesage = chatPresenter.getMessage(position);
                XMPPMessage oldLastMessage = session.getLatestMessage();
                // The updated session is returned under "xmppSession" only when the presenter's
                // last message differs by id from the session's latest; an empty message list
                // returns no result.
                if (lastMesage.getId() != oldLastMessage.getId()) {
                    Intent intent = new Intent();
                    session.setLatestMessage(chatPresenter.getMessage(position));
                    intent.putExtra("xmppSession", session);
                    setResult(RESULT_OK, intent);
                }
            }
            finish();
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * The duration is cut to whole seconds, so 3.8 seconds is sent as 3.
     */
    private void sendVoice(float secondElapsed, String filePath) {
        sendMessage(filePath,
                XMPPMessageType.RADIO, false,
                (int) secondElapsed);

        tvClickRecording.setVisibility(View.VISIBLE);
        recordTimeLayout.setVisibility(View.GONE);
        tvSlipCancel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void goBack() {
        handleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The panel is closed and the list scrolled for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
        closeInputPanel();
        scrollToBottom();
        // Request codes are 1 camera, 2 gallery, 3 reward, 4 will form fill or
        // detail, 5 will list. Cancelled results only close the panel and scroll.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 打开相机
                case 1:
                    sendMessage(photoPath, XMPPMessageType.IMAGE, false, 0);
                    break;
                // 打开图库
                case 2:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // A URI with an authority goes through NetworkUtil2.getPathFromUri; one
                        // without an authority has its path used as it is.
                        String auth = selectedImage.getAuthority();
                        String selectedImageFilePath;
                        if (!TextUtils.isEmpty(auth)) {
                            selectedImageFilePath = NetworkUtil2.getPathFromUri(BestWillApplication.getInstance(), selectedImage);
                        } else {
                            selectedImageFilePath = selectedImage.getPath();
                        }
                        // Files without a png or jpg ending are re-encoded before sending, so the
                        // sent path can differ from the one picked.
                        selectedImageFilePath = ensureImageFormat(selectedImageFilePath);
                        sendMessage(selectedImageFilePath, XMPPMessageType.IMAGE, false, 0);
                    }
                    break;
                case 3: // 发红包完成
                    if (data != null) {
                        // The reward details come back as string extras from SendRedPackgeActivity
                        // and are copied into a reward message.
                        XMPPRewardContent rewwardContent = new XMPPRewardContent();
                        rewwardContent.setMessage(data.getStringExtra("message"));
                        rewwardContent.setContactNumber(data.getStringExtra("contactNumber"));
                        rewwardContent.setTotalPrice(data.getStringExtra("totalPrice"));
                        rewwardContent.setUserName(data.getStringExtra("userName"));
                        sendMessage(rewwardContent, XMPPMessageType.REWARD, false, 0);
                    }
                    break;
                case 4:
                    handlePushForm(data);
                    break;

                case 5:
                    if (!isFinishing() && actionMenu != null) {
                        actionMenu.dismiss();
                    }

                    if (data != null) {
                        FormInfo formInfo = (FormInfo) data.getSerializableExtra("pushNewFormInput");
                        sendMessage(formInfo, XMPPMessageType.FORM, false, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Dismisses the will form menu. A form with willFormId 0 is sent with isSelected false, and
     * any other id is sent with isSelected true.
     */
    private void handlePushForm(Intent intent) {
        if (!isFinishing() && actionMenu != null) {
            actionMenu.dismiss(); //关闭志愿单菜单
        }

        if (intent != null) {
            FormInfo formInfo = (FormInfo) intent.getSerializableExtra("pushNewFormInput");
            if (formInfo.getWillFormId() == 0) {
                sendMessage(formInfo, XMPPMessageType.FORM,
                        false, 0);
            } else {
                sendMessage(formInfo, XMPPMessageType.FORM,
                        true, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Text failing NetworkUtil2.isValidText shows a toast instead of sending; the
                // input is cleared in both cases.
                String content = inputEdit.getText().toString();
                if (NetworkUtil2.isValidText(content)) {
                    sendMessage(content, XMPPMessageType.TEXT, false, 0);
                } else {
                    Toast.makeText(WillChatActivity.this, "请输入有效内容", Toast.LENGTH_SHORT).show();
                }
                inputEdit.setText("");
                break;
            case R.id.iv_delete:
                // When an expression tag ends at the cursor, the whole tag is deleted. Otherwise
                // it deletes one character. Example: "hi[@012]" with the cursor at 8 finds "[" at
                // 2 and removes 6 characters, leaving "hi". Nothing happens at cursor 0.
                int cursorPosition = inputEdit.getSelectionStart();
                if (cursorPosition > 0) {
                    String inputStr = inputEdit.getText().toString();
                    if (!TextUtils.isEmpty(inputStr)) {
                        inputStr = inputStr.substring(0, cursorPosition);
                        int index = inputStr.lastIndexOf("[");
                        if (index != -1 && inputStr.substring(index).matches("\\[@[0-9]+\\]")) {
                            inputEdit.getEditableText().delete(index, cursorPosition);
                        } else {
                            index = inputStr.length() - 1;
                            inputEdit.getEditableText().delete(index, cursorPosition);
                        }
                    }
                }
                break;
            case R.id.edt_write:
                // ALWAYS_SCROLL keeps the list pinned to the bottom while the keyboard resizes the
                // window.
                listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

                inputMethodManager.showSoftInput(inputEdit, 2);
                toolsContent.removeAllViews();
                selectTool(-1);

                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                break;
            case R.id.rl_will_form:
                // The flag is stored before the presenter is told, so the red dot stays hidden on
                // later visits.
                setWillFormShown(true);
                ivWillFormPoint.setVisibility(View.GONE);

                chatPresenter.onWillFormClick();
                break;
            case R.id.ll_record:
                chatPresenter.onRecordClick();
                break;
            case R.id.ll_camera:
                chatPresenter.onCameraClick();
                break;

            case R.id.ll_photo:
                chatPresenter.onPhotoClick();
                break;
            case R.id.rl_reward:
                setGiftShown(true);
                ivRewardPoint.setVisibility(View.GONE);

                chatPresenter.onRewardClick();
                break;
            case R.id.ll_expression:
                // Marks the expression tool and swaps in faceView. The window is in pan mode while
                // the keyboard hides, then goes back to resize mode after a 100 ms pause on the UI
                // thread.
                selectTool(5);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                toolsContent.removeAllViews();
                toolsContent.addView(faceView);
                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless the record-audio and write-storage permissions are granted; the check
     * uses request code 16, which onRequestPermissionsResult matches.
     */
    private void playVoice(View v, String filePath, final int idleResId, int playResId) {

        if (PermissionUtil.checkPermissions(WillChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                16)) {

            // An icon that is already animating gets its idle image back before the new one
            // starts, so at most one bubble shows the play animation.
            if (playingIcon != null && playingIdleResId != 0) {
                playingIcon.setImageResource(playingIdleResId);
                playingIcon = null;
            }

            playingIdleResId = idleResId;
            playingIcon = (ImageView) v;

            playingIcon.setImageResource(playResId);
            // playResId has to be an animation drawable, or this cast fails.
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            animationDrawable.start();

            ActivityVisibilityTracker.play(filePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the icon stored in playingIcon at that moment gets the idle
                    // image captured for this call.
                    playingIcon.setImageResource(idleResId);
                }
            });
        }

    }


    /**
     * 发送消息
     */
    private void sendMessage(Object content, XMPPMessageType type, boolean isSelected, int secondElapsed) {
        // Only FORM reads isSelected and only RADIO reads secondElapsed; the other types pass
        // false and 0. Every type scrolls to the bottom afterwards.
        XMPPMessage message = new XMPPMessage();

        if (type == XMPPMessageType.TEXT) {
            chatPresenter.sendText((String) content);
        } else if (type == XMPPMessageType.RADIO) {
            chatPresenter.sendVoice((String) content,
                    secondElapsed);
        } else if (type == XMPPMessageType.IMAGE) {
            chatPresenter.sendImage((String) content);
        } else if (type == XMPPMessageType.REWARD) {
            chatPresenter.sendReward((XMPPRewardContent) content);
        } else if (type == XMPPMessageType.FORM) {
            chatPresenter.sendForm((FormInfo) content, isSelected);
        }
        scrollToBottom();
    }


    /**
     * 确保图片为png/jpeg的格式，
     */
    private String ensureImageFormat(String srcFile) {
        // The suffix test is on the end of the name, so "photo.JPEG" in upper case does not match
        // and is re-encoded.
        if (srcFile.endsWith(".png") || srcFile.endsWith("jpeg") || srcFile.endsWith("jpg")) {
            return srcFile;
        } else {
            String fileName = fileNameOf(srcFile);
            Bitmap image = BitmapFactory.decodeFile(srcFile);
            // The file is decoded and saved again through LogUtils.saveBitmap under the bare file
            // name; the path that call returns is what gets sent.
            return LogUtils.saveBitmap(image, fileName);
        }
    }

    /**
     * Keeps the text after the last "/" and before the first "." after it: "/a/b/photo.gif" gives
     * "photo" and "x.tar.gz" gives "x". Empty or null input gives "".
     */
    private String fileNameOf(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        } else {
            String[] items = filePath.split("/");
            String nameAndExt = items[items.length - 1];
            items = nameAndExt.split("\\.");
            return items[0];
        }
    }

    /**
     * Selects the view at toolIndex and deselects every other one; an index outside 0 to 5
     * deselects all.
     */
    private void selectTool(int toolIndex) {
        for (int i = 0;
             i < toolViews.length;
             i++) {
            if (i == toolIndex) {
                toolViews[i].setSelected(true);
            } else {
                toolViews[i].setSelected(false);
            }
        }
    }

    /**
     * The flag is false until setGiftShown(true), so the reward red dot shows until the entry is
     * tapped once.
     */
    public boolean isGiftShown() {
        SharedPreferences preferences = getSharedPreferences("com_talletia_bestwill", MODE_APPEND);
        return preferences.getBoolean("gift", false);
    }

    /**
     * commit writes synchronously, so the flag is stored before the click handler goes on.
     */
    public void setGiftShown(boolean isShow) {
        SharedPreferences preferences = getSharedPreferences("com_talletia_bestwill", MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("gift", isShow);
        editor.commit();
    }


    private void insertExpression(int position) {
        String name = expressionTag(position);
        SpannableStringBuilder builder = new SpannableStringBuilder(name);

        // The drawable bounds are 1.2 times this, so each expression is drawn 54 by 54 pixels.
        float emotionSize = 45f;
        builder = buildEmojiSpannable(this, name, emotionSize, builder);

        // A missing selection (-1) inserts at the start of the text.
        int index = Math.max(inputEdit.getSelectionStart(), 0);
        inputEdit.getText().insert(index, builder);
    }

    /**
     * 替换标识[@ ddd]为表情图片资源 从表情路径List中  根据表情ID 获取表情的路径
     *
     * @param context  context
     * @param text     it is string like  [@ 333]
     * @param textSize textSize
     * @param inputFontBuilder  inputFontBuilder
     * @return the emoji span can cover anywhere  you needed
     */

    public SpannableStringBuilder buildEmojiSpannable(Context context, String text, float textSize, SpannableStringBuilder inputFontBuilder) {
        // Adds an image span to the given builder over every "[@digits]" match in text and returns
        // that builder, or null for null or empty text. Span positions come from text, so the
        // builder's content must line up with it, as it does when insertExpression passes the same
        // string.
        if (text != null && !text.equals("")) {
            //  将文字全部放进去
            SpannableStringBuilder spannableStringBuilder = inputFontBuilder;
            if (expressionNames == null) {
                String[] strings = getResources().getStringArray(R.array.biaoqing);
                expressionNames = Arrays.asList(strings);
            }
            try {
                Pattern pattern = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");   // 查找[@ 开始的 ] 图片描述
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    String faceText = matcher.group();    // eg [@ 333 ]
                    // Removes "[@" and "]": "[@012]" gives "012", which parses to 12.
                    String number = faceText.substring(2, faceText.length() - 1);//eg[@333]
                    int index = Integer.parseInt(number);
                    Class r = R.drawable.class;
                    String drawablePath = "";
                    int resourceId = 0;
                    if (index >= 0 && index < expressionNames.size()) {
                        drawablePath = expressionNames.get(index);
                    }
                    // The third "/" segment of the stored name is taken, so a value shaped like
                    // "a/b/name.ext" gives "name.ext".
                    String resourceName = drawablePath.split("/")[2];
                    // The name without its extension is looked up as a static field of R.drawable
                    // by reflection, and the field's value is used as the resource id.
                    resourceId = Integer.parseInt(r.getField(resourceName.substring(0, resourceName.indexOf("."))).get(null).toString());
                    Drawable drawable = context.getResources().getDrawable(resourceId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, (int) (textSize * 1.2), (int) (textSize * 1.2));
                        ImageSpan impl = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        spannableStringBuilder.setSpan(impl, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (NoSuchFieldException | Resources.NotFoundException
                    | IllegalAccessException | IllegalArgumentException e) {
                // Spans added before the exception stay in place, and the builder is still
                // returned.
                e.printStackTrace();
            }
            return spannableStringBuilder;
        } else {
            return null;
        }
    }




    public String expressionTag(int index) {
        String indexStr = String.valueOf(index);
        if (index < 10) {
            indexStr = "00" + indexStr;
        } else if (index < 100) {
            indexStr = "0" + indexStr;
        }
        return "[@" + indexStr + "]";
    }

    // 是否已点过志愿单入口
    public boolean isWillFormShown() {
        // Reads the "willForm" key with a default of false, so the will form red dot shows until
        // the entry is tapped.
        SharedPreferences preferences = getSharedPreferences("com_talletia_bestwill", MODE_APPEND);
        return preferences.getBoolean("willForm", false);
    }


    // 记录是否已点过志愿单入口
    public void setWillFormShown(boolean isShow) {
        SharedPreferences preferences = getSharedPreferences("com_talletia_bestwill", MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("willForm", isShow);
        editor.commit();
    }


    @Override
    protected BasePresenterContract.XmppPresenter initContainer() {
        // The presenter is built from the same "XMPPSession" extra that initSession reads, and it
        // is returned to the base class as its XMPP presenter.
        chatPresenter =
                new ChatPresenterImpl(this, (XMPPSession) getIntent()
                        .getSerializableExtra("XMPPSession"));
        return chatPresenter;
    }

    /**
     * Refreshes the list and then jumps to the given position, instead of to the bottom.
     */
    public void refreshAndSelect(int position) {
        adapter.notifyDataSetChanged();
        listView.setSelection(position);
    }

    /**
     * fromName becomes the current user's nickname when the form's sender id is the current user's
     * id, and the contact's nickname otherwise. Request code 4 sends a returned form through
     * handlePushForm.
     */
    @Override
    public void openWillForm(int from, int to, XMPPWillFormContent content) {
        // 打开志愿单详情
        Intent intent = new Intent(this, NewWillDetailsActivity.class);
        intent.putExtra("XMPPWillFormContent", content);
        if (from == PersonDataInterface.getUserInfo().getId()) {
            intent.putExtra("fromName", PersonDataInterface.getUserInfo().getNickName());
        } else {
            intent.putExtra("fromName", session.getContactUser().getNickname());
        }
        intent.putExtra("uidFrom", from);
        intent.putExtra("uidTo", to);
        startActivityForResult(intent, 4);
    }

    @Override
    public void refreshMessages() {
        // Only redraws the list; the scroll position is left to the transcript mode.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRecordView() {
        // Selects the record tool and shows voiceView with the same pan, hide keyboard, pause and
        // resize sequence as the expression panel.
        selectTool(1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolsContent.removeAllViews();
        toolsContent.addView(voiceView);
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void showCamera() {
        // Marks the camera tool even when openCamera stops early.
        selectTool(2);
        openCamera();
    }

    @Override
    public void showWillFormMenu() {
        selectTool(0);

        showActionMenu();
    }

    @Override
    public void showSendReward() {
        // Request code 3; the contact user is passed to the reward screen.
        selectTool(4);
        Intent intent = new Intent(this, SendRedPackgeActivity.class);
        intent.putExtra("contactUser", session.getContactUser());
        startActivityForResult(intent, 3); // 发红包
    }

    @Override
    public void showGallery() {
        selectTool(3);
        openGallery();
    }

    /**
     * Any list scroll closes the keyboard and the tool panel.
     */
    @Override
    public void onListScrolled() {
        closeInputPanel();
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onRefresh() {
        // NORMAL mode stops the list from jumping to the bottom while older messages are added
        // above; resetHeader runs right after the load request.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        chatPresenter.loadMoreMessages();
        listView.resetHeader();
    }

    @Override
    public void updateProgress(int position, int progress) {
        // The adapter item at the position is used as a View, and only rows with an img_right
        // child get the upload progress.
        View view = (View) adapter.getItem(position);
        ProcessImageView imageView = (ProcessImageView) view.findViewById(R.id.img_right);
        if (imageView != null) {
            imageView.setProgress(progress);
        }
    }

    @Override
    public void onMessageReceived(XMPPMessage message) {
    }

    @Override
    public void showPicture(String url) {
        Intent intent = new Intent(WillChatActivity.this, ShowPictureActivity.class);
        intent.putExtra("url", url);
        // On Lollipop and later the clicked message view is shared with the picture screen under
        // the name "sharedView".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, adapter.getClickedView(), "sharedView").toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onVoiceClick(boolean isRight, String filePath) {
        // Left-side bubbles use the left idle and play drawables, and right-side bubbles use the
        // right ones.
        if (!isRight) {
            playVoice(adapter.getClickedView(), filePath, R.drawable.liuyan_left_3, R.drawable.zuo_play);
        } else {
            playVoice(adapter.getClickedView(), filePath, R.drawable.liuyan_right_3, R.drawable.you_play);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole input text is read rather than s; an empty box gives the gray send button, and
        // any text gives the orange one.
        String content = inputEdit.getText().toString();
        if (content.length() == 0) {
            sendButton.setBackgroundResource(R.drawable.d_white_gray_btn);
            sendButton.setTextColor(getResources().getColor(R.color.orange));
        } else {
            sendButton.setBackgroundResource(R.drawable.d_orange_white_orange_press_btn);
            sendButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The same steps run whether focus is gained or lost, because hasFocus is not read: panel
        // cleared, selection cleared, keyboard requested, focus requested and the list scrolled.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        toolsContent.removeAllViews();
        selectTool(-1);

        inputMethodManager.showSoftInput(inputEdit, 2);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        scrollToBottom();
    }

    @Override
    public void scrollToBottom() {
        // Selects the position equal to the item count, one past the last index, to land at the
        // end of the list.
        listView.setSelection(listView.getAdapter().getCount());
    }

    public void closeInputPanel() {
        // Hides the keyboard, empties the tool panel and deselects every tool; it leaves the masks
        // and recording state as they are.
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        toolsContent.removeAllViews();
        selectTool(-1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 16 is the one playVoice passes; a denial only shows a toast, and the voice can
            // be tapped again later.
            case 16: {
                if (!PermissionUtil.verifyPermissions(grantResults)) {
                    Toast.makeText(this, "权限被禁止，录音或者播放功能将不能正常使用", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showRewardDetail(XMPPRewardContent rewardContent) {
        ExpertRedPackgeDetail detail = new ExpertRedPackgeDetail();
        // For a contact with role 0, the phone and name come from the reward message; otherwise
        // they come from the current user's info. The head URL is the current user's in both
        // cases.
        if (session.getContactUser().getRole() == 0) {
            detail.setHeadurl(DataManager.getInstance().getCurrentUser().getHeadUrl());
            detail.setMessage(rewardContent.getMessage());
            detail.setPhone_number(rewardContent.getContactNumber());
            detail.setPrice(rewardContent.getTotalPrice());
            detail.setReal_name(rewardContent.getUserName());
        } else {
            detail.setHeadurl(DataManager.getInstance().getCurrentUser().getHeadUrl());
            detail.setMessage(rewardContent.getMessage());
            detail.setPhone_number(PersonDataInterface.getUserInfo().getPhone());
            detail.setPrice(rewardContent.getTotalPrice());
            detail.setReal_name(PersonDataInterface.getUserInfo().getNickName());
        }

        Intent intent = new Intent(WillChatActivity.this, CheckRedPackgeDetailActivity.class);
        intent.putExtra("detail", detail);
        startActivity(intent);
    }


    /**
     * Shows the expression resource ids in the grid; the item id is the position, which
     * insertExpression turns into a tag.
     */
    private class ExpressionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return expressionResIds.size();
        }

        @Override
        public Object getItem(int position) {
            return expressionResIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(WillChatActivity.this).inflate(R.layout.biaoqing,
                    parent, false);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.biaoqing);
            imageView.setImageResource(expressionResIds.get(position));
            return convertView;
        }
    }
}
