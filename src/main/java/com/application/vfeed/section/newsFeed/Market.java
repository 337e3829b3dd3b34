/*
 * Builds a market item card inside a LinearLayout. The constructor pads the host by 16 dp and adds
 * a 115 dp tall bordered row. The row holds a thumbnail image and a vertical column with the
 * title, an optional description, the price text and a fixed category label. Whether the
 * description appears depends on the title's length compared with a threshold derived from the
 * screen width. Colors follow night mode as in the other feed attachment views. All work happens
 * in the constructor; the instance keeps only the context, which getWidthDisplay needs.
 */
package com.application.vfeed.section.newsFeed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.application.repo.model.uimodel.Attachment;
import com.application.vfeed.R;
import com.application.vfeed.utils.DisplayMetrics;
import com.squareup.picasso.Picasso;

class Market {

    /**
     * Set first in the constructor; getWidthDisplay reads it.
     */
    private Context context;

    Market(LinearLayout linearLayout, Attachment attachment) {
        context = linearLayout.getContext();

        // Padding is set on the caller's layout, so it also affects any other views already in it.
        linearLayout.setPadding(pxToDp(context, 16), pxToDp(context, 16), pxToDp(context, 16), pxToDp(context, 16));

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = pxToDp(context, 115);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // A plain LinearLayout is horizontal, so the image and the text column sit side by side.
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(layoutParams);

        linearLayout.addView(layout);
        if (DisplayMetrics.isNightMode()) {
            layout.setBackgroundResource(R.drawable.border_layout_hight_mode);
        } else {
            layout.setBackgroundResource(R.drawable.borderllayout);
        }

        // ImageView ---------------
        ImageView imageView = new ImageView(context);
        // Center crop with adjusted bounds, inset by 1 dp on each side below.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(pxToDp(context, 1), pxToDp(context, 1), pxToDp(context, 1), pxToDp(context, 1));

        layout.addView(imageView);

        // Picasso loads the thumbnail asynchronously without resizing; the row height caps how
        // large it shows.
        Picasso
                .get()
                .load(
                        attachment
                        .getMarket()
                        .getThumbPhoto()
                )
                .into(imageView);

        // LinearLayout -----------------
        LinearLayout linearLayoutInsideItem = new LinearLayout(context);
        linearLayoutInsideItem.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(-1, -1);
        layoutParamsLinear.gravity = Gravity.CENTER_VERTICAL;
        // Title, description, price and label stack top to bottom in this column.
        linearLayoutInsideItem.setOrientation(LinearLayout.VERTICAL);
        layout.addView(linearLayoutInsideItem);

        // Title ---------------------
        TextView Title = new TextView(context);
        // At most two lines; the description check below assumes this.
        Title.setMaxLines(2);
        // -1 is MATCH_PARENT in both directions.
        Title.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // The cast holds because the params were set as LinearLayout.LayoutParams on the line
        // above.
        LinearLayout.LayoutParams layoutParamsTitle = (LinearLayout.LayoutParams) Title.getLayoutParams();
        layoutParamsTitle.gravity = Gravity.CENTER_VERTICAL;
        Title.setGravity(Gravity.CENTER_VERTICAL);
        linearLayoutInsideItem.addView(Title);
        Title.setTextSize(15);

        // Chosen once and reused below for the price text.
        int App_color;
        if(DisplayMetrics.isNightMode()){
            App_color = R.color.night_mode_white_text;
        }else {
            App_color = R.color.black;
        }
        Title.setTextColor(ContextCompat.getColor(context, App_color));
        Title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        Title.setPadding(pxToDp(context, 12), pxToDp(context, 10), pxToDp(context, 12), 0);
        Title.setText(attachment.getMarket().getTitle());

        // Description ---------------
        TextView description = new TextView(context);
        // Built and styled before the check, but added only if the check passes.
        description.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        LinearLayout.LayoutParams layoutParamsDescription = (LinearLayout.LayoutParams) description.getLayoutParams();

        layoutParamsDescription.gravity = Gravity.CENTER_VERTICAL;
        description.setTextColor(ContextCompat.getColor(context, R.color.grayLight));
        description.setTextSize(12);
        description.setPadding(pxToDp(context, 12), 0, pxToDp(context, 12), 0);
        description.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        description.setGravity(Gravity.CENTER_VERTICAL);

        float widthDp = (float) getWidthDisplay();
        // Example: a 1080 px wide screen gives round(19.44) = 19, so the description is added only
        // when the title has fewer than 38 characters.
        int linesCount = Math.round(widthDp * 0.018f);

        if (attachment.getMarket().getTitle().length() < linesCount * 2) {

            linearLayoutInsideItem.addView(description);
            // Overrides the color, size and typeface set above: gray, 14 sp, light.
            description.setTextColor(ContextCompat.getColor(context, R.color.gray));
            description.setTextSize(14);
            description.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            description.setPadding(pxToDp(context, 12), 0, pxToDp(context, 12), 0);
            description.setText(attachment.getMarket().getDescription());
        }

        // Price ---------------
        TextView price = new TextView(context);
        price.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        LinearLayout.LayoutParams layoutParamsPrice = (LinearLayout.LayoutParams) price.getLayoutParams();

        layoutParamsPrice.gravity = Gravity.CENTER_VERTICAL;
        price.setGravity(Gravity.CENTER_VERTICAL);
        linearLayoutInsideItem.addView(price);
        price.setTextSize(14);
        price.setTextColor(ContextCompat.getColor(context, App_color));
        price.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        price.setPadding(pxToDp(context, 12), 0, pxToDp(context, 12), 0);
        // getMarket().getPrice() is read without a null check, so a market without price data
        // throws here.
        price.setText(attachment.getMarket().getPrice().getText());

        // category ------------------------
        TextView textView1 = new TextView(context);
        // Fixed Russian label, always shown as the last line of the column.
        textView1.setText("Товар");
        // Added before its params are set; the setLayoutParams below then replaces the defaults
        // given by addView.
        linearLayoutInsideItem.addView(textView1);
        textView1.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        LinearLayout.LayoutParams layoutParamsInStock = (LinearLayout.LayoutParams) textView1.getLayoutParams();

        layoutParamsInStock.gravity = Gravity.CENTER_VERTICAL;
        textView1.setGravity(Gravity.CENTER_VERTICAL);
        textView1.setTextColor(ContextCompat.getColor(context, R.color.grayLight));
        textView1.setTextSize(14);
        textView1.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        textView1.setPadding(pxToDp(context, 12), 0, pxToDp(context, 12), 0);

    }

    /**
     * Multiplies by density like the copy in Map, so it converts dp to pixels despite the name.
     */
    private int pxToDp(Context context, int px) {
        android.util.DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = Math.round(px * (displayMetrics.density));
        return dp;
    }

    /**
     * Returns the display width in pixels, which feeds the description threshold above.
     */
    private int getWidthDisplay() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }
}
