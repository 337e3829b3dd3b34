/*
 * Converts a background between its UI model and its Realm database object in both directions.
 * Type, angle, color and id are copied field by field, and the list of points is rebuilt, each
 * point carried as a position and a color. A null background on either side maps to null, but a
 * null point list becomes an empty list.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmBackground;
import com.application.repo.model.dbmodel.RealmPoint;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Background;
import com.application.repo.model.uimodel.Point;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmBackgroundMapper implements RealmMapper<Background, RealmBackground> {

    @Override
    public Background fromRealm(RealmBackground realm) {
        // A null input returns null. Otherwise the stored points are rebuilt through getPoints, so
        // a background saved without points comes back with an empty list.
        return realm != null ? new Background(realm.getType(), realm.getAngle(), realm.getColor(),
                getPoints(realm.getPoints()), realm.getId())
                : null;
    }

    @Override
    public RealmBackground toRealm(Background domain) {
        return domain != null ? new RealmBackground(domain.getType(), domain.getAngle(), domain.getColor(),
                getRealmPoints(domain.getPoints()), domain.getId())
                : null;
    }

    /**
     * Builds a fresh RealmList of new RealmPoint objects holding each point's position and color,
     * in the same order. A null list yields an empty RealmList, never null. Elements must be
     * non-null, since point.getPosition() is called on each one.
     */
    private RealmList<RealmPoint> getRealmPoints(List<Point> frames) {
        RealmList<RealmPoint> realmFrames = new RealmList<>();
        if (frames != null) {
            for (Point point : frames) {
                realmFrames.add(new RealmPoint(point.getPosition(), point.getColor()));
            }
        }
        return realmFrames;
    }

    /**
     * Mirrors getRealmPoints: each stored point is copied into a new Point in a plain ArrayList,
     * and a null Realm list gives an empty list.
     */
    private List<Point> getPoints(RealmList<RealmPoint> realmFrames) {
        List<Point> points = new ArrayList<>();
        if (realmFrames != null) {
            for (RealmPoint realmFrame : realmFrames) {
                points.add(new Point(realmFrame.getPosition(), realmFrame.getColor()));
            }
        }
        return points;
    }
}
