/*
 * Copies the user's age and gender from MyTargetUserInfo into myTarget CustomParams and, whenever
 * params is non-null, sets the "mediation" custom parameter; a null params changes nothing.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.CustomParams;

import java.util.HashMap;
import java.util.Map;

public final class MyTargetParamsConfigurator {

    @NonNull
    private final Map<String, Integer> genders = new HashMap<String, Integer>() {{
        put("female", 2);
        put("male", 1);
    }};

    @NonNull
    private final MyTargetUserInfo userInfo;

    public MyTargetParamsConfigurator(@NonNull final MyTargetUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void configureParams(@Nullable final CustomParams params) {
        if (params != null) {
            final String age = userInfo.getAge();
            if (!TextUtils.isEmpty(age)) {
                try {
                    // A non-numeric age such as "abc" throws NumberFormatException, which is
                    // ignored, so the age stays unset.
                    params.setAge(Integer.valueOf(age));
                } catch (final Exception ignored) {
                }
            }

            final String gender = userInfo.getGender();
            if (!TextUtils.isEmpty(gender)) {
                try {
                    // Any exception here is ignored, leaving the gender unset.
                    params.setGender(genders.get(gender));
                } catch (final Exception ignored) {
                }
            }
            params.setCustomParam("mediation", "3");
        }
    }

}
