/*
 * Two callbacks without data, one for each outcome of sending.
 */
package view;

/**
 * The screen that sends a will form to an expert (willForm/push/), as presenter.PushPresenter
 * reports the outcome.
 */
public interface PushView {
    void onPushSuccess();

    void onPushFailure();
}
