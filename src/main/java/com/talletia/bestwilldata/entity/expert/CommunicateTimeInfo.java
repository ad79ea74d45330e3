/*
 * Adds only an id, which defaults to 0 when absent, to whatever Base carries.
 */
package com.talletia.bestwilldata.entity.expert;

import com.talletia.bestwill.datainterface.res.Base;

/**
 * An expert's appointment times for a day, as the older layer answers them (with its RESULT).
 */
public class CommunicateTimeInfo extends Base {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
