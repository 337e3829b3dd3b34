/*
 * Turns message JSON arrays into GlobalMessageModel lists, taking each sender's name and photo
 * from the users or group arrays and attachments from each message's attachments and geo entries.
 * globalMessageModels walks the messages in order and calls parseAttaches on each attachments
 * array. It calls itself for forwarded messages with the same lookup arrays, so nested forwards
 * are parsed to any depth. Both methods catch JSONException, log it and return what was built
 * before the failure. globalMessageModels builds a fresh list on each call, while parseAttaches
 * appends to the list it is given.
 */
package com.application.vfeed.section.messenger.messenger.util;

import com.application.vfeed.section.messenger.messenger.model.AttachmentModel;
import com.application.vfeed.section.messenger.messenger.model.GlobalMessageModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds no fields, so an instance can be reused or created per call, as the forwarded-message
 * recursion does.
 */
public class ParceJsonMessages {

    /**
     * Returns one model per message, in input order, until a JSONException ends parsing; the
     * lookup arrays are only read. body, user_id and date are read with get calls that throw when
     * the key is absent, so a message missing any of them stops the whole loop.
     */
    public ArrayList<GlobalMessageModel> globalMessageModels(JSONArray messages, JSONArray users, JSONArray group, JSONArray profiles) {


        ArrayList<GlobalMessageModel> globalMessageModels = new ArrayList<>();

        try {

            for (int i = 0; i < messages.length(); i++) {
                // The model is appended first and then reached through get(i), so index i of the
                // list matches index i of messages.
                globalMessageModels.add(new GlobalMessageModel());

                // A missing or null id leaves the model's id unset.
                if (!messages.getJSONObject(i).isNull("id")){
                    globalMessageModels.get(i).setId(messages.getJSONObject(i).getInt("id"));
                }
                globalMessageModels.get(i).setBody(messages.getJSONObject(i).getString("body"));
                globalMessageModels.get(i).setUserID(messages.getJSONObject(i).getString("user_id"));

                if (!messages.getJSONObject(i).isNull("chat_id")) {
                    globalMessageModels.get(i).setChatId(messages.getJSONObject(i).getString("chat_id"));
                }

                if (!messages.getJSONObject(i).isNull("action")) {
                    globalMessageModels.get(i).setAction(messages.getJSONObject(i).getString("action"));
                }
                if (!messages.getJSONObject(i).isNull("action_text")) {
                    globalMessageModels.get(i).setActionText(messages.getJSONObject(i).getString("action_text"));
                }

                // fromId starts as user_id and is replaced by from_id when present, and it is the
                // key for the sender lookups below. For example, user_id "5" with from_id "-42"
                // gives fromId "-42".
                String fromId = messages.getJSONObject(i).getString("user_id");

                if (!messages.getJSONObject(i).isNull("from_id")) {
                    globalMessageModels.get(i).setFromID(messages.getJSONObject(i).getString("from_id"));
                    fromId = messages.getJSONObject(i).getString("from_id");
                }

                // Setting j to the last index makes the loop increment end the scan, so the first
                // user with a matching id wins.
                for (int j = 0; j < users.length(); j++) {
                    if (users.getJSONObject(j).getString("id").equals(fromId)) {
                        globalMessageModels.get(i).setUserPhoto(users.getJSONObject(j).getString("photo_100"));
                        globalMessageModels.get(i).setUserName(users.getJSONObject(j).getString("first_name") + " " + users.getJSONObject(j).getString("last_name"));
                        j = users.length() - 1;
                    }
                }

                // Groups are searched only when no user matched, that is, while the photo is still
                // null. A group matches when a minus sign before its id equals fromId: group id
                // "42" matches fromId "-42".
                if (globalMessageModels.get(i).getUserPhoto() == null) {
                    for (int j = 0; j < group.length(); j++) {

                        if (("-" + group.getJSONObject(j).getString("id")).equals(fromId)) {

                            globalMessageModels.get(i).setUserPhoto(group.getJSONObject(j).getString("photo_100"));
                            globalMessageModels.get(i).setUserName(group.getJSONObject(j).getString("name"));

                            j = group.length() - 1;
                        }
                    }
                }

                // When action_mid names a profile, actionText becomes that profile's full name and
                // replaces any action_text read above. If action_mid equals the message's user_id,
                // the earlier actionText stays. The scan stops at the first matching profile.
                if (!messages.getJSONObject(i).isNull("action_mid")) {
                    for (int j = 0; j < profiles.length(); j++) {
                        if (profiles.getJSONObject(j).getString("id").equals(messages.getJSONObject(i).getString("action_mid"))) {
                            if (!messages.getJSONObject(i).getString("action_mid").equals(globalMessageModels.get(i).getUserID())) {
                                globalMessageModels.get(i).setActionText(profiles.getJSONObject(j).getString("first_name") + " " + profiles.getJSONObject(j).getString("last_name"));
                            }
                            j = profiles.length() - 1;
                        }
                    }
                }

                globalMessageModels.get(i).setDate(messages.getJSONObject(i).getLong("date"));
                if (!messages.getJSONObject(i).isNull("read_state")){
                    globalMessageModels.get(i).setReadState(messages.getJSONObject(i).getString("read_state"));
                }

                if (!messages.getJSONObject(i).isNull("out")) {
                    globalMessageModels.get(i).setOut(messages.getJSONObject(i).getString("out"));
                }

                ArrayList<AttachmentModel> attachmentModels;

                // A new list per message; parseAttaches relies on it being empty because it fills
                // entries by attachment index.
                attachmentModels = new ArrayList<>();

                // A missing id is passed as 0, which tells parseAttaches to leave messageId unset
                // on each attachment.
                if (!messages.getJSONObject(i).isNull("attachments"))
                    attachmentModels = parseAttaches(messages.getJSONObject(i).getJSONArray("attachments"), attachmentModels, messages.getJSONObject(i).isNull("id") ? 0 : messages.getJSONObject(i).getInt("id"));

                // Geo data becomes one more attachment after the regular ones. With a place it
                // gets type geo, title, country, city and coordinates; with only coordinates it
                // gets type and coordinates; with neither, the added model keeps no fields.
                // messageId is set only in the place branch.
                if (!messages.getJSONObject(i).isNull("geo")){
                    attachmentModels.add(new AttachmentModel());
                    if (!messages.getJSONObject(i).getJSONObject("geo").isNull("place")) {
                        JSONObject jsonGeo = messages.getJSONObject(i).getJSONObject("geo").getJSONObject("place");
                        int index = attachmentModels.size() - 1;
                        attachmentModels.get(index).setType("geo");
                        if (!messages.getJSONObject(i).isNull("id")){
                            attachmentModels.get(index).setMessageId(messages.getJSONObject(i).getInt("id"));
                        }
                        attachmentModels.get(index).setTitle(jsonGeo.getString("title"));
                        attachmentModels.get(index).setCountry(jsonGeo.getString("country"));
                        attachmentModels.get(index).setCity(jsonGeo.getString("city"));
                        attachmentModels.get(index).setCoordinates(messages.getJSONObject(i).getJSONObject("geo").getString("coordinates"));

                    } else if (!messages.getJSONObject(i).getJSONObject("geo").isNull("coordinates")) {
                        int index = attachmentModels.size() - 1 ;
                        attachmentModels.get(index).setType("geo");
                        attachmentModels.get(index).setCoordinates(messages.getJSONObject(i).getJSONObject("geo").getString("coordinates"));

                    }
                }

                globalMessageModels.get(i).setAttachmentModels(attachmentModels);

                // Forwarded messages are parsed by a recursive call that uses the same users,
                // group and profiles arrays, so their senders are resolved from the outer
                // response. A JSONException inside the nested call is caught there and does not
                // end this loop.
                if (!messages.getJSONObject(i).isNull("fwd_messages")) {
                    globalMessageModels.get(i).setFvdMessage(new ParceJsonMessages().globalMessageModels(messages.getJSONObject(i).getJSONArray("fwd_messages"), users, group, profiles));
                }
            }
        } catch (JSONException e1) {
            // A JSONException here ends the loop for all remaining messages. The returned list
            // keeps the models built so far, and the last of them may be only partly filled.
            Timber.e(e1);
        }
        return globalMessageModels;
    }


    /**
     * Appends one model per attachment to attachmentModels and returns that same list. Entries are
     * addressed with get(j), so the list must be empty on entry for index j to point at the model
     * just added. A messageId of 0 is treated as unknown and not stored.
     */
    public ArrayList<AttachmentModel> parseAttaches(JSONArray jsonAttaches, ArrayList<AttachmentModel> attachmentModels, int messageId) {
        try {
            for (int j = 0; j < jsonAttaches.length(); j++) {
                attachmentModels.add(new AttachmentModel());

                if (messageId != 0){
                    attachmentModels.get(j).setMessageId(messageId);
                }

                // Every attachment gets its type; types not named in the switch keep only type and
                // messageId.
                attachmentModels.get(j).setType(jsonAttaches.getJSONObject(j).getString("type"));

                switch (jsonAttaches.getJSONObject(j).getString("type")) {
                    case "link":

                        attachmentModels.get(j).setDocUrl(jsonAttaches.getJSONObject(j).getJSONObject("link").getString("url"));
                        attachmentModels.get(j).setTitle(jsonAttaches.getJSONObject(j).getJSONObject("link").getString("title"));
                        attachmentModels.get(j).setCaption(jsonAttaches.getJSONObject(j).getJSONObject("link").getString("caption"));
                        attachmentModels.get(j).setDescription(jsonAttaches.getJSONObject(j).getJSONObject("link").getString("description"));

                        break;
                    case "sticker":

                        // photo_352 is required, while the sticker's width and height are
                        // optional.
                        attachmentModels.get(j).setPhotoUrl(jsonAttaches.getJSONObject(j).getJSONObject("sticker").getString("photo_352"));
                        if (!jsonAttaches.getJSONObject(j).getJSONObject("sticker").isNull("width"))
                            attachmentModels.get(j).setWidth(jsonAttaches.getJSONObject(j).getJSONObject("sticker").getInt("width"));
                        if (!jsonAttaches.getJSONObject(j).getJSONObject("sticker").isNull("height"))
                            attachmentModels.get(j).setHeight(jsonAttaches.getJSONObject(j).getJSONObject("sticker").getInt("height"));
                        break;
                    case "doc":

                        // Each of these doc fields is read with a throwing get, so a missing one
                        // ends parsing for this attachment and all later ones.
                        attachmentModels.get(j).setId(jsonAttaches.getJSONObject(j).getJSONObject("doc").getString("id"));
                        attachmentModels.get(j).setOwnerId(jsonAttaches.getJSONObject(j).getJSONObject("doc").getString("owner_id"));
                        attachmentModels.get(j).setTitle(jsonAttaches.getJSONObject(j).getJSONObject("doc").getString("title"));
                        attachmentModels.get(j).setSize(jsonAttaches.getJSONObject(j).getJSONObject("doc").getInt("size"));
                        attachmentModels.get(j).setExt(jsonAttaches.getJSONObject(j).getJSONObject("doc").getString("ext"));
                        attachmentModels.get(j).setDocUrl(jsonAttaches.getJSONObject(j).getJSONObject("doc").getString("url"));
                        attachmentModels.get(j).setDate(jsonAttaches.getJSONObject(j).getJSONObject("doc").getLong("date"));
                        attachmentModels.get(j).setDocType(jsonAttaches.getJSONObject(j).getJSONObject("doc").getInt("type"));

                        if ((!jsonAttaches.getJSONObject(j).getJSONObject("doc").isNull("preview") && !jsonAttaches.getJSONObject(j).getJSONObject("doc").isNull("preview"))) {

                            if (!jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").isNull("photo")) {

                                // The last entry of sizes supplies the preview url, width and
                                // height. An empty sizes array makes the index -1, which throws
                                // JSONException.
                                JSONArray arrayDocPhoto = jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").getJSONObject("photo").getJSONArray("sizes");
                                JSONObject jsonObject = arrayDocPhoto.getJSONObject(arrayDocPhoto.length() - 1);
                                attachmentModels.get(j).setPhotoUrl(jsonObject.getString("src"));
                                if (!jsonObject.isNull("width"))
                                    attachmentModels.get(j).setWidth(jsonObject.getInt("width"));
                                if (!jsonObject.isNull("height"))
                                    attachmentModels.get(j).setHeight(jsonObject.getInt("height"));

                                // Graffiti is checked only when a photo preview exists. It
                                // replaces docUrl with its src and, when width is present,
                                // replaces both width and height with the graffiti values.
                                if (!jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").isNull("graffiti")) {
                                    attachmentModels.get(j).setType(jsonAttaches.getJSONObject(j).getString("type"));
                                    attachmentModels.get(j).setDocUrl(jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").getJSONObject("graffiti").getString("src"));
                                    if (!jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").getJSONObject("graffiti").isNull("width")) {
                                        attachmentModels.get(j).setWidth(jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").getJSONObject("graffiti").getInt("width"));
                                        attachmentModels.get(j).setHeight(jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").getJSONObject("graffiti").getInt("height"));
                                    }
                                }
                            }
                            // A voice message preview replaces docUrl with link_mp3 and adds
                            // duration and waveform. This check runs whether or not a photo
                            // preview exists.
                            if (!jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").isNull("audio_msg")) {
                                JSONObject audioObject = jsonAttaches.getJSONObject(j).getJSONObject("doc").getJSONObject("preview").getJSONObject("audio_msg");

                                attachmentModels.get(j).setDuration(audioObject.getInt("duration"));
                                attachmentModels.get(j).setWaveform(audioObject.getString("waveform"));
                                attachmentModels.get(j).setDocUrl(audioObject.getString("link_mp3"));
                            }
                        }
                        break;
                    case "photo":

                        // photo_604 becomes the display image; access_key, post_id, width and
                        // height are optional, and text is required.
                        attachmentModels.get(j).setId(jsonAttaches.getJSONObject(j).getJSONObject("photo").getString("id"));
                        attachmentModels.get(j).setOwnerId(jsonAttaches.getJSONObject(j).getJSONObject("photo").getString("owner_id"));
                        attachmentModels.get(j).setAlbum_id(jsonAttaches.getJSONObject(j).getJSONObject("photo").getString("album_id"));
                        if (!jsonAttaches.getJSONObject(j).getJSONObject("photo").isNull("access_key")){
                            attachmentModels.get(j).setAccesKey(jsonAttaches.getJSONObject(j).getJSONObject("photo").getString("access_key"));
                        }
                        attachmentModels.get(j).setDate(jsonAttaches.getJSONObject(j).getJSONObject("photo").getLong("date"));
                        if (!jsonAttaches.getJSONObject(j).getJSONObject("photo").isNull("width"))
                            attachmentModels.get(j).setWidth(jsonAttaches.getJSONObject(j).getJSONObject("photo").getInt("width"));
                        if (!jsonAttaches.getJSONObject(j).getJSONObject("photo").isNull("height"))
                            attachmentModels.get(j).setHeight(jsonAttaches.getJSONObject(j).getJSONObject("photo").getInt("height"));
                        attachmentModels.get(j).setDescription(jsonAttaches.getJSONObject(j).getJSONObject("photo").getString("text"));
                        if (!jsonAttaches.getJSONObject(j).getJSONObject("photo").isNull("post_id")){
                            attachmentModels.get(j).setPostId(jsonAttaches.getJSONObject(j).getJSONObject("photo").getString("post_id"));
                        }
                        attachmentModels.get(j).setPhotoUrl(jsonAttaches.getJSONObject(j).getJSONObject("photo").getString("photo_604"));
                        break;
                    case "video":

                        attachmentModels.get(j).setId(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("id"));
                        attachmentModels.get(j).setOwnerId(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("owner_id"));
                        attachmentModels.get(j).setTitle(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("title"));
                        attachmentModels.get(j).setDuration(jsonAttaches.getJSONObject(j).getJSONObject("video").getInt("duration"));
                        attachmentModels.get(j).setDescription(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("description"));
                        attachmentModels.get(j).setDate(jsonAttaches.getJSONObject(j).getJSONObject("video").getLong("date"));
                        attachmentModels.get(j).setComments(jsonAttaches.getJSONObject(j).getJSONObject("video").getInt("comments"));
                        attachmentModels.get(j).setViews(jsonAttaches.getJSONObject(j).getJSONObject("video").getInt("views"));

                        // The thumbnail is photo_640 if present, then photo_800, then photo_320;
                        // if none exists, photoUrl stays unset.
                        if (!jsonAttaches.getJSONObject(j).getJSONObject("video").isNull("photo_640")) {
                            attachmentModels.get(j).setPhotoUrl(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("photo_640"));
                        } else if (!jsonAttaches.getJSONObject(j).getJSONObject("video").isNull("photo_800")) {
                            attachmentModels.get(j).setPhotoUrl(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("photo_800"));
                        } else if (!jsonAttaches.getJSONObject(j).getJSONObject("video").isNull("photo_320")) {
                            attachmentModels.get(j).setPhotoUrl(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("photo_320"));
                        }

                        if (!jsonAttaches.getJSONObject(j).getJSONObject("video").isNull("access_key")){
                            attachmentModels.get(j).setAccesKey(jsonAttaches.getJSONObject(j).getJSONObject("video").getString("access_key"));
                        }

                        break;
                    case "audio":

                        attachmentModels.get(j).setOwnerId(jsonAttaches.getJSONObject(j).getJSONObject("audio").getString("owner_id"));
                        attachmentModels.get(j).setArtist(jsonAttaches.getJSONObject(j).getJSONObject("audio").getString("artist"));
                        attachmentModels.get(j).setTitle(jsonAttaches.getJSONObject(j).getJSONObject("audio").getString("title"));
                        attachmentModels.get(j).setDuration(jsonAttaches.getJSONObject(j).getJSONObject("audio").getInt("duration"));
                        attachmentModels.get(j).setDate(jsonAttaches.getJSONObject(j).getJSONObject("audio").getLong("date"));

                        break;

                    case "gift":

                        // Gifts get a fixed 256 by 256 size next to the thumb_256 image.
                        attachmentModels.get(j).setPhotoUrl(jsonAttaches.getJSONObject(j).getJSONObject("gift").getString("thumb_256"));
                        attachmentModels.get(j).setWidth(256);
                        attachmentModels.get(j).setHeight(256);

                        break;
                    case "wall":

                        // ownerId is from_id, replaced by to_id when to_id is present; postId
                        // takes the wall post's own id.
                        attachmentModels.get(j).setDescription(jsonAttaches.getJSONObject(j).getJSONObject("wall").getString("text"));
                        attachmentModels.get(j).setOwnerId(jsonAttaches.getJSONObject(j).getJSONObject("wall").getString("from_id"));

                        if (!jsonAttaches.getJSONObject(j).getJSONObject("wall").isNull("to_id"))
                            attachmentModels.get(j).setOwnerId(jsonAttaches.getJSONObject(j).getJSONObject("wall").getString("to_id"));

                        attachmentModels.get(j).setPostId(jsonAttaches.getJSONObject(j).getJSONObject("wall").getString("id"));
                        break;
                    case "market":

                        attachmentModels.get(j).setOwnerId(jsonAttaches.getJSONObject(j).getJSONObject("market").getString("owner_id"));
                        attachmentModels.get(j).setTitle(jsonAttaches.getJSONObject(j).getJSONObject("market").getString("title"));
                        // For market items, ext holds a fixed label instead of a file extension.
                        attachmentModels.get(j).setExt("Товар");
                        attachmentModels.get(j).setDate(jsonAttaches.getJSONObject(j).getJSONObject("market").getLong("date"));
                        attachmentModels.get(j).setPhotoUrl(jsonAttaches.getJSONObject(j).getJSONObject("market").getString("thumb_photo"));
                        attachmentModels.get(j).setId(jsonAttaches.getJSONObject(j).getJSONObject("market").getString("id"));

                        break;
                }

            }
        } catch (JSONException e1) {
            // On a JSONException the remaining attachments are skipped, and the list is returned
            // with the entries added so far.
            Timber.e(e1);
        }
        return attachmentModels;
    }
}
