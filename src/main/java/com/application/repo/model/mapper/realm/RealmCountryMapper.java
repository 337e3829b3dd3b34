/*
 * Maps a country's id and title between the UI model and its Realm object, returning null for null
 * input.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCountry;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Country;

public class RealmCountryMapper implements RealmMapper<Country, RealmCountry> {

    @Override
    public Country fromRealm(RealmCountry realm) {
        // Same shape as the city mapper: two fields copied directly, nothing nested.
        return realm != null ? new Country(realm.getId(), realm.getTitle())
                : null;
    }

    @Override
    public RealmCountry toRealm(Country country) {
        return country != null ? new RealmCountry(country.getId(), country.getTitle())
                : null;
    }
}
