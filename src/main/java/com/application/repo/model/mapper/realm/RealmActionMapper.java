/*
 * Converts an Action between its ui and stored forms by copying type, text and member id in order.
 * A null input yields null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmAction;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Action;

public class RealmActionMapper implements RealmMapper<Action, RealmAction> {
    @Override
    public RealmAction toRealm(Action action) {
        return action != null ? new RealmAction(
                action.getType(),
                action.getText(),
                action.getMemberId()
        ) : null;
    }

    @Override
    public Action fromRealm(RealmAction realmModel) {
        // On the stored side, the member id comes from the underscore getter. The constructor
        // arguments keep the order used in toRealm.
        return realmModel != null ? new Action(
                realmModel.getType(),
                realmModel.getText(),
                realmModel.getMember_id()
        ) : null;
    }
}
