/*
 * Runs one fingerprint identification through the FingerprintIdentify library and turns its
 * outcome into calls on a caller-supplied ResultScanner, with toasts for the user. prepareSensor
 * builds, configures and starts the scan in one call, and detach cancels whatever is running. The
 * inner FingerprintHelper wraps FingerprintManagerCompat authentication behind startAuth and
 * cancel, and reports through the outer object's resultScanner field rather than a parameter.
 */
package com.application.vfeed.section.settings.fingerprint;

import android.content.Context;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.application.vfeed.utils.SharedHelper;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import timber.log.Timber;

public class FingerPrintHelper {
    private FingerprintHelper mFingerprintHelper;
    /**
     * Read by the inner FingerprintHelper callbacks; prepareSensor takes its own ResultScanner
     * parameter, which shadows this field inside that method.
     */
    private ResultScanner resultScanner;
    private FingerprintIdentify mFingerprintIdentify;

    public void prepareSensor(Context context, ResultScanner resultScanner) {
        try {
            mFingerprintIdentify = new FingerprintIdentify(context);
            mFingerprintIdentify.setSupportAndroidL(true);
            mFingerprintIdentify.init();
            //check enable of surpport finger print in your device
            if (mFingerprintIdentify.isFingerprintEnable()) {
                // The listener maps the library's outcomes: a match calls onSuccess, a
                // non-matching finger shows a short Russian "try again" toast and calls onFailed,
                // a failure calls onFinish, and a start refused because the device is locked does
                // nothing.
                mFingerprintIdentify.startIdentify(1, new BaseFingerprint.IdentifyListener() {
                    @Override
                    public void onSucceed() {
                        resultScanner.onSuccess();
                    }

                    @Override
                    public void onNotMatch(int availableTimes) {
                        Toast.makeText(context, "Попробуйте снова", Toast.LENGTH_SHORT).show();
                        resultScanner.onFailed();
                    }

                    @Override
                    public void onFailed(boolean isDeviceLocked) {
                        resultScanner.onFinish();
                    }

                    @Override
                    public void onStartFailedByDeviceLocked() {

                    }
                });
            } else {
                // Without usable fingerprint support the caller is told the scan ended, a toast
                // asks the user to enable fingerprints in device settings, and the "fingerprint"
                // preference is stored as false.
                resultScanner.onFinish();
                Toast.makeText(context, "Активируйте отпечаток пальца в настройках устройства", Toast.LENGTH_SHORT).show();
                SharedHelper.set("fingerprint", false);
            }
        } catch (Exception e) {
            Timber.e(e);
            resultScanner.onFailed();
        }
    }

    /**
     * Cancels the running scan and the inner helper, if either exists.
     */
    public void detach() {
        // The null checks let detach run before prepareSensor, or after a prepareSensor that threw
        // before the library object was assigned.
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
        if (mFingerprintHelper != null) {
            mFingerprintHelper.cancel();
        }
    }

    public interface ResultScanner {
        void onFailed();

        void onFinish();

        void onSuccess();
    }

    public class FingerprintHelper extends FingerprintManagerCompat.AuthenticationCallback {

        private Context mContext;
        private CancellationSignal mCancellationSignal;

        FingerprintHelper(Context context) {
            mContext = context;
        }

        void startAuth(FingerprintManagerCompat.CryptoObject cryptoObject) {
            // A new signal per call means cancel stops only the most recent authentication, and
            // cancel does nothing before the first startAuth.
            mCancellationSignal = new CancellationSignal();
            FingerprintManagerCompat.from(mContext).authenticate(cryptoObject, 0 /* flags */, mCancellationSignal, this, null);
        }

        void cancel() {
            if (mCancellationSignal != null) {
                mCancellationSignal.cancel();
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Toast.makeText(mContext, errString, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Toast.makeText(mContext, helpString, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            resultScanner.onSuccess();
        }

        @Override
        public void onAuthenticationFailed() {
            // This path's retry toast is in English, unlike the Russian one in prepareSensor.
            Toast.makeText(mContext, "try again", Toast.LENGTH_SHORT).show();
            resultScanner.onFailed();
        }
    }

}
