/*
 * Describes one sticker pack as Gson reads it or as code builds it by hand: id, type, the
 * purchased, active and promoted ints, purchase date, title, stickers and preview images. Being
 * Serializable lets a pack go into a Bundle or Intent extra. Java serialization then needs every
 * Sticker and Image in the filled lists to be serializable too.
 */
package com.application.repo.model.uimodel.stickerpacks;

import com.application.repo.model.uimodel.Image;
import com.application.repo.model.uimodel.Sticker;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StickerPack implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Kept as an int, exactly as the JSON number arrives rather than as a boolean. 0 is also what
     * a missing key leaves, so 0 cannot tell "not purchased" from "not sent".
     */
    @SerializedName("purchased")
    @Expose
    private int purchased;
    @SerializedName("active")
    @Expose
    private int active;
    @SerializedName("promoted")
    @Expose
    private int promoted;
    /**
     * A plain int taken as given. A missing key leaves it 0.
     */
    @SerializedName("purchase_date")
    @Expose
    private int purchaseDate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("stickers")
    @Expose
    private List<Sticker> stickers;
    @SerializedName("previews")
    @Expose
    private List<Image> previews;

    public StickerPack() {
    }

    /**
     * Sets every field in declaration order. The lists are stored as given, so later changes to
     * them show through getStickers and getPreviews.
     */
    public StickerPack(int id,
                       String type,
                       int purchased,
                       int active,
                       int promoted,
                       int purchaseDate,
                       String title,
                       List<Sticker> stickers,
                       List<Image> previews) {
        this.id = id;
        this.type = type;
        this.purchased = purchased;
        this.active = active;
        this.promoted = promoted;
        this.purchaseDate = purchaseDate;
        this.title = title;
        this.stickers = stickers;
        this.previews = previews;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getPurchased() {
        return purchased;
    }

    public int getActive() {
        return active;
    }

    public int getPromoted() {
        return promoted;
    }

    public int getPurchaseDate() {
        return purchaseDate;
    }

    public String getTitle() {
        return title;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public List<Image> getPreviews() {
        return previews;
    }
}
