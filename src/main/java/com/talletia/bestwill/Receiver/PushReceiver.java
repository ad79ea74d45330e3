/*
 * Turns a push payload stored under "key_pushreceiver" into a notification. A NewsPushed opens
 * NewsWebActivity with its url, news id and type. An OrderPushed opens OrderListActivity. A plain
 * String is taken as a person's name and shown as a heads-up friend request. Each notification
 * intent sets "isPush" to true so the opened screen can tell it was started from a push.
 */
package com.talletia.bestwill.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mingle.headsUp.HeadsUp;
import com.mingle.headsUp.HeadsUpManager;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.NewsWebActivity;
import com.talletia.bestwill.activity.OrderListActivity;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.entity.NewsPushed;
import com.talletia.bestwill.datainterface.entity.OrderPushed;
import com.talletia.bestwill.widget.NotificationHelper;
import com.talletia.bestwill.widget.notification.NotificationPoster;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.Random;

/**
 * 1.新闻推送
 * 2.订单推送
 * 3.好友申请
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * Overwritten on every friend request with the shared manager built from the application
     * context.
     */
    HeadsUpManager notificationManager;

    private void showFriendRequestNotification(String title) {
        notificationManager = HeadsUpManager.getInstant(BestWillApplication.getInstance());
        HeadsUp.Builder builder = new HeadsUp.Builder(BestWillApplication.getInstance());

        // The text is the given name followed by the fixed request sentence, and the timestamp is
        // the moment the push arrives.
        builder.setContentTitle("新好友通知").setDefaults(5).setSmallIcon(R.drawable.tubiao).setAutoCancel(true).setContentText(title + "申请加您为好友").setWhen(System.currentTimeMillis());
        HeadsUp headsUp = builder.buildHeadUp();
        headsUp.setActivateStatusBar(false);
        // The same heads-up is passed to NotificationPoster with id 1, and then to the manager
        // under a separate id.
        NotificationPoster.post(BestWillApplication.getInstance(), 1, headsUp);
        Random rand = new Random();
        // nextInt(1000) gives an id from 0 to 999, so successive friend requests usually appear as
        // separate notifications; a repeated id replaces the earlier one.
        notificationManager.notify(rand.nextInt(1000), headsUp);
    }

    public void showOrderNotification(String string, String string2) {

        Intent ite = new Intent(BestWillApplication.getInstance(), OrderListActivity.class);
        ite.putExtra("isPush", true);
        new NotificationHelper();
        NotificationHelper.show(ite, string, string2, 12, -1, 1);
    }

    public void showNewsNotification(String string, String string2,
                                     String news_id, String url, String type) {

        Intent ite = new Intent(BestWillApplication.getInstance(),
                NewsWebActivity.class);
        ite.putExtra("url", url);
        // The string id is converted through ErrorLogger.parseInt before it is stored as "NewsId".
        ite.putExtra("NewsId", ErrorLogger.parseInt("", news_id));
        ite.putExtra("type", type);
        ite.putExtra("isPush", true);
        new NotificationHelper();
        NotificationHelper.show(ite, string, string2, 11, -1, 1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The Bundle is used without a null check, so an intent with no extras throws at the first
        // lookup below.
        Bundle bunde = intent.getExtras();

        // The three checks are separate ifs, but a single extra can match only one of the types.
        if (bunde.getSerializable("key_pushreceiver") instanceof NewsPushed) {

            NewsPushed newsPushed = (NewsPushed) bunde
                    .getSerializable("key_pushreceiver");

            showNewsNotification(newsPushed.getTitle(), newsPushed.getBody(), newsPushed.getNews_id(), newsPushed.getUrl(),newsPushed.getNewsOrNotes());
        }


        if (bunde.getSerializable("key_pushreceiver") instanceof OrderPushed) {

            OrderPushed orderPushed = (OrderPushed) bunde
                    .getSerializable("key_pushreceiver");
            showOrderNotification(orderPushed.getTitle(), orderPushed.getBody());
        }
        // Bundle.getString returns null when the stored value is not a String, and null fails
        // instanceof, so news and order payloads do not reach this branch.
        if (bunde.getString("key_pushreceiver") instanceof String) {
            String name = bunde.getString("key_pushreceiver");
            showFriendRequestNotification(name);
        }

    }

}
