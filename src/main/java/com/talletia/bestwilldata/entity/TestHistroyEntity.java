/*
 * Pairs a list of NameCodeEntity records with a long time value; the list is stored and returned
 * as the same reference, not copied.
 */
package com.talletia.bestwilldata.entity;

import java.util.List;

public class TestHistroyEntity {

    private List<NameCodeEntity> l_Histroy;
    private long time;

    public List<NameCodeEntity> getL_Histroy() {
        return l_Histroy;
    }

    public long getTime() {
        return time;
    }

    public void setL_Histroy(List<NameCodeEntity> l_Histroy) {
        this.l_Histroy = l_Histroy;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
