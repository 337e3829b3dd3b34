/*
 * Maps a city's id and title between the UI model and its Realm object, returning null when given
 * null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCity;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.City;

public class RealmCityMapper implements RealmMapper<City, RealmCity> {

    @Override
    public City fromRealm(RealmCity realm) {
        // Only id and title are carried; there is nothing nested to delegate.
        return realm != null ? new City(realm.getId(), realm.getTitle()) : null;
    }

    @Override
    public RealmCity toRealm(City city) {
        return city != null ? new RealmCity(city.getId(), city.getTitle())
                : null;
    }
}
