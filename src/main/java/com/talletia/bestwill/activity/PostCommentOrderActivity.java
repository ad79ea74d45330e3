/*
 * Collects a star rating and a text comment for an order or an answer and posts it on a background
 * thread. onCreate creates the loading dialog, reads orderId, answerId and type from the starting
 * intent, then wires the submit view. A submit click checks the text, shows the dialog and starts
 * a worker thread. The worker calls postCommentOrder or postCommentQuestion depending on the type,
 * then reports to resultHandler with what 0 for success or 1 with the error code in arg1. The
 * handler dismisses the dialog and, on success, sets RESULT_OK and closes the screen.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.exception.HttpException;

public class PostCommentOrderActivity extends TitleBaseActivity {
  private String      orderId;
  private int answerId;
  private String      orderType;
  private RatingBar   ratingBar;
  private EditText    commentEdit;
  private TextView    submitView;
  private LoadingDialog    loadingDialog;
  /**
   * Receives each outcome. A what of 0 is success. A what of 1 is an HttpException, with its code
   * in arg1. A what of 3 is sent from the click handler itself when there is no network, and it
   * only closes the dialog.
   */
  HandlerHelper.SafeHandler resultHandler =
      new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public boolean isCancelled() {
          return false;
        }

        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case 0:
              ToastUtil.show(PostCommentOrderActivity.this, "评价成功", 1000);
              commentEdit.setText("");
              loadingDialog.dismiss();
              // The caller can tell that a comment was posted.
              setResult(RESULT_OK);
              finish();
              break;
            case 1://错误
              // Error code 10010 gets its own toast, and every other code gets the generic retry
              // message. Both branches dismiss the dialog and leave the screen open, so the user
              // can submit again.
              if (msg.arg1 == 10010) {
                ToastUtil.show(PostCommentOrderActivity.this, "请勿重复评价", 1000);
                loadingDialog.dismiss();
              }
              else {
                ToastUtil.show(PostCommentOrderActivity.this, "评价失败，请重新尝试", 1000);
                loadingDialog.dismiss();
              }
              break;
            case 3:
              loadingDialog.dismiss();
              break;
          }
        }
      });

  /**
   * Runs before initViews so the submit listener sees these values. If extras are missing, orderId
   * and orderType stay null and answerId is 0, so a submit goes to postCommentQuestion with answer
   * id 0.
   */
  private void loadIntentExtras() {
    Intent startIntent = getIntent();
    if (startIntent != null) {
      orderId = startIntent.getStringExtra("orderId");
      answerId = startIntent.getIntExtra("answerId", 0);
      orderType = startIntent.getStringExtra("type");
    }
  }

  private void initViews() {
    ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
    commentEdit = (EditText) findViewById(R.id.ed_yijian);
    submitView = (TextView) findViewById(R.id.tv_more);
    submitView.setText("提交");
    submitView.setVisibility(View.VISIBLE);
    submitView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The rating is truncated to an int, so 3.5 stars is sent as 3. Both values are final so
        // the worker thread can capture them.
        final int score = (int) ratingBar.getRating();
        final String comment = commentEdit.getText().toString().trim();

        // Text that is empty after trimming, such as "   ", only shows a prompt, and nothing is
        // sent.
        if (comment.equals("")) {
          ToastUtil.show(PostCommentOrderActivity.this,
                      getString(R.string.inputsomething), 1000);
        }
        else {
          if (NetworkUtil2.isNetworkAvailable()) {
            // The dialog is shown before the thread starts. Both outcomes of the thread dismiss it
            // in the handler.
            NetworkUtil2.showDialog(loadingDialog, PostCommentOrderActivity.this);
            new Thread(new Runnable() {
              @Override
              public void run() {
                // Only the exact type string "studnetOrder" posts against orderId, with the
                // comment passed through NetworkUtil2.encode. Any other type, including null,
                // posts the raw comment against answerId.
                if ("studnetOrder".equals(orderType)) {
                  try {
                    NetInterface_Expert.postCommentOrder(orderId,
                                                         NetworkUtil2.encode(comment),
                                                         score);
                    // arg1 is 0 on success, and only the error case reads it.
                    resultHandler.obtainMessage(0, 0, 0).sendToTarget();
                  } catch (HttpException e) {
                    e.printStackTrace();
                    resultHandler.obtainMessage(1, e.getCode(), 0).sendToTarget();
                  }
                }
                else {
                  try {
                    NetInterface_Expert.postCommentQuestion(answerId,
                                                            comment,
                                                            score);
                    resultHandler.obtainMessage(0, 0, 0).sendToTarget();
                  } catch (HttpException e) {
                    e.printStackTrace();
                    resultHandler.obtainMessage(1, e.getCode(), 0).sendToTarget();
                  }
                }

              }
            }).start();
          }
          else {
            ToastUtil.show(PostCommentOrderActivity.this,
                        getString(R.string.networ_unable), 1000);
            // Sends message 3, whose handler only dismisses the loading dialog.
            resultHandler.sendEmptyMessage(3);
          }
        }
      }
    });
  }

  @Override
  public void onBack() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_post_comment_order);
    setTitleText(getString(R.string.post_comment_order));
    // Created before initViews, so the submit listener and the handler always find a dialog to
    // show or dismiss.
    loadingDialog = new LoadingDialog(this);
    loadIntentExtras();
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes a dialog left showing by a request that had not finished when the screen was
    // destroyed.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Analytics tracking. The page name given to onPageEnd matches the one given to onPageStart in
    // onResume.
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd("PostCommentOrderActivity");
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart("PostCommentOrderActivity");
  }

}
