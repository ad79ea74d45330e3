/*
 * Request body for the server calls, written out by Jackson as one flat JSON object. MSG is
 * written as its own key. The fields of data and every entry added with put are merged into the
 * top level beside it. url is kept only on the Java side.
 */
package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HttpInput<T> implements Serializable {
    @JsonProperty
    private int MSG;
    /**
     * Unwrapping writes data's properties at the top level, not under a "data" key.
     */
    @JsonUnwrapped
    private T data;
    @JsonIgnore
    private HashMap extras;
    @JsonIgnore
    private String url;

    public HttpInput(int MSG) {
        setMSG(MSG);
    }

    public HttpInput(int MSG, String url) {
        setMSG(MSG);
        setUrl(url);
    }

    public T getData() {
        return data;
    }

    /**
     * Each extras entry becomes a top-level key. The map stays null until put is first called.
     */
    @JsonAnyGetter
    public Map<String, Object> getExtra() {
        return extras;
    }

    int getMSG() {
        return MSG;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Creates the map on first use. Putting a key that already exists replaces its value.
     */
    @JsonAnySetter
    public void put(final String key, final Object value) {
        if (extras == null) {
            extras = new HashMap();
        }
        this.extras.put(key, value);
    }

    public void setData(T data) {
        this.data = data;
    }

    void setMSG(int MSG) {
        this.MSG = MSG;
    }

    /**
     * setter method
     *
     * @see HttpInput#url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
