/*
 * Gson model of a category that holds its own id and name and nests a Section object under the
 * section key.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is null when the JSON has no section key, and getSection returns it as it is.
     */
    @SerializedName("section")
    @Expose
    private Section section;

    public Category() {
    }

    public Category(int id,
                    String name,
                    Section section) {
        this.id = id;
        this.name = name;
        this.section = section;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Section getSection() {
        return section;
    }

}
