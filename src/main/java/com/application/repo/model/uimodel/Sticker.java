/*
 * Gson data holder for one sticker: each exposed field is bound to the JSON key in its
 * @SerializedName, and the getters return the stored values unchanged. Gson builds an instance
 * through the empty constructor and then sets the fields by reflection. The full constructor lets
 * other code assemble one by hand and stores both image lists as the references it is given.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Sticker implements Serializable {

    @SerializedName("product_id")
    @Expose
    private int productId;
    @SerializedName("sticker_id")
    @Expose
    private int stickerId;
    @SerializedName("images")
    @Expose
    private List<Image> images;
    @SerializedName("images_with_background")
    @Expose
    private List<Image> imagesWithBackground;
    @SerializedName("is_allowed")
    @Expose
    private boolean isAllowed;

    public Sticker() {
    }

    public Sticker(int productId,
                   int stickerId,
                   List<Image> images,
                   List<Image> imagesWithBackground,
                   boolean isAllowed) {
        this.productId = productId;
        this.stickerId = stickerId;
        this.images = images;
        this.imagesWithBackground = imagesWithBackground;
        this.isAllowed = isAllowed;
    }

    public int getProductId() {
        return productId;
    }

    public int getStickerId() {
        return stickerId;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Image> getImagesWithBackground() {
        return imagesWithBackground;
    }

    /**
     * Returns the is_allowed flag, which stays false, the Java default, when the reply has no such
     * key.
     */
    public boolean getAllowed() {
        return isAllowed;
    }
}
