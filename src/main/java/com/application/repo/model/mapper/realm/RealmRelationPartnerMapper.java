/*
 * Maps a relation partner's id, first name and last name between the Realm entity and the UI
 * model. Null maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmRelationPartner;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.RelationPartner;

public class RealmRelationPartnerMapper implements RealmMapper<RelationPartner, RealmRelationPartner> {

    @Override
    public RelationPartner fromRealm(RealmRelationPartner object) {
        return object != null ? new RelationPartner(object.getId(), object.getFirst_name(), object.getLast_name()) : null;
    }

    @Override
    public RealmRelationPartner toRealm(RelationPartner object) {
        // First and last name are both strings, so their positions in the constructor call decide
        // which field each one fills.
        return object != null ? new RealmRelationPartner(object.getId(), object.getFirstName(), object.getLastName()) : null;
    }
}
