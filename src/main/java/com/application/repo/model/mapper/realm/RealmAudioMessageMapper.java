/*
 * Converts an audio message between ui and stored forms. Its scalar values are copied directly and
 * its waveform list is rebuilt element by element: toRealm turns a List of Integer into a
 * RealmList of RealmWaveform, and fromRealm does the reverse. Each sample goes through
 * MapperManager.realmWaveformMapper. A null message or a null waveform list maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAudioMessage;
import com.application.repo.model.dbmodel.RealmWaveform;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.AudioMessage;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmAudioMessageMapper implements RealmMapper<AudioMessage, RealmAudioMessage> {


    @Override
    public RealmAudioMessage toRealm(AudioMessage audioMessage) {
        return audioMessage != null ? new RealmAudioMessage(
                audioMessage.getId(),
                audioMessage.getOwnerId(),
                audioMessage.getDuration(),
                getRealmWaveforms(audioMessage.getWaveform()),
                audioMessage.getLinkOgg(),
                audioMessage.getLinkMp3(),
                audioMessage.getAccessKey()
        ) : null;
    }

    @Override
    public AudioMessage fromRealm(RealmAudioMessage audioMessage) {
        return audioMessage != null ? new AudioMessage(
                audioMessage.getId(),
                audioMessage.getOwner_id(),
                audioMessage.getDuration(),
                getWaveform(audioMessage.getWaveform()),
                audioMessage.getLink_ogg(),
                audioMessage.getLink_mp3(),
                audioMessage.getAccess_key()
        ) : null;
    }

    /**
     * A null list stays null rather than becoming empty, so a message stored without a waveform
     * reads back the same way. An empty list gives an empty ArrayList.
     */
    private List<Integer> getWaveform(RealmList<RealmWaveform> realmWaveformsList) {
        List<Integer> list = null;
        if (realmWaveformsList != null){
            list = new ArrayList<>();
            for (RealmWaveform wave: realmWaveformsList){
                list.add(MapperManager.realmWaveformMapper.fromRealm(wave));
            }
        }
        return list;
    }

    private RealmList<RealmWaveform> getRealmWaveforms(List<Integer> waveformsList) {
        RealmList<RealmWaveform> list = null;
        if (waveformsList != null){
            list = new RealmList<>();
            // Iterating with int unboxes each element, so a null entry inside waveformsList throws
            // NullPointerException here. The int is boxed again when passed to toRealm.
            for (int w: waveformsList){
                list.add(MapperManager.realmWaveformMapper.toRealm(w));
            }
        }
        return list;
    }
}
