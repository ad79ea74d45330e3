/*
 * Handles a tapped push notification: onCreate and onNewIntent pass the launching intent to the
 * UmengNotifyClick helper, whose onMessage callback reads the message extras. A non-empty "url"
 * opens DetailsActivity in url mode; otherwise a non-empty "university" opens
 * UniversityDetailsActivity. In every case the activity then finishes, so it never stays on
 * screen.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends Activity {

    public final UmengNotifyClick notifyClick = new UmengNotifyClick() {

        @Override
        public void onMessage(UMessage uMessage) {
            Log.d("MfrMessageActivity", "onMessage body: " + uMessage.getRaw().toString());

            String url = "";
            String universityName = "";

            try {
                if (uMessage.extra == null) {
                    url = "";
                    universityName = "";
                } else {
                    // Missing keys become empty strings, so the emptiness checks below treat
                    // absent and blank values the same way.
                    url = uMessage.extra.get("url") == null ? "" : uMessage.extra.get("url");
                    universityName = uMessage.extra.get("university") == null ? "" : uMessage.extra.get("university");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 优先打开链接，其次打开院校详情
            if (!TextUtils.isEmpty(url)) {
                Intent intentToMain = new Intent(MfrMessageActivity.this, DetailsActivity.class);
                intentToMain.putExtra("type", "url");
                intentToMain.putExtra("url", url);
                // NEW_TASK is set on both target intents before they are started from inside the
                // callback.
                intentToMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentToMain);
            } else if (!TextUtils.isEmpty(universityName)) {
                Intent intent = new Intent(MfrMessageActivity.this, UniversityDetailsActivity.class);
                intent.putExtra("name", universityName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            // Runs even when neither extra is set, so an empty message just closes this screen.
            finish();
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifyClick.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers a notification tapped while this activity is already running, which arrives here
        // instead of onCreate.
        notifyClick.onNewIntent(intent);
    }
}
