/*
 * Converts a photo collection, a count plus a list of photos, between Realm and UI form, mapping
 * each element through the shared single-photo mapper. The two overloaded getPhotos helpers are
 * chosen by argument type, one for each direction.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPhoto;
import com.application.repo.model.dbmodel.RealmPhotos;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Photos;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmPhotosMapper implements RealmMapper<Photos, RealmPhotos> {

    @Override
    public Photos fromRealm(RealmPhotos realmPhotos) {

        // The count is copied as stored, not recomputed from the size of the list.
        return realmPhotos != null ? new Photos(realmPhotos.getCount(), getPhotos(realmPhotos.getPhotos()))
                : null;

    }

    @Override
    public RealmPhotos toRealm(Photos photos) {

        return photos != null ? new RealmPhotos(photos.getCount(), getPhotos(photos.getPhotos())) : null;
    }

    /**
     * Unlike the size helpers in the single-photo mapper, a null list gives an empty list here,
     * never null; each element is mapped in order.
     */
    private List<Photo> getPhotos(RealmList<RealmPhoto> realmPhotos) {
        List<Photo> photos = new ArrayList<>();
        if (realmPhotos != null) {
            for (RealmPhoto realmPhoto: realmPhotos) {
                photos.add(MapperManager.realmPhotoMapper.fromRealm(realmPhoto));
            }
        }
        return photos;
    }


    /**
     * The same rule applies when saving: null input yields an empty RealmList.
     */
    private RealmList<RealmPhoto> getPhotos(List<Photo> photos) {
        RealmList<RealmPhoto> realmPhotos = new RealmList<>();
        if (photos != null) {
            for (Photo photo: photos) {
                realmPhotos.add(MapperManager.realmPhotoMapper.toRealm(photo));
            }
        }
        return realmPhotos;
    }


}
