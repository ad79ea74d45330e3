/*
 * Checks the phone field of ChangePhoneNumberActivity on the main thread, then does the network
 * and storage work on a new thread. The server update sends a UserInfoEntity carrying only the new
 * phone, together with the session UUID. After that, the locally saved profile is read, patched
 * and saved. The outcome reaches the UI only as a message to the activity's handler.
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
 * Saves the phone number typed on ChangePhoneNumberActivity: checks it, sends it to the server off the main thread and reports through the screen's PhoneChangeHandler (0 = saved, 1 = failed).
 */
public class SavePhoneListener implements View.OnClickListener {
    private final ChangePhoneNumberActivity activity;

    public SavePhoneListener(ChangePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String value = activity.et_c_phone.getText().toString().trim();
        // Stored even when the check below fails, so c_phone always holds the last value typed.
        activity.c_phone = value;
        // An 11-digit number starting with 1 and then 3 to 9 passes. "13812345678" does;
        // "12812345678" and the 10-digit "1381234567" do not.
        if (!value.matches("^1[3-9][0-9]{9}$")) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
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
                    change.setPhone(value);
                    NetInterface.getInstance().modifyUserInfo(change, CommonDataInterface.getUUID());
                    UserInfoEntity userInfo = PersonDataInterface.getUserInfo();
                    userInfo.setPhone(value);
                    PersonDataInterface.saveUserinfo(userInfo);
                    // obj carries the saved number so the handler can hand it back as the result.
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
