/*
 * Holds a chat's settings as a Realm-persisted object: title, member count, state, owner id,
 * photo, access rules, active ids, a pinned message and a list of photo strings. The string
 * constants repeat the persisted field names so that code can name fields in Realm queries. All
 * members are plain get/set state with no logic. Linked values such as the photo, access rules and
 * pinned message are other Realm objects held as fields.
 */
package com.application.repo.model.dbmodel;

import com.application.repo.model.dbmodel.messages.RealmMessage;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmChatSettings extends RealmObject {

    /**
     * Each constant equals the Java field name that Realm persists, e.g. ACL is "realmAcl" rather
     * than "acl". Renaming a field without updating its constant breaks any query that passes the
     * constant. chatPhotoList has no constant.
     */
    public static final String ACTIVE_IDS = "active_ids";
    public static final String IS_GROUP_CHANNEL = "is_group_channel";
    public static final String MEMBERS_COUNT = "members_count";
    public static final String OWNER_ID = "owner_id";
    public static final String PHOTO = "photo";
    public static final String PINNED_MESSAGE = "pinned_message";
    public static final String STATE = "state";
    public static final String TITLE = "title";
    public static final String ACL = "realmAcl";

    private boolean is_group_channel;
    private int members_count;
    private int owner_id;
    private String state;
    private String title;
    private RealmAcl realmAcl;
    private RealmList<RealmActiveId> active_ids;
    private RealmList<String> chatPhotoList;

    private RealmPhoto photo;
    private RealmMessage pinned_message;

    /**
     * Realm needs a public no-argument constructor to create managed instances. It leaves every
     * field at its default: false, 0 or null.
     */
    public RealmChatSettings() {
    }

    /**
     * Parameter order differs from field order, and the acl parameter maps to realmAcl. Positional
     * callers must therefore follow this signature exactly.
     */
    public RealmChatSettings(String title, int members_count, String state, RealmPhoto photo, RealmList<RealmActiveId> active_ids, RealmAcl acl, boolean is_group_channel, int owner_id, RealmMessage pinned_message, RealmList<String> chatPhotoList) {
        this.title = title;
        this.members_count = members_count;
        this.state = state;
        this.photo = photo;
        this.active_ids = active_ids;
        this.realmAcl = acl;
        this.is_group_channel = is_group_channel;
        this.owner_id = owner_id;
        this.pinned_message = pinned_message;
        this.chatPhotoList = chatPhotoList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMembers_count() {
        return members_count;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public RealmPhoto getPhoto() {
        return photo;
    }

    public void setPhoto(RealmPhoto photo) {
        this.photo = photo;
    }

    public RealmAcl getRealmAcl() {
        return realmAcl;
    }

    public void setRealmAcl(RealmAcl realmAcl) {
        this.realmAcl = realmAcl;
    }

    public boolean isIs_group_channel() {
        return is_group_channel;
    }

    public void setIs_group_channel(boolean is_group_channel) {
        this.is_group_channel = is_group_channel;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public RealmMessage getPinned_message() {
        return pinned_message;
    }

    public void setPinned_message(RealmMessage pinned_message) {
        this.pinned_message = pinned_message;
    }

    /**
     * Returns the stored list itself, not a copy. On a managed object, any change to the list must
     * run inside a Realm write transaction.
     */
    public RealmList<RealmActiveId> getActive_ids() {
        return active_ids;
    }

    public void setActive_ids(RealmList<RealmActiveId> active_ids) {
        this.active_ids = active_ids;
    }

    public RealmList<String> getChatPhotoList() {
        return chatPhotoList;
    }

    public void setChatPhotoList(RealmList<String> chatPhotoList) {
        this.chatPhotoList = chatPhotoList;
    }
}
