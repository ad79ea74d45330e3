/*
 * Builds the whole form in code and posts it from a worker thread, coming back to the main thread
 * through a Handler bound to the main looper. publish checks the input locally, disables the
 * button while the request runs and enables it again on every outcome, so one tap sends at most
 * one request at a time.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.exception.HttpException;

/**
 * Writes a new post in a forum section (extras "bigBKId", "bkName", from the forum home and a
 * section's list): a title, the text, "发表". On success the screen closes with RESULT_OK, and the
 * list that opened it reloads.
 */
public class ForumNewInviationActivity extends Activity {

    private EditText titleEdit;
    private EditText contentEdit;
    private Button sendButton;
    private int bigBkId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is absent; the value is sent as given, without a check.
        bigBkId = getIntent().getIntExtra("bigBKId", 0);
        String bkName = getIntent().getStringExtra("bkName");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView header = new TextView(this);
        // A missing bkName leaves only the plain header text.
        header.setText("发帖" + (bkName == null ? "" : " · " + bkName));
        header.setTextSize(18);
        root.addView(header);
        titleEdit = new EditText(this);
        titleEdit.setHint("标题");
        root.addView(titleEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentEdit = new EditText(this);
        contentEdit.setHint("说点什么吧");
        contentEdit.setMinLines(5);
        root.addView(contentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sendButton = new Button(this);
        sendButton.setText("发表");
        sendButton.setOnClickListener(v -> publish());
        root.addView(sendButton);
        setContentView(root);
    }

    private void publish() {
        final String title = titleEdit.getText().toString().trim();
        final String content = contentEdit.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入标题和内容", 1000);
            return;
        }
        // The limits apply to the trimmed lengths in chars: a 31-char title or a 501-char text is
        // refused before any request is made.
        if (title.length() > 30 || content.length() > 500) {
            ToastUtil.show(this, "标题应在30字以内，内容应在500字以内", 1000);
            return;
        }
        // The button stays disabled until the reply is posted back, which stops a second tap from
        // publishing the same post twice.
        sendButton.setEnabled(false);
        new Thread() {
            @Override
            public void run() {
                int id;
                try {
                    // The credentials are read from PersonDataInterface on each send, and the
                    // returned id alone decides success.
                    id = NetInterface.getInstance().publishTiezi(PersonDataInterface.getUserInfo().getAccount(),
                            PersonDataInterface.getUserInfo().getPwd(), "0", content, title, bigBkId, "", "");
                } catch (HttpException e) {
                    e.printStackTrace();
                    // A failed request takes the same path as a non-positive id.
                    id = -1;
                }
                // Any id of 0 or less, including the -1 above, counts as failure.
                final boolean ok = id > 0;
                // Views, toasts and finish must run on the main thread, hence the post.
                handler.post(() -> {
                    sendButton.setEnabled(true);
                    if (ok) {
                        ToastUtil.show(ForumNewInviationActivity.this, "发表成功", 1000);
                        // RESULT_OK is what makes the opening list reload; leaving with back keeps
                        // the default cancelled result.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.show(ForumNewInviationActivity.this, "发表失败，请重新尝试", 1000);
                    }
                });
            }
        }.start();
    }
}
