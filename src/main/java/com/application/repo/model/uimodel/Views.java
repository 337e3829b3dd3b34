/*
 * Gson data holder for a single count read from the JSON count key. A missing key leaves it at 0,
 * and there is no setter.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Views implements Serializable {

    @SerializedName("count")
    @Expose
    private int count;

    public Views() {
    }

    public Views(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
