// Stand-in for the HeadsUp notification library's notification (com.mingle.headsUp.HeadsUp) and
// its Builder. The builder is AndroidX's NotificationCompat.Builder (high priority, on the
// "headsup" channel); HeadsUpManager posts the result through Android's NotificationManager.
package com.mingle.headsUp;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class HeadsUp {

    static final String CHANNEL_ID = "headsup";

    private final Notification notification;
    private boolean activateStatusBar = true;

    HeadsUp(Notification notification) {
        this.notification = notification;
    }

    public void setActivateStatusBar(boolean activateStatusBar) {
        this.activateStatusBar = activateStatusBar;
    }

    public boolean isActivateStatusBar() {
        return activateStatusBar;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Builder extends NotificationCompat.Builder {

        public Builder(Context context) {
            super(context, CHANNEL_ID);
            setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        public HeadsUp buildHeadUp() {
            return new HeadsUp(build());
        }
    }
}
