/*
 * Loads the current user's notification feed through the injected repository and turns the JSON
 * into a flat list of ReplyModel rows. The same class is both the loader and the row type. getData
 * fetches on an IO thread, then on the main thread it builds a lookup list of profiles and groups
 * and reads the likes, followers, friends, comments, wall and reposts sections in that order. It
 * then sorts the rows newest first, numbers runs of rows from the same sender and hands the list
 * to a Result callback. parceItems reads each item of the likes, comments, wall and reposts
 * sections, while followers and friends are read inline. Several fields are written more than
 * once, so the order of steps decides which value a row ends with.
 */
package com.application.vfeed.section.reply;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Size;
import com.application.vfeed.VKinit;
import com.application.vfeed.model.User;
import com.application.vfeed.section.messenger.messenger.model.AttachmentModel;
import com.application.vfeed.utils.AccessToken;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Each instance is one feed row filled through setters; an instance built with the public
 * constructor can also load the whole list through getData.
 */
public class ReplyModel {
    /**
     * Both injected fields are set in the constructor and read only by getData.
     */
    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;

    /**
     * Set first from the parent id, and replaced by the first parents_stack entry when the
     * feedback is a single object.
     */
    private String commentId;
    /**
     * Taken from a feedback id, never from the parent, so it can differ from commentId on the same
     * row.
     */
    private String scrollToCommentId;
    private String id;
    /**
     * Written by several steps in turn: the post branch, the parent fallback, the video and photo
     * steps, and finally a matched feedback entry's id.
     */
    private String postId;
    private String toId;
    private String postFromId;
    /**
     * null means no image has been chosen yet; the attachment steps in parceItems fill it only
     * while it is still null.
     */
    private String photo;
    private String title;
    private String parentPostText;
    private String fromId;
    private String fromSex;
    private String fromName;
    private String parentId;
    private String parentFromId;
    private String parentToId;
    private String parentPostType;
    private String parentText;
    private String parentCanDelete;
    private String fromPhoto;
    private long parentDate;
    private String type;
    private long date;
    /**
     * Starts as an empty string, so rows where no access key is found return that instead of null.
     */
    private String accessKey = "";
    private String attachId;
    private String attachOwnerId;
    private String attachText;
    private String attachAlbumId;
    private String commentText;
    /**
     * Position of this row within a run of rows that share type and sender: 0 for the first row of
     * the run, then counting up.
     */
    private int groupNumber;
    private ArrayList<AttachmentModel> attachmentModels = new ArrayList<>();

    /**
     * Receives the full row list once for each successful response, on the main thread.
     */
    public interface Result {
        void onResult(ArrayList<ReplyModel> data);
    }

    /**
     * Injects repo and accessToken through the app component; every row built by getData and
     * parceItems also runs this, so each row goes through injection too.
     */
    public ReplyModel() {
        VKinit.getAppComponent().inject(this);
    }

    /**
     * Fetches with the current user's token, subscribes on an IO thread and parses on the main
     * thread. The subscription is added to the given CompositeDisposable so the caller can dispose
     * it. Upstream errors go to Timber::e and skip result.
     */
    public void getData(CompositeDisposable id, final Result result) {
        id.add(repo.getReply(accessToken.getCurrentUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyResponse -> {
                    // An unsuccessful response produces no callback at all.
                    if (responseBodyResponse.isSuccessful()) {
                        // The body is parsed outside the try below, so malformed JSON or a failed
                        // body read throws out of this consumer; RxJava passes it to Timber::e and
                        // result is never called.
                        JSONObject json = new JSONObject(responseBodyResponse.body().string());
                        ArrayList<ReplyModel> data = new ArrayList<>();
                        try {
                            // Lookup list for feedback senders, matched by exact id string;
                            // profiles come first, then groups.
                            ArrayList<User> usersList = new ArrayList<>();
                            // A missing response, profiles or groups key throws here and skips
                            // every section, but the catch below still lets the empty list reach
                            // result.
                            JSONArray users = json.getJSONObject("response").getJSONArray("profiles");
                            for (int i = 0; i < users.length(); i++) {
                                // The list is empty before this loop, so index i is always the
                                // user just added.
                                usersList.add(new User());
                                usersList.get(i).setId(users.getJSONObject(i).getString("id"));
                                usersList.get(i).setFirstName(users.getJSONObject(i).getString("first_name"));
                                usersList.get(i).setLastName(users.getJSONObject(i).getString("last_name"));
                                usersList.get(i).setSex(users.getJSONObject(i).getString("sex"));
                                usersList.get(i).setPhoto100(users.getJSONObject(i).getString("photo_100"));
                                usersList.get(i).setOnline(users.getJSONObject(i).getString("online"));
                            }

                            // Groups are stored as users with a negative id
                            JSONArray groups = json.getJSONObject("response").getJSONArray("groups");
                            for (int i = 0; i < groups.length(); i++) {
                                usersList.add(new User());
                                int s = usersList.size() - 1;
                                // For example, group 42 is stored with id -42, so it matches
                                // feedback from_id values of that form.
                                usersList.get(s).setId("-" + groups.getJSONObject(i).getString("id"));
                                usersList.get(s).setFirstName(groups.getJSONObject(i).getString("name"));
                                // An empty last name makes fromName end in a space, for example
                                // "Club ", which still compares equal between rows from the same
                                // group.
                                usersList.get(s).setLastName("");
                                usersList.get(s).setSex("0");
                                usersList.get(s).setPhoto100(groups.getJSONObject(i).getString("photo_100"));
                                usersList.get(s).setOnline("0");
                            }

                            // Likes rows get their type and date only from parceItems; unlike the
                            // later sections, they are not set again afterwards.
                            JSONArray items = json.getJSONObject("response").getJSONObject("likes").getJSONArray("items");
                            parceItems(items, data, usersList);

                            JSONArray itemsFollowers = json.getJSONObject("response").getJSONObject("followers").getJSONArray("items");
                            for (int i = 0; i < itemsFollowers.length(); i++) {
                                // A follower entry adds a row only when feedback is an object with
                                // a non-null items key.
                                if (!itemsFollowers.getJSONObject(i).isNull("feedback")) {
                                    if (itemsFollowers.getJSONObject(i).get("feedback") instanceof JSONObject) {
                                        if (!itemsFollowers.getJSONObject(i).getJSONObject("feedback").isNull("items")) {
                                            // The row is added before type and date are read, so a
                                            // missing one throws, keeps a partly filled row and
                                            // ends every later section.
                                            data.add(new ReplyModel());
                                            int s = data.size() - 1;
                                            data.get(s).setType(itemsFollowers.getJSONObject(i).getString("type"));
                                            data.get(s).setDate(itemsFollowers.getJSONObject(i).getLong("date"));
                                            JSONArray fItems;
                                            fItems = itemsFollowers.getJSONObject(i).getJSONObject("feedback").getJSONArray("items");
                                            for (int j = 0; j < fItems.length(); j++) {
                                                // Each feedback entry looks up the first user with
                                                // an equal id. Later entries overwrite earlier ones,
                                                // so the row ends with the last entry that has a
                                                // known sender. Entries that match nobody leave the
                                                // row unchanged, and a row with no match keeps a
                                                // null fromName.
                                                for (int z = 0; z < usersList.size(); z++) {
                                                    if (usersList.get(z).getId().equals(fItems.getJSONObject(j).getString("from_id"))) {
                                                        data.get(s).setFromPhoto(usersList.get(z).getPhoto100());
                                                        data.get(s).setFromSex(usersList.get(z).getSex());
                                                        data.get(s).setFromId(fItems.getJSONObject(j).getString("from_id"));
                                                        if (!fItems.getJSONObject(j).isNull("id")) {
                                                            data.get(s).setPostId(fItems.getJSONObject(j).getString("id"));
                                                            data.get(s).setScrollToCommentId(fItems.getJSONObject(j).getString("id"));
                                                        }
                                                        if (!fItems.getJSONObject(j).isNull("to_id")) {
                                                            data.get(s).setToId(fItems.getJSONObject(j).getString("to_id"));
                                                        }
                                                        data.get(s).setFromName(usersList.get(z).getFirstName() + " " + usersList.get(z).getLastName());

                                                        // Stops at the first matching user, so a duplicate
                                                        // id in usersList never overrides that first match.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Read the same way as the followers loop, except that
                            // scrollToCommentId is not set.
                            JSONArray itemsFriends = json.getJSONObject("response").getJSONObject("friends").getJSONArray("items");
                            for (int i = 0; i < itemsFriends.length(); i++) {
                                if (!itemsFriends.getJSONObject(i).isNull("feedback")) {
                                    if (itemsFriends.getJSONObject(i).get("feedback") instanceof JSONObject) {
                                        if (!itemsFriends.getJSONObject(i).getJSONObject("feedback").isNull("items")) {
                                            data.add(new ReplyModel());
                                            int s = data.size() - 1;
                                            data.get(s).setType(itemsFriends.getJSONObject(i).getString("type"));
                                            data.get(s).setDate(itemsFriends.getJSONObject(i).getLong("date"));
                                            JSONArray fItems;
                                            fItems = itemsFriends.getJSONObject(i).getJSONObject("feedback").getJSONArray("items");
                                            for (int j = 0; j < fItems.length(); j++) {
                                                for (int z = 0; z < usersList.size(); z++) {
                                                    if (usersList.get(z).getId().equals(fItems.getJSONObject(j).getString("from_id"))) {
                                                        data.get(s).setFromPhoto(usersList.get(z).getPhoto100());
                                                        data.get(s).setFromSex(usersList.get(z).getSex());
                                                        data.get(s).setFromId(fItems.getJSONObject(j).getString("from_id"));
                                                        if (!fItems.getJSONObject(j).isNull("id")) {
                                                            data.get(s).setPostId(fItems.getJSONObject(j).getString("id"));
                                                        }
                                                        if (!fItems.getJSONObject(j).isNull("to_id")) {
                                                            data.get(s).setToId(fItems.getJSONObject(j).getString("to_id"));
                                                        }
                                                        data.get(s).setFromName(usersList.get(z).getFirstName() + " " + usersList.get(z).getLastName());

                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            JSONArray itemsComments = json.getJSONObject("response").getJSONObject("comments").getJSONArray("items");
                            // The size before parceItems marks where this section's rows begin,
                            // because parceItems only appends rows.
                            int commentsStart = data.size();
                            parceItems(itemsComments, data, usersList);
                            // The loop runs only if every item added a row. With 4 rows already in
                            // data and 3 comment items all kept, commentsStart is 4 and data grows
                            // to 7, so 7 - 4 == 3 holds and item i maps to row 4 + i. If one item
                            // had an empty type, only 2 rows are added and the loop does not run
                            // at all, leaving the values parceItems set.
                            for (int i = 0; i < itemsComments.length() && data.size() - commentsStart == itemsComments.length(); i++) {
                                // Equals commentsStart + i once the count check above holds.
                                int s = data.size() - itemsComments.length() + i;
                                data.get(s).setType(itemsComments.getJSONObject(i).getString("type"));
                                data.get(s).setDate(itemsComments.getJSONObject(i).getLong("date"));
                            }
                            JSONArray itemsWallPost = json.getJSONObject("response").getJSONObject("wall").getJSONArray("items");
                            // Same count check and index mapping as the comments section, for wall
                            // items.
                            int wallStart = data.size();
                            parceItems(itemsWallPost, data, usersList);
                            for (int i = 0; i < itemsWallPost.length() && data.size() - wallStart == itemsWallPost.length(); i++) {
                                int s = data.size() - itemsWallPost.length() + i;
                                data.get(s).setType(itemsWallPost.getJSONObject(i).getString("type"));
                                data.get(s).setDate(itemsWallPost.getJSONObject(i).getLong("date"));
                            }
                            JSONArray itemsRepostPost = json.getJSONObject("response").getJSONObject("reposts").getJSONArray("items");
                            // Same count check and index mapping again, for repost items.
                            int repostStart = data.size();
                            parceItems(itemsRepostPost, data, usersList);
                            for (int i = 0; i < itemsRepostPost.length() && data.size() - repostStart == itemsRepostPost.length(); i++) {
                                int s = data.size() - itemsRepostPost.length() + i;
                                data.get(s).setType(itemsRepostPost.getJSONObject(i).getString("type"));
                                data.get(s).setDate(itemsRepostPost.getJSONObject(i).getLong("date"));
                            }
                            // Sorts newest first by comparing the second date with the first; for
                            // example, dates 100 and 300 end as 300, 100. This runs inside the
                            // try, so a JSONException in any earlier section leaves data unsorted.
                            Collections.sort(data, (comment1, comment2) -> Long.compare(comment2.getDate(), comment1.getDate()));

                        } catch (JSONException e) {
                            // An error here ends all later sections, but the rows built so far
                            // still go through grouping and reach result.
                            Timber.e(e.toString());
                        }
                        // Number consecutive entries of the same type from the same sender
                        for (int i = 1; i < data.size(); i++) {
                            // Runs after the try, so it also sees partial lists. A row's number is
                            // its predecessor's plus one when both share type and fromName, and 0
                            // otherwise; three likes from one sender followed by their comment get
                            // 0, 1, 2, 0. The first row, and any pair where either fromName is
                            // null, keep the default 0.
                            if (data.get(i) != null && data.get(i - 1) != null) {
                                if (data.get(i).getFromName() != null && data.get(i - 1).getFromName() != null) {
                                    if (data.get(i).getType().equals(data.get(i - 1).getType()) && data.get(i).getFromName().equals(data.get(i - 1).getFromName())) {
                                        data.get(i).setGroupNumber(data.get(i - 1).getGroupNumber() + 1);
                                    } else {
                                        data.get(i).setGroupNumber(0);
                                    }
                                }
                            }
                        }
                        // Called even when parsing stopped early, with whatever rows were built.
                        result.onResult(data);
                    }
                }, Timber::e));
    }

    /**
     * Appends one row for each item whose type is non-empty, reading the item's parent object
     * first and its feedback second. Senders are resolved against usersList by exact id string.
     * Rows are only appended, never removed, so callers can find this call's rows from the list
     * size before the call.
     */
    private void parceItems(JSONArray items, ArrayList<ReplyModel> data, ArrayList<User> usersList) {
        for (int i = 0; i < items.length(); i++) {
            // A failing item keeps the part of its row read so far, and the next item is read.
            try {
                // Items with a null, missing or empty type add no row, which is why the callers
                // compare row counts with item counts.
                if (!items.getJSONObject(i).isNull("type") && !items.getJSONObject(i).getString("type").isEmpty()) {
                    data.add(new ReplyModel());
                    int s = data.size() - 1;
                    data.get(s).setType(items.getJSONObject(i).getString("type"));
                    // The row already exists at this point, so a missing date throws and leaves a
                    // row holding only its type.
                    data.get(s).setDate(items.getJSONObject(i).getLong("date"));
                    if (!items.getJSONObject(i).isNull("parent")) {
                        JSONObject parent = items.getJSONObject(i).getJSONObject("parent");
                        // The parent's sender id is taken in this order: parent.to_id, then
                        // parent.post.to_id, then owner_id. owner_id is read without a null check,
                        // so if it is missing the rest of this item is skipped.
                        if (!parent.isNull("to_id")) {
                            data.get(s).setParentFromId(parent.getString("to_id"));
                        } else if (!parent.isNull("post") && !parent.getJSONObject("post").isNull("to_id")) {
                            data.get(s).setParentFromId(parent.getJSONObject("post").getString("to_id"));
                        } else {
                            data.get(s).setParentFromId(parent.getString("owner_id"));
                        }
                        if (!parent.isNull("title")) {
                            data.get(s).setTitle(parent.getString("title"));
                        }
                        // If both photo_130 and photo_604 are present, photo_604 wins; a parent
                        // with neither leaves photo null for the attachment steps below.
                        if (!parent.isNull("photo_130")) {
                            data.get(s).setPhoto(parent.getString("photo_130"));
                        }
                        if (!parent.isNull("photo_604")) {
                            data.get(s).setPhoto(parent.getString("photo_604"));
                        }
                        // The parent id is read without a null check. If it is missing, the rest
                        // of this item is skipped.
                        data.get(s).setParentId(parent.getString("id"));
                        if (!parent.isNull("to_id")) {
                            data.get(s).setParentToId(parent.getString("to_id"));
                        }
                        if (!parent.isNull("date")) {
                            data.get(s).setParentDate(parent.getLong("date"));
                        }
                        if (!parent.isNull("text")) {
                            String parentPostText = parent.getString("text");
                            data.get(s).setParentText(parentPostText);
                        }
                        // Gives commentId the same parent id as parentId; the photo branch below
                        // may replace parentId, but not this value.
                        if (!parent.isNull("id")) {
                            String id = parent.getString("id");
                            data.get(s).setCommentId(id);
                        }
                        // Only the first of post, topic and photo that is present is read.
                        // post.text is read without a null check, so a post lacking it ends the
                        // item here.
                        if (!parent.isNull("post")) {
                            String parentPostText = parent.getJSONObject("post").getString("text");
                            data.get(s).setParentPostText(parentPostText);

                            if (!parent.getJSONObject("post").isNull("from_id")) {
                                data.get(s).setPostFromId(parent.getJSONObject("post").getString("from_id"));
                                // postId is set only when post.from_id exists.
                                data.get(s).setPostId(parent.getJSONObject("post").getString("id"));
                                if (!parent.getJSONObject("post").isNull("to_id")) {
                                    // post.to_id replaces from_id when both exist; for example,
                                    // from_id 5 and to_id -7 leave postFromId as -7.
                                    data.get(s).setPostFromId(parent.getJSONObject("post").getString("to_id"));
                                }
                            }
                        } else if (!parent.isNull("topic")) {
                            String parentPostText = parent.getJSONObject("topic").getString("title");
                            data.get(s).setParentPostText(parentPostText);
                        } else if (!parent.isNull("photo")) {
                            // A parent photo replaces the parentFromId and parentId set above with
                            // the photo's owner_id and id.
                            data.get(s).setParentFromId(parent.getJSONObject("photo").getString("owner_id"));
                            data.get(s).setParentId(parent.getJSONObject("photo").getString("id"));
                            data.get(s).setAttachAlbumId(parent.getJSONObject("photo").getString("album_id"));
                        } else {
                            // With no post, topic or photo, the parent's own sender id and id
                            // become the post ids.
                            data.get(s).setPostFromId(data.get(s).getParentFromId());
                            data.get(s).setPostId(data.get(s).getParentId());
                        }
                        if (!parent.isNull("attachments")) {
                            // Only the first attachment is read.
                            JSONArray aItems = parent.getJSONArray("attachments");
                            if (aItems.length() > 0) {
                                if (!aItems.getJSONObject(0).isNull("type")) {
                                    // The attachment's data sits under a key equal to its type, so
                                    // an attachment of type photo is read from its photo object. A
                                    // value under that key that is not an object throws and ends
                                    // the item.
                                    JSONObject temp = aItems.getJSONObject(0).getJSONObject(aItems.getJSONObject(0).getString("type"));
                                    // Images fill photo only while it is still null, so the
                                    // parent's photo_130 or photo_604 win, and photo_604 wins over
                                    // thumb_photo.
                                    if (!temp.isNull("photo_604") && data.get(s).getPhoto() == null) {
                                        data.get(s).setPhoto(temp.getString("photo_604"));
                                    }
                                    if (!temp.isNull("thumb_photo") && data.get(s).getPhoto() == null) {
                                        data.get(s).setPhoto(temp.getString("thumb_photo"));
                                    }
                                    // The remaining fields are overwritten unconditionally, so the
                                    // post's first attachment below replaces any values set here.
                                    if (!temp.isNull("access_key")) {
                                        data.get(s).setAccessKey(temp.getString("access_key"));
                                    }
                                    if (!temp.isNull("text")) {
                                        data.get(s).setAttachText(temp.getString("text"));
                                    }
                                    if (!temp.isNull("album_id")) {
                                        data.get(s).setAttachAlbumId(temp.getString("album_id"));
                                    }
                                    if (!temp.isNull("id")) {
                                        data.get(s).setAttachId(temp.getString("id"));
                                    }
                                    if (!temp.isNull("owner_id")) {
                                        data.get(s).setAttachOwnerId(temp.getString("owner_id"));
                                    }
                                }
                            }
                        }
                        // When a parent has both a video and a photo, video is recorded; the
                        // feedback attachments below can still replace this type.
                        if (!parent.isNull("video")) {
                            data.get(s).setParentPostType("video");
                        } else if (!parent.isNull("photo")) {
                            data.get(s).setParentPostType("photo");
                        }

                        // Reads the post's first attachment the same way. Because photo is only
                        // filled while null, an image already found in the parent's attachments is
                        // kept.
                        if (!parent.isNull("post") && !parent.getJSONObject("post").isNull("attachments")) {
                            JSONArray aItems = parent.getJSONObject("post").getJSONArray("attachments");
                            if (aItems.length() > 0) {
                                if (!aItems.getJSONObject(0).isNull("type")) {
                                    JSONObject temp = aItems.getJSONObject(0).getJSONObject(aItems.getJSONObject(0).getString("type"));
                                    if (!temp.isNull("photo_604") && data.get(s).getPhoto() == null) {
                                        data.get(s).setPhoto(temp.getString("photo_604"));
                                    }
                                    if (!temp.isNull("thumb_photo") && data.get(s).getPhoto() == null) {
                                        data.get(s).setPhoto(temp.getString("thumb_photo"));
                                    }
                                    if (!temp.isNull("access_key")) {
                                        data.get(s).setAccessKey(temp.getString("access_key"));
                                    }
                                    if (!temp.isNull("text")) {
                                        data.get(s).setAttachText(temp.getString("text"));
                                    }
                                    if (!temp.isNull("album_id")) {
                                        data.get(s).setAttachAlbumId(temp.getString("album_id"));
                                    }
                                    if (!temp.isNull("id")) {
                                        data.get(s).setAttachId(temp.getString("id"));
                                    }
                                    if (!temp.isNull("owner_id")) {
                                        data.get(s).setAttachOwnerId(temp.getString("owner_id"));
                                    }
                                }
                            }
                        }

                        // Runs only while parentPostText is still null, which here means the
                        // parent had no post or topic. title and access_key are read without
                        // checks, so a video lacking either ends the item.
                        if (data.get(s).getParentPostText() == null && !parent.isNull("video")) {
                            JSONObject vItems = parent.getJSONObject("video");
                            data.get(s).setParentPostText(vItems.getString("title"));
                            data.get(s).setAccessKey(vItems.getString("access_key"));
                            data.get(s).setPostFromId(vItems.getString("owner_id"));
                            data.get(s).setPostId(vItems.getString("id"));
                            // The largest listed preview wins in the order 800, 640, 320,
                            // replacing any photo set above.
                            if (!vItems.isNull("photo_800")) {
                                data.get(s).setPhoto(vItems.getString("photo_800"));
                            } else if (!vItems.isNull("photo_640")) {
                                data.get(s).setPhoto(vItems.getString("photo_640"));
                            } else if (!vItems.isNull("photo_320")) {
                                data.get(s).setPhoto(vItems.getString("photo_320"));
                            }
                        }
                        // Also runs only while parentPostText is null, so a video that set the
                        // text skips this photo step.
                        if (data.get(s).getParentPostText() == null && !parent.isNull("photo")) {
                            JSONObject pItems = parent.getJSONObject("photo");
                            data.get(s).setParentPostText(pItems.getString("text"));
                            data.get(s).setPostFromId(pItems.getString("owner_id"));
                            data.get(s).setPostId(pItems.getString("id"));
                            // Takes the last entry of sizes and maps it with Gson to Size for its
                            // URL; with three sizes, index 2 is used. An empty sizes array gives
                            // index -1, which throws and ends the item.
                            Size size = new Gson().fromJson(pItems.getJSONArray("sizes").get(pItems.getJSONArray("sizes").length() - 1).toString(), Size.class);
                            data.get(s).setPhoto(size.getUrl());
                        } else if (!parent.isNull("sizes")) {
                            Size size = new Gson().fromJson(parent.getJSONArray("sizes").get(parent.getJSONArray("sizes").length() - 1).toString(), Size.class);
                            data.get(s).setPhoto(size.getUrl());
                        }
                    }
                    // An object with an items array takes the first branch and an object without
                    // one takes the second; a feedback value that is not an object fills nothing.
                    if (!items.getJSONObject(i).isNull("feedback")) {
                        if (items.getJSONObject(i).get("feedback") instanceof JSONObject
                                && !items.getJSONObject(i).getJSONObject("feedback").isNull("items")) {
                            JSONArray fItems = items.getJSONObject(i).getJSONObject("feedback").getJSONArray("items");
                            // Matches senders the same way as the followers loop in getData, so
                            // the last entry with a known sender wins.
                            for (int z = 0; z < fItems.length(); z++) {
                                for (int x = 0; x < usersList.size(); x++) {
                                    if (usersList.get(x).getId().equals(fItems.getJSONObject(z).getString("from_id"))) {
                                        data.get(s).setFromPhoto(usersList.get(x).getPhoto100());
                                        data.get(s).setFromSex(usersList.get(x).getSex());
                                        data.get(s).setFromId(fItems.getJSONObject(z).getString("from_id"));
                                        if (!fItems.getJSONObject(z).isNull("id")) {
                                            data.get(s).setPostId(fItems.getJSONObject(z).getString("id"));
                                            data.get(s).setScrollToCommentId(fItems.getJSONObject(z).getString("id"));
                                        }
                                        if (!fItems.getJSONObject(z).isNull("to_id")) {
                                            data.get(s).setToId(fItems.getJSONObject(z).getString("to_id"));
                                        }
                                        data.get(s).setFromName(usersList.get(x).getFirstName() + " " + usersList.get(x).getLastName());
                                        break;
                                    }
                                }
                            }
                        } else if (items.getJSONObject(i).get("feedback") instanceof JSONObject) {
                            JSONObject fItems = items.getJSONObject(i).getJSONObject("feedback");
                            if (!fItems.isNull("from_id")) {
                                for (int x = 0; x < usersList.size(); x++) {
                                    if (usersList.get(x).getId().equals(fItems.getString("from_id"))) {
                                        data.get(s).setFromPhoto(usersList.get(x).getPhoto100());
                                        data.get(s).setFromSex(usersList.get(x).getSex());
                                        data.get(s).setFromId(fItems.getString("from_id"));
                                        if (!fItems.isNull("id")) {
                                            data.get(s).setId(fItems.getString("id"));
                                            data.get(s).setScrollToCommentId(fItems.getString("id"));
                                        }
                                        if (!fItems.isNull("to_id")) {
                                            data.get(s).setToId(fItems.getString("to_id"));
                                        }
                                        data.get(s).setFromName(usersList.get(x).getFirstName() + " " + usersList.get(x).getLastName());
                                        break;
                                    }
                                }
                            }
                            if (!fItems.isNull("text")) {
                                data.get(s).setCommentText(fItems.getString("text"));
                                // Text over 80 characters is cut to 80 and followed by "..."; a
                                // 100-character text becomes 83 characters.
                                if (data.get(s).getCommentText().toString().length() > 80) {
                                    data.get(s).setCommentText(data.get(s).getCommentText().substring(0, 80) + "...");
                                }
                            }
                            // The first parents_stack entry replaces the commentId copied from the
                            // parent id earlier.
                            if (!fItems.isNull("parents_stack")) {
                                if (fItems.getJSONArray("parents_stack").length() > 0) {
                                    data.get(s).setCommentId(fItems.getJSONArray("parents_stack").getString(0));
                                }
                            }
                            // Set even when from_id matched no user, so a row can carry this id
                            // without any sender fields.
                            if (!fItems.isNull("id")) {
                                data.get(s).setScrollToCommentId(fItems.getString("id"));
                            }
                        }
                        // Feedback attachments are read after the parent, so their type, image and
                        // attachment fields replace the values found there.
                        if (items.getJSONObject(i).get("feedback") instanceof JSONObject
                                && !items.getJSONObject(i).getJSONObject("feedback").isNull("attachments")) {
                            JSONArray fItems = items.getJSONObject(i).getJSONObject("feedback").getJSONArray("attachments");
                            if (fItems.length() > 0) {
                                if (!fItems.getJSONObject(0).isNull("type")) {
                                    // parentPostType takes the first attachment's type even when
                                    // the value under that key is not an object.
                                    data.get(s).setParentPostType(fItems.getJSONObject(0).getString("type"));
                                    if (fItems.getJSONObject(0).get(fItems.getJSONObject(0).getString("type")) instanceof JSONObject) {
                                        JSONObject pItems = fItems.getJSONObject(0).getJSONObject(fItems.getJSONObject(0).getString("type"));
                                        // The three image keys overwrite in turn, so the last one
                                        // present wins: thumb_photo first, then photo_640, then
                                        // photo_604.
                                        if (!pItems.isNull("photo_604")) {
                                            data.get(s).setPhoto(pItems.getString("photo_604"));
                                        }
                                        if (!pItems.isNull("photo_640")) {
                                            data.get(s).setPhoto(pItems.getString("photo_640"));
                                        }
                                        if (!pItems.isNull("thumb_photo")) {
                                            data.get(s).setPhoto(pItems.getString("thumb_photo"));
                                        }
                                        if (!pItems.isNull("access_key")) {
                                            data.get(s).setAccessKey(pItems.getString("access_key"));
                                        }
                                        if (!pItems.isNull("text")) {
                                            data.get(s).setAttachText(pItems.getString("text"));
                                        }
                                        if (!pItems.isNull("album_id")) {
                                            data.get(s).setAttachAlbumId(pItems.getString("album_id"));
                                        }
                                        if (!pItems.isNull("id")) {
                                            data.get(s).setAttachId(pItems.getString("id"));
                                        }
                                        if (!pItems.isNull("owner_id")) {
                                            data.get(s).setAttachOwnerId(pItems.getString("owner_id"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Timber.e(e.toString());
            }
        }
    }


    public String getScrollToCommentId() {
        return scrollToCommentId;
    }

    public void setScrollToCommentId(String scrollToCommentId) {
        this.scrollToCommentId = scrollToCommentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Already cut to 80 characters plus "..." when the feedback text was longer.
     */
    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String comment_text) {
        this.commentText = comment_text;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getAttachOwnerId() {
        return attachOwnerId;
    }

    public void setAttachOwnerId(String attachOwnerId) {
        this.attachOwnerId = attachOwnerId;
    }

    public String getAttachText() {
        return attachText;
    }

    public void setAttachText(String attachText) {
        this.attachText = attachText;
    }

    public String getAttachAlbumId() {
        return attachAlbumId;
    }

    public void setAttachAlbumId(String attachAlbumId) {
        this.attachAlbumId = attachAlbumId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostFromId() {
        return postFromId;
    }

    public void setPostFromId(String postFromId) {
        this.postFromId = postFromId;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Overwrites without any check; the null tests that rank images are made in parceItems.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null value here lets the video and photo steps in parceItems run.
     */
    public String getParentPostText() {
        return parentPostText;
    }

    public void setParentPostText(String parentPostText) {
        this.parentPostText = parentPostText;
    }

    public String getFromSex() {
        return fromSex;
    }

    public void setFromSex(String fromSex) {
        this.fromSex = fromSex;
    }

    /**
     * null when no feedback sender matched usersList; the grouping in getData skips such rows.
     */
    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentFromId() {
        return parentFromId;
    }

    public void setParentFromId(String parentFromId) {
        this.parentFromId = parentFromId;
    }

    public String getParentToId() {
        return parentToId;
    }

    public void setParentToId(String parentToId) {
        this.parentToId = parentToId;
    }

    public String getParentPostType() {
        return parentPostType;
    }

    public void setParentPostType(String parentPostType) {
        this.parentPostType = parentPostType;
    }

    public String getParentText() {
        return parentText;
    }

    public void setParentText(String parentText) {
        this.parentText = parentText;
    }

    public String getParentCanDelete() {
        return parentCanDelete;
    }

    public void setParentCanDelete(String parentCanDelete) {
        this.parentCanDelete = parentCanDelete;
    }

    public String getFromPhoto() {
        return fromPhoto;
    }

    public void setFromPhoto(String fromPhoto) {
        this.fromPhoto = fromPhoto;
    }

    /**
     * Stays 0 when the parent had no date.
     */
    public long getParentDate() {
        return parentDate;
    }

    public void setParentDate(long parentDate) {
        this.parentDate = parentDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The key of getData's newest-first sort.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public ArrayList<AttachmentModel> getAttachmentModels() {
        return attachmentModels;
    }

    public void setAttachmentModels(ArrayList<AttachmentModel> attachmentModels) {
        this.attachmentModels = attachmentModels;
    }
}
