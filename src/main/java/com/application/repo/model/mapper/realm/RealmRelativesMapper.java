/*
 * Converts one relative entry, made of id, type and name, between the Realm entity and the UI
 * model, one to one. A null input gives null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmRelatives;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Relative;

public class RealmRelativesMapper implements RealmMapper<Relative, RealmRelatives> {

    @Override
    public Relative fromRealm(RealmRelatives object) {
        return object != null ? new Relative(object.getId(), object.getType(), object.getName()) : null;
    }

    @Override
    public RealmRelatives toRealm(Relative object) {
        return object != null ? new RealmRelatives(object.getId(), object.getType(), object.getName()) : null;
    }
}
