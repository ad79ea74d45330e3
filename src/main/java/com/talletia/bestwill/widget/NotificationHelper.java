/*
 * Builds and posts system notifications through the application context. show does all the work:
 * it makes sure the channel exists and derives the notification id. It then wraps the caller's
 * intent in a PendingIntent keyed by that id and posts an auto-cancelling notification.
 * showHeadsUp and showAlert both end in show. Posting again under an id already shown replaces
 * that notification.
 */
package com.talletia.bestwill.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talletia.bestwill.R;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.util.ActivityLauncher;

import app.AppContextHolder;

/**
 * Posts the app's own notifications (pushed messages, "logged in elsewhere"). Tapping one starts
 * the given intent.
 */
public class NotificationHelper {
    /**
     * The one channel every notification posted here uses on Android O and later.
     */
    public static final String CHANNEL_ID = "bestwill";

    /**
     * kind tells the source (10 chat, 11/12 push, 13 account); notifyId, when 0 or more, replaces the
     * notification of the same id, otherwise kind is the id; number is the count shown with it.
     */
    public static void show(Intent intent, String title, String text, int kind, int notifyId, int number) {
        // Without an application context nothing is posted and the call returns silently.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps that channel's settings, so
            // repeating this on every call does not reset it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Example: notifyId -1 with kind 13 gives id 13, so each such notification replaces the
        // last one. notifyId 5 gives 5 whatever the kind.
        int id = notifyId >= 0 ? notifyId : kind;
        // The caller's intent is changed in place. An activity started from a notification runs
        // outside any existing activity, which needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id doubles as the request code. Different ids keep separate pending intents, while
        // the same id with UPDATE_CURRENT refreshes the extras of the one already held.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setNumber(number)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }

    /** The same notification, for messages that should pop up. */
    public static void showHeadsUp(Intent intent, String title, String text, int kind, int notifyId, int number) {
        show(intent, title, text, kind, notifyId, number);
    }

    /** A system alert of the chat (kind 13): its text under the app's name; tapping opens the main screen. */
    public static void showAlert(XMPPMessage message) {
        Context context = AppContextHolder.getContext();
        // A message without a body posts nothing.
        if (context == null || message.getBody() == null) {
            return;
        }
        Object content = message.getBody().getContent();
        // A null content posts an empty text. notifyId -1 makes the id 13, so a newer alert
        // replaces the one shown.
        show(new Intent(context, ActivityLauncher.targetActivity), context.getString(R.string.app_name),
                content == null ? "" : content.toString(), 13, -1, 1);
    }
}
