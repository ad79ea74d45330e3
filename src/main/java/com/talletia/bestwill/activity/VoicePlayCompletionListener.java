/*
 * Completion callback for voice playback: it puts the speaker image back to its still resource and
 * clears playingImage, the activity's record of which item is animating.
 */
package com.talletia.bestwill.activity;

import android.media.MediaPlayer;

/** The end of a voice message in LeaveMessageActivity: the animated speaker image goes back to resId. */
public class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    private final LeaveMessageActivity activity;
    private final int resId;

    public VoicePlayCompletionListener(LeaveMessageActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.playingImage != null) {
            activity.playingImage.setImageResource(resId);
            // Clearing the field marks that no voice item is shown as playing.
            activity.playingImage = null;
        }
    }
}
