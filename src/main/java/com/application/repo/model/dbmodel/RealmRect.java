/*
 * Persists a rectangle as two corner points, (x, y) and (x2, y2), in float coordinates, with
 * chainable setters that return this object.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmRect extends RealmObject {
    /**
     * Each constant spells a field name exactly, for use where Realm needs a field given as a
     * string.
     */
    public static final String X = "x";

    public static final String X2 = "x2";

    public static final String Y = "y";

    public static final String Y2 = "y2";


    private float x;

    private float y;

    private float x2;

    private float y2;


    public RealmRect() {
    }

    /**
     * Takes the first corner, then the second; no ordering between x and x2 or between y and y2 is
     * checked.
     */
    public RealmRect(float x, float y, float x2, float y2) {
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
    }

    public RealmRect setX(float x) {
        this.x = x;
        return this;
    }

    public float getX() {
        return x;
    }

    public RealmRect setY(float y) {
        this.y = y;
        return this;
    }

    public float getY() {
        return y;
    }

    public RealmRect setX2(float x2) {
        this.x2 = x2;
        return this;
    }

    public float getX2() {
        return x2;
    }

    public RealmRect setY2(float y2) {
        this.y2 = y2;
        return this;
    }

    public float getY2() {
        return y2;
    }
}
