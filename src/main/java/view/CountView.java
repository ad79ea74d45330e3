/*
 * Two parameterless callbacks, one to show a count and one to hide loading.
 */
package view;

public interface CountView {
    void showCount();

    void hideLoading();
}
