/*
 * Checked exception for a failed server reply, keeping its numeric result code beside the message.
 */
package com.dralano.ketang.net;

public class BusinessException extends Exception{

    private int code;

    public BusinessException(int code, String error) {
        super(error);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
