/*
 * Realm-persisted record holding four floats, x, x2, y and y2. Each string constant equals a field
 * name for use in Realm queries, and every setter returns this so calls can be chained.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmCrop extends RealmObject {

    public static final  String X = "x";
    public static final  String X2 = "x2";
    public static final  String Y = "y";
    public static final  String Y2 = "y2";

    private float x;
    private float x2;
    private float y;
    private float y2;

    public RealmCrop() {
    }

    /**
     * Arguments come in the order x, y, x2, y2, which is not the declared field order, so
     * positional callers must follow this order.
     */
    public RealmCrop(float x, float y, float x2, float y2) {
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
    }

    public RealmCrop setX(float x) {
        this.x = x;
        return this;
    }

    public float getX() {
        return x;
    }

    public RealmCrop setY(float y) {
        this.y = y;
        return this;
    }

    public float getY() {
        return y;
    }

    public RealmCrop setX2(float x2) {
        this.x2 = x2;
        return this;
    }

    public float getX2() {
        return x2;
    }

    public RealmCrop setY2(float y2) {
        this.y2 = y2;
        return this;
    }

    public float getY2() {
        return y2;
    }
}
