/*
 * Maps push settings, the no-sound flag, disabled-until and disabled-forever, between the Realm
 * entity and the UI model. A null input gives null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPushSettings;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.PushSettings;

public class RealmPushSettingsMapper implements RealmMapper<PushSettings, RealmPushSettings> {

    @Override
    public PushSettings fromRealm(RealmPushSettings object) {
        return object != null ? new PushSettings(object.getNo_sound(), object.getDisabled_until(), object.getDisabled_forever()) : null;
    }

    @Override
    public RealmPushSettings toRealm(PushSettings object) {
        // Arguments follow the RealmPushSettings constructor order, which matches the field order
        // used in fromRealm.
        return object != null ? new RealmPushSettings(object.getNoSound(), object.getDisabledUntil(),object.getDisabledForever()) : null;
    }
}
