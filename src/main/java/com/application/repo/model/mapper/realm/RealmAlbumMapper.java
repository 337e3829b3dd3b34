/*
 * Converts an Album between ui and stored forms. It copies seven values directly and sends the
 * thumb through the shared realmThumbMapper, so the nested object is converted too. Null maps to
 * null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAlbum;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Album;

public class RealmAlbumMapper implements RealmMapper<Album, RealmAlbum> {
    @Override
    public RealmAlbum toRealm(Album o) {
        return o != null ? new RealmAlbum(
                o.getId(),
                MapperManager.realmThumbMapper.toRealm(o.getThumb()),
                o.getOwnerId(),
                o.getTitle(),
                o.getDescription(),
                o.getCreated(),
                o.getUpdated(),
                o.getSize()
        ) : null;
    }

    @Override
    public Album fromRealm(RealmAlbum o) {
        return o != null ? new Album(
                o.getId(),
                MapperManager.realmThumbMapper.fromRealm(o.getThumb()),
                o.getOwnerId(),
                o.getTitle(),
                o.getDescription(),
                o.getCreated(),
                o.getUpdated(),
                o.getSize()
        ) : null;
    }
}
