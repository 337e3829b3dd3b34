/*
 * Pairs an int position with a color string, filled by Gson from keys of the same names or by the
 * two-argument constructor, and never changed afterwards.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Point implements Serializable {

    /**
     * A missing position key leaves 0 and a missing color leaves null; the color text is kept
     * exactly as received.
     */
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("color")
    @Expose
    private String color;

    public Point() {
    }

    public Point(int position, String color) {
        this.position = position;
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public String getColor() {
        return color;
    }
}
