/*
 * Maps a cropped photo between the UI and Realm models by combining three shared mappers from
 * MapperManager: one for the photo, one for the crop and one for the rect.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCropPhoto;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.CropPhoto;

import static com.application.repo.model.mapper.MapperManager.realmCropMapper;
import static com.application.repo.model.mapper.MapperManager.realmPhotoMapper;
import static com.application.repo.model.mapper.MapperManager.realmRectMapper;

public class RealmCropPhotoMapper implements RealmMapper<CropPhoto, RealmCropPhoto> {

    @Override
    public CropPhoto fromRealm(RealmCropPhoto realm) {
        // No field is copied directly. Each part, even a null one, is handed to its own mapper,
        // and the result is whatever that mapper returns.
        return realm != null ? new CropPhoto(realmPhotoMapper.fromRealm(realm.getRealmPhoto()),
                realmCropMapper.fromRealm(realm.getRealmCrop()),
                realmRectMapper.fromRealm(realm.getRealmRect()))
                : null;
    }

    @Override
    public RealmCropPhoto toRealm(CropPhoto domain) {
        // Mirrors fromRealm with the same three mappers in the same order: photo, crop, rect.
        return domain != null ? new RealmCropPhoto(realmPhotoMapper.toRealm(domain.getPhoto()),
                realmCropMapper.toRealm(domain.getCrop()),
                realmRectMapper.toRealm(domain.getRect()))
                : null;
    }
}
