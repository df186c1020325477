/*
 * Carries a flag saying whether screen syncing is on. The flag is final and set once by the
 * constructor.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class SyncScreenEvent implements Serializable {
    private final boolean isSyncScreen;

    public SyncScreenEvent(boolean isSyncScreen) {
        this.isSyncScreen = isSyncScreen;
    }

    public boolean isSyncScreen() {
        return isSyncScreen;
    }
}
