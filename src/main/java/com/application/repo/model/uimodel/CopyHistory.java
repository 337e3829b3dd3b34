/*
 * Gson model of a post-like record holding signer, owner and author ids, a date, post type, text,
 * attachments, post source and geo data. All ten fields are set once, either by Gson through the
 * no-argument constructor or by the full constructor, whose parameters follow field order, and
 * only getters are offered.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CopyHistory implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Stays 0 when the JSON has no signer_id key.
     */
    @SerializedName("signer_id")
    @Expose
    private int signerId;
    @SerializedName("owner_id")
    @Expose
    private int ownerId;
    @SerializedName("from_id")
    @Expose
    private int fromId;
    @SerializedName("date")
    @Expose
    private int date;
    /**
     * postType is a raw string, and no allowed set is checked.
     */
    @SerializedName("post_type")
    @Expose
    private String postType;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * The list is kept by reference, and it is null rather than empty when the key is missing.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;
    @SerializedName("post_source")
    @Expose
    private PostSource postSource;
    /**
     * The JSON key geo maps to a field named geoFeed of type GeoFeed, which is read through
     * getGeoFeed.
     */
    @SerializedName("geo")
    @Expose
    private GeoFeed geoFeed;

    public CopyHistory() {
    }

    public CopyHistory(int id,
                       int signerId,
                       int ownerId,
                       int fromId,
                       int date,
                       String postType,
                       String text,
                       List<Attachment> attachments,
                       PostSource postSource,
                       GeoFeed geoFeed) {
        this.id = id;
        this.signerId = signerId;
        this.ownerId = ownerId;
        this.fromId = fromId;
        this.date = date;
        this.postType = postType;
        this.text = text;
        this.attachments = attachments;
        this.postSource = postSource;
        this.geoFeed = geoFeed;
    }

    public int getId() {
        return id;
    }

    public int getSignerId() {
        return signerId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getFromId() {
        return fromId;
    }

    public int getDate() {
        return date;
    }

    public String getPostType() {
        return postType;
    }

    public String getText() {
        return text;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public PostSource getPostSource() {
        return postSource;
    }

    public GeoFeed getGeoFeed() {
        return geoFeed;
    }

}
