/*
 * Registers this device's Firebase token with VK through account.registerDevice, sending per-type
 * push settings as a JSON string, and removes it through account.unregisterDevice. Both identify
 * the device by ANDROID_ID, the same device_id NotificationHelper sends. Errors whose text
 * contains "code: 6" retry the whole operation after a delay. The Result callback fires only after
 * a successful unregister.
 */
package com.application.vfeed.firebase;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import timber.log.Timber;

/*** Working with the push notifications* */
public class PushSettings {
    public interface Result {
        void onSuccess();
    }
    /**register the device to receive the notifications**/
    public void register(final Activity activity) {
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnSuccessListener(activity, instanceIdResult -> {
                    String deviceToken = instanceIdResult.getToken();
                    // On API 26 and above both conversation kinds are sent as plain "on", whatever
                    // the text toggles say. Below that the toggles decide.
                    int systemVersion=(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)?1:0;

                    String convSetting=getJsonSettings(systemVersion==1?true:SettingsShared.isTextInMsgPushMessages());
                    String chatSetting=getJsonSettings(systemVersion==1?true:SettingsShared.isTextInChatPushMessages());
                    // Example below API 26 with dialog text off: {"msg":["on","no_text"],
                    // "chat":["on"],"like":["on"], ...}.
                    String settings="{"+
                                     "\"msg\":["+convSetting+"]"+", \"chat\":["+chatSetting+"]" +
                                    ",\"like\":[\"on\"], \"friend\":\"on\", \"reply\":\"on\", \"mention\":\"fr_of_fr\",\"comment\":\"on\""+
                                    "}";
                    VKRequest vkRequest = new VKRequest("account.registerDevice", VKParameters.from("token", deviceToken,
                            "device_model", "android", "device_id", getDeviceId(), "system_version", 1, "settings", settings));
                    try{
                        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse response) {
                            }

                            @Override
                            public void onError(VKError error) {
                                if(error.toString().contains("code: 6"))
                                    new Handler().postDelayed(() -> register(activity), 500);
                                super.onError(error);
                            }
                        });
                    }catch(Exception e){
                        Timber.e(e);
                    }
        });
    }

    /**
     * The callback runs only on completion. This error retries after one second, and any other
     * error never calls it.
     */
    public void unregister(final Result result) {
        VKRequest vkRequest = new VKRequest("account.unregisterDevice", VKParameters.from("device_id", getDeviceId()));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                result.onSuccess();
            }

            @Override
            public void onError(VKError error) {
                if (error.toString().contains("code: 6"))
                    new Handler().postDelayed(() -> unregister(result), 1000);
                super.onError(error);
            }
        });
    }

    private String getDeviceId() {
        return Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    /**
     * A disabled toggle adds "no_text" to the JSON array element.
     */
    private String getJsonSettings(boolean show){
        if(show)return "\"on\"";
        else return "\"on\",\"no_text\"";
    }
}
