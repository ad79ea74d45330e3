/*
 * Ignores success, error and progress alike, so any failure of a call it is given to goes
 * unreported.
 */
package com.talletia.bestwill.data.callback;

import com.talletia.bestwill.data.ResultCallback;

/**
 * A ResultCallback for calls whose outcome nobody waits for.
 */
public class EmptyCallback implements ResultCallback<Object> {
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onProgress(int progress) {
    }
}
