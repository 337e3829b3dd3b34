/*
 * Stores one Realm record per owner id that holds the owner's current friends and two more profile
 * lists, one for friends added and one for friends deleted. There are no setters, so callers
 * change the three lists in place through the references the getters return.
 */
package com.application.repo.model.dbmodel.observations;

import com.application.repo.model.dbmodel.RealmProfile;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFriendList extends RealmObject {

    /**
     * Field name used in queries by owner; it must match the name of the ownerId field.
     */
    public static final String OWNER_ID = "ownerId";

    @PrimaryKey private int ownerId;
    private RealmList<RealmProfile> friendsList;
    private RealmList<RealmProfile> addedHistoryList;
    private RealmList<RealmProfile> deletedHistoryList;

    /**
     * Starts with three empty lists, so a record made this way never holds null lists.
     */
    public RealmFriendList(){
        friendsList = new RealmList<>();
        addedHistoryList = new RealmList<>();
        deletedHistoryList = new RealmList<>();
    }

    public RealmFriendList(int ownerId, RealmList<RealmProfile> friendsList, RealmList<RealmProfile> addedHistoryList, RealmList<RealmProfile> deletedHistoryList){
        this.friendsList = new RealmList<>();
        this.addedHistoryList = new RealmList<>();
        this.deletedHistoryList = new RealmList<>();
        this.ownerId = ownerId;
        this.friendsList = friendsList;
        this.addedHistoryList = addedHistoryList;
        this.deletedHistoryList = deletedHistoryList;
    }

    public int getOwnerId(){
        return ownerId;
    }

    public RealmList<RealmProfile> getFriendsList(){
        return friendsList;
    }

    public RealmList<RealmProfile> getAddedHistoryList(){
        return addedHistoryList;
    }

    public RealmList<RealmProfile> getDeletedHistoryList(){
        return deletedHistoryList;
    }

}
