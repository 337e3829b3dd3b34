/*
 * Converts the per-conversation push settings, peer id, sound and disabled-until, between the
 * Realm entity and the UI model.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.push_settings.RealmPushSettingsConversation;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.push_settings.PushSettingsConversation;

public class RealmPushSettingsConversationMapper implements RealmMapper<PushSettingsConversation, RealmPushSettingsConversation> {

    @Override
    public PushSettingsConversation fromRealm(RealmPushSettingsConversation object) {
        PushSettingsConversation pushSettingsConversation = new PushSettingsConversation();
        // A null input does not map to null here: it returns the PushSettingsConversation made
        // with the no-argument constructor, so callers of this method never receive null.
        return object != null ? new PushSettingsConversation(object.getPeer_id(), object.getSound(), object.getDisabled_until()) : pushSettingsConversation;
    }

    @Override
    public RealmPushSettingsConversation toRealm(PushSettingsConversation object) {
        RealmPushSettingsConversation realmPushSettingsConversation = new RealmPushSettingsConversation();
        // Same rule in this direction: a null UI object gives an empty
        // RealmPushSettingsConversation, not null.
        return object != null ? new RealmPushSettingsConversation(object.getPeer_id(), object.getSound(), object.getDisabledUntil()) : realmPushSettingsConversation;
    }
}
