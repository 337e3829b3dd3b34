/*
 * Converts a place (country, city, title, id) between Realm and UI form by copying the four fields
 * in the same constructor order both ways; null maps to null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPlace;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Place;

public class RealmPlaceMapper implements RealmMapper<Place, RealmPlace> {

    @Override
    public Place fromRealm(RealmPlace realmPlace) {
        // Country and city are passed through as the stored values; no lookup or resolution
        // happens here.
        return realmPlace != null ? new Place(realmPlace.getCountry(), realmPlace.getCity(),
                realmPlace.getTitle(), realmPlace.getId()) : null;
    }

    @Override
    public RealmPlace toRealm(Place place) {
        return place != null ? new RealmPlace(place.getCountry(), place.getCity(),
                place.getTitle(), place.getId()) : null;
    }
}
