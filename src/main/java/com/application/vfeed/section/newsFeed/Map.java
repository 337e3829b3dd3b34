/*
 * Adds a location card to a LinearLayout. The card is a vertical column with a static map image
 * for the coordinates, a one-line bold title and a gray text line, framed by a theme-dependent
 * border. A tap on it creates a CLickMap with the raw coordinate strings and title. map stores the
 * context and the parsed coordinates in fields, which getWidthDisplay and the URL building use
 * afterwards, so the helpers work only after map has set them.
 */
package com.application.vfeed.section.newsFeed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.utils.CLickMap;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GoogleMapUrl;
import com.application.vfeed.utils.PxToDp;
import com.google.android.gms.maps.MapsInitializer;
import com.squareup.picasso.Picasso;

public class Map {

    /**
     * Set by map and read by getWidthDisplay.
     */
    private Context context;
    private ImageView imageView;
    private double latitude;
    private double longitude;

    public void map(LinearLayout linearLayout, String latitude, String longitude, String title, String text) {
        context = linearLayout.getContext();
        // Double.valueOf throws on null or non-numeric strings, so bad coordinates stop the whole
        // card before any view is added.
        this.latitude = Double.valueOf(latitude);
        this.longitude = Double.valueOf(longitude);

        LinearLayout linearLayout1 = new LinearLayout(context);
        // The lambda captures the original strings, not the parsed doubles.
        linearLayout1.setOnClickListener(v -> new CLickMap(latitude, longitude, title));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayout1);

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = pxToDp(context, 144);
        // MATCH_PARENT by 144 dp; these params are later given to the image view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(layoutParams);

        // The padding goes on the caller's layout, not on the card: 8 dp at the sides, 10 dp at
        // the top through PxToDp.dpToPx, and none at the bottom.
        linearLayout.setPadding(pxToDp(context, 8), new PxToDp().dpToPx(context, 10), pxToDp(context, 8), 0);

        imageView = new ImageView(context);
        linearLayout1.addView(imageView);

        // Coordinates go through parse-and-format, for example "55.75" becomes 55.75 and then
        // "55.75". The requested size is the screen width minus 16 dp by 144 dp.
        String Url = GoogleMapUrl.getUrl(String.valueOf(this.latitude), String.valueOf(this.longitude), getWidthDisplay() - (pxToDp(context, 16)), pxToDp(context, 144));

        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        // Picasso scales and center-crops to the screen width minus 32 dp. On a 1080 px screen at
        // density 3 that is 1080 − 96 = 984 by 432 px.
        Picasso.get().load(Url).resize(getWidthDisplay() - (pxToDp(context, 32)), pxToDp(context, 144)).centerCrop().into(imageView);

        // Runs on every card built, not once per process.
        MapsInitializer
                .initialize(context);

        TextView titleView = new TextView(context);
        linearLayout1.addView(titleView);

        titleView.setMaxLines(1);
        titleView.setTextSize(15);

        int App_color;

        // The title color follows night mode; the second text line is always grayLight.
        if(DisplayMetrics.isNightMode()){
            App_color = R.color.night_mode_white_text;
        }else {
            App_color = R.color.black;
        }

        titleView.setTextColor(ContextCompat.getColor(context, App_color));
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setPadding(pxToDp(context, 8), pxToDp(context, 8), pxToDp(context, 8), 0);
        titleView.setText(title);

        TextView textView = new TextView(context);

        linearLayout1.addView(textView);
        textView.setTextColor(ContextCompat.getColor(context, R.color.grayLight));
        textView.setTextSize(14);
        textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        textView.setPadding(pxToDp(context, 8), 0, pxToDp(context, 8), pxToDp(context, 8));
        textView.setText(text);

        // The border drawable is chosen by theme and applied last, after all children are added.
        if (DisplayMetrics.isNightMode()) {
            linearLayout1.setBackgroundResource(R.drawable.border_layout_hight_mode);
        } else {
            linearLayout1.setBackgroundResource(R.drawable.borderllayout);
        }

    }

    /**
     * Despite the name, multiplies by the screen density, turning a dp count into pixels: at
     * density 2.0, pxToDp(context, 144) returns 288.
     */
    private int pxToDp(Context context, int px) {
        android.util.DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = Math.round(px * (displayMetrics.density));
        return dp;
    }

    /**
     * Full width of the default display in pixels; uses the context field, so map must set it
     * first.
     */
    private int getWidthDisplay() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }
}
