/*
 * Delivers a page string with int size and total, plus a parameterless empty signal.
 */
package view;

public interface PageLoadView {
    void showPage(String page,int size ,int total);

    void showEmpty();
}
