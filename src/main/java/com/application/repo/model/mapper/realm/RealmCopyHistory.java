/*
 * Realm-persisted record of a copy-history entry: a RealmObject holding ids, date, post type and
 * text, plus attachments, post source and geo feed as nested Realm objects. It is filled through
 * the all-arguments constructor and read only through getters, since the class has no setters.
 * RealmCopyHistoryMapper converts it to and from CopyHistory.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.RealmPostSource;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmCopyHistory extends RealmObject {

    private int id;
    private int signerId;
    private int ownerId;
    private int fromId;
    private int date;
    private String postType;
    private String text;
    /**
     * Nested Realm list of attachments. It is null after the no-argument constructor, or when null
     * is passed in.
     */
    private RealmList<RealmAttachment> attachments;
    private RealmPostSource postSource;
    private RealmGeoFeed geoFeed;

    /**
     * Realm needs a public no-argument constructor to create instances. Attachments starts null
     * here.
     */
    public RealmCopyHistory() {
        attachments = null;
    }

    public RealmCopyHistory(int id, int signerId, int ownerId, int fromId, int date,
                            String postType, String text, RealmList<RealmAttachment> attachments,
                            RealmPostSource postSource, RealmGeoFeed geoFeed) {
        // Cleared first and then overwritten below, so attachments ends up as whatever list was
        // passed, which may be null.
        this.attachments = null;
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

    public RealmList<RealmAttachment> getAttachments() {
        return attachments;
    }

    public RealmPostSource getPostSource() {
        return postSource;
    }

    public RealmGeoFeed getGeoFeed() {
        return geoFeed;
    }
}
