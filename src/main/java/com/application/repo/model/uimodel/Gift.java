/*
 * Holds a gift's id and three thumbnail links, set by Gson or the constructor and read through
 * getters.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gift implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Each thumbnail key maps to its own field, so a key absent from the JSON leaves that one
     * field null while the other two may still be set.
     */
    @SerializedName("thumb_256")
    @Expose
    private String thumb256;
    @SerializedName("thumb_96")
    @Expose
    private String thumb96;
    @SerializedName("thumb_48")
    @Expose
    private String thumb48;

    public Gift() {
    }

    public Gift(int id,
                String thumb256,
                String thumb96,
                String thumb48) {
        this.id = id;
        this.thumb256 = thumb256;
        this.thumb96 = thumb96;
        this.thumb48 = thumb48;
    }

    public int getId() {
        return id;
    }

    public String getThumb256() {
        return thumb256;
    }

    public String getThumb96() {
        return thumb96;
    }

    public String getThumb48() {
        return thumb48;
    }

}
