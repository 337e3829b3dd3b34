/*
 * Maps the write permission, an allowed value plus a reason, between the UI model and its Realm
 * form; a null on either side yields null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCanWrite;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.CanWrite;

public class RealmCanWriteMapper implements RealmMapper<CanWrite, RealmCanWrite> {

    @Override
    public CanWrite fromRealm(RealmCanWrite realm) {
        // There are no nested objects, so both values are passed straight through without another
        // mapper.
        return realm != null ? new CanWrite(realm.getAllowed(),
                realm.getReason())
                : null;
    }

    @Override
    public RealmCanWrite toRealm(CanWrite domain) {
        return domain != null ? new RealmCanWrite(domain.getAllowed(),
                domain.getReason())
                : null;
    }
}
