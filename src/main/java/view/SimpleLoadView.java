/*
 * Show and hide loading callbacks, the same members as SimpleView and ProgressView.
 */
package view;

public interface SimpleLoadView {

    void hideLoading();

    void showLoading();
}
