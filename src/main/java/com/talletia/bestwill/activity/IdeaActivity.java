/*
 * Feedback screen that enables submitting only once the feedback field has text, builds a
 * FeedbackRequest from the stored user id and the two trimmed text fields, and hands it to
 * FeedbackPresenter while a loading dialog shows. The SimpleView callbacks close that dialog:
 * showLoading ends in an error toast and leaves the screen open, hideLoading ends in a success
 * toast and finishes the screen. The canSubmit flag is written only by the text watcher and read
 * only by submitFeedback.
 */
package com.talletia.bestwill.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.requestbody.FeedbackRequest;

import presenter.FeedbackPresenter;

import util.SpUtils;
import util.ToastUtils;

import view.SimpleView;

public class IdeaActivity extends BaseActivity implements SimpleView {
    ImageButton backButton;

    private EditText contactEdit;
    private EditText feedbackEdit;
    private Button submitButton;
    /**
     * Starts false, so tapping submit before any edit does nothing; only afterTextChanged changes
     * it.
     */
    private boolean canSubmit = false;

    private FeedbackPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//      统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        // The activity fills both constructor arguments; it implements SimpleView, whose callbacks
        // are defined below.
        presenter = new FeedbackPresenter(this,this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.button_idea_back);
        contactEdit = findViewById(R.id.edit_idea_contact);
        feedbackEdit = findViewById(R.id.edit_idea_feedback);
        submitButton = findViewById(R.id.button_idea_submit);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_idea);
        MyApplication myApplication = MyApplication.getInstance();
        myApplication.addActivity(this);
    }

    @Override
    public void initListeners() {
        // One watcher serves both fields but re-checks only the feedback field, so edits to the
        // contact field never change whether submitting is allowed. Needs initViews to have run
        // first, or the fields are null.
        FeedbackTextWatcher feedbackTextWatcher = new FeedbackTextWatcher();
        contactEdit.addTextChangedListener(feedbackTextWatcher);
        feedbackEdit.addTextChangedListener(feedbackTextWatcher);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == submitButton) {
            submitFeedback();
        }
    }

    /**
     * User ids of zero or below, e.g. -1, are sent as 0. Contacts and feedback are sent trimmed,
     * with a blank contact sent as an empty string. The loading dialog opens only after the
     * request has been handed to the presenter.
     */
    private void submitFeedback() {
        if(canSubmit){
            SpUtils spUtils=new SpUtils(this);
            int userId=spUtils.getInt("USER_ID");
            FeedbackRequest feedbackRequest = new FeedbackRequest();
            if(userId>0){
                feedbackRequest.setUserId(userId);
            }else {
                feedbackRequest.setUserId(0);
            }
            if (!TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
                feedbackRequest.setContacts(contactEdit.getText().toString().trim());
            } else {
                feedbackRequest.setContacts("");
            }
            feedbackRequest.setFeedback(feedbackEdit.getText().toString().trim());
            presenter.submitFeedback(feedbackRequest);
            showLoading2();
        }
    }

    @Override
    public void showLoading() {
        // Closes the dialog opened in submitFeedback and shows a network-error toast; the screen
        // stays open so the user can submit again.
        hideLoading2();
        ToastUtils.showShortToast("网络错误，请稍后再试");
    }

    @Override
    public void hideLoading() {
        // Closes the dialog, confirms the submission with a toast and finishes the screen.
        hideLoading2();
        ToastUtils.showShortToast("提交成功");
        finish();
    }

    private class FeedbackTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Checks the untrimmed length, so feedback made only of spaces enables submitting yet
            // is sent as an empty string after trimming.
            if (feedbackEdit.getText().length() > 0) {
                submitButton.setBackgroundResource(R.drawable.img_btn_pressed);
                canSubmit = true;
            } else {
                submitButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
                canSubmit = false;
            }
        }
    }
}
