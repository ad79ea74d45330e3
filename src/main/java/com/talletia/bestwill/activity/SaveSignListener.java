/*
 * Mirrors the phone save flow for ChangeSingActivity's signature. The text is trimmed and checked
 * on the main thread. A new thread then sends a UserInfoEntity holding only the signer value, with
 * the session UUID, and afterwards patches and stores the local profile. Results return only as
 * messages to the activity's handler.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.Toast;

import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

/**
 * Saves the signature typed on ChangeSingActivity off the main thread and reports through the screen's SignChangeHandler (0 = saved, 1 = failed).
 */
public class SaveSignListener implements View.OnClickListener {
    private final ChangeSingActivity activity;

    public SaveSignListener(ChangeSingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String value = activity.signInput.getText().toString().trim();
        // Kept on the activity before validation, so signText reflects the typed text even when
        // saving is refused.
        activity.signText = value;
        // Whitespace-only input trims to nothing and is rejected; no length limit is checked here.
        if (value.isEmpty()) {
            Toast.makeText(activity, "请输入签名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtil2.isNetworkAvailable()) {
            Toast.makeText(activity, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The server is updated first; the cached profile changes only when that works.
                    UserInfoEntity change = new UserInfoEntity();
                    change.setSigner(value);
                    // Either caught exception, whether from this server call or from the local
                    // profile steps after it, ends as message 1.
                    NetInterface.getInstance().modifyUserInfo(change, CommonDataInterface.getUUID());
                    UserInfoEntity userInfo = PersonDataInterface.getUserInfo();
                    userInfo.setSigner(value);
                    PersonDataInterface.saveUserinfo(userInfo);
                    activity.handler.obtainMessage(0, value).sendToTarget();
                } catch (HttpException e) {
                    activity.handler.sendEmptyMessage(1);
                } catch (LocalException e) {
                    activity.handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }
}
