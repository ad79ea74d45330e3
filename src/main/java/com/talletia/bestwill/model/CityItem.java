/*
 * Serializable so a chosen list can travel between screens as an extra. checked starts false and
 * name starts null until they are set.
 */
package com.talletia.bestwill.model;

import java.io.Serializable;

/** A city an expert may serve, and whether it is chosen (ServiceInfoActivity, ServiceDistrictActivity). */
public class CityItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
