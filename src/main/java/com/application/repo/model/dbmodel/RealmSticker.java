/*
 * Stores a sticker as a Realm record: a product id, a sticker id, an allowed flag and two lists of
 * linked RealmImage objects, one plain and one with background. The lists are Realm relations, so
 * each element is its own RealmImage record. Most setters return this for chaining; setIs_allowed
 * returns nothing.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmSticker extends RealmObject {

    /**
     * Each constant equals a field name, including is_allowed, for naming fields as strings in
     * Realm queries.
     */
    public static final String IMAGES = "images";

    public static final String IMAGES_WITH_BACKGROUND = "images_with_background";

    public static final String PRODUCT_ID = "product_id";

    public static final String IS_ALLOWED = "is_allowed";

    public static final String STICKER_ID = "sticker_id";



    private int product_id;

    private int sticker_id;

    /**
     * On an unmanaged instance made with the empty constructor, both lists stay null until a
     * setter or the full constructor assigns them.
     */
    private RealmList<RealmImage> images;

    private RealmList<RealmImage> images_with_background;

    private boolean is_allowed;


    public RealmSticker() {
    }

    /**
     * Arguments come in the order is_allowed, images, images_with_background, product_id,
     * sticker_id, not the field order.
     */
    public RealmSticker(boolean is_allowed, RealmList<RealmImage> images, RealmList<RealmImage> images_with_background,
                        int product_id, int sticker_id) {
        this.is_allowed = is_allowed;
        this.images = images;
        this.images_with_background = images_with_background;
        this.product_id = product_id;
        this.sticker_id = sticker_id;
    }

    public RealmSticker setProduct_id(int product_id) {
        this.product_id = product_id;
        return this;
    }

    public int getProduct_id() {
        return product_id;
    }

    public RealmSticker setSticker_id(int sticker_id) {
        this.sticker_id = sticker_id;
        return this;
    }

    public int getSticker_id() {
        return sticker_id;
    }

    public RealmSticker setImages(RealmList<RealmImage> images) {
        this.images = images;
        return this;
    }

    public RealmList<RealmImage> getImages() {
        return images;
    }

    public RealmSticker setImages_with_background(RealmList<RealmImage> images_with_background) {
        this.images_with_background = images_with_background;
        return this;
    }

    public RealmList<RealmImage> getImages_with_background() {
        return images_with_background;
    }

    public boolean isIs_allowed() {
        return is_allowed;
    }

    public void setIs_allowed(boolean is_allowed) {
        this.is_allowed = is_allowed;
    }
}
