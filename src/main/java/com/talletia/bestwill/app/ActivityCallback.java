/*
 * Pairs a worker-thread step with a main-thread follow-up; the boolean that execute returns never
 * reaches onComplete, which gets only the exception.
 */
package com.talletia.bestwill.app;

/**
 * A load of an older screen (NetworkActivity.loadData): execute runs on a worker thread, then
 * onComplete runs on the main thread with the exception it threw, or null.
 */
public interface ActivityCallback {

    boolean execute() throws Exception;

    void onComplete(Exception e);
}
