/*
 * Converts graffiti between the UI Graffiti and the stored RealmGraffiti by copying six values one
 * to one: id, owner id, url, width, height and access key.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmGraffiti;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Graffiti;

public class RealmGraffitiMapper implements RealmMapper<Graffiti, RealmGraffiti> {
    @Override
    public Graffiti fromRealm(RealmGraffiti realmGraffiti) {
        // The argument order must match the Graffiti constructor. If width and height share a
        // type, swapping them would still compile but store wrong values.
        return ( realmGraffiti != null ) ? new Graffiti(
                realmGraffiti.getId(),
                realmGraffiti.getOwner_id(),
                realmGraffiti.getUrl(),
                realmGraffiti.getWidth(),
                realmGraffiti.getHeight(),
                realmGraffiti.getAccess_key() ) : null;
    }

    @Override
    public RealmGraffiti toRealm(Graffiti graffiti) {
        // Null in gives null out, mirroring fromRealm with the same positional order.
        return ( graffiti != null ) ? new RealmGraffiti(
                graffiti.getId(),
                graffiti.getOwnerId(),
                graffiti.getUrl(),
                graffiti.getWidth(),
                graffiti.getHeight(),
                graffiti.getAccessKey() ) : null;
    }


}
