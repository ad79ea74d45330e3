/*
 * Single callback a screen implements to resend its last request.
 */
package observer;

/**
 * A screen that can send its last request again when asked to retry.
 */
public interface RetryListener {
    void onRetry();
}
