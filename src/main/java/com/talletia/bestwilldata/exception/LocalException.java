/*
 * Mirrors HttpException with its own prefix: the code is fixed at construction and getErrorString
 * returns the built message, so code -2 reads "local code -2".
 */
package com.talletia.bestwilldata.exception;

/**
 * A step of the older layer that runs on the device failed (reading local data, checking input).
 * getCode() gives the local code: 0 for a failed step, -2 for data that could not be read.
 */
public class LocalException extends Exception {

    private final int code;

    public LocalException(int code) {
        super("local code " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorString() {
        return getMessage();
    }
}
