/*
 * Converts a point, a position and a color, between Realm and UI form, returning null for null
 * input in each direction.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmPoint;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Point;

public class RealmPointMapper implements RealmMapper<Point, RealmPoint> {

    @Override
    public Point fromRealm(RealmPoint realmPoint) {
        return realmPoint != null ? new Point(realmPoint.getPosition(), realmPoint.getColor()) : null;
    }

    @Override
    public RealmPoint toRealm(Point point) {
        // Position and color are copied unchanged, with no range check on either value.
        return point != null ? new RealmPoint(point.getPosition(), point.getColor()) : null;
    }

}
