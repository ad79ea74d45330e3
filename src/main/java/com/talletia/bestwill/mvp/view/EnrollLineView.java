/*
 * Receives the batch lines of each subject track, or an error when they could not be loaded.
 */
package com.talletia.bestwill.mvp.view;

import com.talletia.bestwill.bean.EnrollLine;

import java.util.ArrayList;

/**
 * The batch lines of the student's province, one page per subject track (EnrollLineActivity).
 */
public interface EnrollLineView {
    void showLines(ArrayList<EnrollLine> enrollLines);

    void showError();
}
