/*
 * Keeps the code in a final field and builds the message from it, so new HttpException(3) has
 * getCode 3 and getErrorString "RESULT 3".
 */
package com.talletia.bestwilldata.exception;

/**
 * A call of the older server layer failed: the server answered a RESULT other than success, or
 * the request could not be made (-1). getCode() gives that RESULT.
 */
public class HttpException extends Exception {

    private final int code;

    public HttpException(int code) {
        super("RESULT " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorString() {
        return getMessage();
    }
}
