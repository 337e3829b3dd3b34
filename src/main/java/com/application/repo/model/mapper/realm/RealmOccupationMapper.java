/*
 * Copies an occupation's type, id and name between the UI Occupation and the stored
 * RealmOccupation.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmOccupation;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Occupation;

public class RealmOccupationMapper implements RealmMapper<Occupation, RealmOccupation> {
    @Override
    public Occupation fromRealm(RealmOccupation realmOccupation) {
        // Null gives null. Both constructors share the order type, id, name, with type first
        // rather than id.
        return realmOccupation != null ? new Occupation(
                realmOccupation.getType(),
                realmOccupation.getId(),
                realmOccupation.getName() ) : null;
    }

    @Override
    public RealmOccupation toRealm(Occupation occupation) {
        return occupation != null ? new RealmOccupation(
                occupation.getType(),
                occupation.getId(),
                occupation.getName() ) : null;
    }
}
