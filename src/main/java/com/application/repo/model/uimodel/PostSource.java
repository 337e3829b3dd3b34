/*
 * Holds two strings, type and platform, read by Gson from keys of the same names or set by the
 * constructor; each stays null when its key is absent and cannot change afterwards.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostSource implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("platform")
    @Expose
    private String platform;

    public PostSource() {
    }

    public PostSource(String type, String platform) {
        this.type = type;
        this.platform = platform;
    }

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }
}
