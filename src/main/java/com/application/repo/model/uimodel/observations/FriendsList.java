/*
 * Groups an owner id with three Profile lists: the friends list and the lists of added and deleted
 * history entries.
 */
package com.application.repo.model.uimodel.observations;

import com.application.repo.model.uimodel.Profile;

import java.util.ArrayList;
import java.util.List;

public class FriendsList {
    public final int ownerId;
    public final List<Profile> friendsList;
    public final List<Profile> addedHistoryList;
    public final List<Profile> deletedHistoryList;
    /**
     * Each null list argument becomes a new empty ArrayList, so all three fields are non-null and
     * can be iterated without checks. A non-null list is stored as given, not copied.
     */
    public FriendsList(int ownerId, List<Profile> friendsList, List<Profile> addedHistoryList, List<Profile> deletedHistoryList) {
        this.ownerId = ownerId;
        this.friendsList = friendsList == null ? new ArrayList<>() : friendsList;
        this.addedHistoryList = addedHistoryList == null ? new ArrayList<>() : addedHistoryList;
        this.deletedHistoryList = deletedHistoryList == null ? new ArrayList<>() : deletedHistoryList;
    }
}
