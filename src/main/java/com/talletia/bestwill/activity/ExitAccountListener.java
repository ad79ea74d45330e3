/*
 * Logs out in order. The session id is cleared first, so receivers of the "bestwill.login"
 * broadcast already see the logged-out state, and then this Activity finishes.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talletia.bestwill.datainterface.CommonDataInterface;

/**
 * Leaves the account on this device: forgets the session (UUID), tells the "bestwill.login" receivers that the login state changed, and closes the screen.
 */
public class ExitAccountListener implements View.OnClickListener {
    private final Activity activity;

    public ExitAccountListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonDataInterface.clearUUID();
        activity.sendBroadcast(new Intent("bestwill.login"));
        activity.finish();
    }
}
