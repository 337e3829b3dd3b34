/*
 * Each constructor builds a geo: URI that searches for the coordinates, with an optional encoded
 * label, and at once opens it in whatever app handles ACTION_VIEW. Example: 55.75, 37.62 and "Red
 * Square" give geo:0,0?q=55.75,37.62 (Red%20Square).
 */
package com.application.vfeed.utils;

import android.content.Intent;
import android.net.Uri;

public class CLickMap {

    public CLickMap(String lat, String lon, String name) {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + lat + "," + lon + " (" + Uri.encode(name) + ")");
        intent(gmmIntentUri);
    }

    public CLickMap(String lat, String lon) {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + lat + "," + lon);
        intent(gmmIntentUri);
    }

    public CLickMap(double lat, double lon, String name) {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + lat + "," + lon + " (" + Uri.encode(name) + ")");
        intent(gmmIntentUri);
    }

    public CLickMap(double lat, double lon) {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + lat + "," + lon);
        intent(gmmIntentUri);
    }

    private void intent(Uri gmmIntentUri) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // NEW_TASK lets the start work from a non-Activity context.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DisplayMetrics.getContext().startActivity(mapIntent);
    }

}
