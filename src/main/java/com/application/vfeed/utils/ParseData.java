/*
 * Turns the JSON of one VK SDK response into the app's models and hands them to listener
 * callbacks, with each public method expecting a different response shape. The news feed path runs
 * off the main thread. getFeed schedules feed() on the io scheduler, and feed() builds an author
 * lookup list, fills one FeedCard per post, calls getAttachFeed for attachment data and photo-grid
 * sizes, then matches authors. It stores the cards and paging values in fields that the
 * main-thread subscriber reads. The other parsers run on the calling thread; the list parsers log
 * a JSONException and skip their callback, while getCount reports it through onError.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.application.vfeed.model.ChatMessage;
import com.application.vfeed.model.FeedCard;
import com.application.vfeed.model.Photo;
import com.application.vfeed.model.User;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.section.messenger.dialogsList.DialogsModel;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * One instance wraps one response. Every parser reads the same response, and the feed fields below
 * only hold meaningful values after a successful feed() run.
 */
public class ParseData {

    /**
     * Set once by the constructor and never replaced, so each request needs its own ParseData.
     * Every public method reads its json field.
     */
    private VKResponse response;
    private Context context;
    /**
     * Paging cursor for the next page. Written by feed() from next_from, or from the requested
     * cursor when next_from is absent, and read by the getFeed subscriber.
     */
    private String startFrom;
    /**
     * Date of the first item of a first page, as text, or null when feed() parsed a later page or
     * an empty first page.
     */
    private String endTime;
    /**
     * Cards from the last successful feed() run. feedCards, endTime and startFrom are written
     * together and only on success, so a failed parse leaves the previous page's values in place.
     */
    private ArrayList<FeedCard> feedCards;
    /**
     * Set by getCount before parsing, so both the count and the error path use the listener passed
     * to the latest call.
     */
    private CountNewNewsListener countNewNewsListener;
    private GetMessagesListener getMessagesListener;

    /**
     * Keeps both references and parses nothing; all parsing happens in the public methods.
     */
    public ParseData(Context context, VKResponse response) {
        this.context = context;
        this.response = response;
    }

    /**
     * Width in pixels of the default display, read through the context returned by
     * DisplayMetrics.getContext(). The market-text limits and the photo-grid sizing in
     * getAttachFeed scale from it. On a 1080-pixel-wide screen it returns 1080.
     */
    private int getWidthDisplay() {
        WindowManager wm = (WindowManager) DisplayMetrics.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    /**
     * Counts entries of response.items whose type is post and reports that number minus one. Four
     * post entries give 3, and a list with no posts gives -1. Entries with a null or different
     * type are ignored. Runs synchronously on the caller's thread.
     */
    public void getCount(CountNewNewsListener listener) {
        countNewNewsListener = listener;
        try {
            // A missing or null items key is reported through onError with the whole response JSON
            // as text instead of a count.
            if (!response.json.getJSONObject("response").isNull("items")) {
                JSONArray items = response.json.getJSONObject("response").getJSONArray("items");
                int counCard = 0;
                for (int i = 0; i < items.length(); i++) {
                    if (!items.getJSONObject(i).isNull("type")) {
                        if (items.getJSONObject(i).getString("type").equals("post")) {
                            counCard++;
                        }
                    }
                }
                countNewNewsListener.getCountNewNews(counCard - 1);
            } else {
                countNewNewsListener.onError(response.json.toString());
            }
        } catch (JSONException e) {
            // Covers a response with no response object or with an items value that is not an
            // array. The exception text goes to onError and is also logged.
            countNewNewsListener.onError(e.toString());
            Timber.e(e);
        }
    }

    /**
     * The Single only carries a dummy value. Because map comes before observeOn(mainThread),
     * feed() runs on the io thread and only the subscriber runs on the main thread. A failure
     * inside map is logged and reported to the listener through onError.
     */
    public void getFeed(String startFrom, GetNewsFeedListener listener) {
        Single.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> feed(startFrom))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // true means feed() has just written feedCards, endTime and startFrom. The
                    // third argument reads the field, which holds the next_from cursor, not the
                    // startFrom parameter passed to getFeed.
                    if (result) {
                        listener.getFeedCard(feedCards, endTime, this.startFrom);
                    } else {
                        // false means feed() hit a JSONException and already logged it; the fields
                        // may still hold an earlier page's values.
                        listener.onError();
                    }
                }, e -> {
                    Timber.e(e);
                    listener.onError();
                });
    }

    /**
     * Parses a whole feed page and returns true only when no JSONException occurs. startFrom1 is
     * the requested cursor, and an empty string marks the first page. A null value throws a
     * NullPointerException outside the JSONException handler, so it reaches getFeed's error
     * consumer instead of returning false.
     */
    private boolean feed(String startFrom1) {

        // These locals shadow the fields so that a half-parsed page never reaches them; they are
        // copied over only at the very end.
        ArrayList<FeedCard> items = new ArrayList<>();
        ArrayList<User> itemsProfil = new ArrayList<>();
        String endTime = null;
        String startFrom = startFrom1;
        try {
            JSONObject json = response.json.getJSONObject("response");
            // groups and profiles must both be present as arrays, even empty ones, or the whole
            // page fails.
            JSONArray groups = json.getJSONArray("groups");
            JSONArray profiles = json.getJSONArray("profiles");


            // Groups enter the lookup list before profiles, all as User objects. A group id gets a
            // leading minus, so group 123 is stored as -123 while user 123 stays 123. Entries with
            // a null id are skipped. A kept group must have name and photo_100.
            for (int i = 0; groups.length() > i; i++) {
                if (!groups.getJSONObject(i).isNull("id")) {
                    itemsProfil.add(new User());
                    itemsProfil.get(itemsProfil.size() - 1).setId("-" + groups.getJSONObject(i).getString("id"));
                    itemsProfil.get(itemsProfil.size() - 1).setFirstName(groups.getJSONObject(i).getString("name"));
                    itemsProfil.get(itemsProfil.size() - 1).setPhoto50(groups.getJSONObject(i).getString("photo_100"));
                    itemsProfil.get(itemsProfil.size() - 1).setIsgroup(true);

                }
            }
            // A profile without first_name gets an empty name. With first_name, last_name is also
            // required, and the two are joined with a space. photo_100 is required for every kept
            // profile.
            for (int i = 0; profiles.length() > i; i++) {
                if (!profiles.getJSONObject(i).isNull("id")) {
                    itemsProfil.add(new User());
                    itemsProfil.get(itemsProfil.size() - 1).setId(profiles.getJSONObject(i).getString("id"));
                    if (!profiles.getJSONObject(i).isNull("first_name")) {
                        itemsProfil.get(itemsProfil.size() - 1).setFirstName(profiles.getJSONObject(i).getString("first_name") + " " +
                                profiles.getJSONObject(i).getString("last_name"));
                    } else {
                        itemsProfil.get(itemsProfil.size() - 1).setFirstName("");
                    }
                    itemsProfil.get(itemsProfil.size() - 1).setPhoto50(profiles.getJSONObject(i).getString("photo_100"));
                    itemsProfil.get(itemsProfil.size() - 1).setIsgroup(false);
                }
            }
            // The items array is required; a page without it fails as a whole.
            JSONArray newsFeed = json.getJSONArray("items");

            // endTime is only filled on the first page, from the first item's date as a string. A
            // later page, or an empty first page, passes null.
            if (startFrom1.equals("")) {
                if (newsFeed.length() > 0) {
                    endTime = newsFeed.getJSONObject(0).getString("date");
                } else {
                    endTime = null;
                }
            }

            // The next cursor comes from next_from. Without it, the requested cursor is handed
            // back unchanged.
            if (!json.isNull("next_from")) {
                startFrom = json.getString("next_from");
            } else {
                startFrom = startFrom1;
            }


            // Only items carrying post_id or id become cards and others are dropped, so card
            // positions need not match item positions in the response.
            for (int i = 0; newsFeed.length() > i; i++) {
                if (!newsFeed.getJSONObject(i).isNull("post_id") || !newsFeed.getJSONObject(i).isNull("id")) {
                    items.add(new FeedCard());


                    // date is required on every kept item and is formatted right away; a missing
                    // date fails the whole page.
                    long t = newsFeed.getJSONObject(i).getLong("date");
                    items.get(items.size() - 1).setDate(new TimeFormatter(t).getTimeStringFeed());

                    // post_id wins over id when both are present.
                    if (!newsFeed.getJSONObject(i).isNull("post_id")) {
                        items.get(items.size() - 1).setPostId(newsFeed.getJSONObject(i).getString("post_id"));
                    } else if (!newsFeed.getJSONObject(i).isNull("id")) {
                        items.get(items.size() - 1).setPostId(newsFeed.getJSONObject(i).getString("id"));
                    }

                    if (!newsFeed.getJSONObject(i).isNull("post_type")) {
                        items.get(items.size() - 1).setType(newsFeed.getJSONObject(i).getString("post_type"));
                    }

                    if (!newsFeed.getJSONObject(i).isNull("owner_id")) {
                        items.get(items.size() - 1).setOwnerId(newsFeed.getJSONObject(i).getString("owner_id"));
                    }

                    if (!newsFeed.getJSONObject(i).isNull("can_delete")) {
                        items.get(items.size() - 1).setCanDelete(newsFeed.getJSONObject(i).getString("can_delete"));
                    }
                    if (!newsFeed.getJSONObject(i).isNull("can_edit")) {
                        items.get(items.size() - 1).setCanEdit(newsFeed.getJSONObject(i).getString("can_edit"));
                    }
                    if (!newsFeed.getJSONObject(i).isNull("can_pin")) {
                        items.get(items.size() - 1).setCanPin(newsFeed.getJSONObject(i).getString("can_pin"));
                    }
                    if (!newsFeed.getJSONObject(i).isNull("is_pinned")) {
                        items.get(items.size() - 1).setIsPinned(newsFeed.getJSONObject(i).getString("is_pinned"));
                    }

                    // A zero like count is stored as an empty string and any other count as its
                    // text, so 0 becomes an empty string and 12 stays "12". can_like and
                    // user_likes are required whenever likes is present.
                    if (!newsFeed.getJSONObject(i).isNull("likes")) {
                        JSONObject like = newsFeed.getJSONObject(i).getJSONObject("likes");
                        if (like.getString("count").equals("0")) {
                            items.get(items.size() - 1).setLikes("");
                        } else {
                            items.get(items.size() - 1).setLikes(like.getString("count"));
                        }
                        items.get(items.size() - 1).setCanLike(like.getString("can_like"));
                        items.get(items.size() - 1).setUserLikes(like.getString("user_likes"));
                    }
                    // Views are stored as given, including zero, unlike likes, reposts and
                    // comments.
                    if (!newsFeed.getJSONObject(i).isNull("views")) {
                        items.get(items.size() - 1).setViews(newsFeed.getJSONObject(i).getJSONObject("views").getString("count"));
                    }
                    // Same zero-to-empty rule as likes; user_reposted is required when reposts is
                    // present.
                    if (!newsFeed.getJSONObject(i).isNull("reposts")) {
                        JSONObject reposts = newsFeed.getJSONObject(i).getJSONObject("reposts");
                        if (reposts.getString("count").equals("0")) {
                            items.get(items.size() - 1).setReposts("");
                        } else {
                            items.get(items.size() - 1).setReposts(reposts.getString("count"));
                        }
                        items.get(items.size() - 1).setUserReposted(reposts.getString("user_reposted"));
                    }

                    // Same zero-to-empty rule; can_post is optional here.
                    if (!newsFeed.getJSONObject(i).isNull("comments")) {
                        JSONObject comments = newsFeed.getJSONObject(i).getJSONObject("comments");
                        if (comments.getString("count").equals("0")) {
                            items.get(items.size() - 1).setComments("");
                        } else {
                            items.get(items.size() - 1).setComments(comments.getString("count"));
                        }
                        if (!comments.isNull("can_post")) {
                            items.get(items.size() - 1).setCanComment(comments.getString("can_post"));
                        }

                    }
                    if (!newsFeed.getJSONObject(i).isNull("source_id")) {
                        items.get(items.size() - 1).setSourceId(newsFeed.getJSONObject(i).getString("source_id"));
                    }
                    if (!newsFeed.getJSONObject(i).isNull("from_id")) {
                        items.get(items.size() - 1).setFromId(newsFeed.getJSONObject(i).getString("from_id"));
                    }
                    if (!newsFeed.getJSONObject(i).isNull("text")) {
                        // The full text and the short text receive the same string here.
                        items.get(items.size() - 1).setText(newsFeed.getJSONObject(i).getString("text"));
                        items.get(items.size() - 1).setTextShort(newsFeed.getJSONObject(i).getString("text"));
                    }
                    // Holds the repost's attachments when it has any; further down it is used
                    // instead of the post's own attachments.
                    JSONArray attachpost = null;
                    // Only the first copy_history entry is read. owner_id, id, from_id and text
                    // are required there; signer_id, post_type and date are optional.
                    if (!newsFeed.getJSONObject(i).isNull("copy_history")) {
                        JSONArray copy_history = newsFeed.getJSONObject(i).getJSONArray("copy_history");
                        items.get(items.size() - 1).setOwnerIdRe(copy_history.getJSONObject(0).getString("owner_id"));
                        items.get(items.size() - 1).setPostIdRe(copy_history.getJSONObject(0).getString("id"));
                        if (!copy_history.getJSONObject(0).isNull("signer_id")) {
                            items.get(items.size() - 1).setSignerIdRe(copy_history.getJSONObject(0).getString("signer_id"));
                        }
                        if (!copy_history.getJSONObject(0).isNull("post_type")) {
                            items.get(items.size() - 1).setTypeRe(copy_history.getJSONObject(0).getString("post_type"));
                        }
                        items.get(items.size() - 1).setFromIdRePost(copy_history.getJSONObject(0).getString("from_id"));
                        items.get(items.size() - 1).setTextRe(copy_history.getJSONObject(0).getString("text"));
                        items.get(items.size() - 1).setTextReShort(copy_history.getJSONObject(0).getString("text"));
                        if (!copy_history.getJSONObject(0).isNull("date")) {
                            long tr = copy_history.getJSONObject(0).getLong("date");
                            items.get(items.size() - 1).setDateRe(new TimeFormatter(tr).getTimeStringFeed());
                        }
                        // When the repost has attachments, typeRe is set from the first
                        // attachment's type and then set again from post_type, so post_type is the
                        // stored value. post_type is required in this branch, and the attachments
                        // array must not be empty.
                        if (!copy_history.getJSONObject(0).isNull("attachments")) {
                            attachpost = copy_history.getJSONObject(0).getJSONArray("attachments");
                            items.get(items.size() - 1).setTypeRe(attachpost.getJSONObject(0).getString("type"));
                            items.get(items.size() - 1).setTypeRe(copy_history.getJSONObject(0).getString("post_type"));
                            items.get(items.size() - 1).setPostIdRe(copy_history.getJSONObject(0).getString("id"));
                            items.get(items.size() - 1).setOwnerIdRe(copy_history.getJSONObject(0).getString("owner_id"));
                        }
                        // post_source is read without a presence check, so a repost entry lacking
                        // it ends the page with false. When it has a link, the link's url is
                        // appended to the repost text after a blank line.
                        if (!copy_history.getJSONObject(0).getJSONObject("post_source").isNull("link")) {
                            items.get(items.size() - 1).setTextRe(items.get(items.size() - 1).getTextRe() +
                                    "\n\n" +
                                    copy_history.getJSONObject(0).getJSONObject("post_source").getJSONObject("link").getString("url")
                            );
                        }
                    }
                    // showmap and coordinates are optional, but the place object is read without a
                    // check, so a geo block without place fails the page.
                    if (!newsFeed.getJSONObject(i).isNull("geo")) {
                        if (!newsFeed.getJSONObject(i).getJSONObject("geo").isNull("showmap")) {
                            items.get(items.size() - 1).setGeoShowmap(newsFeed.getJSONObject(i).getJSONObject("geo").getInt("showmap"));
                        }
                        if (!newsFeed.getJSONObject(i).getJSONObject("geo").isNull("coordinates")) {
                            // coordinates is split at the first space into latitude and longitude,
                            // so "55.75 37.61" gives 55.75 and 37.61. No space, or a space at
                            // index 0, leaves both unset.
                            String coordinates = newsFeed.getJSONObject(i).getJSONObject("geo").getString("coordinates");
                            int kolKod = coordinates.indexOf(" ");
                            if (kolKod > 0) {
                                String result = coordinates.substring(0, kolKod);
                                String result2 = coordinates.substring(kolKod + 1, coordinates.length());
                                items.get(items.size() - 1).setGeoLat(result);
                                items.get(items.size() - 1).setGeoLon(result2);
                            }
                        }

                        if (!newsFeed.getJSONObject(i).getJSONObject("geo").getJSONObject("place").isNull("id")) {
                            items.get(items.size() - 1).setPlaceId(newsFeed.getJSONObject(i).getJSONObject("geo").getJSONObject("place").getString("id"));
                        }
                        if (!newsFeed.getJSONObject(i).getJSONObject("geo").getJSONObject("place").isNull("title")) {
                            items.get(items.size() - 1).setGeoTitle(newsFeed.getJSONObject(i).getJSONObject("geo").getJSONObject("place").getString("title"));
                        }
                        if (!newsFeed.getJSONObject(i).getJSONObject("geo").getJSONObject("place").isNull("city")) {
                            items.get(items.size() - 1).setGeoCity(newsFeed.getJSONObject(i).getJSONObject("geo").getJSONObject("place").getString("city"));
                        }
                    }

                    if (!newsFeed.getJSONObject(i).isNull("signer_id")) {
                        items.get(items.size() - 1).setSignerId(newsFeed.getJSONObject(i).getString("signer_id"));
                    }
                    // Attachments come from the repost when it had any, and from the post itself
                    // otherwise. A repost with attachments therefore never has the outer post's
                    // attachments parsed. getAttachFeed fills the same card object and returns it.
                    if (!newsFeed.getJSONObject(i).isNull("attachments") || attachpost != null) {
                        if (attachpost == null) {
                            attachpost = newsFeed.getJSONObject(i).getJSONArray("attachments");
                        }
                        items.set(items.size() - 1, getAttachFeed(items.get(items.size() - 1), attachpost));
                    }
                    if (!newsFeed.getJSONObject(i).isNull("post_source")) {
                        // A source link's url is appended to the post text after a blank line.
                        if (!newsFeed.getJSONObject(i).getJSONObject("post_source").isNull("link")) {
                            items.get(items.size() - 1).setText(items.get(items.size() - 1).getText() +
                                    "\n\n" +
                                    newsFeed.getJSONObject(i).getJSONObject("post_source").getJSONObject("link").getString("url")
                            );
                        }
                    }

                }
            }

            // Second pass: each card is compared with every lookup entry to fill in names and
            // photos. When several entries match, later ones overwrite earlier ones, and profiles
            // come after groups in the list.
            for (int i = 0; items.size() > i; i++) {

                if (items.get(i).getFromId() != null) {
                    // from_id loses its leading minus, so -123 becomes 123. The group id
                    // comparison below is adjusted to match this stripped form.
                    if (items.get(i).getFromId().substring(0, 1).equals("-")) {
                        items.get(i).setFromId(items.get(i).getFromId().substring(1, items.get(i).getFromId().length()));
                    }
                }


                for (int j = 0; itemsProfil.size() > j; j++) {
                    // The repost author is matched against raw ids with the minus included, so a
                    // group repost author -123 matches the stored group -123. A group keeps its id
                    // in fromIdRePost; a user's id goes to userIdRe.
                    if (items.get(i).getFromIdRePost() != null) {
                        if (items.get(i).getFromIdRePost().equals(itemsProfil.get(j).getId())) {
                            items.get(i).setPhoto50Re(itemsProfil.get(j).getPhoto50());
                            items.get(i).setNameRe(itemsProfil.get(j).getFirstName());
                            if (itemsProfil.get(j).isgroup()) {
                                items.get(i).setFromIdRePost(itemsProfil.get(j).getId());
                            } else {
                                items.get(i).setUserIdRe(itemsProfil.get(j).getId());
                            }
                        }
                    }
                    // Group ids lose their minus for the comparisons below, to line up with the
                    // stripped fromId, unless the card's sourceId itself starts with a minus. With
                    // a group stored as -123, a card whose sourceId is -123 compares against -123
                    // and matches through sourceId. A card whose sourceId is 456 and whose from_id
                    // is -123 compares against 123 and matches through fromId.
                    String idPerePost = itemsProfil.get(j).getId();
                    if (itemsProfil.get(j).isgroup()) {
                        if (idPerePost != null) {
                            if (idPerePost.length() > 0) {
                                if (idPerePost.substring(0, 1).equals("-")) {
                                    if (items.get(i).getSourceId() != null) {
                                        if (items.get(i).getSourceId().length() > 0) {
                                            if (!items.get(i).getSourceId().substring(0, 1).equals("-")) {
                                                idPerePost = idPerePost.substring(1, idPerePost.length());
                                            }
                                        } else {
                                            idPerePost = idPerePost.substring(1, idPerePost.length());
                                        }
                                    } else {
                                        idPerePost = idPerePost.substring(1, idPerePost.length());
                                    }
                                }
                            }
                        }
                    }


                    // fromId is tried before sourceId, and either match sets the card's photo and
                    // name. sourceId alone is used when the card has no from_id.
                    if (items.get(i).getFromId() != null) {
                        if (items.get(i).getFromId().equals(idPerePost)) {
                            items.get(i).setPhoto50(itemsProfil.get(j).getPhoto50());
                            items.get(i).setName(itemsProfil.get(j).getFirstName());
                        } else if (items.get(i).getSourceId() != null) {
                            if (items.get(i).getSourceId().equals(idPerePost)) {
                                items.get(i).setPhoto50(itemsProfil.get(j).getPhoto50());
                                items.get(i).setName(itemsProfil.get(j).getFirstName());
                            }
                        }
                    } else if (items.get(i).getSourceId() != null) {
                        if (items.get(i).getSourceId().equals(idPerePost)) {
                            items.get(i).setPhoto50(itemsProfil.get(j).getPhoto50());
                            items.get(i).setName(itemsProfil.get(j).getFirstName());
                        }
                    }

                    // The signer name comes from the same lookup, compared with the possibly
                    // stripped id; profile ids are never stripped, so signer 789 matches profile
                    // 789.
                    if (items.get(i).getSignerId() != null) {
                        if (items.get(i).getSignerId().equals(idPerePost)) {
                            items.get(i).setSignerName(itemsProfil.get(j).getFirstName());
                        }
                    }
                }
            }
            // The fields are written only here, after every card is complete.
            feedCards = items;
            this.endTime = endTime;
            this.startFrom = startFrom;
            return true;

        } catch (JSONException e) {
            // A missing required key anywhere lands here. The cards built so far are dropped, and
            // the fields keep their old values.
            Timber.e(e);
            return false;
        }
    }


    /**
     * Copies attachment data into item and returns that same object, then computes the display
     * size of every image in a justified photo grid. feed() calls it per card, and it can also be
     * called directly with any attachments array. On a JSONException it logs and returns item as
     * filled so far, without the grid sizing.
     */
    public FeedCard getAttachFeed(FeedCard item, JSONArray attachments) {
        // Video thumbnails are kept apart and appended after all photos, so getPhoto604 ends up
        // ordered as photos, then video thumbnails, then album covers.
        ArrayList<String> videoPhoto = new ArrayList<>();
        try {
            for (int j = 0; attachments.length() > j; j++) {
                // Link attachments are read in two places: here only for image_big and owner_id,
                // and again further down for the remaining link fields.
                if (!attachments.getJSONObject(j).isNull("link")) {
                    JSONObject attachPostLink = attachments.getJSONObject(j).getJSONObject("link");
                    if (!attachPostLink.isNull("image_big")) {
                        item.setLinkBigImage(attachPostLink.getString("image_big"));
                    }
                    if (!attachPostLink.isNull("owner_id")) {
                        // Each attachment kind fills ownerId only when the card has none yet. The
                        // post's own owner_id, or else the first attachment that carries one,
                        // keeps priority.
                        if (item.getOwnerId() == null)
                            item.setOwnerId(attachPostLink.getString("owner_id"));
                    }
                }
                if (!attachments.getJSONObject(j).isNull("photo")) {
                    JSONObject objPhoto = attachments.getJSONObject(j).getJSONObject("photo");
                    if (!objPhoto.isNull("text")) {
                        item.setPhotoText(objPhoto.getString("text"));
                    }
                    if (!objPhoto.isNull("id")) {
                        item.setPhotoId(objPhoto.getString("id"));
                    }
                    if (!objPhoto.isNull("owner_id")) {
                        item.setPhotoOwnerId(objPhoto.getString("owner_id"));
                    }
                    if (!objPhoto.isNull("album_id")) {
                        item.setPhotoAlbumId(objPhoto.getString("album_id"));
                    }
                    // The access key is stored with a leading underscore, or as an empty string
                    // when absent, so it can be appended directly to an id; key abc becomes _abc.
                    if (objPhoto.isNull("access_key")) {
                        item.setPhotoAccessKey("");
                    } else {
                        item.setPhotoAccessKey("_" + objPhoto.getString("access_key"));
                    }
                    // The largest available size wins: 1280, then 807, then 604. A photo with none
                    // of them adds neither a URL nor a size.
                    String photoKey = null;
                    if (!objPhoto.isNull("photo_1280")) {
                        photoKey = "photo_1280";
                    } else if (!objPhoto.isNull("photo_807")) {
                        photoKey = "photo_807";
                    } else if (!objPhoto.isNull("photo_604")) {
                        photoKey = "photo_604";
                    }
                    if (photoKey != null) {
                        item.getPhoto604().add(objPhoto.getString(photoKey));
                        if (!objPhoto.isNull("width")) {
                            // changeWidthHeight returns a factor in thousandths; width and height
                            // are multiplied by it and divided by 1000. On a 1080-pixel screen, a
                            // 1280×960 photo gets factor 210 and becomes 268×201. height is
                            // required whenever width is present. Without width the size defaults
                            // to 720×720.
                            int maxSizeImage = changeWidthHeight(objPhoto.getInt("width"), objPhoto.getInt("height"));
                            item.getWidth().add(objPhoto.getInt("width") * maxSizeImage / 1000);
                            item.getHeight().add(objPhoto.getInt("height") * maxSizeImage / 1000);
                        } else {
                            item.getWidth().add(720);
                            item.getHeight().add(720);
                        }
                    }
                }
                if (!attachments.getJSONObject(j).isNull("video")) {
                    JSONObject objVideo = attachments.getJSONObject(j).getJSONObject("video");
                    if (!objVideo.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objVideo.getString("owner_id"));
                    }
                    // Thumbnails are taken smallest first: 320, then 640, then 800. A video with
                    // none of them only contributes ownerId and content_restricted.
                    boolean isHaObraz = false;
                    if (!objVideo.isNull("photo_320")) {
                        videoPhoto.add(objVideo.getString("photo_320"));
                        isHaObraz = true;
                    } else if (!objVideo.isNull("photo_640")) {
                        videoPhoto.add(objVideo.getString("photo_640"));
                        isHaObraz = true;
                    } else if (!objVideo.isNull("photo_800")) {
                        videoPhoto.add(objVideo.getString("photo_800"));
                        isHaObraz = true;
                    }
                    // content_restricted is set, or reset to null, for every video, so the last
                    // video in the array decides the stored value.
                    if (!objVideo.isNull("content_restricted")) {
                        String vid = objVideo.getString("content_restricted");
                        item.setVideoContentRestricted(vid);
                    } else {
                        item.setVideoContentRestricted(null);
                    }
                    if (isHaObraz) {
                        if (!objVideo.isNull("id")) {
                            // The video id carries _access_key when a key exists, so id 42 with
                            // key abc gives 42_abc.
                            item.addVideoID(objVideo.getString("id") + (objVideo.isNull("access_key") ? "" : "_" + objVideo.getString("access_key")));
                        }
                        // Every video gets the display width and a 16:9 height computed in integer
                        // math; 1080 gives 1080 × 9000 / 16000 = 607.
                        item.setVideoWidth(DisplayMetrics.getWidth());
                        item.setVideoHeight(DisplayMetrics.getWidth() * 9000 / 16000);
                        if (!objVideo.isNull("duration")) {
                            // Unlike audio, the video duration is passed through DurationChange
                            // before it is stored.
                            DurationChange durationChange = new DurationChange();
                            item.addVideoDuration(durationChange.get(objVideo.getInt("duration")));
                        }
                        boolean tvT = false;
                        if (!objVideo.isNull("title")) {
                            if (objVideo.getString("title").length() > 0) {
                                tvT = true;
                            }
                        }
                        boolean tvD = false;
                        if (!objVideo.isNull("description")) {
                            if (objVideo.getString("description").length() > 0) {
                                tvD = true;
                            }
                        }

                        // Title and description are joined with a newline when both are non-empty.
                        // Otherwise whichever one is non-empty is used, or an empty string when
                        // neither is.
                        if (tvD) {
                            if (tvT) {
                                item.setVideoDescription(objVideo.getString("title") + "\n" +
                                        objVideo.getString("description"));
                            } else {
                                item.setVideoDescription(objVideo.getString("description"));
                            }
                        } else {
                            if (tvT) {
                                item.setVideoDescription(objVideo.getString("title"));
                            } else {
                                item.setVideoDescription("");
                            }
                        }
                        if (!objVideo.isNull("views")) {
                            item.setVideoViews(objVideo.getString("views"));
                        }
                        if (!objVideo.isNull("owner_id")) {
                            item.setVideoOwnerId(objVideo.getString("owner_id"));
                        }
                    }
                }
                if (!attachments.getJSONObject(j).isNull("album")) {
                    JSONObject objAlbum = attachments.getJSONObject(j).getJSONObject("album");
                    if (!objAlbum.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objAlbum.getString("owner_id"));
                    }
                    objAlbum.getJSONObject("thumb").isNull("photo_604");
                    // The album thumb must exist and carry photo_604, or the attachment loop ends
                    // with a JSONException. Width and height are optional.
                    item.setAlbumPhoto(objAlbum.getJSONObject("thumb").getString("photo_604"));
                    if (!objAlbum.getJSONObject("thumb").isNull("width")) {
                        item.setAlbumWidth(objAlbum.getJSONObject("thumb").getInt("width"));
                    }
                    if (!objAlbum.getJSONObject("thumb").isNull("height")) {
                        item.setAlbumHeight(objAlbum.getJSONObject("thumb").getInt("height"));
                    }
                    if (!objAlbum.isNull("size")) {
                        item.setAlbumSize(objAlbum.getString("size"));
                    }
                    if (!objAlbum.isNull("id")) {
                        item.setAlbumID(objAlbum.getString("id"));
                    }


                }
                if (!attachments.getJSONObject(j).isNull("market")) {
                    JSONObject objMarket = attachments.getJSONObject(j).getJSONObject("market");
                    if (!objMarket.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objMarket.getString("owner_id"));
                    }
                    if (!objMarket.isNull("title")) {
                        String text = objMarket.getString("title");
                        // The title is cut to twice round(displayWidth × 0.018) characters,
                        // followed by "...". On a 1080-pixel screen that is 2 × 19 = 38
                        // characters.
                        int colSim = Math.round(getWidthDisplay() * 0.018f);
                        if (text.length() > colSim * 2) {
                            text = text.substring(0, colSim * 2) + "...";
                        }
                        item.setMarketTitle(text);
                    }
                    if (!objMarket.isNull("description")) {
                        String text = objMarket.getString("description");
                        // The description uses 0.019 instead, so on a 1080-pixel screen it is cut
                        // at 2 × 21 = 42 characters.
                        int colSim = Math.round(getWidthDisplay() * 0.019f);
                        if (text.length() > colSim * 2) {
                            text = text.substring(0, colSim * 2) + "...";
                        }
                        item.setMarketDescription(text);
                    }
                    if (!objMarket.isNull("thumb_photo")) {
                        item.setMarketPhoto(objMarket.getString("thumb_photo"));
                    }
                    if (!objMarket.isNull("price")) {
                        // The price object must carry text whenever price is present.
                        item.setMarketPrice(objMarket.getJSONObject("price").getString("text"));
                    }
                }
                if (!attachments.getJSONObject(j).isNull("link")) {
                    JSONObject objLink = attachments.getJSONObject(j).getJSONObject("link");
                    if (!objLink.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objLink.getString("owner_id"));
                    }
                    if (!objLink.isNull("photo")) {
                        // A link photo must carry photo_604 whenever photo is present.
                        item.setLinkPhoto(objLink.getJSONObject("photo").getString("photo_604"));
                    }
                    if (!objLink.isNull("url")) {
                        item.setLinkUrl(objLink.getString("url"));
                    }
                    if (!objLink.isNull("title")) {
                        String text = objLink.getString("title");
                        // Titles longer than 50 characters are cut to 50 and followed by " ...",
                        // so the stored title can reach 54 characters.
                        if (text.length() > 50) {
                            text = text.substring(0, 50) + " ...";
                        }
                        item.setLinkTitle(text);
                    }
                    if (!objLink.isNull("caption")) {
                        item.setLinkCaption(objLink.getString("caption"));
                    }
                }
                if (!attachments.getJSONObject(j).isNull("audio")) {
                    JSONObject objAudio = attachments.getJSONObject(j).getJSONObject("audio");
                    if (!objAudio.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objAudio.getString("owner_id"));
                    }
                    if (!objAudio.isNull("title")) {
                        item.setAudioTitle(objAudio.getString("title"));
                    }
                    if (!objAudio.isNull("artist")) {
                        item.setAudioArtist(objAudio.getString("artist"));
                    }
                    if (!objAudio.isNull("duration")) {

                        // The audio duration is kept as the raw string from the response.
                        item.setAudioDuration(objAudio.getString("duration"));
                    }


                }
                if (!attachments.getJSONObject(j).isNull("note")) {
                    JSONObject objNote = attachments.getJSONObject(j).getJSONObject("note");
                    if (!objNote.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objNote.getString("owner_id"));
                    }
                    if (!objNote.isNull("title")) {
                        item.setNoteTitle(objNote.getString("title"));
                    }
                }
                if (!attachments.getJSONObject(j).isNull("poll")) {
                    JSONObject objPoll = attachments.getJSONObject(j).getJSONObject("poll");
                    if (!objPoll.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objPoll.getString("owner_id"));
                    }
                    if (!objPoll.isNull("question")) {
                        item.setPollQuestion(objPoll.getString("question"));
                    }
                    if (!objPoll.isNull("votes")) {
                        item.setPollVotes(objPoll.getString("votes"));
                    }
                    if (!objPoll.isNull("anonymous")) {
                        item.setPollAnonymous(objPoll.getString("anonymous"));
                    }
                    if (!objPoll.isNull("answer_id")) {
                        item.setPollAnswerId(objPoll.getString("answer_id"));
                    }
                    if (!objPoll.isNull("owner_id")) {
                        item.setPollOwnerId(objPoll.getString("owner_id"));
                    }
                    if (!objPoll.isNull("id")) {
                        item.setPollId(objPoll.getString("id"));
                    }
                    if (!objPoll.isNull("answers")) {
                        // Answer texts, vote counts, rates and ids go into four strings, each
                        // value followed by the same separator character, so two answers give two
                        // values with a trailing separator. An answer that lacks a field adds
                        // nothing to that string. Positions across the four strings only line up
                        // when every answer has every field.
                        JSONArray rasPoll = objPoll.getJSONArray("answers");
                        String ras = "";
                        String rasId = "";
                        String votes = "";
                        String rate = "";
                        for (int l = 0; l < rasPoll.length(); l++) {
                            if (!rasPoll.getJSONObject(l).isNull("text")) {
                                ras = ras + rasPoll.getJSONObject(l).getString("text") + "இ";
                            }
                            if (!rasPoll.getJSONObject(l).isNull("votes")) {
                                votes = votes + rasPoll.getJSONObject(l).getString("votes") + "இ";
                            }
                            if (!rasPoll.getJSONObject(l).isNull("rate")) {
                                rate = rate + rasPoll.getJSONObject(l).getString("rate") + "இ";
                            }
                            if (!rasPoll.getJSONObject(l).isNull("id")) {
                                rasId = rasId + rasPoll.getJSONObject(l).getString("id") + "இ";
                            }
                        }
                        item.setPollAnswersText(ras);
                        item.setPollAnswersVotes(votes);
                        item.setPollAnswersRate(rate);
                        item.setPollAnswersIds(rasId);
                    }
                }
                if (!attachments.getJSONObject(j).isNull("page")) {
                    JSONObject objPage = attachments.getJSONObject(j).getJSONObject("page");
                    if (!objPage.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objPage.getString("owner_id"));
                    }
                    if (!objPage.isNull("title")) {
                        item.setPageTitle(objPage.getString("title"));
                    }
                    if (!objPage.isNull("view_url")) {
                        item.setPageUrl(objPage.getString("view_url"));
                    }
                }
                if (!attachments.getJSONObject(j).isNull("doc")) {
                    JSONObject objDoc = attachments.getJSONObject(j).getJSONObject("doc");
                    if (!objDoc.isNull("owner_id")) {
                        if (item.getOwnerId() == null)
                            item.setOwnerId(objDoc.getString("owner_id"));
                    }

                    // Any doc with ext is recorded in the gif fields, and url, owner_id and id are
                    // then required. With a preview, the last entry of preview.photo.sizes
                    // supplies the width, height and image. Without a preview, the title and a
                    // readable size are stored instead.
                    if (!objDoc.isNull("ext")) {
                        item.setGifType(objDoc.getString("ext"));
                        item.setGifUrl(objDoc.getString("url"));
                        item.setGifOwnerId(objDoc.getString("owner_id"));
                        item.setGifId(objDoc.getString("id"));
                        if (!objDoc.isNull("preview")) {
                            JSONObject objGif = objDoc.getJSONObject("preview");
                            JSONArray photoGif = objGif.getJSONObject("photo").getJSONArray("sizes");
                            item.setGifWidth(photoGif.getJSONObject(photoGif.length() - 1).getInt("width"));
                            item.setGifHeight(photoGif.getJSONObject(photoGif.length() - 1).getInt("height"));
                            item.setGifImage(photoGif.getJSONObject(photoGif.length() - 1).getString("src"));
                        } else {
                            if (!objDoc.isNull("title")) {
                                item.setDocNoPreviewTitle(objDoc.getString("title"));
                            }
                            if (!objDoc.isNull("size")) {
                                String i = objDoc.getString("size");
                                // Turned into text such as "5 Mb" by sizeConverter.
                                item.setDocNoPreviewSize(sizeConverter(i));
                            }
                        }
                    }

                    // A preview video src is stored as the mp4 address whether or not ext was
                    // present.
                    if (!objDoc.isNull("preview")) {
                        if (!objDoc.getJSONObject("preview").isNull("video")) {
                            if (!objDoc.getJSONObject("preview").getJSONObject("video").isNull("src")) {
                                item.setGifMp4(objDoc.getJSONObject("preview").getJSONObject("video").getString("src"));
                            }
                        }
                    }


                }
            }
            // Video thumbnails go after every photo URL added during the loop.
            item.getPhoto604().addAll(videoPhoto);

            // The grid loop below reads getWidth().get(i) and getHeight().get(i) for every URL in
            // getPhoto604(), so each appended thumbnail needs a size in the same order. Video
            // sizes come from getVideoWidth/getVideoHeight. Album sizes come from the album lists,
            // or 640×480 for an album beyond the recorded widths.
            for (int i = 0; i < videoPhoto.size(); i++) {
                item.setWidth(item.getVideoWidth().get(i));
                item.setHeight(item.getVideoHeight().get(i));
            }
            item.getPhoto604().addAll(item.getAlbumPhoto());
            for (int i = 0; i < item.getAlbumPhoto().size(); i++) {
                if (i < item.getAlbumWidth().size()) {
                    item.setWidth(item.getAlbumWidth().get(i));
                    item.setHeight(item.getAlbumHeight().get(i));
                } else {
                    item.setWidth(640);
                    item.setHeight(480);
                }
            }
            // Records how many of the grid entries are video thumbnails.
            item.setVideoArraySize(videoPhoto.size());
            // split images into rows whose summed aspect ratio stays below maxRatio
            ArrayList<Float> rowMaxRatio = new ArrayList<>();
            ArrayList<Integer> imagesPerRow = new ArrayList<>();
            // A row closes when adding the next image would reach 3.18. Aspect ratios 1.5, 1.5 and
            // 0.75 give a row [1.5, 1.5] with ratio 3.0 and a row [0.75] with ratio 0.75, because
            // 3.0 + 0.75 ≥ 3.18. A first image whose ratio alone is at least 3.18 first closes an
            // empty row of count 0, which the lookup below steps past.
            float maxRatio = 3.18f;
            float rowRatio = 0;
            int _imagesPerRow = 0;
            for (int i = 0; i < item.getPhoto604().size(); i++) {
                Float a = Float.valueOf(item.getWidth().get(i));
                Float b = Float.valueOf(item.getHeight().get(i));
                float aspectRatio = a / b;
                if (rowRatio + aspectRatio >= maxRatio) {
                    rowMaxRatio.add(rowRatio);
                    imagesPerRow.add(_imagesPerRow);
                    rowRatio = 0;
                    _imagesPerRow = 0;
                }
                _imagesPerRow += 1;
                rowRatio += aspectRatio;
            }
            // The last open row is always closed here. An empty photo list therefore still leaves
            // one row of count 0 and ratio 0, which the sizing loop never reads.
            rowMaxRatio.add(rowRatio);
            imagesPerRow.add(_imagesPerRow);
            int rowIndex = 0;
            // The target row width is the display width plus 4, which is 1084 on a 1080-pixel
            // screen.
            int maxPhotoWidth = getWidthDisplay() + 4;
            for (int i = 0; i < item.getPhoto604().size(); i++) {
                int topMargin = 0;
                // Finds the row of image i by walking the cumulative row counts. With rows of 2
                // and 1, index 2 fails 3 ≤ 2 + 0, the offset moves to 2, and row 1 matches with 3
                // ≤ 1 + 2.
                for (int j = 0; j < imagesPerRow.size(); j++) {
                    if (i + 1 <= imagesPerRow.get(j) + topMargin) {
                        rowIndex = j;
                        break;
                    }
                    topMargin += imagesPerRow.get(j);
                }
                float _a = Float.valueOf(item.getWidth().get(i));
                float _b = Float.valueOf(item.getHeight().get(i));
                float aspectRatio2 = _a / _b;
                // Each image gets a share of the row width proportional to its aspect ratio. With
                // a target width of 1084, a 1.5 image in the 3.0 row gets floor(1084 × 1.5 / 3.0)
                // = 542, and the lone 0.75 image gets 1084. The height keeps the original
                // proportion, so 300×200 becomes 542×361.
                int newW = (int) Math.floor(Float.valueOf(maxPhotoWidth) * aspectRatio2 / Float.valueOf(rowMaxRatio.get(rowIndex)));
                int newH = 0;
                // A zero width divides by 1 instead, so the height becomes newW times the original
                // height.
                if (item.getWidth().get(i) != 0) {
                    newH = newW * (item.getHeight().get(i)) / (item.getWidth().get(i));
                } else {
                    newH = newW * (item.getHeight().get(i)) / 1;
                }
                item.getWidth().set(i, newW);
                item.getHeight().set(i, newH);
            }

        } catch (JSONException e) {
            // Logged only; item is returned with whatever was filled before the failure, and the
            // grid sizes may be missing or partly scaled.
            Timber.e(e);
        }
        return item;
    }


    /**
     * Clears the caller's list, adds one User per item, and passes that same list with the
     * response's count text to the listener. On a JSONException the listener is not called, and
     * the list keeps the entries added before the failure. id is required on every item, and
     * last_name whenever first_name is present.
     */
    public void getFriendsList(ArrayList<User> items, GetUserListener getUserLisnter) {

        try {
            items.clear();
            JSONObject json = response.json.getJSONObject("response");
            JSONArray groups = json.getJSONArray("items");
            String count = json.getString("count");
            for (int i = 0; groups.length() > i; i++) {
                items.add(new User());
                if (!groups.getJSONObject(i).isNull("photo_100")) {
                    items.get(items.size() - 1).setPhoto100(groups.getJSONObject(i).getString("photo_100"));
                }
                if (!groups.getJSONObject(i).isNull("photo_100")) {
                    items.get(items.size() - 1).setPhoto100(groups.getJSONObject(i).getString("photo_100"));
                }
                if (!groups.getJSONObject(i).isNull("online")) {
                    items.get(items.size() - 1).setOnline(groups.getJSONObject(i).getString("online"));
                }
                if (!groups.getJSONObject(i).isNull("online_mobile")) {
                    items.get(items.size() - 1).setOnlineMobile(groups.getJSONObject(i).getString("online_mobile"));
                }
                if (!groups.getJSONObject(i).isNull("first_name")) {
                    items.get(items.size() - 1).setFirstName(groups.getJSONObject(i).getString("first_name"));
                    items.get(items.size() - 1).setLastName(groups.getJSONObject(i).getString("last_name"));
                } else {
                    items.get(items.size() - 1).setFirstName("");
                    items.get(items.size() - 1).setLastName("");
                }

                items.get(items.size() - 1).setId(groups.getJSONObject(i).getString("id"));
            }
            getUserLisnter.onResult(items, count);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }


    /**
     * Reads response.groups and appends one User per group to the caller's list without clearing
     * it, then passes the list and the count text. photo_100, name, id and type are required on
     * every group. The id is stored without the minus that feed() adds to group ids.
     */
    public void getGroupsList(ArrayList<User> items, GetUserListener getUserLisnter) {

        try {
            JSONObject json = response.json.getJSONObject("response").getJSONObject("groups");
            JSONArray groups = json.getJSONArray("items");
            String count = json.getString("count");
            for (int i = 0; groups.length() > i; i++) {
                items.add(new User());
                items.get(items.size() - 1).setPhoto100(groups.getJSONObject(i).getString("photo_100"));
                items.get(items.size() - 1).setFirstName(groups.getJSONObject(i).getString("name"));
                items.get(items.size() - 1).setId(groups.getJSONObject(i).getString("id"));
                items.get(items.size() - 1).setTypeGroup(groups.getJSONObject(i).getString("type"));
                if (!groups.getJSONObject(i).isNull("is_closed")) {
                    items.get(items.size() - 1).setIsClosedGroup(groups.getJSONObject(i).getString("is_closed"));
                }
                if (!groups.getJSONObject(i).isNull("start_date")) {
                    items.get(items.size() - 1).setStartDate(groups.getJSONObject(i).getLong("start_date"));
                }
            }
            getUserLisnter.onResult(items, count);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }


    /**
     * Fills a new list on every call. photo_100 and id are required on every item, and last_name
     * whenever first_name is present.
     */
    public void getSearchList(GetUserListener getUserLisnter) {
        ArrayList<User> items = new ArrayList<>();
        try {
            JSONObject json = response.json.getJSONObject("response");
            JSONArray groups = json.getJSONArray("items");
            String count = json.getString("count");
            for (int i = 0; groups.length() > i; i++) {
                items.add(new User());
                items.get(items.size() - 1).setPhoto100(groups.getJSONObject(i).getString("photo_100"));
                if (!groups.getJSONObject(i).isNull("first_name")) {
                    items.get(items.size() - 1).setFirstName(groups.getJSONObject(i).getString("first_name"));
                    items.get(items.size() - 1).setLastName(groups.getJSONObject(i).getString("last_name"));
                } else {
                    items.get(items.size() - 1).setFirstName("");
                    items.get(items.size() - 1).setLastName("");
                }


                items.get(items.size() - 1).setId(groups.getJSONObject(i).getString("id"));
            }
            getUserLisnter.onResult(items, count);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }


    /**
     * Builds parallel title and id arrays one longer than the item list. A fixed placeholder title
     * sits at index 0, paired with id "0", and item k lands at index k + 1, so two countries give
     * arrays of length 3.
     */
    public void getCountries(GetCountriesListener getUserLisnter) {

        try {
            JSONObject json = response.json.getJSONObject("response");
            JSONArray groups = json.getJSONArray("items");
            String[] title = new String[groups.length() + 1];
            String[] body = new String[groups.length() + 1];
            title[0] = "Не выбрано";
            body[0] = "0";
            for (int i = 0; groups.length() > i; i++) {
                title[i + 1] = groups.getJSONObject(i).getString("title");
                body[i + 1] = groups.getJSONObject(i).getString("id");
            }
            getUserLisnter.onResult(title, body);
        } catch (JSONException e) {
            Timber.e(e);
        }

    }


    /**
     * Same parallel arrays as getCountries but without the placeholder, so item k stays at index
     * k.
     */
    public void getCities(GetCountriesListener getUserLisnter) {

        try {
            JSONObject json = response.json.getJSONObject("response");
            JSONArray groups = json.getJSONArray("items");
            String[] title = new String[groups.length()];
            String[] body = new String[groups.length()];
            for (int i = 0; groups.length() > i; i++) {
                title[i] = groups.getJSONObject(i).getString("title");
                body[i] = groups.getJSONObject(i).getString("id");
            }
            getUserLisnter.onResult(title, body);
        } catch (JSONException e) {
            Timber.e(e);
        }

    }


    /**
     * Turns the message items into ChatMessage objects in reverse response order, last array entry
     * first. userChatId and userChatPhoto are parallel lists used to look up a sender's photo by
     * user_id. When userChatId is null, no photo is looked up and results go to onResultDialog
     * instead of onResultChat.
     */
    public void getChat(ArrayList<String> userChatId, ArrayList<String> userChatPhoto, GetChatListener getChatListener) {
        try {
            ArrayList<ChatMessage> items = new ArrayList<>();
            JSONObject json = response.json.getJSONObject("response");
            JSONArray chat = json.getJSONArray("items");
            for (int i = chat.length() - 1; i >= 0; i--) {
                items.add(new ChatMessage());
                // out equal to "1" sets left to true; any other value sets false. out, body, date
                // and user_id are required.
                if (chat.getJSONObject(i).getString("out").equals("1")) {
                    items.get(items.size() - 1).setLeft(true);
                } else {
                    items.get(items.size() - 1).setLeft(false);
                }
                items.get(items.size() - 1).setMessage(chat.getJSONObject(i).getString("body"));
                long time = chat.getJSONObject(i).getLong("date");
                items.get(items.size() - 1).setDate(new TimeFormatter(time).getTimeStringMessage());
                if (userChatId != null) {
                    // The first matching id wins, and userChatPhoto must have an entry at the same
                    // index.
                    for (int u = 0; u < userChatId.size(); u++) {
                        if (userChatId.get(u).equals(chat.getJSONObject(i).getString("user_id"))) {
                            items.get(items.size() - 1).setPhoto50(userChatPhoto.get(u));
                            break;
                        }
                    }
                }
                // wallText starts empty, so a message without a wall attachment never holds null
                // there.
                items.get(items.size() - 1).setWallText("");
                if (!chat.getJSONObject(i).isNull("attachments")) {
                    JSONArray attach = chat.getJSONObject(i).getJSONArray("attachments");
                    for (int k = 0; attach.length() > k; k++) {
                        if (attach.getJSONObject(k).getString("type").equals("photo")) {
                            // parsedPhoto writes into the message just added and returns the same
                            // list.
                            items = parsedPhoto(items, attach.getJSONObject(k).getJSONObject("photo"), items.size() - 1);
                        }
                        if (attach.getJSONObject(k).getString("type").equals("wall")) {
                            JSONObject wallText = attach.getJSONObject(k).getJSONObject("wall");
                            items.get(items.size() - 1).setWallText(wallText.getString("text"));
                            items.get(items.size() - 1).setId(wallText.getString("id"));
                            items.get(items.size() - 1).setFromId(wallText.getString("from_id"));

                            // A wall post with empty text gets a fixed placeholder label instead.
                            if (items.get(items.size() - 1).getWallText().equals("")) {
                                items.get(items.size() - 1).setWallText("Фотография");
                            }
                        }
                    }
                }
                // The listener is called inside the loop, once per message, each time with the
                // same growing list. A response with no items calls it zero times.
                if (userChatId != null) {
                    getChatListener.onResultChat(userChatId, userChatPhoto, items);
                } else {
                    getChatListener.onResultDialog(items);
                }

            }
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Sets the photo URL of message nop to the largest available of 1280, 807 or 604, and sets its
     * size when width is present; height is then required. Its own JSONException is logged and
     * swallowed, so getChat goes on with the next attachment.
     */
    private ArrayList<ChatMessage> parsedPhoto(ArrayList<ChatMessage> item, JSONObject objPhoto, int nop) {
        try {
            if (!objPhoto.isNull("photo_1280")) {
                item.get(nop).setPhoto604(objPhoto.getString("photo_1280"));
            } else if (!objPhoto.isNull("photo_807")) {
                item.get(nop).setPhoto604(objPhoto.getString("photo_807"));
            } else if (!objPhoto.isNull("photo_604")) {
                item.get(nop).setPhoto604(objPhoto.getString("photo_604"));
            }
            if (!objPhoto.isNull("width")) {
                item.get(nop).setWidth(objPhoto.getInt("width"));
                item.get(nop).setHeight(objPhoto.getInt("height"));
            }

        } catch (JSONException e) {
            Timber.e(e);
        }
        return item;
    }

    /**
     * Returns a scale factor in thousandths that caps the longer side at a quarter of the display
     * width; an image already within the cap gets 1000. A square image is judged by its height. On
     * a 1080-pixel screen the cap is 270, so a 1280×960 image gets 1000 × 270 / 1280 = 210, and a
     * 200×100 image gets 1000.
     */
    private int changeWidthHeight(int width, int height) {
        int maxSizeWh = getWidthDisplay() / 4;
        int maxSizeImage = 1;
        if (width > height) {
            if (width > maxSizeWh && width != 0) {
                maxSizeImage = (1000 * maxSizeWh / width);
            } else {
                maxSizeImage = 1000;
            }
        } else {
            if (height > maxSizeWh && height != 0) {
                maxSizeImage = (1000 * maxSizeWh / height);
            } else {
                maxSizeImage = 1000;
            }
        }
        return maxSizeImage;
    }

    /**
     * Formats a byte count held as text using integer division by powers of 1024, and a unit is
     * used only once the value is strictly above it. 5242880 gives "5 Mb", 1536 gives "1 Kb", 1024
     * stays "1024 bite", and null gives "0 bite". Integer.valueOf throws NumberFormatException for
     * text that is not an int.
     */
    private String sizeConverter(String size) {
        String s = null;
        if (size != null) {

            int bytes = Integer.valueOf(size);
            if (bytes > 1024 * 1024 * 1024) {
                s = (bytes / (1024 * 1024 * 1024)) + " Gb";

            } else if (bytes > 1024 * 1024) {
                s = (bytes / (1024 * 1024)) + " Mb";

            } else if (bytes > 1024) {
                s = (bytes / (1024)) + " Kb";

            } else {
                s = size + " bite";

            }
        } else s = "0 bite";
        return s;
    }


    /**
     * Builds a User from response.user plus the optional response.profile_photos. It never returns
     * null: on a JSONException it logs and returns the User filled up to that point. id,
     * can_write_private_message, first_name and last_name are read without presence checks.
     */
    public User getUserDataPage() {
        User item = new User();
        try {
            JSONObject json = response.json.getJSONObject("response").getJSONObject("user");
            item.setId(json.getString("id"));
            if (!json.isNull("friend_status")) {
                item.setFriendStatus(json.getString("friend_status"));
            }
            if (!json.isNull("can_send_friend_request")) {
                // Flags like this one become true only for "1" and false for any other value; an
                // absent key leaves the User's default untouched.
                if (json.getString("can_send_friend_request").equals("1")) {
                    item.setCanSendFriendRequest(true);
                } else {
                    item.setCanSendFriendRequest(false);
                }
            }
            if (json.getString("can_write_private_message").equals("1")) {
                item.setCanWritePrivateMessage(true);
            } else {
                item.setCanWritePrivateMessage(false);
            }
            if (!json.isNull("is_hidden_from_feed")) {
                if (json.getString("is_hidden_from_feed").equals("1")) {
                    item.setHiddenHromFeed(true);
                } else {
                    item.setHiddenHromFeed(false);
                }
            }
            if (!json.isNull("wall_default")) {
                item.setWall_default(json.getString("wall_default"));
            }

            if (!json.isNull("blacklisted")) {
                if (json.getString("blacklisted").equals("1")) {
                    item.setBlacklisted(true);
                } else {
                    item.setBlacklisted(false);
                }
            }
            if (!json.isNull("is_favorite")) {
                if (json.getString("is_favorite").equals("1")) {
                    item.setFavorite(true);
                } else {
                    item.setFavorite(false);
                }
            }
            if (!json.isNull("can_post")) {
                item.setCanPost(json.getString("can_post"));
            }
            // The picture comes from crop_photo's largest size (1280, 807, 604, then 130), and the
            // crop rectangle's string coordinates are parsed into floats. Without crop_photo,
            // photo_max_orig is used with the rectangle 0, 0 to 100, 100.
            if (!json.isNull("crop_photo")) {
                if (!json.getJSONObject("crop_photo").getJSONObject("photo").isNull("photo_1280")) {
                    item.setPhoto200(json.getJSONObject("crop_photo").getJSONObject("photo").getString("photo_1280"));
                } else if (!json.getJSONObject("crop_photo").getJSONObject("photo").isNull("photo_807")) {
                    item.setPhoto200(json.getJSONObject("crop_photo").getJSONObject("photo").getString("photo_807"));
                } else if (!json.getJSONObject("crop_photo").getJSONObject("photo").isNull("photo_604")) {
                    item.setPhoto200(json.getJSONObject("crop_photo").getJSONObject("photo").getString("photo_604"));
                } else if (!json.getJSONObject("crop_photo").getJSONObject("photo").isNull("photo_130")) {
                    item.setPhoto200(json.getJSONObject("crop_photo").getJSONObject("photo").getString("photo_130"));
                }
                if (!json.getJSONObject("crop_photo").isNull("rect")) {
                    JSONObject rep = json.getJSONObject("crop_photo").getJSONObject("rect");
                    item.setCropX(Float.valueOf(rep.getString("x")));
                    item.setCropY(Float.valueOf(rep.getString("y")));
                    item.setCropX2(Float.valueOf(rep.getString("x2")));
                    item.setCropY2(Float.valueOf(rep.getString("y2")));

                }
            } else {
                item.setPhoto200(json.getString("photo_max_orig"));
                item.setCropX(0);
                item.setCropY(0);
                item.setCropX2(100);
                item.setCropY2(100);
            }
            item.setFirstName(json.getString("first_name"));
            item.setLastName(json.getString("last_name"));
            if (!json.isNull("status")) {
                item.setStatus(json.getString("status"));
            }

            if (!json.isNull("name_cases")) {
                item.setNameCase(json.getJSONObject("name_cases").getString("first_name"));
            }
            if (!json.isNull("counters")) {
                if (!json.getJSONObject("counters").isNull("followers")) {
                    item.setFollowersCount(json.getJSONObject("counters").getString("followers"));
                }
                if (!json.getJSONObject("counters").isNull("friends")) {
                    item.setFriendsCount(json.getJSONObject("counters").getString("friends"));
                }
                if (!json.getJSONObject("counters").isNull("mutual_friends")) {
                    item.setMutualFriendsCount(json.getJSONObject("counters").getString("mutual_friends"));
                }
                if (!json.getJSONObject("counters").isNull("videos")) {
                    item.setVideosCount(json.getJSONObject("counters").getString("videos"));
                }
                if (!json.getJSONObject("counters").isNull("audios")) {
                    item.setAudiosCount(json.getJSONObject("counters").getString("audios"));
                }
                if (!json.getJSONObject("counters").isNull("notes")) {
                    item.setNotesCount(json.getJSONObject("counters").getString("notes"));
                }
                if (!json.getJSONObject("counters").isNull("groups")) {
                    item.setGroupsCount(json.getJSONObject("counters").getString("groups"));
                }
                if (!json.getJSONObject("counters").isNull("pages")) {
                    item.setPagesCount(json.getJSONObject("counters").getString("pages"));
                }
                if (!json.getJSONObject("counters").isNull("albums")) {
                    item.setAlbumsCount(json.getJSONObject("counters").getString("albums"));
                }


            }
            if (!json.isNull("city")) {
                item.setCityTitle(json.getJSONObject("city").getString("title"));
            }
            if (!json.isNull("occupation")) {
                // An occupation of type work fills work; every other type fills university.
                if (json.getJSONObject("occupation").getString("type").equals("work")) {
                    item.setWork(json.getJSONObject("occupation").getString("name"));
                } else {
                    item.setUniversity(json.getJSONObject("occupation").getString("name"));
                }
            }

            // online "1" marks the user as not offline. Any other value marks them offline and
            // takes last_seen.time when present. online_mobile is only read when online is
            // present.
            if (!json.isNull("online")) {
                if (json.getString("online").equals("1")) {
                    item.setOffline(false);
                } else {
                    item.setOffline(true);
                    if (!json.isNull("last_seen")) {
                        if (!json.getJSONObject("last_seen").isNull("time")) {
                            item.setLastSeen(json.getJSONObject("last_seen").getLong("time"));
                        }
                    }
                }
                if (!json.isNull("online_mobile")) {
                    item.setOnlineMobile(json.getString("online_mobile"));
                }
            }
            // profile_photos is only used when it is an object whose items value is an array; any
            // other shape is skipped without failing. Each photo takes the largest URL among 1280,
            // 807, 604, 130 and 75.
            if (!response.json.getJSONObject("response").isNull("profile_photos")) {
                if (response.json.getJSONObject("response").get("profile_photos") instanceof JSONObject) {
                    JSONObject img = response.json.getJSONObject("response").getJSONObject("profile_photos");
                    if (!img.isNull("items")) {
                        if (img.get("items") instanceof JSONArray) {
                            JSONArray re = img.getJSONArray("items");
                            ArrayList<Photo> itemPhotos = new ArrayList<>();
                            for (int h = 0; h < re.length(); h++) {
                                Photo photo = new Photo();

                                if (!re.getJSONObject(h).isNull("photo_1280")) {
                                    photo.setUrl(re.getJSONObject(h).getString("photo_1280"));
                                } else if (!re.getJSONObject(h).isNull("photo_807")) {
                                    photo.setUrl(re.getJSONObject(h).getString("photo_807"));
                                } else if (!re.getJSONObject(h).isNull("photo_604")) {
                                    photo.setUrl(re.getJSONObject(h).getString("photo_604"));
                                } else if (!re.getJSONObject(h).isNull("photo_130")) {
                                    photo.setUrl(re.getJSONObject(h).getString("photo_130"));
                                } else if (!re.getJSONObject(h).isNull("photo_75")) {
                                    photo.setUrl(re.getJSONObject(h).getString("photo_75"));
                                }
                                if (!re.getJSONObject(h).isNull("id")) {
                                    photo.setId(re.getJSONObject(h).getString("id"));
                                }
                                if (!re.getJSONObject(h).isNull("album_id")) {
                                    photo.setAlbumId(re.getJSONObject(h).getString("album_id"));
                                }
                                if (!re.getJSONObject(h).isNull("owner_id")) {
                                    photo.setOwnerId(re.getJSONObject(h).getString("owner_id"));
                                }
                                if (!re.getJSONObject(h).isNull("width")) {
                                    photo.setWidth(re.getJSONObject(h).getInt("width"));
                                }
                                if (!re.getJSONObject(h).isNull("height")) {
                                    photo.setHeight(re.getJSONObject(h).getInt("height"));
                                }
                                if (!re.getJSONObject(h).isNull("text")) {
                                    photo.setText(re.getJSONObject(h).getString("text"));
                                }
                                if (!re.getJSONObject(h).isNull("date")) {
                                    photo.setDate(re.getJSONObject(h).getLong("date"));
                                }
                                itemPhotos.add(photo);
                            }
                            item.setPagePhotos(itemPhotos);
                        }
                    }
                }
            }

            return item;
        } catch (JSONException e) {
            Timber.e(e);
            return item;
        }
    }


    /**
     * Reads the first element of the response array as a group. The id gets a leading minus,
     * matching feed()'s group ids, is_admin defaults to 0, lastName is set empty, and the user is
     * flagged as a group. Returns null on a JSONException, unlike getUserDataPage, so callers must
     * handle null.
     */
    public User getGroupDataPage() {
        User user = new User();
        try {
            JSONArray json = response.json.getJSONArray("response");
            if (!json.getJSONObject(0).isNull("verified")) {
                user.setIsGroupVerified(json.getJSONObject(0).getInt("verified"));
            }
            if (!json.getJSONObject(0).isNull("id")) {
                user.setId("-" + json.getJSONObject(0).getString("id"));
            }
            if (!json.getJSONObject(0).isNull("is_admin")) {
                user.setIsGroupAdmin(json.getJSONObject(0).getInt("is_admin"));
            } else {
                user.setIsGroupAdmin(0);
            }
            if (!json.getJSONObject(0).isNull("photo_max")) {
                user.setPhoto200(json.getJSONObject(0).getString("photo_max"));
            }
            if (!json.getJSONObject(0).isNull("name")) {
                user.setFirstName(json.getJSONObject(0).getString("name"));
            }
            if (!json.getJSONObject(0).isNull("description")) {
                user.setDescription(json.getJSONObject(0).getString("description"));
            }
            if (!json.getJSONObject(0).isNull("status")) {
                user.setStatus(json.getJSONObject(0).getString("status"));
            }
            user.setLastName("");
            user.setIsgroup(true);
            if (!json.getJSONObject(0).isNull("members_count")) {
                user.setMembersCount(json.getJSONObject(0).getString("members_count"));
            }
            if (!json.getJSONObject(0).isNull("member_status")) {
                user.setFriendStatus(json.getJSONObject(0).getString("member_status"));
            }
            if (!json.getJSONObject(0).isNull("type")) {
                user.setTypeGroup(json.getJSONObject(0).getString("type"));
            }
            if (!json.getJSONObject(0).isNull("is_closed")) {
                user.setIsClosedGroup(json.getJSONObject(0).getString("is_closed"));
            }
            if (!json.getJSONObject(0).isNull("cover")) {
                if (!json.getJSONObject(0).getJSONObject("cover").isNull("images")) {
                    JSONArray cover = json.getJSONObject(0).getJSONObject("cover").getJSONArray("images");
                    // Uses the fourth cover image when there are more than three, otherwise the
                    // first. An empty images array throws, so the method returns null.
                    if (cover.length() > 3) {
                        user.setCoverUrl(cover.getJSONObject(3).getString("url"));
                    } else {
                        user.setCoverUrl(cover.getJSONObject(0).getString("url"));
                    }
                }
            }
            if (!json.getJSONObject(0).isNull("links")) {
                // Only the first link's desc is read; an empty links array throws, so the method
                // returns null.
                if (!json.getJSONObject(0).getJSONArray("links").getJSONObject(0).isNull("desc")) {
                    user.setLink(json.getJSONObject(0).getJSONArray("links").getJSONObject(0).getString("desc"));
                }
            }
            if (!json.getJSONObject(0).isNull("counters")) {

                // counters is only read when it is an object; any other value is skipped without
                // failing.
                if (json.getJSONObject(0).get("counters") instanceof JSONObject) {
                    if (!json.getJSONObject(0).getJSONObject("counters").isNull("videos")) {
                        user.setVideosCount(json.getJSONObject(0).getJSONObject("counters").getString("videos"));
                    }
                    if (!json.getJSONObject(0).getJSONObject("counters").isNull("audios")) {
                        user.setAudiosCount(json.getJSONObject(0).getJSONObject("counters").getString("audios"));
                    }
                    if (!json.getJSONObject(0).getJSONObject("counters").isNull("albums")) {
                        user.setAlbumsCount(json.getJSONObject(0).getJSONObject("counters").getString("albums"));
                    }
                    if (!json.getJSONObject(0).getJSONObject("counters").isNull("photos")) {
                        user.setPhotoCount(json.getJSONObject(0).getJSONObject("counters").getString("photos"));
                    }
                    if (!json.getJSONObject(0).getJSONObject("counters").isNull("topics")) {
                        user.setTopicsCount(json.getJSONObject(0).getJSONObject("counters").getString("topics"));
                    }
                    if (!json.getJSONObject(0).getJSONObject("counters").isNull("docs")) {
                        user.setDocsCount(json.getJSONObject(0).getJSONObject("counters").getString("docs"));
                    }
                }
            }
            if (!json.getJSONObject(0).isNull("city")) {
                user.setCityGroup(json.getJSONObject(0).getJSONObject("city").getString("title"));
            }
            if (!json.getJSONObject(0).isNull("start_date")) {
                user.setStartDate(json.getJSONObject(0).getLong("start_date"));
            }
            if (!json.getJSONObject(0).isNull("can_post")) {
                user.setCanPost(json.getJSONObject(0).getString("can_post"));
            }

            return user;
        } catch (JSONException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Called on the main thread by getFeed. getFeedCard receives the cards, the first-page end
     * time (null on later pages) and the next cursor.
     */
    public interface GetNewsFeedListener {
        void getFeedCard(ArrayList<FeedCard> items, String endTime, String startFrom);

        void onError();
    }

    public interface GetMessagesListener {
        void onComplete(ArrayList<DialogsModel> items);

        void onError();
    }

    /**
     * count is the response's count as raw text, which can exceed the number of items passed.
     */
    public interface GetUserListener {
        void onResult(ArrayList<User> items, String count);
    }

    /**
     * onResultChat is used when sender ids were given, onResultDialog otherwise; either may be
     * called once per message.
     */
    public interface GetChatListener {
        void onResultChat(ArrayList<String> userChatId, ArrayList<String> userChatPhoto, ArrayList<ChatMessage> item);

        void onResultDialog(ArrayList<ChatMessage> item);

    }

    /**
     * title and body are parallel arrays of display titles and their ids.
     */
    public interface GetCountriesListener {
        void onResult(String[] title, String[] body);
    }

    /**
     * Receives the post count minus one, or the response or exception text on failure.
     */
    public interface CountNewNewsListener {
        void getCountNewNews(int count);

        void onError(String error);
    }

}
