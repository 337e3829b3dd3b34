/*
 * Runs a PIN-code screen that either checks an entered PIN against the stored one or sets a new
 * PIN with a confirmation. The mode is chosen in attach by whether a "pin" value is stored. Digits
 * arrive through setNumber and are removed by del. A single counter, lightsCount, tracks digits
 * across both the first entry and the confirmation. In check mode the fourth digit triggers
 * checkPin. In set mode digits five to eight form the confirmation, and after the eighth the two
 * entries are compared, then saved or rejected. A successful save may lead to fingerprint
 * enrollment when the sensor reports READY. attach must run before the other calls, because they
 * use the view without a null check. detach nulls the view, which is why every scanner callback
 * checks it first.
 */
package com.application.vfeed.section.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.application.vfeed.VKinit;
import com.application.vfeed.section.settings.fingerprint.FingerPrintHelper;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.Variables;

public class PinCodePresenter {
    private PinCodeActivity view;
    private int lightsCount;
    private String pin, newPin;
    private boolean isCheckPassword;
    private FingerPrintHelper fingerPrintHelper;

    public void attach(PinCodeActivity view, Context context){
        this.view = view;

        // The chained assignment clears both PIN strings and sets lightsCount to the empty
        // string's length, 0.
        lightsCount = (pin = newPin = "").length();

        // A stored PIN means the screen verifies; no stored PIN means the screen sets a new one.
        if (SharedHelper.getString("pin", null) != null) {
            isCheckPassword = true;
        } else {
            isCheckPassword = false;
            // With no PIN stored, the fingerprint flag is cleared so fingerprint unlock cannot
            // stay enabled without a PIN.
            SharedHelper.set("fingerprint", false);
        }

        view.setTitleType(isCheckPassword);

        // Fingerprint scanning is offered only when verifying and only if fingerprint was enabled
        // earlier; a good scan counts as a correct PIN.
        if (isCheckPassword && SharedHelper.getBoolean("fingerprint", false)){
            fingerPrintHelper = new FingerPrintHelper();
            fingerPrintHelper.prepareSensor(context, new FingerPrintHelper.ResultScanner() {
                @Override
                public void onSuccess() {
                    // Scanner callbacks can arrive after detach, so each one does nothing once the
                    // view is null.
                    if (view != null)
                        view.pinSuccess();
                }

                @Override
                public void onFinish() {
                    if (view != null)
                        view.finish();
                }

                @Override
                public void onFailed() {
                    if (view != null)
                        view.pinError();
                }
            });
        }
    }

    public void detach(){
        view = null;
        // Only a helper created in attach or setFingerprint needs releasing.
        if (fingerPrintHelper != null){
            fingerPrintHelper.detach();
        }
    }

    public void del(){
        if (lightsCount > 0){
            lightsCount--;

            // The confirmation is trimmed before the first entry. For example, pin "1234", newPin
            // "5", lightsCount 5 becomes newPin "" and lightsCount 4, and the repeat layout stays
            // visible because 4 is not below 4.
            if (newPin.length() > 0)
                newPin = newPin.substring(0, newPin.length()-1);
            else if (pin.length() > 0)
                pin = pin.substring(0, pin.length()-1);

            view.setRoundsLights(lightsCount);
            if (lightsCount < 4)
                view.setVisibilityRepeatLayout(false);
            else
                view.setVisibilityRepeatLayout(true);
        }
    }

    public void setNumber(String number){
        lightsCount++;
        // The first four digits form the pin, the next four its confirmation
        if (lightsCount < 5)
            pin = pin + number;
        else
            newPin = newPin + number;


        view.setRoundsLights(lightsCount);
        // Trace in set mode: digits 1 to 3 hide the repeat layout and the 4th shows it. In check
        // mode the 4th digit calls checkPin instead.
        if (lightsCount < 4)
            view.setVisibilityRepeatLayout(false);
        else if (lightsCount == 4 && isCheckPassword)
            checkPin();
        else
            view.setVisibilityRepeatLayout(true);

        // After the eighth digit the counter restarts. Pin "1234" with newPin "1234" is saved,
        // while "1234" with "1243" shows a mismatch toast and resets the UI.
        if (lightsCount > 7){
            lightsCount = 0;
            if (pin.equals(newPin) && !pin.equals("")){
                saveNewPin();
            } else {
                view.showToast("Не совпадает");
                view.resetUI();
            }
        }
    }

    private void saveNewPin(){
        // The PIN is written through the view's own preferences file, named by Variables; apply
        // commits it asynchronously.
        SharedPreferences preferences =  view.getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = preferences.edit();
        ed.putString("pin", pin);
        ed.apply();
        VKinit.setPasswordChecked(true);

        // Only a READY sensor state leads to fingerprint setup; any other state ends the screen
        // right after saving.
        switch (DisplayMetrics.checkSensorState()) {
            case READY: {
                setFingerprint();
                break;
            }
            default:{
                view.showToast("Пин-код установлен");
                view.finish();
                break;
            }
        }
    }

    public void setFingerprint() {
        // A new helper replaces any earlier one, so detach releases this one.
        fingerPrintHelper = new FingerPrintHelper();
        view.checkFingerprint();
        fingerPrintHelper.prepareSensor(view, new FingerPrintHelper.ResultScanner() {
            @Override
            public void onSuccess() {
                if (view == null)
                    return;
                // The fingerprint flag is stored only on a successful scan; finish or failure
                // closes the screen without enabling it.
                SharedHelper.set("fingerprint", true);
                view.showToast("Отпечаток принят");
                view.finish();
            }

            @Override
            public void onFinish() {
                if (view != null)
                    view.finish();
            }

            @Override
            public void onFailed() {
                if (view != null)
                    view.finish();
            }
        });
    }

    private void checkPin() {
        // The empty default means that with no stored PIN any entered PIN fails the comparison.
        if (pin.equals(SharedHelper.getString("pin", ""))){
            view.pinSuccess();
        } else {
            view.pinError();
        }
    }
}
