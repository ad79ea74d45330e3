/*
 * A single-method hook: the base screen passes each Message it leaves unhandled to handleMessage2.
 */
package com.talletia.bestwill.app;

import android.os.Message;

/**
 * Registered on an older screen (BaseActivity.addListener) to receive the messages of its
 * BaseHandler that the base does not handle itself.
 */
public interface ExitListener {

    void handleMessage2(Message msg);
}
