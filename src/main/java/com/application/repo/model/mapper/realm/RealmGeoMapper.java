/*
 * Converts between the UI Geo and the stored RealmGeo both ways. The type is copied directly,
 * while coordinates and place go through the shared realmCoordinatesMapper and realmPlaceMapper
 * from MapperManager.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmGeo;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Geo;

public class RealmGeoMapper implements RealmMapper<Geo, RealmGeo> {
    @Override
    public Geo fromRealm(RealmGeo realmGeo) {
        // Null input returns null without calling the nested mappers. Otherwise both nested values
        // are converted, each passed on even when null.
        return ( realmGeo != null ) ? new Geo(
                realmGeo.getType(),
                MapperManager.realmCoordinatesMapper.fromRealm( realmGeo.getCoordinates() ) ,
                MapperManager.realmPlaceMapper.fromRealm( realmGeo.getPlace() ) ) : null;
    }

    @Override
    public RealmGeo toRealm(Geo geo) {
        return ( geo != null ) ? new RealmGeo(
                geo.getType(),
                MapperManager.realmCoordinatesMapper.toRealm( geo.getCoordinates() ),
                MapperManager.realmPlaceMapper.toRealm( geo.getPlace() ) ) : null;
    }
}
