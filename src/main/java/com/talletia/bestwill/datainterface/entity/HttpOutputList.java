/*
 * Unknown keys are skipped and a missing list stays null, not empty. Because of type erasure,
 * Jackson builds typed T elements only when it is given the full generic type; otherwise the
 * elements come out as maps.
 */
package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A response whose payload is a list: the envelope fields of HttpBase plus "list".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpOutputList<T> extends HttpBase implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
