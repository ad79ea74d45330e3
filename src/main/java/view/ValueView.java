/*
 * One callback carries the number as a boxed Integer; hideLoading carries none.
 */
package view;

/**
 * A screen that shows one number loaded for the user (the points balance), or stops loading when
 * it cannot be loaded.
 */
public interface ValueView {
    void showValue(Integer value);

    void hideLoading();
}
