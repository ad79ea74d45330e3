/*
 * Serializable, with a fixed serialVersionUID, so a province list can travel as an extra. Every
 * element of items must be serializable too, which CityItem is. items stays null until it is set.
 */
package com.talletia.bestwill.model;

import java.io.Serializable;
import java.util.List;

/** A province with its cities, for choosing the cities an expert serves (passed as "out_citys"). */
public class CityGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<CityItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityItem> getItems() {
        return items;
    }

    public void setItems(List<CityItem> items) {
        this.items = items;
    }
}
