/*
 * Single no-argument callback that tells the screen to re-read its stored values.
 */
package event;

/** A screen that re-reads what it shows after another screen has changed the stored values. */
public interface EventSubscriber {
    void onEvent();
}
