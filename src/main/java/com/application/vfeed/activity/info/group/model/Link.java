/*
 * Gson fills the three string fields from the keys "name", "desc" and "url". There are no setters,
 * so a Link changes only through parsing.
 */
package com.application.vfeed.activity.info.group.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a community's "links": its title, description and address.
 */
public class Link {

    /**
     * A key missing from the JSON leaves its field null, and the getter then returns null.
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("url")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
