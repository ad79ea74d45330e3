/*
 * Three callbacks without data, one per outcome, so no message text reaches the implementation.
 */
package view;

/**
 * The VIP card activation screen: told when the card was activated, refused (the server's message
 * is shown already) or the call failed.
 */
public interface VipCardView {
    void onVipCardDone();

    void onVipCardError();

    void onVipCardEnd();
}
