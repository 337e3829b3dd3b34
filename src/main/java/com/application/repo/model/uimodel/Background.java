/*
 * Gson model of a background style holding a type string, an angle, a color string, a list of
 * Point objects and an id, all fixed once parsed or constructed.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Background implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * angle parses to 0 when the key is absent.
     */
    @SerializedName("angle")
    @Expose
    private int angle;
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * The list is kept by reference from the constructor or from Gson, and it is null when the
     * JSON omits the key.
     */
    @SerializedName("points")
    @Expose
    private List<Point> points;
    @SerializedName("id")
    @Expose
    private int id;

    public Background() {
    }

    public Background(String type,
                      int angle,
                      String color,
                      List<Point> points,
                      int id) {
        this.type = type;
        this.angle = angle;
        this.color = color;
        this.points = points;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public int getAngle() {
        return angle;
    }

    public String getColor() {
        return color;
    }

    public List<Point> getPoints() {
        return points;
    }

    public int getId() {
        return id;
    }

}
