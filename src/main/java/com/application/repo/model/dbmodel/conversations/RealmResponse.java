/*
 * Realm model for a page of conversations: a count plus linked lists of groups, items and
 * profiles, each field reachable through a name constant. Setters return this for chaining, so a
 * caller can build the whole response in one expression and hand it to
 * RealmConversationResponse.setRealmResponse.
 */
package com.application.repo.model.dbmodel.conversations;

import com.application.repo.model.dbmodel.RealmGroup;
import com.application.repo.model.dbmodel.RealmProfile;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Stored under the schema name RealmResponseConversations, the same scheme RealmItem uses, so it
 * does not clash with other classes named RealmResponse.
 */
@RealmClass(name = "RealmResponseConversations")
public class RealmResponse extends RealmObject {

    public static final String COUNT = "count";
    public static final String GROUPS = "groups";
    public static final String ITEMS = "items";
    public static final String PROFILES = "profiles";

    /**
     * count is stored exactly as given and is not derived from the size of items.
     */
    private int count;
    private RealmList<RealmGroup> groups;
    private RealmList<RealmItem> items;
    private RealmList<RealmProfile> profiles;

    public RealmResponse() {
    }

    public RealmResponse setProfiles(RealmList<RealmProfile> profiles) {
        this.profiles = profiles;
        return this;
    }

    public RealmList<RealmProfile> getProfiles() {
        return profiles;
    }

    public RealmResponse setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public RealmResponse setItems(RealmList<RealmItem> items) {
        this.items = items;
        return this;
    }

    public RealmList<RealmItem> getItems() {
        return items;
    }

    public RealmResponse setGroups(RealmList<RealmGroup> groups) {
        this.groups = groups;
        return this;
    }

    public RealmList<RealmGroup> getGroups() {
        return groups;
    }
}
