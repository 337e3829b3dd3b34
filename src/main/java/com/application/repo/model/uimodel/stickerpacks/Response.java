/*
 * Holds a sticker pack list made of the "count" number and the "items" packs. Gson builds it
 * through the empty constructor, and code can build it by hand through the two-argument one.
 */
package com.application.repo.model.uimodel.stickerpacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("items")
    @Expose
    private List<StickerPack> items;

    public Response() {
    }

    public Response(int count, List<StickerPack> items) {
        this.count = count;
        this.items = items;
    }

    public List<StickerPack> getItems() {
        return items;
    }
}
