/*
 * Keeps one MediaPlayer in static fields shared by all callers. Every method is synchronized on
 * the class, so play, pause, resume and release called from different threads see one state. play
 * always releases the previous player first.
 */
package com.talletia.bestwill.widget;

import android.media.MediaPlayer;

/**
 * Plays the older chat's voice messages, one at a time, and follows the screen that plays them:
 * pause() when it leaves the foreground, resume() when it comes back, release() when it is gone.
 */
public class ActivityVisibilityTracker {

    private static MediaPlayer player;
    /**
     * True only after pause stopped a playing voice, so resume restarts just what pause stopped; a
     * voice that ended on its own stays ended.
     */
    private static boolean paused;

    /** Plays the file at path (a later call stops the earlier voice); listener hears the end. */
    public static synchronized void play(String path, MediaPlayer.OnCompletionListener listener) {
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the listener still hears an end, so a caller waiting for completion is
            // not left waiting; then the half-built player is released.
            if (listener != null && player != null) {
                listener.onCompletion(player);
            }
            release();
        }
    }

    public static synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static synchronized void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
    }
}
