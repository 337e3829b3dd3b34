/*
 * Holds an int id, a type string and a name for one entry of a profile's relatives list, filled by
 * Gson or by the constructor.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Relative implements Serializable {

    /**
     * Missing keys leave id at 0 and type or name null; type is kept as raw text.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;

    public Relative() {
    }

    public Relative(int id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
