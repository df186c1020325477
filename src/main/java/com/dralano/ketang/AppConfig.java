package com.dralano.ketang;

/**
 * Base URLs have no trailing slash, so appended paths need a leading slash. WSS_URL already
 * includes its port and path. A Java system property of a URL field's name overrides it.
 */
public final class AppConfig {
  public static final String APPLICATION_ID = "edu.dralano.ketang";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "3.4.6";
  // Fields from build type: release
  public static final String C_BASE_URL = System.getProperty("C_BASE_URL", "https://c.edu-platform.example");
  public static final String CM_BASE_URL = System.getProperty("CM_BASE_URL", "https://cm.edu-platform.example");
  public static final String K_BASE_URL = System.getProperty("K_BASE_URL", "https://k.edu-platform.example");
  public static final String RTMP_URL = System.getProperty("RTMP_URL", "rtmp://ipush.edu-platform.example");
  public static final String WSS_URL = System.getProperty("WSS_URL", "wss://wss.edu-platform.example:8099/ws");
}
