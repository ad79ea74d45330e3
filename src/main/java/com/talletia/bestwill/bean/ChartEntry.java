/*
 * Immutable after construction: both fields are set only by the constructor and have getters but
 * no setters. No serialVersionUID is declared, so the runtime derives one from the class shape.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * One bar of the profession test chart: a type name (for example 艺术型) and its score. Passed
 * between the test screens as a Serializable list.
 */
public class ChartEntry implements Serializable {
    private String typeName;
    private int score;

    public ChartEntry(String typeName, int score) {
        this.typeName = typeName;
        this.score = score;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getScore() {
        return score;
    }
}
