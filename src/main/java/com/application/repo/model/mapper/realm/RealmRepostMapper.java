/*
 * Maps repost data, a count and whether the user reposted, between the Realm entity and the UI
 * model. A null input gives null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmRepost;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Reposts;

public class RealmRepostMapper implements RealmMapper<Reposts, RealmRepost> {

    @Override
    public Reposts fromRealm(RealmRepost object) {
        return object != null ? new Reposts(object.getCount(), object.getUser_reposted()) : null;
    }

    @Override
    public RealmRepost toRealm(Reposts object) {
        return object != null ? new RealmRepost(object.getCount(), object.getUserReposted()) : null;
    }
}
