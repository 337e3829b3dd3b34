/*
 * Realm record pairing an image URL with its raw bytes; it declares no primary key, so nothing
 * here stops two records sharing one URL.
 */
package com.application.repo.model.dbmodel.mainUserInfo;

import io.realm.RealmObject;

public class UserImageModel extends RealmObject {
    private byte[] bitmap;
    private String url;


    public UserImageModel() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }
}
