/*
 * Converts video records between the stored RealmVideo and the UI Video model. Scalar fields are
 * copied straight across, while the nested likes and reposts objects go to the shared mappers held
 * in MapperManager, so those static instances must exist before either method runs. Each direction
 * builds its result with one positional constructor call, and a null input returns null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmVideo;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Video;

public class RealmVideoMapper implements RealmMapper<Video, RealmVideo> {

    @Override
    public Video fromRealm(RealmVideo realmEntity) {
        if (realmEntity != null) {
            // The list is positional, so it has to follow the Video constructor's parameter order
            // exactly. Adding a field means editing that constructor and this call together. The
            // last two values are converted through the likes and repost mappers, which are
            // fetched from MapperManager on each call.
            return new Video(
                    realmEntity.getId(),
                    realmEntity.getOwner_id(),
                    realmEntity.getTitle(),
                    realmEntity.getContentRestricted(),
                    realmEntity.getDuration(),
                    realmEntity.getDescription(),
                    realmEntity.getDate(),
                    realmEntity.getComments(),
                    realmEntity.getViews(),
                    realmEntity.getWidth(),
                    realmEntity.getHeight(),
                    realmEntity.getPhoto_130(),
                    realmEntity.getPhoto_320(),
                    realmEntity.getPhoto_640(),
                    realmEntity.getPhoto_800(),
                    realmEntity.getAccess_key(),
                    realmEntity.getFirst_frame_320(),
                    realmEntity.getFirst_frame_160(),
                    realmEntity.getFirst_frame_130(),
                    realmEntity.getFirst_frame_800(),
                    realmEntity.getCan_add(),
                    realmEntity.getUser_id(),
                    realmEntity.getSrc(),
                    realmEntity.getFile_size(),
                    realmEntity.getPlatform(),
                    realmEntity.isIs_favorite(),
                    realmEntity.getPhoto1280(),
                    realmEntity.getRepeat(),
                    realmEntity.getFirstFrame0(),
                    realmEntity.getFirstFrame1280(),
                    MapperManager.realmLikesMapper.fromRealm(realmEntity.getRealmLikes()),
                    MapperManager.realmRepostMapper.fromRealm(realmEntity.getRealmRepost())
            );
        }
        // This is reached only when the stored entity is null.
        return null;
    }

    @Override
    public RealmVideo toRealm(Video entity) {
        if (entity != null) {
            // These arguments follow the RealmVideo constructor's own order, which is not the
            // sequence used in fromRealm; for example, photo 640 comes after the file size here.
            // Check against that constructor, not against fromRealm, when editing.
            return new RealmVideo(
                    entity.getId(),
                    entity.getOwnerId(),
                    entity.getTitle(),
                    entity.getContentRestricted(),
                    entity.getDuration(),
                    entity.getDescription(),
                    entity.getDate(),
                    entity.getComments(),
                    entity.getViews(),
                    entity.getWidth(),
                    entity.getHeight(),
                    entity.getPhoto130(),
                    entity.getPhoto320(),
                    entity.getPhoto800(),
                    entity.getAccessKey(),
                    entity.getFirstFrame320(),
                    entity.getFirstFrame160(),
                    entity.getFirstFrame130(),
                    entity.getFirstFrame800(),
                    entity.getCanAdd(),
                    entity.getUserId(),
                    entity.getSrc(),
                    entity.getFileSize(),
                    entity.getPhoto_640(),
                    entity.isFavorite(),
                    entity.getPlatform(),
                    entity.getCanAdd(),
                    entity.getPhoto1280(),
                    entity.getRepeat(),
                    entity.getFirstFrame0(),
                    entity.getFirstFrame1280(),
                    MapperManager.realmLikesMapper.toRealm(entity.getLikes()),
                    MapperManager.realmRepostMapper.toRealm(entity.getReposts())
            );
        }
        // A null UI video maps to null, the same as in fromRealm.
        return null;
    }
}
