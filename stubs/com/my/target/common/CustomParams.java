/*
 * Stand-in for the myTarget SDK's CustomParams, written from this project's callers (the Yandex
 * mediation class MyTargetParamsConfigurator). It keeps the targeting values it is given.
 */
package com.my.target.common;

import java.util.HashMap;
import java.util.Map;

public final class CustomParams {

    private Integer age;
    private Integer gender;
    private final Map<String, String> customParams = new HashMap<>();

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setCustomParam(String key, String value) {
        customParams.put(key, value);
    }
}
