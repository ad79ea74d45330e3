/*
 * Only getters exist, so a new instance reports star 0 and null time and content until something
 * fills the private fields.
 */
package com.talletia.bestwilldata.entity.order;

/** The evaluation of an order shown by EvaluateDetailsActivity: its stars (0 to 5), time and text. */
public class EvaluationInfo {
    private int star;
    private String time;
    private String content;

    public int getStar() {
        return star;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
