// Stand-in for the QQ Connect SDK entry point (com.tencent.tauth.Tencent). No QQ client is
// reachable: a result handed back is always reported to the listener as a cancel.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return false;
    }
}
