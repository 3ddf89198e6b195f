/*
 * Computes an MD5 fingerprint of the running package's signing certificate, read through
 * PackageManager and hashed with MessageDigest.
 */
package com.mz.baseutils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {

    /**
     * MD5 of the app's signing certificate as 32 lowercase hex digits.
     */
    public static String getSignatureMd5(Context context) {
        try {
            // Only signatures[0] is hashed, so when the package has several signers the others are
            // ignored.
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
                // b & 0xff widens the signed byte to 0..255, so byte -1 prints as ff and byte 5 as
                // 05.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Both checked failures are rethrown unchecked, so a missing package or MD5 provider
            // crashes the caller.
            throw new RuntimeException(e);
        }
    }
}
