// Stand-in for the Umeng push agent (com.umeng.message.PushAgent). Registers with no server; push
// messages reach the app only through what a test or the start command hands to UmengNotifyClick.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() { }
}
