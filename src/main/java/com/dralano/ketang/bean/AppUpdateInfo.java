/*
 * Holds the result of an app update check as plain fields with getters and setters: whether an
 * update exists, the target version, its log text, a download address, a tips page address and a
 * force flag. The class is Serializable, so an instance can be passed whole between components.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * Description : app更新信息
 */
public class AppUpdateInfo implements Serializable {

    private String downloadUrl;
    /**
     * Stored as an integer flag rather than a boolean, and isForceUpdate reads it.
     */
    private int forceUpdate;
    private String updateLog;
    private String updateTipsUrl;
    private String version;
    private boolean update;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 1强制升级
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUpdateTipsUrl() {
        return updateTipsUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * True only when the flag is exactly 1, so 0, 2 or any other value counts as an optional
     * update.
     */
    public boolean isForceUpdate() {
        return this.forceUpdate == 1;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setUpdateTipsUrl(String updateTipsUrl) {
        this.updateTipsUrl = updateTipsUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
