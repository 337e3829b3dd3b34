/*
 * Converts photos between Realm and UI form. Ids, text, date, coordinates and thumbnail fields are
 * copied directly. Likes, reposts and comments go through their own shared mappers from
 * MapperManager. The two size lists go through the private helpers, which map each element with
 * the shared sizes mapper. The same helpers serve both the sizes list and the images list, since
 * both hold size entries.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPhoto;
import com.application.repo.model.dbmodel.RealmSizes;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Size;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmPhotoMapper implements RealmMapper<Photo, RealmPhoto> {

    @Override
    public Photo fromRealm(RealmPhoto realmPhoto) {

        // A null stored photo gives null; each nested object is delegated to its own mapper
        // separately, so a missing one is handed on rather than skipped.
        return realmPhoto != null ? new Photo(realmPhoto.getId(),
                realmPhoto.getAlbum_id(), realmPhoto.getOwner_id(),
                realmPhoto.getUser_id(), getSizes(realmPhoto.getSizes()),
                getSizes(realmPhoto.getImages()), realmPhoto.getText(),
                realmPhoto.getDate(), realmPhoto.getPost_id(),
                realmPhoto.getAccess_key(), realmPhoto.getLat(),
                realmPhoto.getLong(), realmPhoto.getPhoto_100(),
                realmPhoto.getPhoto_50(), realmPhoto.getPhoto_200(),
                MapperManager.realmLikesMapper.fromRealm(realmPhoto.getRealmLikes()),
                MapperManager.realmRepostMapper.fromRealm(realmPhoto.getRealmRepost()),
                MapperManager.realmCommentsMapper.fromRealm(realmPhoto.getRealmComments())) : null;

    }



    @Override
    public RealmPhoto toRealm(Photo photo) {

         // Null input gives null; both the sizes and the images lists are rebuilt as RealmLists
         // through getRealmSizes.
         return photo != null ? new RealmPhoto(photo.getId(),
                photo.getAlbumId(), photo.getOwnerId(),
                photo.getUserId(), getRealmSizes(photo.getSizes()),
                getRealmSizes(photo.getImages()), photo.getText(),
                photo.getDate(), photo.getPostId(),
                photo.getAccessKey(),photo.getLat(),
                photo.get_long(), photo.getPhoto_50(),
                 photo.getPhoto_100(), photo.getPhoto_200(),
                 MapperManager.realmLikesMapper.toRealm(photo.getLikes()),
                 MapperManager.realmCommentsMapper.toRealm(photo.getComments()),
                 MapperManager.realmRepostMapper.toRealm(photo.getReposts()))
                : null;
    }


    /**
     * Builds a plain list by mapping each stored size entry in order; null stays null, while an
     * empty RealmList gives an empty list.
     */
    private List<Size> getSizes(RealmList<RealmSizes> realmSizes) {
        List<Size> sizes = null;
        if (realmSizes != null) {
            sizes = new ArrayList<>();
            for (RealmSizes size: realmSizes) {
                sizes.add(MapperManager.realmSizesMapper.fromRealm(size));
            }
        }
        return sizes;
    }

    /**
     * Mirror of getSizes for saving: each Size becomes a RealmSizes element in the same order, and
     * null stays null.
     */
    private RealmList<RealmSizes> getRealmSizes(List<Size> sizes) {
        RealmList<RealmSizes> realmSizes = null;
        if (sizes != null) {
            realmSizes = new RealmList<>();
            for (Size sizes1 : sizes) {
                realmSizes.add(MapperManager.realmSizesMapper.toRealm(sizes1));
            }
        }
        return realmSizes;
    }





}
