/*
 * Combines one News item with Integer-keyed maps of Profile and Group objects into a single
 * Serializable display item.
 */
package com.application.repo.model.uimodel.newsfeed;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;

import java.io.Serializable;
import java.util.HashMap;

public class NewsFeedUI implements Serializable {
    public final News news;
    public final HashMap<Integer, Profile> profilesHashMap;
    public final HashMap<Integer, Group> groupsHashMap;
    /**
     * The only mutable field. The constructor does not set it, so it stays false until code
     * outside this class assigns it.
     */
    public boolean attachmentSet;
    public NewsFeedUI(News news, HashMap<Integer, Profile> profilesHashMap, HashMap<Integer, Group> groupsHashMap) {
        this.news = news;
        this.profilesHashMap = profilesHashMap;
        this.groupsHashMap = groupsHashMap;
    }
}
