/*
 * Error passed to ResultObserver's handlers. It is built with a code for server failures, or wraps
 * a cause and keeps the -9527 default, which marks it as non-business.
 */
package com.dralano.ketang.net;

public class ResponseException extends Exception {

    private final int NORMAL_ERROR_CODE = -9527;

    private int code = NORMAL_ERROR_CODE;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isBusinessException() {
        return code != NORMAL_ERROR_CODE;
    }

    public ResponseException(Throwable cause) {
        super(cause);
    }
}
