/*
 * Declares a three-part callback; which thread calls it, and whether onProgress fires at all, is
 * up to the implementer.
 */
package com.talletia.bestwill.data;

/**
 * The outcome of an asynchronous data or chat call: onSuccess with the result, or onError;
 * onProgress reports an upload or download in percent.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(Exception e);

    void onProgress(int progress);
}
