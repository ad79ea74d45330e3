/*
 * Runs seven check-then-insert steps for local reference data in a fixed order: city, MidSchool,
 * MenLei, XueKe, testQu, school, then major. Each insert runs only when its exists check reports
 * the data absent.
 */
package com.talletia.bestwill.task;

import com.talletia.bestwill.datainterface.DaoInterface;
import com.talletia.bestwill.datainterface.InitDataHelper;

/** Fills the older layer's local reference data (cities, schools, majors, ...) that is not on the device yet. */
public class InitTask implements Runnable {
    @Override
    public void run() {
        // One try wraps all seven steps, so an exception in one skips every step after it. The
        // caught exception is only printed, so run still returns normally.
        try {
            // The checks make the task repeatable: on a later run, data already present is skipped
            // and only the missing parts are inserted.
            if (!DaoInterface.cityIsExists()) {
                InitDataHelper.insertMoreCity();
            }
            if (!DaoInterface.MidSchoolIsExists()) {
                InitDataHelper.addMoreMidSchool();
            }
            if (!DaoInterface.MenLeiIsExists()) {
                InitDataHelper.addMoreMenLei();
            }
            if (!DaoInterface.XueKeIsExists()) {
                InitDataHelper.addMoreXueKe();
            }
            if (!DaoInterface.testQuIsExists()) {
                InitDataHelper.addMoreTestQu();
            }
            if (!DaoInterface.schoolIsExists()) {
                InitDataHelper.addMoreUniversity();
            }
            if (!DaoInterface.majorIsExists()) {
                InitDataHelper.addMoreSubject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
