/*
 * Fills a FeedCard from one feed item JSON object that holds a post together with the groups and
 * profiles it refers to. It first builds a lookup list of authors, then copies post fields (date,
 * ids, permissions, counters, text, repost, geo, attachments, links), and finally matches ids
 * against the lookup list to set names and photos. Attachment parsing goes to
 * ParseData.getAttachFeed, using the first repost's attachments when present, otherwise the post's
 * own. A JSONException is logged and the card is returned as filled so far; attachments is
 * per-call scratch state, so one instance must not parse two items at once.
 */
package com.application.vfeed.utils;

import com.application.vfeed.model.FeedCard;
import com.application.vfeed.model.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ParsePost {

    /**
     * Attachment array chosen for the current parse; reset to null in every call before it is
     * chosen.
     */
    private JSONArray attachments;

    /**
     * Парсит полученные данные с сервера в объект FeedCard
     *
     * @param obj  JSONObject с данными
     * @param card объект для заполнения
     * @return возвращает заполненный FeedCard
     */
    public FeedCard parse(JSONObject obj, FeedCard card) {
        try {
            // Authors from groups and profiles, later searched linearly by id.
            ArrayList<User> usersHelper = new ArrayList<>();

            if (!obj.isNull("groups")) {
                JSONArray groups = obj.getJSONArray("groups");

                for (int i = 0; i < groups.length(); i++) {
                    // Group ids get a "-" prefix, so group 123 is stored as "-123" and matches ids
                    // written with a leading minus; name goes to firstName and photo_100 to
                    // photo50.
                    if (!groups.getJSONObject(i).isNull("id")) {
                        User user = new User();
                        usersHelper.add(user);
                        usersHelper.get(usersHelper.size() - 1).setId("-" + groups.getJSONObject(i).getString("id"));
                        usersHelper.get(usersHelper.size() - 1).setFirstName(groups.getJSONObject(i).getString("name"));
                        usersHelper.get(usersHelper.size() - 1).setPhoto50(groups.getJSONObject(i).getString("photo_100"));
                        usersHelper.get(usersHelper.size() - 1).setIsgroup(true);
                    }
                }
            }

            if (!obj.isNull("profiles")) {
                JSONArray profiles = obj.getJSONArray("profiles");

                for (int i = 0; i < profiles.length(); i++) {
                    if (!profiles.getJSONObject(i).isNull("id")) {
                        User user = new User();
                        usersHelper.add(user);
                        usersHelper.get(usersHelper.size() - 1).setId(profiles.getJSONObject(i).getString("id"));

                        // With first_name present the name is "first last", and last_name must
                        // then exist or the parse ends; otherwise the name is empty.
                        if (!profiles.getJSONObject(i).isNull("first_name"))
                            usersHelper.get(usersHelper.size() - 1).setFirstName(profiles.getJSONObject(i).getString("first_name")
                                    + " " + profiles.getJSONObject(i).getString("last_name"));
                        else usersHelper.get(usersHelper.size() - 1).setFirstName("");

                        usersHelper.get(usersHelper.size() - 1).setPhoto50(profiles.getJSONObject(i).getString("photo_100"));
                        usersHelper.get(usersHelper.size() - 1).setIsgroup(false);
                    }
                }
            }

            JSONObject post = obj.getJSONObject("post");
            // date is required; without it a JSONException ends the parse before any card field is
            // set.
            Long longDate = post.getLong("date");

            card.setDate(new TimeFormatter(longDate).getTimeStringFeed());

            // post_id takes precedence over id when both are present.
            if (!post.isNull("post_id")) {
                card.setPostId(post.getString("post_id"));
            } else {
                card.setPostId(post.getString("id"));
            }

            // An owner id already on the card is kept; owner_id from the post only fills an unset
            // one.
            if (!post.isNull("owner_id") && card.getOwnerId() == null) {
                card.setOwnerId(post.getString("owner_id"));
            }

            if (!post.isNull("can_delete")) {
                card.setCanDelete(post.getString("can_delete"));
            }

            if (!post.isNull("can_edit")) {
                card.setCanEdit(post.getString("can_edit"));
            }

            if (!post.isNull("can_pin")) {
                card.setCanPin(post.getString("can_pin"));
            }

            if (!post.isNull("is_pinned")) {
                card.setIsPinned(post.getString("is_pinned"));
            }

            JSONObject likes = post.getJSONObject("likes");
            String likesCount = likes.getString("count");

            // A count of "0" is stored as an empty string; any other count is kept as text.
            // Reposts and comments below follow the same rule.
            if (likesCount.equals("0")) {
                card.setLikes("");
            } else card.setLikes(likes.getString("count"));

            // A missing can_like defaults to "1".
            if (!likes.isNull("can_like")) {
                card.setCanLike(likes.getString("can_like"));
            } else card.setCanLike("1");

            card.setUserLikes(likes.getString("user_likes"));

            // views as an object gives its count to views; as a plain integer it goes to
            // videoViews instead.
            if (!post.isNull("views")) {
                if (post.get("views") instanceof JSONObject)
                    card.setViews(post.getJSONObject("views").getString("count"));
                if (post.get("views") instanceof Integer) {
                    card.setVideoViews(post.getString("views"));
                }
            }

            JSONObject reposts = post.getJSONObject("reposts");
            String repostsCount = reposts.getString("count");

            if (repostsCount.equals("0")) {
                card.setReposts("");
            } else card.setReposts(reposts.getString("count"));

            card.setUserReposted(reposts.getString("user_reposted"));

            // comments may be an object with count and can_post, or a string copied as is; other
            // types leave comments unset, and a missing key throws.
            if (post.get("comments") instanceof JSONObject) {
                JSONObject comments = post.getJSONObject("comments");
                String commentsCount = comments.getString("count");

                if (commentsCount.equals("0")) {
                    card.setComments("");
                } else card.setComments(comments.getString("count"));

                if (!comments.isNull("can_post")) {
                    card.setCanComment(comments.getString("can_post"));
                }
            } else if (post.get("comments") instanceof String) {
                card.setComments(post.getString("comments"));
            }

            if (!post.isNull("source_id")) card.setSourceId(post.getString("source_id"));

            if (!post.isNull("from_id")) card.setFromId(post.getString("from_id"));

            // Text is taken only when there is no photo_604; when text is missing or photo_604
            // exists, a title, if any, becomes the signer name.
            if (!post.isNull("text") && post.isNull("photo_604")) {
                String temp = post.getString("text");
                card.setText(temp);
                card.setTextShort(temp);
            } else if (!post.isNull("title")) {
                card.setSignerName(post.getString("title"));
            }

            // Cleared per call so attachments chosen for a previous item cannot carry over into
            // this one.
            attachments = null;

            // Only the first copy_history entry is read; its from_id, text and post_source are
            // required.
            if (!post.isNull("copy_history")) {
                JSONArray repost = post.getJSONArray("copy_history");

                if (!repost.getJSONObject(0).isNull("signer_id"))
                    card.setSignerIdRe(repost.getJSONObject(0).getString("signer_id"));

                card.setFromIdRePost(repost.getJSONObject(0).getString("from_id"));

                card.setTextRe(repost.getJSONObject(0).getString("text"));

                card.setTextReShort(repost.getJSONObject(0).getString("text"));

                if (!repost.getJSONObject(0).isNull("date"))
                    card.setDateRe(new TimeFormatter(repost.getJSONObject(0).getLong("date")).getTimeStringFeed());

                // When the repost has attachments, its post type, id and owner id are recorded,
                // and these attachments are used below instead of the post's own.
                if (!repost.getJSONObject(0).isNull("attachments")) {
                    attachments = repost.getJSONObject(0).getJSONArray("attachments");
                    card.setTypeRe(repost.getJSONObject(0).getString("post_type"));
                    card.setPostIdRe(repost.getJSONObject(0).getString("id"));
                    card.setOwnerIdRe(repost.getJSONObject(0).getString("owner_id"));
                }

                JSONObject postSource = repost.getJSONObject(0).getJSONObject("post_source");

                // A link in the repost's post_source is appended to the repost text after a blank
                // line.
                if (!postSource.isNull("link")) {
                    card.setTextRe(card.getTextRe() + "\n\n" +
                            repost.getJSONObject(0).getJSONObject("post_source")
                                    .getJSONObject("link").getString("url"));
                }
            }

            if (!post.isNull("geo")) {
                if (!post.getJSONObject("geo").isNull("showmap"))
                    card.setGeoShowmap(post.getJSONObject("geo").getInt("showmap"));

                if (!post.getJSONObject("geo").isNull("coordinates")) {
                    String coord = post.getJSONObject("geo").getString("coordinates");
                    // Coordinates split at the first space: "55.75 37.61" gives lat "55.75" and
                    // lon "37.61"; a string with no space, or one starting with a space, sets
                    // neither.
                    int i = coord.indexOf(" ");

                    if (i > 0) {
                        String lat = coord.substring(0, i);
                        String lon = coord.substring(i + 1, coord.length());
                        card.setGeoLat(lat);
                        card.setGeoLon(lon);
                    }
                }

                // Place fields are read only when geo holds a "place" object.
                if (!post.getJSONObject("geo").isNull("place")) {
                    if (!post.getJSONObject("geo").getJSONObject("place").isNull("id"))
                        card.setPlaceId(post.getJSONObject("geo").getJSONObject("place").getString("id"));
                    if (!post.getJSONObject("geo").getJSONObject("place").isNull("title"))
                        card.setGeoTitle(post.getJSONObject("geo").getJSONObject("place").getString("title"));
                    if (!post.getJSONObject("geo").getJSONObject("place").isNull("city"))
                        card.setGeoCity(post.getJSONObject("geo").getJSONObject("place").getString("city"));
                }
            }

            if (!post.isNull("signer_id")) {
                card.setSignerId(post.getString("signer_id"));
            }

            // Runs when the post or its first repost has attachments; the repost's array wins
            // because the post's is read only while attachments is still null.
            if (!post.isNull("attachments") || attachments != null) {
                if (attachments == null) {
                    attachments = post.getJSONArray("attachments");
                }

                // The returned card replaces the local reference for the rest of the parse.
                card = new ParseData(null, null).getAttachFeed(card, attachments);
            }

            // The post's own source link is appended to the main text after a blank line.
            if (!post.isNull("post_source") && !post.getJSONObject("post_source").isNull("link"))
                card.setText(card.getText() + "\n\n" + post.getJSONObject("post_source")
                        .getJSONObject("link").getString("url"));

            // One leading "-" is stripped, so "-123" becomes "123"; the author lookup below uses
            // sourceId or ownerId, not fromId.
            if (card.getFromId() != null) {
                if (card.getFromId().substring(0,1).equals("-")) {
                    card.setFromId(card.getFromId().substring(1,card.getFromId().length()));
                }
            }

            for (int i = 0; i < usersHelper.size(); i++) {
                // Profiles set userIdRe; groups keep fromIdRePost with its single leading "-".
                if (card.getFromIdRePost() != null && card.getFromIdRePost().equals(usersHelper.get(i).getId())) {
                    card.setPhoto50Re(usersHelper.get(i).getPhoto50());
                    card.setNameRe(usersHelper.get(i).getFirstName());
                    if (usersHelper.get(i).isgroup()) {
                        card.setFromIdRePost(usersHelper.get(i).getId());
                    } else {
                        card.setUserIdRe(usersHelper.get(i).getId());
                    }
                }

                // At least one of sourceId or ownerId must be set whenever any group or profile
                // was parsed, since sid is compared without a null check.
                String sid = card.getSourceId();

                if (sid == null) {
                    sid = card.getOwnerId();
                }

                if (sid.equals(usersHelper.get(i).getId())) {
                    card.setPhoto50(usersHelper.get(i).getPhoto50());
                    card.setName(usersHelper.get(i).getFirstName());
                }

                // A signer id matching a parsed author replaces any signer name taken from the
                // title above.
                if (card.getSignerId() != null && card.getSignerId().equals(usersHelper.get(i).getId())) {
                    card.setSignerName(usersHelper.get(i).getFirstName());
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught here; the partly filled card is still returned.
            Timber.e(e);
        }
        return card;
    }
}
