/*
 * Describes one university for lists and pickers and travels between screens by Java
 * serialization. The data fields are filled through the setters, while select is pick state the
 * screens keep on the object itself. Toggling select therefore changes the instance that every
 * holder of that reference sees, and a copy made by serialization keeps its own flag. No
 * serialVersionUID is declared, so changing the field set changes the computed one and breaks
 * reading copies serialized before the change.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * One university of a list (universitys/v2 and the tools): name, badge, place, type and the 985/211/双一流 flags; select is the row's pick state in the PK and picker lists.
 */
public class Universitys implements Serializable {

    private int id;
    private String code;
    private String name;
    private String badge;
    /**
     * A second logo name kept beside badge. This class does not choose between the two when both
     * are set.
     */
    private String newBadge;
    private String province;
    private String city;
    private String type;
    private String nature;
    private String level;
    /**
     * The flags are ints that are 1 when true. An unset flag defaults to 0, so it does not count
     * as set.
     */
    private int is211;
    private int is985;
    private int isDoubleTop;
    /**
     * An int, so an absent ranking is 0, which sorts ahead of every real rank in ascending order.
     */
    private int ranking;
    /**
     * A new instance starts with select false, so a freshly built list starts with nothing picked.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getNewBadge() {
        return newBadge;
    }

    public void setNewBadge(String newBadge) {
        this.newBadge = newBadge;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIs211() {
        return is211;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public int getIs985() {
        return is985;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
