/*
 * Gson fills count and the item list from the JSON keys; items starts as null and stays null when
 * the answer has no "items" key.
 */
package com.application.vfeed.section.settings.model.settings_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "conversations" block of account.getPushSettings: per-conversation push settings.
 */
public class Conversations {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("items")
    @Expose
    private List<Item> items = null;

}
