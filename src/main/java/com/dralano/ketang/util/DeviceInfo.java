/*
 * Reads app-level identifiers from the Android platform and caches them in static fields for the
 * life of the process. The channel comes from Walle channel metadata, with "default" as the
 * fallback. The version name comes from the package manager, and the device id is an MD5 hex
 * digest of Build field lengths joined with the Android ID.
 */
package com.dralano.ketang.util;

import com.meituan.android.walle.WalleChannelReader;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.dralano.ketang.ElsApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {
    /**
     * Null means the version name has not been read yet; once set, even to "" after a failed
     * lookup, the package manager is not asked again.
     */
    private static String cachedVersionName;

    public static String getDefaultChannel() {
        return WalleChannelReader.getChannel(ElsApplication.getInstance(), "default");
    }

    public static String getVersionName() {
        if (cachedVersionName == null) {
            try {
                cachedVersionName = ElsApplication.getInstance().getPackageManager().getPackageInfo(ElsApplication.getInstance().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                cachedVersionName = "";
            }
        }
        return cachedVersionName;
    }

    /**
     * Null until the first getDeviceId call; then it holds the 32-character uppercase hex id, or
     * the raw Android ID if MD5 is unavailable.
     */
    private static String cachedDeviceId;

    /**
     * 获得设备硬件标识
     * @return 设备硬件标识
     */
    public static String getDeviceId() {
        if (cachedDeviceId == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("35");
            // Each Build field adds one digit, the last decimal digit of its length; for example,
            // a MODEL of "Pixel 5" (7 chars) adds "7", so the thirteen fields add thirteen digits.
            builder.append(Build.BOARD.length() % 10);
            builder.append(Build.BRAND.length() % 10);
            builder.append(Build.CPU_ABI.length() % 10);
            builder.append(Build.DEVICE.length() % 10);
            builder.append(Build.DISPLAY.length() % 10);
            builder.append(Build.HOST.length() % 10);
            builder.append(Build.ID.length() % 10);
            builder.append(Build.MANUFACTURER.length() % 10);
            builder.append(Build.MODEL.length() % 10);
            builder.append(Build.PRODUCT.length() % 10);
            builder.append(Build.TAGS.length() % 10);
            builder.append(Build.TYPE.length() % 10);
            builder.append(Build.USER.length() % 10);
            String deviceAndroidId = Settings.Secure.getString(ElsApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            // Appending the Android ID makes the string differ between devices whose Build fields
            // happen to have the same lengths.
            builder.append(deviceAndroidId);
            String stringId = builder.toString();
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(stringId.getBytes(), 0, stringId.length());
                byte md5Data[] = digest.digest();
                String uniqueID = "";
                int v;
                // Each of the 16 digest bytes becomes two hex digits; masking with 0xff gives
                // 0..255, and values up to 0xF get a leading zero, so 0x0A becomes "0a" rather
                // than "a".
                for (int i = 0; i < md5Data.length; i++) {
                    v = md5Data[i] & 0xff;
                    if (v <= 0xF) {
                        uniqueID += "0";
                    }
                    uniqueID += Integer.toHexString(v);
                }
                cachedDeviceId = uniqueID.toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // Without MD5 the id falls back to the unhashed Android ID, so its format differs
                // from the usual 32 hex characters.
                cachedDeviceId = deviceAndroidId;
            }
        }
        return cachedDeviceId;
    }
}
