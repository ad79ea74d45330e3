/*
 * Schedules a one-shot wake-up alarm that broadcasts to AccessTokenTimeOutReceiver. It is timed
 * from EXPIRE_TIME, read through SpUtils, and only set when the stored USER_ID is positive. Each
 * start reads both values again.
 */
package com.talletia.bestwill.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talletia.bestwill.Receiver.AccessTokenTimeOutReceiver;

import app.AppContextHolder;

import util.SpUtils;

public class AccessTokenTimeOutService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long expTime;
        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
        int userId = spUtils.getInt("USER_ID");
        if (userId > 0) {

            expTime = spUtils.getLong("EXPIRE_TIME");

            // fire ten minutes before the token expires
            long triggerTime = expTime - 600000;

            Intent i = new Intent(this, AccessTokenTimeOutReceiver.class);
            // Request code 0 with the same receiver intent gives an equal PendingIntent on every
            // start, so AlarmManager.set replaces any earlier alarm instead of adding a second
            // one.
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
            manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerTime, pi);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
