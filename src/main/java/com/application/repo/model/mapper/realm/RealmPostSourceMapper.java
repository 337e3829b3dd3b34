/*
 * Converts a post source, its type and platform, between Realm and UI form, copying both fields
 * unchanged and mapping null to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPostSource;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.PostSource;

public class RealmPostSourceMapper implements RealmMapper<PostSource, RealmPostSource> {


    @Override
    public PostSource fromRealm(RealmPostSource realmPostSource) {
        return realmPostSource != null ? new PostSource(realmPostSource.getType(), realmPostSource.getPlatform())
                : null;
    }

    @Override
    public RealmPostSource toRealm(PostSource postSource) {
        // The two values go into RealmPostSource in the same order that fromRealm reads them, so a
        // round trip keeps both in place.
        return postSource != null ? new RealmPostSource(postSource.getType(), postSource.getPlatform()) : null;
    }
}
