/*
 * Pairs a String key, read from the JSON key "year", with an int read from "count", and orders
 * pairs by key.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class KeyValueSI implements Serializable, Comparable{
    private static final long serialVersionUID = 1L;
    private String key;
    private int value;

    /**
     * Casts the argument to KeyValueSI, so an object of another type throws ClassCastException. It
     * then compares the filtered keys as plain strings: "2019" sorts before "2020", but "10" sorts
     * before "9".
     */
    @Override
    public int compareTo(Object arg0) {
        String argKey = ((KeyValueSI)arg0).getKey();
        return this.getKey().compareTo(argKey);
    }

    public String getKey() {
        return ErrorLogger.filter(key);
    }

    public int getValue() {
        return value;
    }

    @JsonSetter("year")
    public void setKey(String key) {
        this.key = key;
    }

    @JsonSetter("count")
    public void setValue(int value) {
        this.value = value;
    }
    
    
}
