/*
 * Writes its page straight into the activity's loadedStudents field before posting, so the message
 * only signals that the field is ready. The mode rides along in arg1 for ProfessorHandlerCallback
 * to choose between appending and replacing.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;

/**
 * Loads the students who asked to bind to the signed-in expert (getBindRequestStuList) from the
 * activity's offset, off the main thread: message 1001 (arg1 the mode) after loadedStudents is
 * set, 1002 on failure.
 */
public class ProfessorStudentsLoader extends Thread {
    private final ProfessorNewStudentsActivity activity;
    private final int mode;

    public ProfessorStudentsLoader(ProfessorNewStudentsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            activity.loadedStudents = NetInterface_Expert.getBindRequestStuList(activity.offset);
            activity.handler.obtainMessage(1001, mode, 0).sendToTarget();
        } catch (Exception e) {
            // Any exception, from the network or elsewhere, ends as 1002, and loadedStudents keeps
            // whatever it held before.
            activity.handler.sendEmptyMessage(1002);
        }
    }
}
