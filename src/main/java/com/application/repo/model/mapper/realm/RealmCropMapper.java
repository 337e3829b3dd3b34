/*
 * Converts a crop box, given by x, y, x2 and y2, between the UI model and the Realm object; null
 * maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCrop;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Crop;

public class RealmCropMapper implements RealmMapper<Crop, RealmCrop> {

    @Override
    public Crop fromRealm(RealmCrop realm) {
        // The four coordinates are positional, so x, y, x2, y2 must stay in this order in both
        // constructors.
        return realm != null ? new Crop(realm.getX(), realm.getY(),
                realm.getX2(), realm.getY2())
                : null;
    }

    @Override
    public RealmCrop toRealm(Crop domain) {
        return domain != null ? new RealmCrop(domain.getX(), domain.getY(),
                domain.getX2(), domain.getY2())
                : null;
    }
}
