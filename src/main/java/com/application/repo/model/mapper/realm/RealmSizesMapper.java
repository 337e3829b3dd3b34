/*
 * Converts one image size, made of type, url, src, width and height, between the Realm entity and
 * the UI model. A null input gives null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmSizes;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Size;

public class RealmSizesMapper implements RealmMapper<Size, RealmSizes> {

    @Override
    public Size fromRealm(RealmSizes object) {
        // Url and src are both passed as separate values in the same order in both directions, so
        // neither is derived from the other.
        return object != null ? new Size(object.getType(), object.getUrl(), object.getSrc(), object.getWidth(), object.getHeight()) : null;
    }

    @Override
    public RealmSizes toRealm(Size object) {
        return object != null ? new RealmSizes(object.getType(), object.getUrl(), object.getSrc(), object.getWidth(), object.getHeight()) : null;
    }
}
