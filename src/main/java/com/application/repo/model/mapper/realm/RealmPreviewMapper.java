/*
 * Converts a preview, which holds a photo and a video, between Realm and UI form by delegating
 * each part to the shared photo and video mappers in MapperManager.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPreview;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Preview;

public class RealmPreviewMapper implements RealmMapper<Preview, RealmPreview> {
    @Override
    public Preview fromRealm(RealmPreview realmPreview) {
        // A null preview gives null; otherwise each part is mapped separately, with no check that
        // either one is set.
        return realmPreview != null ? new Preview(MapperManager.realmPhotoMapper.fromRealm(realmPreview.getRealmPhoto()),
                MapperManager.realmVideoMapper.fromRealm(realmPreview.getRealmVideo())) : null;
    }

    @Override
    public RealmPreview toRealm(Preview preview) {
        return preview != null ? new RealmPreview(MapperManager.realmPhotoMapper.toRealm(preview.getPhoto()),
                MapperManager.realmVideoMapper.toRealm(preview.getVideo())) : null;
    }
}
