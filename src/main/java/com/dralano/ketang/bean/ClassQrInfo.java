/*
 * Holds a class's QR details: class name, QR image URL, a code and a download URL. Only the class
 * name and the QR URL have setters, so the code and the download URL can only be read here.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class ClassQrInfo implements Serializable {
    /**
     * A fixed id keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 8830294917678543283L;

    private String className;
    private String qrCodeUrl;
    private String code;
    private String downLoadUrl;

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

}
