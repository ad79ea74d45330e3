/*
 * Forwards the record button's callbacks to LeaveMessageActivity, passing on the length in seconds
 * and the file path of a completed recording.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.view.NewAudioRecordTrashRelativeLayout;

/** The record button of LeaveMessageActivity: a finished recording is sent as a voice message. */
public class AudioFinishListener implements NewAudioRecordTrashRelativeLayout.AudioRecordListener {
    private final LeaveMessageActivity activity;

    public AudioFinishListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Start, progress, cancel and timeout do nothing. Only a finished recording has an effect, so
     * a cancelled or timed-out one sends no message.
     */
    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordFinish(float seconds, String filePath) {
        activity.sendVoiceMessage(seconds, filePath);
    }

    @Override
    public void onRecordProgress(float seconds, int voiceLevel) {
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordTimeout() {
    }
}
