/*
 * Keeps one Realm record per owner id holding a list of user ids; the no-argument constructor
 * leaves the list null, so callers of getUserIds must allow for that.
 */
package com.application.repo.model.dbmodel.observations;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmObservationsList extends RealmObject {

    @PrimaryKey private int ownerId;

    private RealmList<Integer> userIds;

    public RealmObservationsList(int ownerId, RealmList<Integer> userIds){
        this.ownerId = ownerId;
        this.userIds = userIds;
    }

    public RealmObservationsList(){}

    public int getOwnerId(){
        return ownerId;
    }

    public RealmList<Integer> getUserIds(){
        return userIds;
    }
}
