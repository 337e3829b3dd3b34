/*
 * Persists an access token per user in Realm, with userId as the primary key so each user id maps
 * to one stored record.
 */
package com.application.repo.model.dbmodel.mainUserInfo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Account extends RealmObject {
    @PrimaryKey
    private String userId;
    private String accessToken;

    /**
     * Takes the token first and the id second; swapping the arguments would make the token the
     * primary key.
     */
    public Account(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }

    public Account(){}

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
