/*
 * Realm wrapper linking to one RealmResponse, whose field name RESPONSE holds for queries; the
 * setter returns the wrapper so creating and filling it chains.
 */
package com.application.repo.model.dbmodel.messages;

import io.realm.RealmObject;

public class RealmMessageResponse extends RealmObject {
    public static final String RESPONSE = "realmResponse";

    public RealmMessageResponse() {

    }

    private RealmResponse realmResponse;

    public RealmMessageResponse setRealmResponse(RealmResponse realmResponse) {
        this.realmResponse = realmResponse;
        return this;
    }

    public RealmResponse getRealmResponse() {
        return realmResponse;
    }

}
