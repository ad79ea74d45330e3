/*
 * Posts app events on the default EventBus: attention-status messages carrying a type and text,
 * and permission selections by mode.
 */
package util;

import event.AttentionStatusEvent;
import event.PermissionEvent;
import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    public static void postMessage(int type, String message){
        EventBus.getDefault().post(new AttentionStatusEvent(type, message));
    }

    public static void postSelection(int modeType) {
        if(modeType == PermissionEvent.REFRESH_TOKEN) {
            // The refresh call happens before the event is posted, whether or not anyone
            // subscribes.
            TokenManager.refreshTokenIfLoggedIn();
        }

        EventBus.getDefault().post(new PermissionEvent(modeType));
    }
}
