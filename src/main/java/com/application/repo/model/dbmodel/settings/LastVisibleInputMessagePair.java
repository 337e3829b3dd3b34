/*
 * Stores an integer id per peer id as a Realm record; because peerId is the primary key, each peer
 * can have at most one stored pair.
 */
package com.application.repo.model.dbmodel.settings;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LastVisibleInputMessagePair extends RealmObject {

    @PrimaryKey private int peerId;
    private int id;

    public LastVisibleInputMessagePair(int peerId, int id){
        this.peerId = peerId;
        this.id = id;
    }

    public LastVisibleInputMessagePair(){}

    public int getPeerId(){
        return peerId;
    }

    public int getId(){
        return id;
    }

}
