/*
 * Realm object that wraps one RealmResponse so that a whole conversation-list response is stored
 * as a single record; RESPONSE holds the wrapped field's name.
 */
package com.application.repo.model.dbmodel.conversations;

import io.realm.RealmObject;

public class RealmConversationResponse extends RealmObject{

    public static final String RESPONSE = "realmResponse";

    private RealmResponse realmResponse;

    public RealmConversationResponse() {
    }

    /**
     * Returns this so that creation and assignment fit in one chained expression.
     */
    public RealmConversationResponse setRealmResponse(RealmResponse realmResponse) {
        this.realmResponse = realmResponse;
        return this;
    }

    public RealmResponse getRealmResponse() {
        return realmResponse;
    }
}
