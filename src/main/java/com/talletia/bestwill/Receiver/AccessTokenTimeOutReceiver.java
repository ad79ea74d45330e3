/*
 * On every broadcast it receives, calls TokenManager.refreshTokenIfLoggedIn; the intent's action
 * and extras are not read.
 */
package com.talletia.bestwill.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.TokenManager;

/**
 * 验证accessToken是否过期
 */
public class AccessTokenTimeOutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TokenManager.refreshTokenIfLoggedIn();
    }
}
