/*
 * Builds a serializable request envelope. It takes a snapshot of the user session and device
 * details when constructed, and carries a business type and a typed payload that are set
 * afterwards. Only bizType and data can change once the object is built.
 */
package com.dralano.ketang.bus;

import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.DeviceInfo;
import com.dralano.ketang.util.UserSession;

import java.io.Serializable;

/**
 * 请求基类，携带用户会话与设备信息
 */
public class BaseRequest<T> implements Serializable {
    private final int loginType = 1;
    /**
     * 用户标识
     */
    private final String sid;
    /**
     * token
     */
    private final String token;
    /**
     * 时间戳
     */
    private final long time;
    /**
     * 设备信息
     */
    private final String deviceInfo;
    /**
     * 业务类型
     */
    private int bizType;
    /**
     * 版本
     */
    private final String version;
    /**
     * Serialized with the other fields, so a payload type that is not Serializable makes Java
     * serialization of the request throw.
     */
    private T data;

    /**
     * Reads sid, token, device id and version once, along with the time in epoch milliseconds. A
     * request keeps what the session held at that moment, even after the session changes.
     */
    public BaseRequest() {
        this.sid = UserSession.getSid();
        this.token = UserSession.getToken();
        this.time = System.currentTimeMillis();
        this.deviceInfo = DeviceInfo.getDeviceId();
        this.version = DeviceInfo.getVersionName();
    }

    public int getBizType() {
        return bizType;
    }

    public T getData() {
        return data;
    }

    public String getSid() {
        return sid;
    }

    public long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    /**
     * True only when both sid and token are non-empty by CommonUtil.isEmpty, so callers can tell a
     * request that was built without a session.
     */
    public boolean isHasBaseInfo() {
        return !CommonUtil.isEmpty(sid) && !CommonUtil.isEmpty(token);
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setData(T data) {
        this.data = data;
    }
}
