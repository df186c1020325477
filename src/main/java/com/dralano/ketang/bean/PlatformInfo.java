/*
 * Read-only platform id plus a flag for whether resource upload is allowed.
 */
package com.dralano.ketang.bean;

public class PlatformInfo {
    private int platId;
    private boolean resourceUpload;

    public int getPlatId() {
        return platId;
    }

    public boolean isResourceUpload() {
        return resourceUpload;
    }
}
