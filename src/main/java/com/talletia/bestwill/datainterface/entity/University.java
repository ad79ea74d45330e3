package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of FormInfo's list. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class University implements Serializable {

    /**
     * chance, inOrOutCity and obey are ints that default to 0 when the reply omits them, so a sent
     * 0 cannot be told apart from a missing key.
     */
    private int chance;
    private int inOrOutCity;
    /**
     * Holds the Major entries under this university. It is null when absent.
     */
    private List<Major> list;
    private int obey;
    /**
     * Kept as a String, so leading zeros survive.
     */
    private String universityCode;
    private String universityName;

    /**
     * getter method
     *
     * @see University#chance
     */
    public int getChance() {
        return this.chance;
    }

    /**
     * getter method
     *
     * @see University#inOrOutCity
     */
    public int getInOrOutCity() {
        return this.inOrOutCity;
    }

    /**
     * getter method
     *
     * @see University#list
     */
    public List<Major> getList() {
        return this.list;
    }

    /**
     * getter method
     *
     * @see University#obey
     */
    public int getObey() {
        return this.obey;
    }

    /**
     * getter method
     *
     * @see University#universityCode
     */
    public String getUniversityCode() {
        return this.universityCode;
    }

    /**
     * getter method
     *
     * @see University#universityName
     */
    public String getUniversityName() {
        return this.universityName;
    }

    /**
     * setter method
     *
     * @see University#chance
     */
    public void setChance(int chance) {
        this.chance = chance;
    }

    /**
     * setter method
     *
     * @see University#inOrOutCity
     */
    public void setInOrOutCity(int inOrOutCity) {
        this.inOrOutCity = inOrOutCity;
    }

    /**
     * setter method
     *
     * @see University#list
     */
    public void setList(List<Major> list) {
        this.list = list;
    }

    /**
     * setter method
     *
     * @see University#obey
     */
    public void setObey(int obey) {
        this.obey = obey;
    }

    /**
     * setter method
     *
     * @see University#universityCode
     */
    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    /**
     * setter method
     *
     * @see University#universityName
     */
    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
