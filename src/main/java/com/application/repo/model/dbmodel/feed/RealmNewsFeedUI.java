/*
 * Realm model bundling one RealmNews with a list of profiles and a list of groups, read back
 * through getters only.
 */
package com.application.repo.model.dbmodel.feed;

import com.application.repo.model.dbmodel.RealmGroup;
import com.application.repo.model.dbmodel.RealmProfile;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmNewsFeedUI extends RealmObject {

    private RealmNews realmNews;
    private RealmList<RealmProfile> profileList;
    private RealmList<RealmGroup> groupList;

    public RealmNewsFeedUI() {
    }

    /**
     * Stores the given references as they are, so null lists stay null; the no-argument
     * constructor leaves all three fields null.
     */
    public RealmNewsFeedUI(RealmNews news, RealmList<RealmProfile> profileList, RealmList<RealmGroup> groupList) {
        this.realmNews = news;
        this.profileList = profileList;
        this.groupList = groupList;
    }

    public RealmNews getRealmNews() {
        return realmNews;
    }

    public RealmList<RealmProfile> getProfileList() {
        return profileList;
    }

    public RealmList<RealmGroup> getGroupList() {
        return groupList;
    }
}
