/*
 * Four parameterless callbacks: show and hide loading, empty state, and error.
 */
package view;

public interface SimpleActionView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
