// Stand-in for the QQ Connect SDK entry point (com.tencent.tauth.Tencent). No QQ client is
// reachable: a result handed back is always reported to the listener as a cancel.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class Tencent {

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return false;
    }

    /** No QQ sign-in ever succeeds here, so there is never a session. */
    public boolean isSessionValid() {
        return false;
    }

    /** Ends the QQ session; there is none to end. */
    public void logout(Context context) {
    }
}
