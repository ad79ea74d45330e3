// Stand-in for the HeadsUp library's manager (com.mingle.headsUp.HeadsUpManager): posts the
// notification through Android's NotificationManager instead of drawing a floating view.
package com.mingle.headsUp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class HeadsUpManager {

    private static HeadsUpManager instance;

    private final NotificationManager manager;

    private HeadsUpManager(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(HeadsUp.CHANNEL_ID, "HeadsUp",
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static synchronized HeadsUpManager getInstant(Context context) {
        if (instance == null) {
            instance = new HeadsUpManager(context.getApplicationContext());
        }
        return instance;
    }

    public void notify(int id, HeadsUp headsUp) {
        // The activate-status-bar flag is never read here, so every notification goes to the
        // status bar.
        manager.notify(id, headsUp.getNotification());
    }
}
