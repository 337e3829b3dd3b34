/*
 * Binds a news-feed post's counters to views and handles taps on the like and share areas.
 * setTexts fills the counter labels, like paints the current like state and installs the tap
 * handler, and share installs a handler that opens the owner of the first reposted item. A like
 * tap changes the post model and the views at once, then sends likes.add or likes.delete through
 * the VK SDK and puts the old count and look back if the request fails. The NewsFeedUI object is
 * changed in place, so later taps see what earlier ones left.
 */
package com.application.vfeed.section.newsFeed.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.utils.CheckBigNumbers;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

public class SetCounters {


    public void setTexts(NewsFeedUI newsUIProfile, TextView like_tv, TextView comments_tv, TextView repost_tv) {

        // A zero like count shows as blank text and other counts go through
        // CheckBigNumbers.change; a null likes object leaves the label as it was.
        if(newsUIProfile.news.getLikes() != null)
        like_tv.setText(newsUIProfile.news.getLikes().getCount() == 0 ? "" : CheckBigNumbers.change(newsUIProfile.news.getLikes().getCount()));

        // The repost count is written into comments_tv with the same blank-on-zero rule.
        if(newsUIProfile.news.getReposts() != null)
        comments_tv.setText(newsUIProfile.news.getReposts().getCount() == 0 ? "" : CheckBigNumbers.change(newsUIProfile.news.getReposts().getCount()));

        // repost_tv may be null for layouts without that label; unlike the other two, a zero count
        // here is formatted instead of blanked.
        if (repost_tv != null ) {
            if(newsUIProfile.news.getComments() != null)
            repost_tv.setText(CheckBigNumbers.change(newsUIProfile.news.getComments().getCount()));
        }
    }

    public void share(NewsFeedUI newsUIProfile, TextView comments_tv, ImageView share_iv, View share_ll) {
        // The context is read from comments_tv when the tap happens, not when the handler is set.
        share_ll.setOnClickListener(v -> shareClick(comments_tv.getContext(), newsUIProfile));
    }

    private void shareClick(Context context, NewsFeedUI newsUIProfile) {
        // Only posts with a non-empty copy history react; the owner id of the first entry is
        // handed to ClickUser.
        if (newsUIProfile.news.getCopyHistory() != null && !newsUIProfile.news.getCopyHistory().isEmpty()) {
            new ClickUser(context, newsUIProfile.news.getCopyHistory().get(0).getOwnerId());
        }
    }

    public void like(NewsFeedUI newsUIProfile, TextView like_tv, ImageView like_iv, View like_ll) {

        if (newsUIProfile.news.getLikes() != null) {

            // userLikes equal to 1 means the current user already liked the post, shown with the
            // filled icon and like colour; any other value gets the plain icon, count colour and
            // no tint.
            if(newsUIProfile.news.getLikes().getUserLikes() == 1) {
                like_tv.setTextColor(ContextCompat.getColor(like_tv.getContext(), R.color.like));
                like_iv.setImageDrawable(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.ic_post_like2));
            } else {
                    like_iv.setImageDrawable(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.ic_post_like_3));
                    like_tv.setTextColor(ContextCompat.getColor(like_tv.getContext(), R.color.like_count_text_color));
                    like_iv.setColorFilter(null);
            }
        }

        // The handler keeps the same model and views, so each later tap reads the state this
        // method and earlier taps left behind.
        like_ll.setOnClickListener(v -> likeClick(newsUIProfile, like_tv, like_iv));
    }

    private void likeClick(NewsFeedUI newsUIProfile, TextView like_tv, ImageView like_iv) {
        if (newsUIProfile != null) {
            if (newsUIProfile.news.getLikes() != null) {

                // Liking needs canLike 1 and userLikes 0; otherwise userLikes 1 means the tap
                // unlikes, and any other combination does nothing.
                if(newsUIProfile.news.getLikes().getCanLike() == 1 && newsUIProfile.news.getLikes().getUserLikes() == 0) {

                    like_tv.setTextColor(ContextCompat.getColor(like_tv.getContext(), R.color.like));
                    like_iv.setImageDrawable(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.ic_post_like2));

                    // The old count is kept for rollback: 12 shows as 13 right away and goes back
                    // to 12 if the request fails.
                    int likesCount = newsUIProfile.news.getLikes().getCount();

                    newsUIProfile.news.getLikes().setUserLikes(1);
                    newsUIProfile.news.getLikes().setCanLike(1);

                    newsUIProfile.news.getLikes().setCount(likesCount + 1);
                    like_tv.setText(format(newsUIProfile.news.getLikes().getCount()));

                    String type = newsUIProfile.news.getType();

                    // The owner is the source id unless that is 0, then the owner id; the item is
                    // the post id unless that is 0, then the plain id.
                    String ownerId  = newsUIProfile.news.getSourceId() == 0 ? String.valueOf(newsUIProfile.news.getOwnerId()) : String.valueOf(newsUIProfile.news.getSourceId());
                    int PostId =  newsUIProfile.news.getPostId() == 0 ? newsUIProfile.news.getId() : newsUIProfile.news.getPostId();

                    // The request runs in the background; onComplete does nothing because the
                    // screen already shows the success state.
                    VKRequest post = new VKRequest("likes.add", VKParameters.from("type", "post", "owner_id", ownerId, "item_id", PostId));
                    post.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {
                        }

                        @Override
                        public void onError(VKError error) {
                            super.onError(error);
                            // Rollback restores userLikes and the count but leaves canLike at 1.
                            newsUIProfile.news.getLikes().setUserLikes(0);
                            newsUIProfile.news.getLikes().setCount(likesCount);
                            like_iv.setImageDrawable(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.ic_post_like_3));
                            like_tv.setTextColor(ContextCompat.getColor(like_tv.getContext(), R.color.like_count_text_color));
                            like_tv.setText(likesCount == 0 ? "" : format(likesCount));
                        }
                    });

                } else if(newsUIProfile.news.getLikes().getUserLikes() == 1) {

                    like_iv.setImageDrawable(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.ic_post_like_3));
                    like_tv.setTextColor(ContextCompat.getColor(like_tv.getContext(), R.color.like_count_text_color));

                    int likesCount = newsUIProfile.news.getLikes().getCount();
                    like_tv.setTextColor(ContextCompat.getColor(like_tv.getContext(), R.color.like_count_text_color));
                    like_iv.setColorFilter(null);

                    newsUIProfile.news.getLikes().setUserLikes(0);
                    newsUIProfile.news.getLikes().setCanLike(1);

                    // The count drops by one, so 1 becomes 0, and a formatted result equal to "0"
                    // is shown as blank.
                    newsUIProfile.news.getLikes().setCount(likesCount - 1);

                    String text = format(newsUIProfile.news.getLikes().getCount());
                    like_tv.setText(text.equals("0") ? "" : text);


                    String ownerId  = newsUIProfile.news.getSourceId() == 0 ? String.valueOf(newsUIProfile.news.getOwnerId()) : String.valueOf(newsUIProfile.news.getSourceId());
                    int PostId =  newsUIProfile.news.getPostId() == 0 ? newsUIProfile.news.getId() : newsUIProfile.news.getPostId();
                    VKRequest post = new VKRequest("likes.delete", VKParameters.from("type", "post", "owner_id", ownerId, "item_id", PostId));
                    post.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {
                        }

                        @Override
                        public void onError(VKError error) {
                            super.onError(error);
                            // On failure the liked icon, colour and original count come back, and
                            // the count is shown even when it is zero.
                            newsUIProfile.news.getLikes().setUserLikes(1);
                            newsUIProfile.news.getLikes().setCount(likesCount);
                            like_tv.setTextColor(ContextCompat.getColor(like_tv.getContext(), R.color.like));
                            like_iv.setImageDrawable(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.ic_post_like2));
                            like_tv.setText(format(likesCount));
                        }
                    });

                }}
        }
    }

    /**
     * One formatting point shared by both tap branches and their error callbacks.
     */
    private String format(int count) {
        return CheckBigNumbers.change(count);
    }

}
