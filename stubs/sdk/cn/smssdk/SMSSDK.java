// Stand-in for Mob's SMS verification SDK (cn.smssdk.SMSSDK). No SMS service is reachable: asking
// for a code and submitting a code both end, on the main thread, in an error result whose
// Throwable carries a JSON message with a "detail" text. A code is never reported verified.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();

    /**
     * Ignores the key and secret here; SMSSDK registers the app with Mob's service.
     */
    public static void initSDK(Context context, String appKey, String appSecret) { }

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        fail(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void fail(final int event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> current;
                synchronized (SMSSDK.class) {
                    current = new ArrayList<EventHandler>(handlers);
                }
                for (EventHandler handler : current) {
                    handler.afterEvent(event, RESULT_ERROR,
                            new Throwable("{\"status\":500,\"detail\":\"SMS service unavailable\"}"));
                }
            }
        });
    }
}
