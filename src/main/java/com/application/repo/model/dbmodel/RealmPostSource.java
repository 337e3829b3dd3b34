/*
 * Stores a post source as two strings, type and platform, for Realm. setType returns this for
 * chaining, while setPlatform returns nothing.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmPostSource extends RealmObject {
    private String type;
    private String platform;

    public RealmPostSource() {
    }

    public RealmPostSource(String type, String platform) {
        this.type = type;
        this.platform = platform;
    }

    public RealmPostSource setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
