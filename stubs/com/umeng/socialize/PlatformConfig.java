/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served here; a share service is
 * not rebuilt): it keeps the platform keys and file-provider authorities the app configures.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    public static final Map<String, String> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        configs.put("weixin.fileprovider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qq", appId);
    }

    public static void setQQFileProvider(String authority) {
        configs.put("qq.fileprovider", authority);
    }
}
