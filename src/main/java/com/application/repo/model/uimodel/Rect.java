/*
 * Holds four float coordinates x, y, x2 and y2, read from JSON or set by the constructor; nothing
 * here orders them, so x2 is not guaranteed to exceed x.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rect implements Serializable {

    /**
     * Gson reads each coordinate as a double and narrows it to float, so values beyond about seven
     * significant digits lose precision; missing keys leave 0.
     */
    @SerializedName("x")
    @Expose
    private float x;
    @SerializedName("y")
    @Expose
    private float y;
    @SerializedName("x2")
    @Expose
    private float x2;
    @SerializedName("y2")
    @Expose
    private float y2;

    public Rect() {
    }

    public Rect(float x,
                float y,
                float x2,
                float y2) {
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }
}
