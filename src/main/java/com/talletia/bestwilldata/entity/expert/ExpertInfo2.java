/*
 * Serializable so it can be put in an Intent as an extra; it carries only the expert's id, which
 * defaults to 0.
 */
package com.talletia.bestwilldata.entity.expert;

import java.io.Serializable;

/**
 * An expert as the older layer lists them (bound, followed, recommended experts). Passed to the
 * consulting screen as a Serializable extra.
 */
public class ExpertInfo2 implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
