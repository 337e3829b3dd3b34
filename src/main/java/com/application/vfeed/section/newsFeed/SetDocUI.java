/*
 * Builds one attachment row inside a given container: an icon, a bold title line and a gray
 * subtitle line, for audio, notes, pages, signer names, documents or a place. The public overloads
 * all lead to the private init. It turns the type string into a branch, which sets the texts, the
 * click action and the icon resource. A non-null place then overrides whatever that branch chose.
 * Finally the icon is loaded with Picasso at a square pixel size, the row is appended, and a
 * 4-pixel-high empty spacer view is appended after it.
 */
package com.application.vfeed.section.newsFeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.GeoFeed;
import com.application.vfeed.R;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.CLickMap;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.PxToDp;
import com.squareup.picasso.Picasso;

@SuppressWarnings("ConstantConditions")
public class SetDocUI {

    /**
     * Carries no id or title, so a "signed" type called through here would show a null name and
     * open user id 0.
     */
    public static void init(final LinearLayout container, final Attachment attachment, String type) {
        init(container, attachment, null, type, 0, null);
    }

    /**
     * With a null attachment, any type outside the four known ones falls to the default branch.
     * That branch clears the icon, and the place block below then supplies the place icon.
     */
    public static void init(final LinearLayout container, final GeoFeed place, String type) {
        init(container, null, place, type, 0, null);
    }

    /**
     * The only public form that carries id and title, which the "signed" branch uses as the user
     * to open and the name to show.
     */
    public static void init(final LinearLayout container, final Attachment attachment, final String type, final int id, final String title) {
        init(container, attachment, null, type, id, title);
    }

    private static void init(final LinearLayout container, final Attachment attachment, final GeoFeed place, @NonNull final String type, final int id, final String title) {
        final Context context = container.getContext();

        LinearLayoutCompat.LayoutParams lparamsContainer = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);

        int dp16 = new PxToDp().dpToPx(context, 16);
        // With dp16 at 16 dp, the container gets 16 dp on the left and right, 4 dp on top, and no
        // bottom padding.
        container.setPadding(dp16, dp16 / 4, dp16, 0);

        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int topPadding = new PxToDp().dpToPx(context, 10);

        final LinearLayout docsContainer = new LinearLayout(context);
        docsContainer.setPadding(0, topPadding, 0, 0);
        docsContainer.setOrientation(LinearLayout.HORIZONTAL);
        lparamsContainer.gravity = Gravity.CENTER_VERTICAL;
        docsContainer.setLayoutParams(lparamsContainer);
        final ImageView iconImage = new ImageView(context);

        int rightIconPadding = new PxToDp().dpToPx(context, 12);
        iconImage.setPadding(0, 0, rightIconPadding, 0);
        docsContainer.addView(iconImage);
        linearLayout.setGravity(Gravity.TOP);

        final TextView docsName = new TextView(context);
        docsName.setMaxLines(1);
        docsName.setTextSize(15);
        docsName.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        linearLayout.addView(docsName);
        docsName.setTextColor(ContextCompat.getColor(context, (DisplayMetrics.isNightMode()) ? R.color.night_mode_white_text : R.color.black));

        final TextView text = new TextView(context);
        text.setTextColor(ContextCompat.getColor(context, R.color.grayLight));
        text.setTextSize(14);
        text.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        linearLayout.addView(text);


        docsContainer.addView(linearLayout);

        int sizePhoto = 40;
        sizePhoto = new PxToDp().dpToPx(context, sizePhoto);

        // The type must be non-null, because a switch on a null String throws
        // NullPointerException. Any type other than the four listed, "doc" included, leaves cont
        // at -1 and reaches the default branch.
        int cont = -1;
        switch (type) {

            case "audio":
                cont = 0;
                break;
            case "note":
                cont = 1;
                break;
            case "page":
                cont = 2;
                break;
            case "signed":
                cont = 3;
                break;

        }
        // The note branch is the only one that keeps this document icon; every other branch or the
        // place block replaces it.
        int idImage = R.drawable.ic_attachment_doc;

        switch (cont) {
            case 0:
                // For audio, the artist is the title and the song title is the subtitle; a click
                // searches for and plays the track through DeezerHelper.
                docsName.setText(attachment.getAudio().getArtist());
                text.setText(attachment.getAudio().getTitle());
                docsContainer.setOnClickListener(v -> DeezerHelper.playSearchedTrack(attachment.getAudio().getArtist(),
                        attachment.getAudio().getTitle(),
                        true));
                idImage = R.drawable.ic_attachment_music;
                break;
            case 1:
                text.setText(context.getResources().getString(R.string.note));
                docsName.setText(attachment.getNote().getTitle());
                break;
            case 2:
                docsName.setText(attachment.getPage().getTitle());
                text.setText(context.getResources().getString(R.string.page));
                docsContainer.setOnClickListener(v -> {
                    // The setting chooses between the in-app Browser and an external ACTION_VIEW
                    // intent. The cast needs the row to live in an Activity context.
                    if (SettingsShared.isBrowserInsideApp()) {
                        new Browser((Activity) docsName.getContext(), attachment.getPage().getViewUrl());
                    } else {
                        DisplayMetrics.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getPage().getViewUrl())));
                    }
                });
                idImage = R.drawable.ic_attachment_link;
                break;
            case 3:
                // For a signer, only the tinted name is shown, since the subtitle is hidden below.
                if (!DisplayMetrics.isNightMode()) {
                    docsName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                } else {
                    docsName.setTextColor(ContextCompat.getColor(context, R.color.night_mode_blue_text));
                }
                docsName.setText(title);
                text.setVisibility(View.GONE);
                // Moves the name out of the vertical column and puts it directly into the
                // horizontal row, next to the icon. Its layout params are read after addView,
                // because addView assigns LinearLayout params; bottom gravity then aligns it with
                // the 24 dp icon.
                linearLayout.removeView(docsName);
                docsContainer.addView(docsName);
                LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) docsName.getLayoutParams();
                lllp.gravity = Gravity.BOTTOM;
                sizePhoto = new PxToDp().dpToPx(context, 24);
                docsContainer.setOnClickListener(v -> new ClickUser(context, id));
                idImage = R.drawable.ic_post_signed;
                break;
            default:
                // For a document, the row shows its title and a readable size, and a click opens
                // its URL. With no attachment, the icon id is cleared and left for the place block
                // to set.
                if (attachment != null) {
                    docsName.setText(attachment.getDoc().getTitle());
                    text.setText(sizeConverter(attachment.getDoc().getSize()));
                    docsContainer.setOnClickListener(view -> {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getDoc().getUrl()));
                        view.getContext().startActivity(browserIntent);
                    });
                } else {
                    idImage = 0;
                }
                break;
        }


        // Applied after the type branch, so a place always overrides the texts, colour, icon size
        // and icon chosen there.
        if (place != null) {
            docsName.setText(place.getPlace().getTitle());
            text.setVisibility(View.GONE);
            sizePhoto = new PxToDp().dpToPx(context, 24);
            if (!DisplayMetrics.isNightMode()) {
                docsName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                docsName.setTextColor(ContextCompat.getColor(context, R.color.night_mode_blue_text));
            }
            // Coordinates are read as latitude and longitude split at the first space. For
            // example, "55.75 37.61" has the space at index 5, giving "55.75" and "37.61". If
            // there is no space, or it is the first character, no click listener is set.
            int indexOfSpace = place.getCoordinates().indexOf(" ");
            if (indexOfSpace > 0 && indexOfSpace < place.getCoordinates().length()) {
                String latitude = place.getCoordinates().substring(0, indexOfSpace);
                String longitude = place.getCoordinates().substring(indexOfSpace + 1);
                docsContainer.setOnClickListener(v -> new CLickMap(latitude, longitude, place.getPlace().getTitle()));
            }
            idImage = R.drawable.ic_post_place;
        }

        // The icon is a square of sizePhoto pixels: 40 dp normally, 24 dp for a signer or a place.
        Picasso.get().load(idImage).resize(sizePhoto, sizePhoto).into(iconImage);
        container.addView(docsContainer);
        View view = new View(context);
        // With the width/height overload, this appends a view 0 px wide and 4 px high after the
        // row, as vertical spacing.
        container.addView(view, 0, 4);
    }

    /**
     * Uses integer division and strict thresholds, so the result is truncated. For example, 1024
     * gives "1024 bite", 1536 gives "1 Kb" and 5,000,000 gives "4 Mb". Because the input is an
     * int, the Gb figure can never exceed 1.
     */
    private static String sizeConverter(int inByte) {
        if (inByte > 1073741824)
            return (inByte / 1073741824) + " Gb";
        if (inByte > 1048576)
            return (inByte / 1048576) + " Mb";
        if (inByte > 1024)
            return (inByte / 1024) + " Kb";
        return inByte + " bite";
    }
}
