/*
 * Wraps and unwraps a single view count between the stored Realm views object and the UI views
 * object, returning null for a null input in either direction.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmViews;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Views;

public class RealmViewsMapper implements RealmMapper<Views, RealmViews> {

    @Override
    public Views fromRealm(RealmViews realmEntity) {
        return realmEntity == null ? null : new Views(realmEntity.getCount());
    }

    @Override
    public RealmViews toRealm(Views entity) {
        return entity == null ? null : new RealmViews(entity.getCount());
    }
}
