/*
 * An Android screen that shows one teacher's profile page: name, city, motto, counters, services,
 * answered questions and a collect (follow) toggle. The expert id and avatar URL come from the
 * launching Intent in initData, which starts the presenter requests; the page is then filled
 * through the ExpertDetailView callbacks (showExpertDetail, showService, showQuestions,
 * showAttention, showLoading, showEmpty, hideLoading). Several fields are shared between those
 * callbacks and the click handlers: attentionState and attentionCount drive the collect control,
 * and questionGoodsId, questionPrice and hasQuestionService from showService feed the ask Intents.
 * Any action that needs an account first checks the stored USER_ID and opens NotLoginActivity when
 * it is zero or below. The screen is registered on EventBus in initData and unregistered in
 * onDestroy, so a FormRefreshEvent can trigger a reload while it is alive.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertService;
import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.QuestionInfo;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.ExpertServiceAdapter;
import app.adapter.QuestionListAdapter;
import app.adapter.TimelineAdapter;
import com.bumptech.glide.Glide;
import presenter.ExpertPresenter5;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;
import view.ExpertDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import event.FormRefreshEvent;
import listener.EventListener;
import event.FinishEvent;

public class ServerTeacherActivity extends BaseActivity implements ExpertDetailView, EventListener{

    public LinearLayout briefLayout, questionsLayout, serviceLayout, collectLayout, askEntryLayout,detailLayout;
    public ImageButton backButton, shareButton;
    public ImageView avatarView, collectIcon;
    public TextView nameText, cityText, mottoText, yearsText, serviceNumText, questionNumText, attentionText, detailText, titleText,collectText;
    public RecyclerView expertServiceList, questionList;
    public Button askButton;
    public SpUtils prefs;
    public ArrayList<QuestionInfo> questions = new ArrayList<>();
    public ExpertPresenter5 presenter;
    public QuestionListAdapter questionAdapter;
    /**
     * Only attentionState starts at -1, meaning unknown until showAttention or a toggle callback
     * sets it; expertId, questionPrice and questionGoodsId start at 0, and onAskClick treats a
     * goods id of 0 as not loaded.
     */
    public int expertId,questionPrice, questionGoodsId,attentionState = -1;
    public String headImageUrl,expertName,studentOrigin;
    public NestedScrollView scrollView;
    public ShareDialogFragment shareDialog;
    public int hasQuestionService = 0;//0表示没有,1表示有
    /**
     * -1 means the count has not arrived yet from showExpertDetail; showLoading and showEmpty
     * adjust the label only once it holds a real value.
     */
    public int attentionCount = -1;

    @Override
    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_btn);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        nameText = (TextView) findViewById(R.id.name_text);
        cityText = (TextView) findViewById(R.id.city_text);
        mottoText = (TextView) findViewById(R.id.motto_text);
        yearsText = (TextView) findViewById(R.id.service_years_text);
        serviceNumText = (TextView) findViewById(R.id.service_num_text);
        questionNumText = (TextView) findViewById(R.id.question_num_text);
        attentionText = (TextView) findViewById(R.id.attention_text);
        detailText = (TextView) findViewById(R.id.detail_text);
        expertServiceList = (RecyclerView) findViewById(R.id.expert_service_list);
        questionList = (RecyclerView) findViewById(R.id.question_list);
        askEntryLayout = (LinearLayout) findViewById(R.id.ask_entry_layout);
        askButton = (Button) findViewById(R.id.ask_btn);
        collectLayout = (LinearLayout) findViewById(R.id.collect_layout);
        collectIcon = (ImageView) findViewById(R.id.collect_icon);
        collectText = (TextView) findViewById(R.id.collect_text);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        serviceLayout = (LinearLayout) findViewById(R.id.service_layout);
        questionsLayout = (LinearLayout) findViewById(R.id.questions_layout);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        titleText = (TextView) findViewById(R.id.title_text);
        briefLayout = (LinearLayout) findViewById(R.id.brief_layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showLoading() {
        // Puts the collect control into the not-collected state and lowers the displayed follower
        // count by one, for example 13 becomes "12人"; before showExpertDetail has run the count
        // stays at -1 and the label is left alone.
        attentionState = 0;
        collectIcon.setImageResource(R.mipmap.collect_gray);
        collectText.setText("收藏");
        if (attentionCount != -1){
            attentionCount--;
            attentionText.setText(attentionCount + "人");
        }
    }


    /**
     * 点击收藏按钮切换收藏状态
     */
    public final void onCollectClick() {
        // A stored USER_ID of zero or below means no logged-in user, so the login screen opens
        // instead of a toggle.
        int userId = prefs.getInt("USER_ID");
        if (userId <= 0){
            Intent intent = new Intent(ServerTeacherActivity.this, NotLoginActivity.class);
            startActivity(intent);
        } else {
            // State 1 (collected) calls fetchExpertList and state 0 calls rateExpert; while
            // attentionState is still -1 or holds any other value, the click does nothing.
            if (attentionState == 1) {
                presenter.fetchExpertList(userId, expertId);
            } else if (attentionState == 0) {
                presenter.rateExpert(userId, expertId);
            }
        }
    }
    /**
     * Keeps a single dialog instance for the activity's lifetime and returns early when it is
     * already added or visible, because showing a fragment that is already added throws
     * IllegalStateException, for example on a double tap.
     */
    public final void showShareDialog() {
        if (shareDialog == null)
            shareDialog = new ShareDialogFragment();
        if (shareDialog.isVisible() || shareDialog.isAdded())
            return;
        shareDialog.show(getSupportFragmentManager(),"dialog");
        // The listener is attached after show(); its methods run only when the user picks a target
        // in the dialog, and each one builds its own ShareParams with the same title, text and
        // image.
        shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
            @Override
            public void shareToWechat() {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(4);
                Platform wechat  = ShareSDK.getPlatform(Wechat.NAME);
                sp.setTitle("高考e志愿");
                sp.setText("使用高考e志愿，专业、权威的高考志愿智能推荐");
                sp.setImageUrl(ServerHost.url("https://static.app.example/ic_launcher.jpg"));
                sp.setUrl(ServerHost.url("http://download.app.example/simple.jsp"));
                wechat.share(sp);
                wechat.setPlatformActionListener(new PlatformActionListener() {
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
                // For Weibo the download link is appended to the text with a space instead of
                // being passed through setUrl, so the post carries the link in its body.
                Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("高考e志愿");
                sp.setText("使用高考e志愿，专业、权威的高考志愿智能推荐"+" "+ServerHost.url("http://download.app.example/simple.jsp"));
                sp.setImageUrl(ServerHost.url("https://static.app.example/ic_launcher.jpg"));
                sp.setLcObjectType("webpage");
                weibo.share(sp);
                weibo.setPlatformActionListener(new PlatformActionListener() {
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
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(4);
                Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
                sp.setTitle("高考e志愿");
                sp.setText("使用高考e志愿，专业、权威的高考志愿智能推荐");
                sp.setImageUrl(ServerHost.url("https://static.app.example/ic_launcher.jpg"));
                sp.setUrl(ServerHost.url("http://download.app.example/simple.jsp"));
                moments.share(sp);
                moments.setPlatformActionListener(new PlatformActionListener() {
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
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                sp.setShareType(4);
                sp.setTitle("高考e志愿");
                sp.setText("使用高考e志愿，专业、权威的高考志愿智能推荐");
                sp.setImageUrl(ServerHost.url("https://static.app.example/ic_launcher.jpg"));
                // QQ takes the link through setTitleUrl rather than setUrl, unlike the two WeChat
                // targets.
                sp.setTitleUrl(ServerHost.url("http://download.app.example/simple.jsp"));
                qq.share(sp);
                qq.setPlatformActionListener(new PlatformActionListener() {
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

    /**
     * 点击服务详情跳出弹窗
     * @param details 服务详情（用"；"隔开）
     */
    public final void showServiceDetail(String details) {
        //设置背景色透明度
        setWindowAlpha(0.6f);
        // Builds a centred popup 290 dp wide, converted to pixels by DensityUtil, whose height
        // wraps its content; the window is dimmed to 0.6 first and the dismiss listener below
        // restores it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_server_detail, null);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        // An empty BitmapDrawable background is set so that, together with outside-touchable and
        // focusable, a tap outside the popup or the back key can dismiss it on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(DensityUtil.dp2px(this, 290.0f));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //返回监听
        contentView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is dismissed before the login check, so it closes even when the user is sent
        // to the login screen.
        contentView.findViewById(R.id.service_buy_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                int studentsId = prefs.getInt("USER_ID");
                if (studentsId <= 0){
                    Intent intent = new Intent(ServerTeacherActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(ServerTeacherActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // The finish event and finish() run 300 ms after HomeActivity is started, not
                    // at once. The Runnable is bound to this click listener, so finishWithEvent()
                    // runs from the listener.
                    new Handler().postDelayed(this::finishWithEvent, 300);
                }
            }
            private void finishWithEvent() {
                // Posts FinishEvent(1) on the default bus, then closes this screen.
                org.greenrobot.eventbus.EventBus.getDefault().post(new FinishEvent(1));
                finish();
            }
        });
        // Restores full window opacity on every way the popup can close: the close button, the buy
        // entry, an outside tap or back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        RecyclerView detailList = (RecyclerView) contentView.findViewById(R.id.detail_list);
        // Steps are split on the full-width semicolon, so "a；b；c" yields three timeline rows; an
        // ASCII semicolon does not split.
        String[] detailArray = details.split("；");
        detailList.setLayoutManager(new LinearLayoutManager(this));
        TimelineAdapter timelineAdapter = new TimelineAdapter(this, detailArray);
        detailList.setAdapter(timelineAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showEmpty() {
        // Puts the collect control into the collected state and raises the displayed follower
        // count by one, for example 12 becomes "13人", again only once the real count is known.
        attentionState = 1;
        collectIcon.setImageResource(R.mipmap.collected);
        collectText.setText("已收藏");
        if (attentionCount != -1){
            attentionCount++;
            attentionText.setText(attentionCount + "人");
        }
    }

    @Override
    public void showQuestions(ArrayList<QuestionInfo> questions) {
        // Appends to the same list object that questionAdapter was built on in initData, so the
        // list must be filled in place and never replaced; each call adds to the items already
        // there.
        this.questions.addAll(questions);
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    @org.greenrobot.eventbus.Subscribe
    public void reloadQuestions(FormRefreshEvent event) {
       // Runs on the EventBus thread for each posted FormRefreshEvent while registered; it repeats
       // the logged-in-only followExpert request from initData with the same argument order.
       int userId = prefs.getInt("USER_ID");
       if (userId > 0){
           presenter.followExpert(expertId, userId);
       }
    }

    @Override
    public void hideLoading() {
        // The question section is hidden when no questions have been loaded; nothing in this class
        // makes it visible again.
        if (questions.size() == 0) {
            questionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击提问按钮，有提问商品时跳转到提问页面
     */
    public final void onAskClick() {
        // A goods id of 0 means showService has not supplied one yet, so a network-error toast is
        // shown instead of opening the ask screen.
        if (questionGoodsId == 0){
            Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }else {
            // Passes the goods id, price, expert id, avatar and name gathered by initData,
            // showService and showExpertDetail; the ask screen is started with request code 0.
            Intent intent = new Intent(this, ServerAskActivity.class);
            intent.putExtra("goodsId", questionGoodsId);
            intent.putExtra("expertId", expertId);
            intent.putExtra("price", questionPrice);
            intent.putExtra("expertHead", headImageUrl);
            intent.putExtra("expertName", expertName);
            intent.putExtra("moduleName", "答疑解惑");
            intent.putExtra("type", "toExpert");
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void showAttention(IsAttention body) {
        // The raw server value is kept; only 1 shows the collected icon, and any value other than
        // 0 or 1 also makes onCollectClick ignore clicks.
        attentionState = body.getIsAttention();
        if (body.getIsAttention() == 1){
            collectIcon.setImageResource(R.mipmap.collected);
            collectText.setText("已收藏");
        }else {
            collectIcon.setImageResource(R.mipmap.collect_gray);
            collectText.setText("收藏");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity for the views wired to this listener in initListeners;
        // clicks on any other view fall through without effect.
        if (v == backButton) {
            finish();
        }else if (v == askEntryLayout){
            // Opens the full question list, forwarding whether the expert offers a question
            // service and its goods id and price as they stand when the click happens.
            Intent intent = new Intent(this, ServerQuestionActivity.class);
            intent.putExtra("id",expertId);
            intent.putExtra("hasQuestionService",hasQuestionService);
            intent.putExtra("questionPrice", questionPrice);
            intent.putExtra("questionGoodsId", questionGoodsId);
            intent.putExtra("headImageURL", headImageUrl);
            intent.putExtra("expertName",expertName);
            startActivity(intent);
        }else if (v == collectLayout) {
            onCollectClick();
        }else if(v == askButton){
            onAskClick();
        }else if (v == shareButton){
            showShareDialog();
        }else if (v == briefLayout) {
            openTeacherBrief();
        }
    }

    /**
     * 跳转到名师简介页面
     */
    public final void openTeacherBrief() {
        Intent intent = new Intent(this, TeacherBriefActivity.class);
        intent.putExtra("expertId", expertId);
        intent.putExtra("headImageURL", headImageUrl);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showExpertDetail(ExpertDetail detail) {
        // expertName is saved here because the ask, question-list, order and share flows later
        // pass it on in Intents.
        expertName = detail.getName();
        nameText.setText(detail.getName());
        titleText.setText(detail.getName());
        cityText.setText(detail.getServiceCity());
        mottoText.setText(detail.getMotto());
        // Numeric fields become labels with a unit suffix, for example serviceYears 5 shows "5年"
        // and questionNum 8 shows "8个".
        yearsText.setText(detail.getServiceYears() + "年");
        serviceNumText.setText(detail.getServiceNum() + "人");
        questionNumText.setText(detail.getQuestionNum() + "个");
        // The real follower count is set here, which turns on the +1/-1 updates in showEmpty and
        // showLoading.
        attentionCount = detail.getAttentionNum();
        attentionText.setText(attentionCount + "人");
        String details = detail.getDetailInfo();
        // A null or empty detail string hides the whole detail block rather than showing an empty
        // text view.
        if(details == null || TextUtils.equals("",details)){
            detailLayout.setVisibility(View.GONE);
        }else{
            detailText.setText(details);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showService(final ExpertService expertService) {
        expertServiceList.setLayoutManager(new LinearLayoutManager(this));
        // hasQuestionService and questionGoodsId are copied into fields for onAskClick and the
        // question-list Intent; a flag other than 0 or 1 leaves the ask button as the layout
        // defines it.
        hasQuestionService = expertService.getHasQuestionService();
        questionGoodsId = expertService.getQuestionGoodsId();
        expertService.getQuestionPrice();
        if(hasQuestionService == 0){
            askButton.setVisibility(View.GONE);
        }else if (hasQuestionService == 1) {
            askButton.setVisibility(View.VISIBLE);
            questionPrice = expertService.getQuestionPrice();
            // A price of zero or below shows the plain ask label; otherwise the price is embedded,
            // for example 30 gives "支付30积分向名师提问".
            if(questionPrice <= 0){
                askButton.setVisibility(View.VISIBLE);
                askButton.setText("向名师提问");
            }else{
                askButton.setVisibility(View.VISIBLE);
                askButton.setText("支付"+questionPrice+"积分向名师提问");
            }
        }
        final List<ExpertService.ExpertServiceEntityListBean> serviceList = expertService.getExpertServiceEntityList();
        // A null or empty service list hides the service section and no adapter is attached.
        if (serviceList == null || serviceList.size() == 0) {
            serviceLayout.setVisibility(View.GONE);
        }else{
            ExpertServiceAdapter expertServiceAdapter = new ExpertServiceAdapter(this,serviceList);
            expertServiceList.setAdapter(expertServiceAdapter);
            expertServiceAdapter.setServiceListener(new ExpertServiceAdapter.OnServiceClickListener() {
                @Override
                public void onServiceClick(int position) {
                    // The position indexes the captured serviceList, the same list the adapter was
                    // built from.
                    final ExpertService.ExpertServiceEntityListBean bean = serviceList.get(position);
                    String serviceName = bean.getName();
                    int studentId = prefs.getInt("USER_ID");
                    if (studentId <= 0){
                        Intent intent = new Intent(ServerTeacherActivity.this, NotLoginActivity.class);
                        startActivity(intent);
                    }else if(TextUtils.equals("志愿审核", serviceName) || TextUtils.equals("志愿表审核",serviceName)){
                       String details = bean.getProcess();
                        showServiceDetail(details);
                    }else {
                        int status = bean.getStatus();
                        // Only status 1 opens the order screen; any other status ignores the tap.
                        if (status == 1) {
                            Intent intent = new Intent(ServerTeacherActivity.this, TeacherBriefOrderActivity.class);
                            intent.putExtra("serverName", serviceName);
                            intent.putExtra("introduce", bean.getIntroduce());
                            intent.putExtra("process", bean.getProcess());
                            intent.putExtra("notes", bean.getNotes());
                            intent.putExtra("hasQuestionService", expertService.getHasQuestionService());
                            intent.putExtra("questionGoodsId", expertService.getQuestionGoodsId());
                            intent.putExtra("expertId", expertId);
                            intent.putExtra("questionPrice", expertService.getQuestionPrice());
                            intent.putExtra("headImageURL", headImageUrl);
                            intent.putExtra("name", expertName);
                            intent.putExtra("bean", bean);
                            startActivityForResult(intent, 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer delivers FormRefreshEvent
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent page tracking is paired here and in onResume to mark when the screen
        // leaves and returns.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        // Registers for the @Subscribe method reloadQuestions.
        EventBus.getDefault().register(this);
        // Nested scrolling is turned off on both lists so the outer NestedScrollView scrolls the
        // whole page as one, and the lists do not take focus and jump the scroll position.
        expertServiceList.setFocusable(false);
        expertServiceList.setNestedScrollingEnabled(false);
        questionList.setFocusable(false);
        questionList.setNestedScrollingEnabled(false);
        Intent intent = getIntent();
        // An Intent without "id" leaves expertId at 0, and every request below is then made for id
        // 0.
        expertId = getIntent().getIntExtra("id",0);
        headImageUrl = intent.getStringExtra("imageUrl");
        // prefs must exist before the USER_ID read below and before any click or event handler
        // that reads it.
        prefs = new SpUtils(this);
        // Falls back to "广东" when no origin is stored; the value is passed to submitQuestion.
        studentOrigin = prefs.getString("STUDENTS_ORIGIN", "广东");
        int userId = prefs.getInt("USER_ID");
        //加载头像
        Glide.with(this)
                .load(headImageUrl)
                .placeholder(R.mipmap.avatar_default)
                .into(avatarView);

        questionList.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter keeps a reference to the questions field, which showQuestions later fills.
        questionAdapter = new QuestionListAdapter(this, questions);
        questionList.setAdapter(questionAdapter);
        presenter = new ExpertPresenter5(this);
        // The first three requests are made for every visitor; followExpert is sent only when a
        // user is logged in.
        presenter.loadAttention(expertId);
        presenter.submitQuestion(1,studentOrigin,expertId);
        presenter.deleteQuestion(expertId);
        if (userId > 0){
            presenter.followExpert(expertId, userId);
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_server_teacher_detail);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        askEntryLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        askButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        briefLayout.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Over the first 200 dp of scroll the title fades in linearly and the header keeps
                // its white icons; for example with a 600 px threshold a scrollY of 150 gives
                // alpha 0.25, and beyond the threshold the title is fully opaque and the icons
                // switch to gray.
                int distance = DensityUtil.dp2px(ServerTeacherActivity.this, 200.0f);
                if (scrollY <= distance) {
                    backButton.setImageResource(R.mipmap.back_write);
                    titleText.setAlpha((float)scrollY / distance);
                    shareButton.setImageResource(R.mipmap.share_write);
                }else{
                    backButton.setImageResource(R.mipmap.back_gray);
                    titleText.setAlpha(1.0f);
                    shareButton.setImageResource(R.mipmap.share_gray);
                }
            }
        });
        questionAdapter.setLastBindListener(new QuestionListAdapter.OnLastBindListener() {
            @Override
            public void onLastBind() {
            }
        });
        questionAdapter.setItemClickListener(new QuestionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opening a question needs a login; otherwise the tapped item's fields are read
                // from the shared questions list by position and passed to the detail screen.
                int studentsId = prefs.getInt("USER_ID");
                if (studentsId <= 0){
                    Intent intent = new Intent(ServerTeacherActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                }else {
                    QuestionInfo info = questions.get(position);
                    Intent intent = new Intent(ServerTeacherActivity.this, ServerQuestionDetailActivity.class);
                    intent.putExtra("questionId", info.getQuestionId());
                    intent.putExtra("headImage", info.getStudentsHeadImage());
                    intent.putExtra("studentName", info.getStudentsName());
                    intent.putExtra("creatTime", info.getCreateTime());
                    intent.putExtra("question", info.getQuestion());
                    intent.putExtra("isVip", info.getIsVip());
                    intent.putExtra("type", info.getType());
                    ServerTeacherActivity.this.startActivity(intent);
                }
            }
        });
    }
    /**
     * 设置页面透明度
     * @param alpha 透明度
     */
    public final void setWindowAlpha(float alpha){
        // Changes the alpha of the whole activity window, used to dim it to 0.6 while the service
        // popup is open and to restore 1.0 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
