/*
 * Callback the forget-password screen implements to learn that the new password was saved.
 */
package contract;

/**
 * The forget-password screen: told when the new password was saved.
 */
public interface ResetPasswordView {
    void onResetDone(String message);
}
