/*
 * Declares two parameterless callbacks, onPageStart and onPageEnd, which carry no data.
 */
package view;

public interface PageStatusView {
    void onPageStart();

    void onPageEnd();
}
