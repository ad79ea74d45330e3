/*
 * A mutable holder of an int id and three strings. time keeps the text as received, so any sorting
 * or formatting is left to the code that reads it. A missing id reads as 0.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * An evaluation of an order or answer, with the expert's explanation.
 */
public class CommentInfo {

    private int id;
    private String content;
    private String explain;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
