/*
 * Exposes a static QQ session holder through one getter; no code here assigns it, so callers must
 * handle null.
 */
package com.talletia.bestwill.datainterface;

import com.tencent.tauth.Tencent;

/**
 * Holds the QQ session of a QQ sign-in (the Tencent instance), so settings can end it on logout.
 * Nothing sets it in this build (QQ sign-in ends in its cancel or error path), so it stays null.
 */
public class LoginThirdInterface {
    private static Tencent mTencent;

    public static Tencent getmTencent() {
        return mTencent;
    }
}
