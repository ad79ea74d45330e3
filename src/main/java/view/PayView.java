/*
 * The three creation callbacks each carry an order id string, one per kind of order; the balance
 * arrives as a boxed Integer rather than an int.
 */
package view;

/**
 * What PayPresenter reports to the checkout screen: the points balance, the order id of each kind
 * of order it creates, and the outcome of a payment.
 */
public interface PayView {
    void onPayStatus(Integer score);

    void onPayCreated(String orderId);

    void onServicePayCreated(String orderId);

    void onSinglePayCreated(String orderId);

    void onPaySuccess();

    void onPayFailure();

    void hideLoading();
}
