/*
 * Converts call records between the UI model and the Realm object, copying initiator, receiver,
 * state, time and duration in the same order both ways; null maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCall;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Call;

public class RealmCallMapper implements RealmMapper<Call, RealmCall> {

    @Override
    public Call fromRealm(RealmCall realm) {
        // Realm getters keep snake_case names such as getInitiator_id, while the UI model uses
        // camelCase. The arguments are positional in both constructors.
        return realm != null ? new Call(realm.getInitiator_id(),
                realm.getReceiver_id(),
                realm.getState(),
                realm.getTime(),
                realm.getDuration())
                : null;
    }

    @Override
    public RealmCall toRealm(Call domain) {
        return domain != null ? new RealmCall(domain.getInitiatorId(),
                domain.getReceiverId(),
                domain.getState(),
                domain.getTime(),
                domain.getDuration())
                : null;
    }
}
