package com.application.vfeed.post.location;

/**
 * One row of the place list: place id (empty for the current position), title, distance text,
 * coordinates and the distance in metres used for sorting.
 */
public class LocationModel {

    private String ids;
    private String titles;
    private String distances;
    private String lat;
    private String lon;
    private int sortDistanse;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getDistances() {
        return distances;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getSortDistanse() {
        return sortDistanse;
    }

    public void setSortDistanse(int sortDistanse) {
        this.sortDistanse = sortDistanse;
    }
}
