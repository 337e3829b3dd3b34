/*
 * Maps a sticker pack to a Realm record keyed by id, with a type, a title, the integer fields
 * purchased, active, promoted and purchase_date, and linked lists of sticker and image objects.
 * The full constructor fills every field at once. The no-argument constructor leaves every field
 * at its default, zero or null, for the setters to fill.
 */
package com.application.repo.model.dbmodel.stickerpacks;

import com.application.repo.model.dbmodel.RealmImage;
import com.application.repo.model.dbmodel.RealmSticker;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class RealmStickerPack extends RealmObject {

    /**
     * Unique per pack; a second pack with the same id collides with the record already stored
     * under it.
     */
    @PrimaryKey private int id;

    private String type;
    private int purchased;
    private int active;
    private int promoted;
    private int purchase_date;
    private String title;
    /**
     * Links to RealmSticker records; this stays null until it is set through the constructor or
     * setStickers.
     */
    private RealmList<RealmSticker> stickers;
    private RealmList<RealmImage> previews;

    public RealmStickerPack(){}

    public RealmStickerPack(int id, String type, int purchased, int active, int promoted, int purchase_date, String title, RealmList<RealmSticker> stickers, RealmList<RealmImage> previews){
        this.id = id;
        this.type = type;
        this.purchased = purchased;
        this.active = active;
        this.promoted = promoted;
        this.purchase_date = purchase_date;
        this.title = title;
        this.stickers = stickers;
        this.previews = previews;
    }

    public int getId() {
        return id;
    }

    /**
     * Realm does not allow changing the primary key of an object it manages, so call this only
     * before the object is stored.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPurchased() {
        return purchased;
    }

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getPromoted() {
        return promoted;
    }

    public void setPromoted(int promoted) {
        this.promoted = promoted;
    }

    public int getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(int purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SuppressWarnings("unused")
    public RealmList<RealmSticker> getStickers() {
        return stickers;
    }

    /**
     * Replaces the whole link list rather than merging the new stickers into it.
     */
    public void setStickers(RealmList<RealmSticker> stickers) {
        this.stickers = stickers;
    }

    @SuppressWarnings("unused")
    public RealmList<RealmImage> getPreviews() {
        return previews;
    }

    public void setPreviews(RealmList<RealmImage> previews) {
        this.previews = previews;
    }
}
