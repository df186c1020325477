/*
 * Generic envelope of a pushed server message. Code identifies the message kind and data holds its
 * typed body. seqNo together with hasSeqNo tells the receiver whether to answer with an
 * AckRequest. The fields have getters only.
 */
package com.dralano.ketang.bus;

import java.io.Serializable;

/**
 * 服务器推送消息基类；hasSeqNo 为 true 的消息需要回执 seqNo
 */
public class BaseResponse<T> implements Serializable {
    private int code;
    private String errorInfo;
    private long seqNo;
    private boolean hasSeqNo;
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

    public long getSeqNo() {
        return seqNo;
    }

    public boolean isHasSeqNo() {
        return hasSeqNo;
    }
}
