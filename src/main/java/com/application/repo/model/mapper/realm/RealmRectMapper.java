/*
 * Converts a rectangle of four coordinates, x, y, x2 and y2, between the Realm entity and the UI
 * model. A null input gives null.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmRect;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Rect;

public class RealmRectMapper implements RealmMapper<Rect, RealmRect> {

    @Override
    public Rect fromRealm(RealmRect object) {
        return object != null ? new Rect(object.getX(), object.getY(), object.getX2(), object.getY2()) : null;
    }

    @Override
    public RealmRect toRealm(Rect object) {
        if (object == null) {
            return null;
        }
        // Filled through setters on a no-argument instance instead of a field constructor. Each of
        // the four coordinates must be set here, or it keeps the entity's default.
        RealmRect realmRect = new RealmRect();
        realmRect.setX(object.getX());
        realmRect.setY(object.getY());
        realmRect.setX2(object.getX2());
        realmRect.setY2(object.getY2());
        return realmRect;
    }
}
