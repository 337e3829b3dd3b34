/*
 * Stand-in for FingerprintIdentify, written from this project's callers (FingerPrintHelper). The
 * device has no fingerprint reader: isFingerprintEnable() is false and startIdentify() starts
 * nothing, and cancelIdentify() has nothing to stop.
 */
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    private boolean supportAndroidL;

    public FingerprintIdentify(Context context) {
    }

    public void setSupportAndroidL(boolean supportAndroidL) {
        this.supportAndroidL = supportAndroidL;
    }

    public void init() {
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        // No reader to start, so no callback follows.
    }

    public void cancelIdentify() {
    }
}
