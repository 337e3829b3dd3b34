/*
 * Converts a sender record between the UI model and the Realm object. Id, name, screen name,
 * closed, type, admin and member values, and three photo sizes are copied; null maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmFrom;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.From;

public class RealmFromMapper implements RealmMapper<From, RealmFrom> {

    @Override
    public From fromRealm(RealmFrom realm) {
        // The ten values are copied positionally with no nested mapping. The three photo getters
        // must stay in 50, 100, 200 order.
        return realm != null ? new From(realm.getId(), realm.getName(),
                realm.getScreen_name(), realm.getIs_closed(), realm.getType(),
                realm.getIs_admin(), realm.getIs_member(), realm.getPhoto_50(),
                realm.getPhoto_100(), realm.getPhoto_200()
        )
                : null;
    }

    @Override
    public RealmFrom toRealm(From domain) {
        // Mirrors fromRealm, with camelCase getters such as getScreenName on the UI side.
        return domain != null ? new RealmFrom(domain.getId(), domain.getName(),
                domain.getScreenName(), domain.getIsClosed(), domain.getType(),
                domain.getIsAdmin(), domain.getIsMember(), domain.getPhoto50(),
                domain.getPhoto100(), domain.getPhoto200())
                : null;
    }
}
