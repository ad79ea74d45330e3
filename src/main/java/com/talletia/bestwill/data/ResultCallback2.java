/*
 * Declares a single-method callback that carries either an error or a result.
 */
package com.talletia.bestwill.data;

/**
 * The outcome of an asynchronous data call in one method: e is null on success.
 */
public interface ResultCallback2<T> {
    void onResult(Exception e, T data);
}
