/*
 * Converts an Audio track between ui and stored forms by copying thirteen values by position. A
 * null input returns null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAudio;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Audio;

public class RealmAudioMapper implements RealmMapper<Audio, RealmAudio> {
    @Override
    public RealmAudio toRealm(Audio audio) {
        return audio != null ? new RealmAudio(
                audio.getId(),
                audio.getOwnerId(),
                audio.getArtist(),
                audio.getTitle(),
                audio.getDuration(),
                audio.getDate(),
                audio.getUrl(),
                audio.getIsHq(),
                audio.getTrackCode(),
                audio.getIsExplicit(),
                audio.getLyricsId(),
                audio.getGenreId(),
                audio.getContentRestricted()
        ) : null;
    }

    @Override
    public Audio fromRealm(RealmAudio realmModel) {
        // The constructor takes its values by position. Reordering two arguments of the same type
        // would still compile but would swap the data between ui and stored forms.
        return realmModel != null ? new Audio(
                realmModel.getId(),
                realmModel.getOwnerId(),
                realmModel.getArtist(),
                realmModel.getTitle(),
                realmModel.getDuration(),
                realmModel.getDate(),
                realmModel.getUrl(),
                realmModel.isHq(),
                realmModel.getTrackCode(),
                realmModel.isExplicit(),
                realmModel.getLyricsId(),
                realmModel.getGenreId(),
                realmModel.getContentRestricted()
        ) : null;
    }
}
