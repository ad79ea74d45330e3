/*
 * Only delivers message 0 to the activity's handler from a worker thread; whatever the handler
 * does for 0 is all that happens after a load.
 */
package com.talletia.bestwill.activity;

/**
 * Loads the profile shown by ProfessorDataActivity. No backend call serves a Professor, so it
 * only ends the loading state (message 0) and the fields stay empty.
 */
public class LoadProfessorThread extends Thread {
    private final ProfessorDataActivity activity;

    public LoadProfessorThread(ProfessorDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
