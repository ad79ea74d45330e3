/*
 * Two parameterless callbacks to show and hide loading, the same members as SimpleView.
 */
package view;

public interface ProgressView {
    void showLoading();

    void hideLoading();
}
