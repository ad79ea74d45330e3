/*
 * Reads the saved account and password, signs them in through NetInterface and saves the user that
 * comes back, all inside one run().
 */
package com.talletia.bestwill.task;

import android.text.TextUtils;

import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwilldata.entity.UserInfoEntity;

/** Signs the stored account in again with the older layer and keeps the user it returns; a failure keeps what is stored. */
public class LoginAutoTask implements Runnable {
    @Override
    public void run() {
        String account = PersonDataInterface.getAccount();
        // Without a saved account there is nothing to sign in, so no request is made.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        try {
            UserInfoEntity user = NetInterface.getInstance().login(account, PersonDataInterface.getPwd(), "");
            // A null user leaves the stored user info as it was.
            if (user != null) {
                PersonDataInterface.saveUserinfo(user);
            }
        } catch (Exception e) {
            // Any exception from the sign-in or the save is only printed, so the thread running
            // this task never sees it.
            e.printStackTrace();
        }
    }
}
