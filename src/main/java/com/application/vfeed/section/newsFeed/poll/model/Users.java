package com.application.vfeed.section.newsFeed.poll.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Voters of one answer: the total and the people returned.
 */
public class Users implements Serializable {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("items")
    @Expose
    private List<Item> items = null;

    public Users() {
    }

    public Users(int count, List<Item> items) {
        this.count = count;
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public List<Item> getItems() {
        return items;
    }
}
