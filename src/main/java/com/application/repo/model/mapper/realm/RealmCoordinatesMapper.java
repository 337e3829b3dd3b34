/*
 * Converts coordinates, a latitude and longitude pair, between the UI model and the Realm object,
 * with null mapping to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCoordinates;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Coordinates;

public class RealmCoordinatesMapper implements RealmMapper<Coordinates, RealmCoordinates> {

    @Override
    public Coordinates fromRealm(RealmCoordinates realm) {
        // Latitude and longitude are passed in that order in both directions. If both have the
        // same type, swapping them would still compile and silently misplace the point.
        return realm != null ? new Coordinates(realm.getLatitude(),
                realm.getLongitude())
                : null;
    }

    @Override
    public RealmCoordinates toRealm(Coordinates domain) {
        return domain != null ? new RealmCoordinates(domain.getLatitude(),
                domain.getLongitude())
                : null;
    }
}
