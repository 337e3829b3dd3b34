/*
 * Fills a RelativeLayout with up to three overlapping round avatars of people who liked a news
 * item, followed by a line naming up to two of them and counting the rest. init clears the
 * container first, so calling it again on a reused view rebuilds the content instead of adding to
 * it. Avatars and names come from looking up the first like-owner ids in the item's profile map; a
 * missing profile leaves a blank avatar and drops that name. The static helpers edit
 * RelativeLayout.LayoutParams already attached to a view, so sizes are set before margins and
 * centering rules.
 */
package com.application.vfeed.comments;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.PxToDp;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PostLikesController {

    public static void init(NewsFeedUI newsFeedUI, RelativeLayout imageLikes) {
        Context context = imageLikes.getContext();
        // Clearing happens before the likes check, so an item without likes leaves the container
        // empty.
        imageLikes.removeAllViews();
        if (newsFeedUI.news != null && newsFeedUI.news.getLikes() != null && newsFeedUI.news.getLikes().getCount() > 0) {

            imageLikes.setVisibility(View.VISIBLE);
            // At most three avatars: 5 likes give 3, 2 likes give 2.
            int count = newsFeedUI.news.getLikes().getCount() < 3 ? newsFeedUI.news.getLikes().getCount() : 3;
            ArrayList<RelativeLayout> likesLayout = new ArrayList<>();
            ArrayList<RoundedImageView> roundedImageViews = new ArrayList<>();
            ArrayList<ImageView> white = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                likesLayout.add(new RelativeLayout(context));
                roundedImageViews.add(new RoundedImageView(context));
                white.add(new ImageView(context));

                // The white circle is added first so the avatar draws over it; the 30dp circle
                // behind the 25dp avatar leaves a 2.5dp ring.
                likesLayout.get(i).addView(white.get(i));
                likesLayout.get(i).addView(roundedImageViews.get(i));

                int sizeWhite = new PxToDp().dpToPx(context, 30);
                setSizeView(likesLayout.get(i), sizeWhite, sizeWhite);

                white.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.white_circle));
                centerInParent(white.get(i));

                int sizeIcon = new PxToDp().dpToPx(context, 25);
                setSizeView(roundedImageViews.get(i), sizeIcon, sizeIcon);
                centerInParent(roundedImageViews.get(i));
                // A corner radius of half the side makes the square image round.
                roundedImageViews.get(i).setCornerRadius(sizeIcon / 2);
                roundedImageViews.get(i).setAdjustViewBounds(true);

                // Avatars are offset 0, 24 and 48dp; being 30dp wide, neighbours overlap by 6dp.
                int j = 0;
                switch (i) {
                    case 1:
                        j = new PxToDp().dpToPx(context, 24);
                        break;
                    case 2:
                        j = new PxToDp().dpToPx(context, 48);
                        break;
                }
                setMargin(likesLayout.get(i), j, 0, 0, 0);

                // Guards against an owner-id list shorter than the like count.
                if (i < newsFeedUI.news.getLikes().getLikesOwnersIds().size()) {
                    Profile profile = newsFeedUI.profilesHashMap.get(newsFeedUI.news.getLikes().getLikesOwnersIds().get(i));
                    if (profile != null) {
                        Picasso.get().load(profile.getPhoto100()).into(roundedImageViews.get(i));
                    }
                }

            }
            // Adding in reverse puts the first avatar last, so it draws on top of the later ones.
            for (int i = count - 1; i >= 0; i--) {
                imageLikes.addView(likesLayout.get(i));
                centerVertical(likesLayout.get(i));

            }

            StringBuilder title = new StringBuilder();
            title.append("Понравилось ");
            // Names are capped at two even when three avatars are shown.
            count = count > 2 ? 2 : count;
            for (int i = 0; i < count; i++) {
                if (i < newsFeedUI.news.getLikes().getLikesOwnersIds().size()) {
                    Profile profile = newsFeedUI.profilesHashMap.get(newsFeedUI.news.getLikes().getLikesOwnersIds().get(i));
                    if (profile != null) {
                        title.append(profile.getFirstName());
                        title.append(" ");
                        title.append(profile.getLastName());
                    }
                    // For 5 likes with two known profiles the text becomes "Понравилось A B, C D и
                    // еще " plus the EndOfWords form for 3; for exactly 2 likes it ends with a
                    // period instead.
                    if (i != count -1) {
                        title.append(", ");
                    } else if (newsFeedUI.news.getLikes().getCount() > count) {
                        title.append(" и еще ");
                        EndOfWords endOfWords = new EndOfWords("человеку", "людям", "людям", "людям");
                        title.append(endOfWords.setEndOfWords(String.valueOf(newsFeedUI.news.getLikes().getCount() - count)));
                    } else {
                        title.append(".");
                    }
                }
            }
            TextView titleView = new TextView(context);
            titleView.setText(title.toString());
            titleView.setMaxLines(2);
            titleView.setTextSize(14);
            titleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.grayLight));
            imageLikes.addView(titleView);
            centerVertical(titleView);

            // Fewer avatars take less room, so the title moves left
            int size = new PxToDp().dpToPx(context, 86);
            // Title margin is 86dp for three or more likes, 86 − 45 = 41dp for one and 86 − 15 =
            // 71dp for two.
            switch (newsFeedUI.news.getLikes().getCount()) {
                case 1:
                    size -= new PxToDp().dpToPx(context, 45);
                    break;
                case 2:
                    size -= new PxToDp().dpToPx(context, 15);
                    break;
            }
            setMargin(titleView, size, 0, 0, 0);
        }
    }

    private static void setMargin(View view, int left, int top, int right, int bottom) {
        // Casting requires RelativeLayout params, which setSizeView sets or addView into a
        // RelativeLayout supplies.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    private static void setSizeView(View view, int width, int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
    }

    private static void centerInParent(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        view.setLayoutParams(params);
    }

    private static void centerVertical(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        view.setLayoutParams(params);
    }
}
