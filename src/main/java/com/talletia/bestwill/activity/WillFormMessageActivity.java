/*
 * Shows an expert's profile header and a summary of one will form, lets the student type a
 * message, and sends a review request to that expert. initData fills the header and the summary
 * from intent extras and creates the PushPresenter. The submit button then either sends the
 * request directly for a free expert or hands it to OrderConfirmActivity for a paid one. On
 * success both routes end this screen with RESULT_OK: the push callbacks do it on the free route
 * and onActivityResult on the paid one.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.PushRequest;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.TagAdapter;
import app.adapter.UniversityNameAdapter;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import presenter.PushPresenter;

import util.SpUtils;

import view.PushView;

public class WillFormMessageActivity extends BaseActivity implements PushView {

  public ImageButton backButton;
  public ImageView headImageView;
  public TextView nameView;
  public TextView priceView;
  public TextView workYearView;
  public TextView successNumberView;
  public TextView willFormNameView;
  public TextView scoreView;
  public TextView yearView;
  public TextView studentsView;
  public TextView enrollTypeView;
  public TextView createTimeView;
  public RecyclerView universityRecyclerView;
  public Button submitButton;
  public Expert expert;
  public EditText messageEdit;
  public TextView wordCountView;
  public PushPresenter pushPresenter;
  public int willFormId;
  public double price;
  public RecyclerView categoryRecyclerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initListeners() {
    // Updates the counter on each edit, for example "37/200"; this listener only displays the
    // length and does not cut the text.
    messageEdit.addTextChangedListener(new TextWatcher() {
      @SuppressLint("SetTextI18n")
      @Override
      public void afterTextChanged(Editable editable) {
        int length = messageEdit.getText().length();
        wordCountView.setText(length + "/200");
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }
    });
  }

  @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
  @Override
  public void initData() {
    Intent intent = getIntent();
    expert = (Expert) intent.getSerializableExtra("expert");
    WillFormSaveRequest willFormSaveRequest = (WillFormSaveRequest) intent
        .getSerializableExtra("pushRequest");
    WillFormDetails willFormDetails = (WillFormDetails) intent.getSerializableExtra("willFormDetails");
    willFormId = intent.getIntExtra("willFormId", 0);

    // expert must be present in the intent; its price decides both the header styling here and the
    // submit route later.
    Glide.with(this).load(expert.getHeadImageURL()).into(headImageView);
    nameView.setText(expert.getName());
    workYearView.setText(expert.getWorkYear());
    successNumberView.setText(expert.getSuccessNumber());
    price = expert.getPrice();
    // A positive price is shown in orange with the yuan sign, and because the double is
    // concatenated as is, 30.0 becomes "￥30.0"; zero or less is shown in grey and marked free.
    if (price > 0) {
      priceView.setTextColor(Color.parseColor("#ffa12a"));
      priceView.setText("￥" + price);
    } else {
      priceView.setTextColor(Color.parseColor("#c5c5c5"));
      priceView.setText("免费");
    }
    willFormNameView.setText(willFormDetails.getWillFormName());
    scoreView.setText(String.valueOf(willFormDetails.getScore()));
    yearView.setText(String.valueOf(willFormDetails.getYear()));
    studentsView.setText(willFormDetails.getStudents());
    // Categories arrive as one semicolon-separated string; "a;b", for example, gives two tags in a
    // horizontal list.
    ArrayList<String> categoryList = new ArrayList<>(
        Arrays.asList(willFormDetails.getCategory().split(";")));
    categoryRecyclerView.setLayoutManager(
        new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    TagAdapter categoryAdapter = new TagAdapter(this, categoryList, "#242424");
    categoryRecyclerView.setAdapter(categoryAdapter);
    enrollTypeView.setText(willFormDetails.getEnrollType());
    // createTime is treated as epoch milliseconds and formatted in the device's default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    Date date = new Date(willFormDetails.getCreateTime());
    createTimeView.setText(sdf.format(date));
    universityRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    // Only the first group's universities are listed, in a two-column grid, so the will form must
    // have at least one group.
    List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universitysBeans =
        willFormDetails.getWillFormGroups().get(0).getUniversitys();
    UniversityNameAdapter universityAdapter = new UniversityNameAdapter(this, universitysBeans);
    universityRecyclerView.setAdapter(universityAdapter);
    universityAdapter
        .setClickListener(
            new UniversityNameAdapter.OnViewMoreListener() {
              @Override
              public void onViewMore() {

              }
            });
    // submitMessage relies on this presenter for the free route, so it must be created before the
    // submit button is used.
    pushPresenter = new PushPresenter(this, this);
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_willform_message);
    MyApplication.getInstance().addActivity(this);
  }

  @Override
  public void initViews() {
    wordCountView = findViewById(R.id.tv_willform_message_word_count);
    messageEdit = findViewById(R.id.et_willform_message_content);
    backButton = findViewById(R.id.ibtn_willform_message_back);
    headImageView = findViewById(R.id.iv_expert_headImg_head);
    nameView = findViewById(R.id.tv_expert_name_head);
    priceView = findViewById(R.id.tv_expert_price_head);
    workYearView = findViewById(R.id.tv_expert_workYear_head);
    successNumberView = findViewById(R.id.tv_expert_successNumber_head);
    willFormNameView = findViewById(R.id.tv_expert_willForm_name);
    scoreView = findViewById(R.id.tv_expert_willForm_score);
    yearView = findViewById(R.id.tv_expert_willForm_year);
    studentsView = findViewById(R.id.tv_expert_willForm_students);
    enrollTypeView = findViewById(R.id.tv_expert_willForm_enrollSystem);
    createTimeView = findViewById(R.id.tv_expert_willForm_createTime);
    universityRecyclerView = findViewById(R.id.rv_expert_willForm_universityName);
    submitButton = findViewById(R.id.bt_willform_message_submit);
    categoryRecyclerView = findViewById(R.id.rv_expert_willForm_category);
  }

  public final void submitMessage() {
    // The trimmed message may be empty; no length or content check happens before sending.
    String studentMessage = messageEdit.getText().toString().trim();
    studentMessage = TextUtils.isEmpty(studentMessage) ? "" : studentMessage;
    SpUtils sp = new SpUtils(this);
    // The sender id comes from the stored USER_ID preference, and the recipient is the expert from
    // the intent.
    int userUid = sp.getInt("USER_ID");
    PushRequest pushRequest = new PushRequest();
    pushRequest.setStudentsMessage(studentMessage);
    pushRequest.setFromUserId(userUid);
    pushRequest.setToUserId(expert.getId());
    pushRequest.setWillFormId(willFormId);
    // For a free expert the request is sent at once, with a spinner that either push callback
    // hides; a paid expert goes through OrderConfirmActivity under request code 0.
    if (price <= 0) {
      pushPresenter.sendPush(pushRequest);
      showLoading2();
    } else {
      Intent intent = new Intent(this, OrderConfirmActivity.class);
      intent.putExtra("pushRequest", pushRequest);
      intent.putExtra("type", "willform");
      intent.putExtra("expert", expert);
      intent.putExtra("serviceName", "志愿表审核");
      startActivityForResult(intent, 0);
    }
  }

  @Override
  public void onPushSuccess() {
    // Tells the caller the request went out, then closes.
    hideLoading2();
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 matches the order screen started in submitMessage; any result other than
    // RESULT_OK leaves this screen open for another try.
    if (requestCode == 0) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  @Override
  public void onPushFailure() {
    // Hides the spinner and keeps the screen and the typed message, so the user can send again.
    hideLoading2();
    Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onClick(View v) {
    if (v == backButton) {
      finish();
    } else if (v == submitButton) {
      submitMessage();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
