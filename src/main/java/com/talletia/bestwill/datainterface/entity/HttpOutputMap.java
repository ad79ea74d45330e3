/*
 * Reply wrapper that keeps EVENT, MSG and RESULT from HttpBase. It collects every other top-level
 * key into a map whose values are bound as T.
 */
package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpOutputMap<T> extends HttpBase implements Serializable {
    private Map<String, T> extras;

    /**
     * Jackson calls this once for each reply key that does not match a known property.
     */
    @JsonAnySetter
    private void put(String key, T value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    /**
     * Returns null when no extra keys arrived or the key is missing.
     */
    @JsonIgnore
    public T get(String key) {
        return extras == null ? null : extras.get(key);
    }
}
