/*
 * Forwards to the HeadsUpManager instance for the context, which shows the HeadsUp under the given
 * id.
 */
package com.talletia.bestwill.widget.notification;

import android.content.Context;

import com.mingle.headsUp.HeadsUp;
import com.mingle.headsUp.HeadsUpManager;

/**
 * Posts a heads-up notification under an id (a later one with the same id replaces it).
 */
public class NotificationPoster {

    public static void post(Context context, int id, HeadsUp headsUp) {
        HeadsUpManager.getInstant(context).notify(id, headsUp);
    }
}
