/*
 * Only the nested callback has members; the outer interface just groups it.
 */
package com.talletia.bestwill.mvp;

/**
 * A student's request to bind an expert (AddPreferedActivity): the request is sent, or it failed
 * with a message.
 */
public interface ApplyContract {

    interface ApplyCallback {
        void onApplySent();

        void showError(String message);
    }
}
