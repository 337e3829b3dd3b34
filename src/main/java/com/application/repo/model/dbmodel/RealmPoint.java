/*
 * Stores an int position paired with a color string for Realm. The color is kept as raw text with
 * no format check, and position has no range limit.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmObject;

public class RealmPoint extends RealmObject {
    private int position;
    private String color;

    public RealmPoint() {
    }

    public RealmPoint(int position, String color) {
        this.position = position;
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
