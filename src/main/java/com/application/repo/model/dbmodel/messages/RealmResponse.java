/*
 * Realm record for a message result: a count, the message items, and the profiles and
 * conversations that go with them. Its schema name is RealmResponseMessages, and its setters
 * return the object so a response can be filled in one chain.
 */
package com.application.repo.model.dbmodel.messages;

import com.application.repo.model.dbmodel.RealmConversation;
import com.application.repo.model.dbmodel.RealmProfile;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass(name = "RealmResponseMessages")
public class RealmResponse extends RealmObject {
    /**
     * Names for queries; COUNT, ITEMS and PROFILES equal the field names count, items and
     * profiles.
     */
    public static final String COUNT = "count";
    public static final String ITEMS = "items";
    public static final String PROFILES = "profiles";
    public static final String CONVERSATIONS = "conversations";

    public RealmResponse() {

    }

    private int count;
    private RealmList<RealmMessage> items;
    private RealmList<RealmProfile> profiles;
    private RealmList<RealmConversation> realmConversations;

    public RealmResponse setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stores into the items field, so queries on these messages go through ITEMS rather than a
     * "messages" name.
     */
    public RealmResponse setMessages(RealmList<RealmMessage> items) {
        this.items = items;
        return this;
    }

    public RealmList<RealmMessage> getMessages() {
        return items;
    }

    public RealmResponse setRealmConversations(RealmList<RealmConversation> realmConversations){
        this.realmConversations = realmConversations;
        return this;
    }

    public RealmList<RealmConversation> getRealmConversations(){
        return realmConversations;
    }


    public RealmResponse setProfiles(RealmList<RealmProfile> profiles) {
        this.profiles = profiles;
        return this;
    }

    public RealmList<RealmProfile> getProfiles() {
        return profiles;
    }
}
