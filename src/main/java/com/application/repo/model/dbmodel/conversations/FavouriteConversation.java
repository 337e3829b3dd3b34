/*
 * Realm record marking a conversation as a favourite for one owner, keyed by a string built from
 * both ids.
 */
package com.application.repo.model.dbmodel.conversations;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FavouriteConversation  extends RealmObject {

    @PrimaryKey
    public String primaryId;
    public int id;
    public int ownerId;

    public FavouriteConversation() {
    }

    public FavouriteConversation(int id, int ownerId ){
        // The key is the decimal id followed directly by the decimal ownerId, so id 12 with
        // ownerId 345 gives "12345".
        this.primaryId = String.valueOf(id) + ownerId;
        this.id = id;
        this.ownerId = ownerId;
    }
}
