/*
 * Shows one order evaluation and lets the user write a reply. The evaluation shows an avatar, a
 * name, content whose emoji codes become images, a time and zero to five stars. Below it sits an
 * input bar with an emoji picker. onCreate reads the order, the user type and the avatar URL from
 * the intent, wires the views, then starts a background load whose messages go to the handler. The
 * user type, "student" or "expert", picks whose avatar and name appear and whether the rating row
 * shows. bindDetails reads the evaluation field, so it must run only after that field has been
 * filled.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.order.EvaluationInfo;
import com.talletia.bestwilldata.entity.order.OrderInfo;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订单评价详情
 */
public class EvaluateDetailsActivity extends TitleBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Comes from the "type" extra. Any value other than "student" or "expert" leaves the rating
     * row at its layout default and leaves the avatar and name unset in bindDetails.
     */
    private String userType;
    private OrderInfo orderInfo;
    private String headUrl;

    private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;

    private TextView starOne;
    private TextView starTwo;
    private TextView starThree;
    private TextView starFour;
    private TextView starFive;


    private TextView emojiButton;
    private TextView keyboardButton;
    TextView replyView;
    EditText contentEdit;
    InputMethodManager inputMethodManager;
    private TextView deleteButton;
    /**
     * Starts true and is set to false on the first emoji-button tap. From then on, an emoji-button
     * tap also toggles the soft keyboard and makes the edit box unfocusable.
     */
    private boolean softInputShown = true;
    RelativeLayout emojiLayout;
    private TextView sendButton;
    private GridView emojiGrid;
    private EmojiAdapter emojiAdapter;
    /**
     * Drawable resource IDs read from R.array.biaoqing. A grid position is the emoji's index in
     * this list.
     */
    private List<Integer> emojiIds;
    private List<String> emojiNames;
    private RelativeLayout ratingLayout;
    EvaluationInfo evaluation;
    LoadingDialog loadingDialog;

    SafeHandler handler = new SafeHandler(this, new EvaluateHandlerCallback(this));

    @Override
    public void onBack() {
        finish();
    }

    private void readIntent() {
        // Created here because both loadDetails and the send button show it. onCreate calls
        // readIntent before either of them.
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            // bindDetails uses this order's user name in expert mode, so the extra must be present
            // for that case.
            orderInfo = (OrderInfo) intent.getSerializableExtra("ExpertOrderinfo");
            userType = intent.getStringExtra("type");
            headUrl = intent.getStringExtra("headUrl");
        }
    }

    private void loadDetails() {
        // When online, it shows the dialog and starts LoadDetailsThread. When offline, it shows a
        // toast and sends message 0, so the handler callback still runs even though no request was
        // made.
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);
            new LoadDetailsThread(this).start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    private void initViews() {
        ratingLayout = (RelativeLayout) findViewById(R.id.ping_jian);
        if ("student".equals(userType)) {
            ratingLayout.setVisibility(View.GONE);
        } else if ("expert".equals(userType)) {
            ratingLayout.setVisibility(View.VISIBLE);
        }
        starOne = (TextView) findViewById(R.id.tv_xing_one);
        starTwo = (TextView) findViewById(R.id.tv_xing_two);
        starThree = (TextView) findViewById(R.id.tv_xing_three);
        starFour = (TextView) findViewById(R.id.tv_xing_four);
        starFive = (TextView) findViewById(R.id.tv_xing_five);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获得系统输入法
        emojiButton = (TextView) findViewById(R.id.biaoqing);
        keyboardButton = (TextView) findViewById(R.id.jianpan);
        contentEdit = (EditText) findViewById(R.id.write);
        deleteButton = (TextView) findViewById(R.id.delete);
        emojiLayout = (RelativeLayout) findViewById(R.id.rl_biaoqin);
        sendButton = (TextView) findViewById(R.id.fabiao);
        avatarView = (ImageView) findViewById(R.id.iv_evaluate_touxiang);
        nameView = (TextView) findViewById(R.id.tv_evaluate_name);
        timeView = (TextView) findViewById(R.id.tv_evaluate_time);
        contentView = (TextView) findViewById(R.id.tv_evaluate_content);
        replyView = (TextView) findViewById(R.id.tv_huifu);
        // Must run before the adapter is built, since getCount and getView read emojiIds.
        loadEmojiIds();
        emojiAdapter = new EmojiAdapter();
        emojiGrid = (GridView) findViewById(R.id.gv_biaoqing);
        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(new EmojiItemClickListener2(this));
        emojiButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        contentEdit.setOnFocusChangeListener(this);
        deleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    /**
     * Students see their own avatar and nickname from PersonDataInterface. Experts see the
     * intent's headUrl and the order's user name. The same placeholder drawable is used while
     * loading, for an empty URL and on failure.
     */
    final void bindDetails() {
        if ("student".equals(userType)) {
            ImageLoader.displayImage(PersonDataInterface.getHeaderThumbUrl(), avatarView, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
            nameView.setText(PersonDataInterface.getUserInfo().getNickName());
        } else if ("expert".equals(userType)) {
            ImageLoader.displayImage(headUrl, avatarView, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
            nameView.setText(orderInfo.getUserName());
        }
        SpannableString spannableString = EmojiTextUtils.parseEmoji(this, evaluation.getContent());
        contentView.setText(spannableString);

        // An empty time leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(evaluation.getTime())) {
            timeView.setText(NetworkUtil2.formatTime(evaluation.getTime()));
        }

        // For a rating n from 0 to 5, the first n stars are shown and the rest hidden. For
        // example, 3 shows one to three and hides four and five. Values outside 0–5 leave every
        // star's visibility unchanged.
        if (evaluation.getStar() == 0) {
            starOne.setVisibility(View.GONE);
            starTwo.setVisibility(View.GONE);
            starThree.setVisibility(View.GONE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        } else if (evaluation.getStar() == 1) {
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.GONE);
            starThree.setVisibility(View.GONE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        } else if (evaluation.getStar() == 2) {
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.GONE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        } else if (evaluation.getStar() == 3) {
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.VISIBLE);
            starFour.setVisibility(View.GONE);
            starFive.setVisibility(View.GONE);
        } else if (evaluation.getStar() == 4) {
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.VISIBLE);
            starFour.setVisibility(View.VISIBLE);
            starFive.setVisibility(View.GONE);
        } else if (evaluation.getStar() == 5) {
            starOne.setVisibility(View.VISIBLE);
            starTwo.setVisibility(View.VISIBLE);
            starThree.setVisibility(View.VISIBLE);
            starFour.setVisibility(View.VISIBLE);
            starFive.setVisibility(View.VISIBLE);
        }
    }

    private void loadEmojiIds() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.biaoqing);
        int len = typedArray.length();

        emojiIds = new ArrayList<Integer>();
        for (int i = 0; i < len; i++) {
            // A slot that is not a resource yields the default 0.
            emojiIds.add(typedArray.getResourceId(i, 0));
        }
        typedArray.recycle();
    }

    public SpannableStringBuilder replaceEmojiWithImages(Context context, String text, float density, SpannableStringBuilder spannableStringBuilder) {
        SpannableStringBuilder ssb = spannableStringBuilder;

        if (text == null || text.equals("")) {
            ssb = null;
        } else {
            if (emojiNames == null) {
                emojiNames = Arrays.asList(getResources().getStringArray(R.array.biaoqing));
            }
            try {
                Pattern pattern = Pattern.compile("(\\[@){1}[0-9]+[\\]]{1}");
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    String emojiCode = matcher.group();
                    int index = Integer.parseInt(emojiCode.substring(2, emojiCode.length() - 1));
                    String emojiName = "";
                    // The entry used must have at least three "/"-separated parts, with a "." in
                    // the third part, for the name extraction below to work.
                    if (index >= 0 && index < emojiNames.size()) {
                        emojiName = emojiNames.get(index);
                    }

                    String[] imgPaths = emojiName.split("/");
                    String imgName = imgPaths[2].substring(0, imgPaths[2].indexOf("."));
                    Field field = R.drawable.class.getField(imgName);
                    int imageId = Integer.parseInt(field.get(null).toString());

                    Drawable drawable = context.getResources().getDrawable(imageId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, (int) (1.2 * density), (int) (1.2 * density));
                        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        ssb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                ErrorLogger.log(getClass().getName(), e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                ErrorLogger.log(getClass().getName(), e);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                ErrorLogger.log(getClass().getName(), e);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        return ssb;
    }

    public String formatEmojiCode(int emojiIndex) {
        String emojiCode = String.valueOf(emojiIndex);
        if (emojiIndex < 10) {
            emojiCode = "00" + emojiCode;
        } else if (emojiIndex < 100) {
            emojiCode = "0" + emojiCode;
        }
        return "[@" + emojiCode + "]";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.biaoqing: {
                // The first tap only swaps in the emoji panel. Later taps also toggle the soft
                // input and make the edit box unfocusable, so a tap on the box (the write case) is
                // then needed to make it focusable again. In both branches the keyboard is hidden
                // at the end.
                if (softInputShown) {
                    keyboardButton.setVisibility(View.VISIBLE);
                    emojiButton.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    softInputShown = false;
                } else {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏系统软键盘
                    keyboardButton.setVisibility(View.VISIBLE);
                    emojiButton.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.VISIBLE);
                    contentEdit.setFocusable(false);
                }
                inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                break;
            }
            // Restores focusability and requests focus. Gaining focus also triggers onFocusChange,
            // which hides the panel again.
            case R.id.jianpan: {
                keyboardButton.setVisibility(View.GONE);
                emojiButton.setVisibility(View.VISIBLE);
                emojiLayout.setVisibility(View.GONE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                break;
            }
            // Focusability may have been turned off by the emoji branch, so it is restored before
            // the keyboard is shown.
            case R.id.write: {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();

                inputMethodManager.showSoftInput(contentEdit, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            case R.id.delete: {
                // Works only with the cursor past position 0. If the text before the cursor ends
                // with a code like "[@012]", that code goes as one unit. Otherwise it deletes a
                // single character.
                int index = contentEdit.getSelectionStart();
                if (index > 0) {
                    String content = contentEdit.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        content = content.substring(0, index);
                        // Example: for "ab[@012]" with the cursor at 8, the last "[" is at 2, and
                        // "[@012]" matches, so characters 2–8 are removed. For "ab[x", only "x" is
                        // removed.
                        int last = content.lastIndexOf("[");
                        if (last != -1 && content.substring(last).matches("\\[@[0-9]+\\]")) {
                            contentEdit.getEditableText().delete(last, index);
                        } else {
                            contentEdit.getEditableText().delete(content.length() - 1, index);
                        }
                    }
                }
                break;
            }
            case R.id.fabiao: {//发送评论
                // An empty trimmed input gives a toast. More than 200 trimmed characters gives
                // another toast. Otherwise the text passes through NetworkUtil2.formatContent and
                // is posted by SubmitEvaluateThread with the dialog showing.
                if (!contentEdit.getText().toString().trim().equals("") && contentEdit.getText().toString() != null) {
                    if (contentEdit.getText().toString().trim().length() > 200) {
                        ToastUtil.show(EvaluateDetailsActivity.this, "内容应该在200个字符以内", 1000);
                    } else {
                        NetworkUtil2.showLoadingDialog(loadingDialog, this);
                        String content = NetworkUtil2.formatContent(contentEdit.getText().toString().trim());
                        new SubmitEvaluateThread(this, content).start();
                    }
                } else {
                    ToastUtil.show(EvaluateDetailsActivity.this, "请输入内容再发表", 1000);
                }
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_evaluate_details);
        setTitleText("订单评价");

        // The order matters. initViews needs userType from readIntent, and loadDetails needs the
        // dialog that readIntent creates.
        readIntent();

        initViews();

        loadDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here stops the dialog from outliving the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each time the edit box gains focus, the emoji panel closes and the emoji button comes
        // back.
        if (hasFocus) {
            keyboardButton.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            emojiLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking pairs onPageEnd here with onPageStart in onResume, under the same
        // page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("EvaluateDetailsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EvaluateDetailsActivity");
    }

    /**
     * One grid cell per resource ID. Each cell shows the drawable at its position.
     */
    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return emojiIds.size();
        }

        @Override
        public Object getItem(int position) {
            return emojiIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(EvaluateDetailsActivity.this).inflate(R.layout.biaoqing, viewGroup, false);
            ImageView biaoqingView = (ImageView) inflate.findViewById(R.id.biaoqing);
            biaoqingView.setImageResource(emojiIds.get(position));
            return inflate;
        }
    }
}
