/*
 * Generic envelope for API replies, with getters and setters for code, errorInfo and typed data.
 * isSuccess compares code with ResultCode.SUCCESS, so callers need not know that value. The
 * setters allow a response to be built or changed in code.
 */
package com.dralano.ketang.net;

/**
 * 接口统一返回结构：code 为 0 表示成功，失败时 errorInfo 为服务器的提示
 */
public class ApiResponse<T> {
    private int code;
    private String errorInfo;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public boolean isSuccess() {
        return code == ResultCode.SUCCESS;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
