/*
 * Stores one comment thread as a Realm object: a count, a list of RealmComment items, and three
 * flags about posting and replying. The class has no logic of its own. Each field is read and
 * written through a matching getter and setter.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmThread extends RealmObject {
    /**
     * Stored apart from items, and nothing here keeps this number equal to the list size.
     */
    private int count;
    private boolean canPost;
    private boolean showReplyButton;
    private boolean groupsCanPost;

    private RealmList<RealmComment> items;

    /**
     * The no-argument form leaves items null, count zero and all three flags false, so callers of
     * getItems must handle null.
     */
    public RealmThread(){
        this.items = null;
    }

    /**
     * The arguments come in a different order than the fields: count and items first, then
     * canPost, showReplyButton and groupsCanPost.
     */
    public RealmThread(int count, RealmList<RealmComment> items, boolean canPost, boolean showReplyButton, boolean groupsCanPost) {
        this.items = null;
        this.count = count;
        this.items = items;
        this.canPost = canPost;
        this.showReplyButton = showReplyButton;
        this.groupsCanPost = groupsCanPost;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public RealmList<RealmComment> getItems() {
        return items;
    }

    /**
     * Replaces the whole list reference and accepts null.
     */
    public void setItems(RealmList<RealmComment> items) {
        this.items = items;
    }

    public boolean isCanPost() {
        return canPost;
    }

    public void setCanPost(boolean canPost) {
        this.canPost = canPost;
    }

    public boolean isShowReplyButton() {
        return showReplyButton;
    }

    public void setShowReplyButton(boolean showReplyButton) {
        this.showReplyButton = showReplyButton;
    }

    public boolean isGroupsCanPost() {
        return groupsCanPost;
    }

    public void setGroupsCanPost(boolean groupsCanPost) {
        this.groupsCanPost = groupsCanPost;
    }
}
