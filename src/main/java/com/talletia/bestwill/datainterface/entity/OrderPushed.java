/*
 * Plain serializable pair of strings with no logic. Both start null, so a display must cope with a
 * notice that has no title or body.
 */
package com.talletia.bestwill.datainterface.entity;

import java.io.Serializable;

/**
 * An order notice pushed over XMPP ({"type":"notify","content":{"types":"order","title","body"}}).
 */
public class OrderPushed implements Serializable {
    private String title;
    private String body;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
}
