/*
 * Converts wall posts between the stored RealmWall and the UI Wall model. Scalar fields are copied
 * by position, and the nested post source, comments, likes, reposts, views and sender objects go
 * through the shared mappers in MapperManager. The attachment list is converted element by element
 * by two private helpers. A null post maps to null both ways, but the helpers treat a null list
 * differently: reading gives null, while writing gives an empty RealmList.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.dbmodel.RealmWall;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Wall;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmWallMapper implements RealmMapper<Wall, RealmWall> {

    @Override
    public Wall fromRealm(RealmWall realmEntity) {
        if (realmEntity != null) {
            // The arguments must match the Wall constructor's order. The attachment list is
            // converted by getAttachments before it is passed in, and every other nested value is
            // converted by its own MapperManager mapper.
            return new Wall(
                    realmEntity.getId(),
                    realmEntity.getFrom_id(),
                    realmEntity.getTo_id(),
                    realmEntity.getDate(),
                    realmEntity.getPost_type(),
                    realmEntity.getText(),
                    realmEntity.getMarked_as_ads(),
                    getAttachments(realmEntity.getAttachments()),
                    MapperManager.realmPostSourceMapper.fromRealm(realmEntity.getRealmPost_source()),
                    MapperManager.realmCommentsMapper.fromRealm(realmEntity.getRealmComments()),
                    MapperManager.realmLikesMapper.fromRealm(realmEntity.getLikes()),
                    MapperManager.realmRepostMapper.fromRealm(realmEntity.getRealmRepost()),
                    MapperManager.realmViewsMapper.fromRealm(realmEntity.getRealmViews()),
                    realmEntity.getAccess_key(),
                    MapperManager.realmFromMapper.fromRealm(realmEntity.getRealmFrom()),
                    realmEntity.isIs_favorite()
            );
        }
        return null;
    }

    /**
     * Builds a fresh ArrayList with one converted entry per stored attachment, kept in the same
     * order. An empty RealmList yields an empty list and a null one yields null, so users of Wall
     * may receive either.
     */
    private List<Attachment> getAttachments(RealmList<RealmAttachment> realmEntity) {
        if (realmEntity != null) {
            List<Attachment> entities = new ArrayList<>();
            for (RealmAttachment realmAttachment : realmEntity) {
                // Each element goes through the shared attachment mapper, and its result is added
                // as returned, with no filtering.
                entities.add(MapperManager.realmAttachmentMapper.fromRealm(realmAttachment));
            }
            return entities;
        }
        return null;
    }

    @Override
    public RealmWall toRealm(Wall entity) {
        if (entity != null) {
            // The arguments follow the RealmWall constructor's order. The nested values are
            // converted through MapperManager before construction, and the attachments through
            // getRealmAttachments.
            return new RealmWall(
                    entity.getId(),
                    entity.getFromId(),
                    entity.getToId(),
                    entity.getDate(),
                    entity.getPostType(),
                    entity.getText(),
                    entity.getMarkedAsAds(),
                    getRealmAttachments(entity.getAttachments()),
                    MapperManager.realmPostSourceMapper.toRealm(entity.getPostSource()),
                    MapperManager.realmCommentsMapper.toRealm(entity.getComments()),
                    MapperManager.realmLikesMapper.toRealm(entity.getLikes()),
                    MapperManager.realmRepostMapper.toRealm(entity.getReposts()),
                    MapperManager.realmViewsMapper.toRealm(entity.getViews()),
                    entity.getAccessKey(),
                    MapperManager.realmFromMapper.toRealm(entity.getFrom()),
                    entity.isFavorite());
        }
        return null;
    }

    /**
     * Returns a new RealmList holding one converted attachment per UI attachment, in order. For a
     * null input the list is empty rather than null, so the stored RealmWall always receives a
     * non-null attachment list.
     */
    private RealmList<RealmAttachment> getRealmAttachments(List<Attachment> entity) {
        RealmList<RealmAttachment> realmRealmAttachments = new RealmList<>();
        if (entity != null) {
            realmRealmAttachments = new RealmList<>();
            for (Attachment attachment : entity) {
                realmRealmAttachments.add(MapperManager.realmAttachmentMapper.toRealm(attachment));
            }
            return realmRealmAttachments;
        }
        return realmRealmAttachments;
    }
}
