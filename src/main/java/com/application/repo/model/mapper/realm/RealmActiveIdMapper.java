/*
 * Wraps a plain Integer in RealmActiveId for storage and unwraps it again.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmActiveId;
import com.application.repo.model.mapper.RealmMapper;

public class RealmActiveIdMapper implements RealmMapper<Integer, RealmActiveId> {
    @Override
    public RealmActiveId toRealm(Integer model) {
        return model != null ? new RealmActiveId(
                model
        ) : null;
    }

    @Override
    public Integer fromRealm(RealmActiveId realmModel) {
        // A null stored object reads as 0 instead of null, so callers get a number back.
        return realmModel != null ? realmModel.getValue() : 0;
    }
}
