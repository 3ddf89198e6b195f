/*
 * Reads SIM details from the platform. getSimcard always answers NONE without touching the
 * Context, while getImsi asks TelephonyManager for the subscriber id.
 */
package com.mz.baseutils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceInfo {

    /**
     * SIM operator as far as billing cares. No operator-specific billing is built in, so every
     * card counts as NONE.
     */
    public enum Simcard {
        NONE
    }

    public static Simcard getSimcard(Context context) {
        return Simcard.NONE;
    }

    /**
     * Returns null when the IMSI may not be read.
     */
    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
