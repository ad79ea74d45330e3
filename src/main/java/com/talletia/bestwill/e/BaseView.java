/*
 * Errors may be given as an exception, a text or a string resource id.
 */
package com.talletia.bestwill.e;

/**
 * What a presenter of the older screens may ask of its screen: show an error, show or hide the
 * progress dialog from any thread.
 */
public interface BaseView {

    void showError(Exception ex);

    void showError(String message);

    void showErrorRes(int resId);

    void postShowProgress();

    void postDismissProgress();
}
