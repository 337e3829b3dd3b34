/*
 * Converts a message attachment between ui and stored forms. The type is carried over as is, and
 * each of the seventeen content slots is handed to its own mapper from MapperManager. Every slot
 * is passed to its mapper even when empty; the shown nested mappers (audio, audio message and
 * album) return null for a null input, so an empty slot of those kinds stays empty. A null
 * attachment yields null in both directions.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAttachment;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Attachment;

public class RealmAttachmentMapper implements RealmMapper<Attachment, RealmAttachment> {
    @Override
    public RealmAttachment toRealm(Attachment msg) {
        // att stays null unless msg is non-null, which is what gives this method its null-in,
        // null-out behaviour.
        RealmAttachment att = null;
        if(msg != null){
           // The RealmAttachment constructor takes its content in a different order from the
           // Attachment constructor below: note, poll and page come first here, while audio
           // message comes first there. A new content kind must therefore be inserted at the right
           // position in each call separately.
           att = new RealmAttachment(
                   msg.getType(),
                   MapperManager.realmNoteMapper.toRealm(msg.getNote()),
                   MapperManager.realmPollMapper.toRealm(msg.getPoll()),
                   MapperManager.realmPageMapper.toRealm(msg.getPage()),
                   MapperManager.realmAudioMessageMapper.toRealm(msg.getAudioMessage()),
                   MapperManager.realmAudioMapper.toRealm(msg.getAudio()),
                   MapperManager.realmMarketMapper.toRealm(msg.getMarket()),
                   MapperManager.realmGraffitiMapper.toRealm(msg.getGraffiti()),
                   MapperManager.realmGiftMapper.toRealm(msg.getGift()),
                   MapperManager.realmGeoMapper.toRealm(msg.getGeo()),
                   MapperManager.realmVideoMapper.toRealm(msg.getVideo()),
                   MapperManager.realmWallMapper.toRealm(msg.getWall()),
                   MapperManager.realmPhotoMapper.toRealm(msg.getPhoto()),
                   MapperManager.realmDocMapper.toRealm(msg.getDoc()),
                   MapperManager.realmLinkMapper.toRealm(msg.getLink()),
                   MapperManager.realmStickerMapper.toRealm(msg.getSticker()),
                   MapperManager.realmCallMapper.toRealm(msg.getCall()),
                   MapperManager.realmAlbumMapper.toRealm(msg.getAlbum())
           );
        }
        return att;
    }

    @Override
    public Attachment fromRealm(RealmAttachment realmModel) {
        Attachment att = null;
        if(realmModel != null){
            // All seventeen slots go through their mappers on every call, whatever the type value
            // says. The stored wall is read with getWall while the others use getRealm-prefixed
            // getters.
            att = new Attachment(
                    realmModel.getType(),
                    MapperManager.realmAudioMessageMapper.fromRealm(realmModel.getRealmAudio_message()),
                    MapperManager.realmNoteMapper.fromRealm(realmModel.getRealmNote()),
                    MapperManager.realmPollMapper.fromRealm(realmModel.getRealmPoll()),
                    MapperManager.realmPageMapper.fromRealm(realmModel.getRealmPage()),
                    MapperManager.realmAudioMapper.fromRealm(realmModel.getRealmAudio()),
                    MapperManager.realmMarketMapper.fromRealm(realmModel.getRealmMarket()),
                    MapperManager.realmGraffitiMapper.fromRealm(realmModel.getRealmGraffiti()),
                    MapperManager.realmGiftMapper.fromRealm(realmModel.getRealmGift()),
                    MapperManager.realmGeoMapper.fromRealm(realmModel.getRealmGeo()),
                    MapperManager.realmWallMapper.fromRealm(realmModel.getWall()),
                    MapperManager.realmPhotoMapper.fromRealm(realmModel.getRealmPhoto()),
                    MapperManager.realmAlbumMapper.fromRealm(realmModel.getRealmAlbum()),
                    MapperManager.realmLinkMapper.fromRealm(realmModel.getRealmLink()),
                    MapperManager.realmVideoMapper.fromRealm(realmModel.getRealmVideo()),
                    MapperManager.realmDocMapper.fromRealm(realmModel.getRealmDoc()),
                    MapperManager.realmStickerMapper.fromRealm(realmModel.getRealmSticker()),
                    MapperManager.realmCallMapper.fromRealm(realmModel.getRealmCall()));
        }
        return att;
    }
}
