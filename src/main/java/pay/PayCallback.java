/*
 * Two checkout callbacks: the payment was cancelled, or the final price arrived.
 */
package pay;

/**
 * The checkout screen's own payment callbacks that PayPresenter does not drive.
 */
public interface PayCallback {
    void onPayCancelled();

    void onPriceLoaded(int finalPrice);
}
