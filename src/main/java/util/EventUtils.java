package util;

import event.AttentionStatusEvent;
import event.PermissionEvent;

public class EventUtils {

    public static void postMessage(int type, String message){
        yb.c_2.c().l(new AttentionStatusEvent(type, message));
    }

    public static void postSelection(int modeType) {
        // The token refresh is triggered before the event is posted, and only for REFRESH_TOKEN.
        if(modeType == PermissionEvent.REFRESH_TOKEN) {
            TokenManager.refreshTokenIfLoggedIn();
        }

        yb.c_2.c().l(new PermissionEvent(modeType));
    }
}
