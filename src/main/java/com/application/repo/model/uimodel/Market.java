/*
 * Holds a market item: its ids, title and description, a nested Price and Category, a date, a
 * thumbnail link, an availability value, a favourite flag and an access key. Gson fills it from
 * the annotated keys, or the eleven-argument constructor sets every field in declaration order.
 * After that, only getters read it.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Market implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * price and category are nested objects parsed by their own classes. Each is null when its key
     * is missing, and both must be Serializable for a Market to be serialized.
     */
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("date")
    @Expose
    private int date;
    @SerializedName("thumb_photo")
    @Expose
    private String thumbPhoto;
    @SerializedName("availability")
    @Expose
    private int availability;
    /**
     * Read as a boolean rather than an int and exposed through getIsFavorite, so a missing key
     * reads as false.
     */
    @SerializedName("is_favorite")
    @Expose
    private boolean favorite;
    @SerializedName("access_key")
    @Expose
    private String accessKey;

    public Market() {
    }

    /**
     * Two Strings and several ints sit next to each other in this parameter list. Swapping title
     * and description, or date and availability, still compiles and goes unnoticed.
     */
    public Market(int id,
                  int ownerId,
                  String title,
                  String description,
                  Price price,
                  Category category,
                  int date,
                  String thumbPhoto,
                  int availability,
                  boolean favorite,
                  String accessKey) {
        this.id = id;
        this.ownerId = ownerId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.category = category;
        this.date = date;
        this.thumbPhoto = thumbPhoto;
        this.availability = availability;
        this.favorite = favorite;
        this.accessKey = accessKey;
    }

    public int getId() {
        return id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Price getPrice() {
        return price;
    }

    public Category getCategory() {
        return category;
    }

    public int getDate() {
        return date;
    }

    public String getThumbPhoto() {
        return thumbPhoto;
    }

    public int getAvailability() {
        return availability;
    }

    public boolean getIsFavorite() {
        return favorite;
    }

    public String getAccessKey() {
        return accessKey;
    }

}
