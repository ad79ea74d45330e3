/*
 * Two parameterless loading callbacks; ProgressView and SimpleLoadView declare the identical pair.
 */
package view;

public interface SimpleView {
    void showLoading();

    void hideLoading();
}
