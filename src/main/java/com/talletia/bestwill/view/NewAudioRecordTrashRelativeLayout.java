/*
 * Works as a hold-to-record button. A long click, after a permission check, starts an
 * AudioRecorder and shows the second child; lifting the finger then decides whether the take is
 * kept, cancelled or too short. The recorder's onRecordStart callback posts a message that starts
 * a background thread adding 0.1 seconds every 100 ms. That thread posts progress and limit
 * messages back to the handler, which forwards them to the AudioRecordListener. A press must begin
 * on the first child for a take to be finished, while the second child acts as a cancel zone, and
 * reset clears the timing and touch state after each outcome.
 */
package com.talletia.bestwill.view;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talletia.bestwill.util.PermissionUtil;
import com.talletia.bestwill.widget.AudioRecorder;

/**
 * 录音按钮
 */
public class NewAudioRecordTrashRelativeLayout extends RelativeLayout implements AudioRecorder.RecorderCallback {

    private int downX = 0;

    /**
     * 1 by default; set to 2 when the press begins inside the first child, which is needed for a
     * take to be finished rather than cancelled.
     */
    private int touchState = 1;

    private boolean isTiming = false;

    /**
     * The timer thread adds to this in steps of 0.1, and the UI thread reads it.
     */
    private float recordSeconds = 0.0F;

    private boolean isRecording;

    private AudioRecorder audioRecorder;

    private AudioRecordListener recordListener;

    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            // Loops until reset clears isTiming; each pass sleeps 100 ms and adds 0.1, so ten
            // passes count one second.
            while (isTiming) {
                try {
                    Thread.sleep(100);
                    recordSeconds += 0.1f;
                    timerHandler.sendEmptyMessage(273);
                    // From 60 seconds on, every tick also posts the limit message.
                    if (recordSeconds >= 60) {
                        timerHandler.sendEmptyMessage(274);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 272 starts timing, 273 reports progress, and 274 handles the 60-second
                // limit.
                case 272:
                    isTiming = true;
                    new Thread(timerTask).start();
                    break;
                case 273:
                    recordListener.onRecordProgress(recordSeconds, audioRecorder.getVoiceLevel(7));
                    break;
                case 274:
                    // At the limit the take is finished only if the press began on the first
                    // child; reset then ends the timer loop.
                    if (NewAudioRecordTrashRelativeLayout.this.touchState == 2) {
                        audioRecorder.release();
                        if (recordListener != null) {
                            recordListener.onRecordFinish(recordSeconds, audioRecorder.getCurrentFilePath());
                        }
                        reset();
                    }
                    break;
            }
        }
    };

    /**
     * No children are attached yet at construction, so ACTION_DOWN looks both views up again while
     * they are still null.
     */
    View firstChild = getChildAt(0);

    View secondChild = getChildAt(1);

    public NewAudioRecordTrashRelativeLayout(Context context) {
        this(context, null);
    }

    public NewAudioRecordTrashRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getInstance is given a directory under external storage for the recorded files.
        audioRecorder = AudioRecorder.getInstance(Environment.getExternalStorageDirectory() + "/demo_recorder_audios");
        audioRecorder.setRecorderCallback(this);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Recording starts only when PermissionUtil.checkPermissions returns true for the
                // audio-recording and storage-writing permissions.
                if (PermissionUtil.checkPermissions((Activity) getContext(), new String[] {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 16)) {
                    isRecording = true;
                    audioRecorder.prepareAudio();
                    recordListener.onRecordStart();
                    secondChild.setVisibility(VISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * Stops the timer loop, forgets where the press began, reports onRecordCancel and zeroes the
     * counter; it runs after every outcome, including a finish.
     */
    private void reset() {
        this.isTiming = false;
        this.touchState = 1;
        this.recordListener.onRecordCancel();
        this.isRecording = false;
        this.recordSeconds = 0.0f;
    }

    @Override
    public void onRecordStart() {
        // Timing starts through the handler when the recorder calls back, not in the long-click
        // handler.
        timerHandler.sendEmptyMessage(272);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                if (firstChild == null) {
                    firstChild = getChildAt(0);
                }
                if (secondChild == null) {
                    secondChild = getChildAt(1);
                }
                // The bounds are strict and in this layout's coordinates, so a press exactly on
                // the first child's edge does not count.
                if (((x > firstChild.getLeft()) && (x < firstChild.getRight()) && (y < firstChild.getBottom()) && (y > firstChild.getTop()))) {
                    touchState = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no long-click recording only clears the state.
                if (!isRecording) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // A take under one second, or one where timing never started, is discarded and
                // reported as a timeout; for example, lifting at 0.7 seconds calls cancel and then
                // onRecordTimeout.
                if (!isTiming || recordSeconds < 1.0f) {
                    audioRecorder.cancel();
                    recordListener.onRecordTimeout();
                } else if ((x > secondChild.getLeft()) && (x < secondChild.getRight()) && (y < secondChild.getBottom())
                    && (y > secondChild.getTop())) {
                    audioRecorder.cancel();
                    recordListener.onRecordCancel();
                } else if (touchState == 2) {
                    audioRecorder.release();
                    if (recordListener != null) {
                        recordListener.onRecordFinish(recordSeconds, audioRecorder.getCurrentFilePath());
                    }
                } else {
                    audioRecorder.cancel();
                    recordListener.onRecordCancel();
                }
                reset();
                // The cancel zone is hidden again after each recorded gesture.
                secondChild.setVisibility(GONE);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setAudioFinishRecorderListener(AudioRecordListener listener) {
        this.recordListener = listener;
    }

    public interface AudioRecordListener {

        void onRecordStart();

        void onRecordFinish(float seconds, String filePath);

        void onRecordProgress(float seconds, int voiceLevel);

        void onRecordCancel();

        void onRecordTimeout();
    }
}
