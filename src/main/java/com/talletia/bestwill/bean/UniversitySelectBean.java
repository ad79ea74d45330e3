/*
 * Pairs an Acquiescence value with a list of UniversitySelectData entries, each holding a year and
 * its category strings. The list field is declared after its accessors, which makes no difference
 * to how it works.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversitySelectBean {
    private Acquiescence acquiescence;

    public Acquiescence getAcquiescence() {
        return acquiescence;
    }

    public void setAcquiescence(Acquiescence acquiescence) {
        this.acquiescence = acquiescence;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setData runs.
     */
    public ArrayList<UniversitySelectData> getData() {
        return data;
    }

    public void setData(ArrayList<UniversitySelectData> data) {
        this.data = data;
    }

    private ArrayList<UniversitySelectData> data;
}
