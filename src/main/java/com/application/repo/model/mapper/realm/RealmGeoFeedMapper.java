/*
 * Converts between the UI GeoFeed and the stored RealmGeoFeed in both directions. Type and
 * coordinates are copied as they are, and the place goes through the shared realmPlaceMapper held
 * by MapperManager.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.GeoFeed;

public class RealmGeoFeedMapper implements RealmMapper<GeoFeed, RealmGeoFeed> {

    @Override
    public GeoFeed fromRealm(RealmGeoFeed realmGeoFeed) {

        // A null source yields null. Otherwise the place is handed to the place mapper as it is,
        // null included, so that mapper decides the nested result.
        return ( realmGeoFeed != null ) ? new GeoFeed(
                realmGeoFeed.getType(),
                realmGeoFeed.getCoordinates(),
                MapperManager.realmPlaceMapper.fromRealm( realmGeoFeed.getPlace() ) ) : null;
    }

    @Override
    public RealmGeoFeed toRealm(GeoFeed geoFeed) {
        return ( geoFeed != null ) ? new RealmGeoFeed(
                geoFeed.getType(),
                geoFeed.getCoordinates(),
                MapperManager.realmPlaceMapper.toRealm( geoFeed.getPlace() ) ) : null;
    }
}
