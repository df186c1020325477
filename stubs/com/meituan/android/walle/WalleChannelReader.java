/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle, not served here). Walle reads a
 * channel written into the signing block of a released APK; an app run from the build has none,
 * so the given default is the channel.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
