/*
 * Single callback that hides the screen's VIP bar once the user has access.
 */
package eventbus;

/**
 * A screen with a VIP bar that is hidden again once the user has the right to see its list.
 */
public interface EventListener {
    void hideVipLayout();
}
