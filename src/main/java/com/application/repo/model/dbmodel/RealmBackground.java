/*
 * Describes a background as a Realm record: a type string, an angle, a color string, an id and a
 * list of RealmPoint entries. Accessors read and write the fields directly, with no validation.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmBackground extends RealmObject {

    private String type;
    private int angle;
    private String color;
    private RealmList<RealmPoint> points;
    private int id;

    /**
     * Points starts as null here, so code that calls getPoints on an instance built this way must
     * handle null until setPoints is called.
     */
    public RealmBackground() {
        points = null;
    }

    public RealmBackground(String type, int angle, String color, RealmList<RealmPoint> points, int id) {
        this.points = null;
        this.type = type;
        this.angle = angle;
        this.color = color;
        this.points = points;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public RealmList<RealmPoint> getPoints() {
        return points;
    }

    public void setPoints(RealmList<RealmPoint> points) {
        this.points = points;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
