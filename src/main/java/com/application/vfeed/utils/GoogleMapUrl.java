package com.application.vfeed.utils;

/**
 * Address of a static road-map image of the given size in pixels, centred on a point and marked
 * there (the same map service and form as LocationAddActivity's preview).
 */
public class GoogleMapUrl {

    public static String getUrl(String latitude, String longitude, int width, int height) {
        return "https://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude
                + "&zoom=15&size=" + width + "x" + height
                + "&maptype=roadmap&markers=color:red%7C" + latitude + "," + longitude;
    }
}
