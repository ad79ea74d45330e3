/*
 * Reply wrapper whose payload fields sit beside EVENT, MSG and RESULT.
 */
package com.talletia.bestwill.datainterface.entity;

import com.fasterxml.jackson.annotation.JsonUnwrapped;

public class HttpOutputPojo<T> extends HttpBase {
    /**
     * Properties of T are read from the reply's top level.
     */
    @JsonUnwrapped
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
