/*
 * Maps one waveform sample between a stored RealmWaveform and a plain Integer. A null stored
 * sample reads back as 0, while a null Integer is stored as null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmWaveform;
import com.application.repo.model.mapper.RealmMapper;

public class RealmWaveformMapper implements RealmMapper<Integer, RealmWaveform> {

    @Override
    public Integer fromRealm(RealmWaveform realmEntity) {
        if (realmEntity != null) {
            return realmEntity.getValue();
        }
        return 0;
    }

    @Override
    public RealmWaveform toRealm(Integer entity) {
        return entity == null ? null : new RealmWaveform(entity);
    }
}
