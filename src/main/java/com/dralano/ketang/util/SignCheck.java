/*
 * Compares the SHA1 fingerprint of the app's own first signing certificate with the string given
 * to the constructor. check() gets the fingerprint from getCertificateSha1(), which reads the
 * package's signatures, hashes the first one and formats it as colon-separated upper-case hex
 * pairs. A missing package, a missing algorithm or an empty signature list yields null, which
 * check() counts as a mismatch.
 */
package com.dralano.ketang.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名校验：比较已安装包的签名证书 SHA1 与给定值（形如 "5C:B0:..."）
 */
public class SignCheck {
    private final Context context;
    private final String sha1;

    public SignCheck(Context context, String sha1) {
        this.context = context;
        this.sha1 = sha1;
    }

    /**
     * False when the package has no signature or its first certificate's SHA1 differs.
     */
    public boolean check() {
        String actual = getCertificateSha1();
        // The comparison ignores case, so a lower-case expected value still matches, and a null
        // expected value never matches.
        return actual != null && actual.equalsIgnoreCase(sha1);
    }

    @SuppressWarnings("deprecation")
    private String getCertificateSha1() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // Masking with 0xff turns a negative byte into 0..255, so the byte -1 prints as FF
                // rather than a sign-extended value.
                builder.append(String.format("%02X", b & 0xff));
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
