/*
 * Holds one recorder for the whole app. getInstance makes it on the first call, and prepareAudio
 * starts a new file and begins recording. getVoiceLevel samples the loudness while it runs, and
 * release keeps the result while cancel deletes it. The path stays readable through
 * getCurrentFilePath until cancel clears it or the next prepareAudio replaces it.
 */
package com.talletia.bestwill.widget;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records one voice message at a time into a file of its folder (AMR); the callback hears when
 * recording has started.
 */
public class AudioRecorder {

    public interface RecorderCallback {
        void onRecordStart();
    }

    private static AudioRecorder instance;

    private final String dir;
    private MediaRecorder recorder;
    private String currentFilePath;
    private boolean prepared;
    private RecorderCallback callback;

    private AudioRecorder(String dir) {
        this.dir = dir;
    }

    /**
     * The folder of the first call is kept; dir on later calls is ignored.
     */
    public static synchronized AudioRecorder getInstance(String dir) {
        if (instance == null) {
            instance = new AudioRecorder(dir);
        }
        return instance;
    }

    public void setRecorderCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    /** Starts recording into a new file; the callback is told once it runs. */
    public void prepareAudio() {
        try {
            // Cleared first, so a failed start leaves getVoiceLevel reporting 1.
            prepared = false;
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // A random name per recording, so each recording gets its own file in the folder.
            File file = new File(folder, UUID.randomUUID().toString() + ".amr");
            currentFilePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setOutputFile(currentFilePath);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.prepare();
            recorder.start();
            prepared = true;
            if (callback != null) {
                callback.onRecordStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The loudness now, from 1 to maxLevel; 1 when not recording. */
    public int getVoiceLevel(int maxLevel) {
        if (prepared && recorder != null) {
            try {
                // getMaxAmplitude is the peak since the last call, 0 to 32767. It is scaled into
                // 0..maxLevel-1 and shifted up by one; e.g. maxLevel 7 and amplitude 16384 give
                // 7*16384/32768 = 3, plus 1 = 4.
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                // not recording
            }
        }
        return 1;
    }

    /** Stops recording and keeps the file. */
    public void release() {
        if (recorder != null) {
            try {
                // stop can throw, e.g. when stopped too soon after starting; it is logged and the
                // recorder is still released.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        prepared = false;
    }

    /** Stops recording and deletes the file. */
    public void cancel() {
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
