/*
 * Three parameterless callbacks for empty, hide-loading and error, which carry no data.
 */
package view;

public interface StatusView {
    void showEmpty();

    void hideLoading();

    void showError();
}
