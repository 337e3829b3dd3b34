/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods of people, communities, walls, posts, comments, photos and videos viewers, in the same form as Methods (public method = API method, '.' written as '_').
 */
package standin;

import static standin.Store.arr;
import static standin.Store.has;
import static standin.Store.json;
import static standin.Store.list;
import static standin.Store.now;
import static standin.Store.num;
import static standin.Store.obj;
import static standin.Store.ownList;
import static standin.Store.remove;
import static standin.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the people, community, wall, comment, photo, video, document and link API calls from the
 * shared in-memory Store. The public methods read request parameters through the inherited helpers
 * and look items up in db's users, groups, posts, photos and seed lists. Writes change those
 * collections in place, replies are built with Store's JSON helpers, and failures are thrown as
 * Fail with an API error code.
 */
final class PeopleMethods extends Methods {
    PeopleMethods(Store db, int me, String host, Map<String, String> params) {
        super(db, me, host, params);
    }

    // ---- a person's page

    /** The page of user_ids: {user (with counters), profile_photos, page_photos}. */
    public JsonElement execute_users_GetPageById() {
        Integer id = userId(need("user_ids"));
        if (id == null) throw new Fail(113, "Invalid user id");
        Set<String> fields = fields();
        fields.addAll(List.of("photo_max_orig", "online_mobile"));
        JsonObject user = profile(id, fields), u = db.user(id);
        user.addProperty("blacklisted", has(list(db.user(me), "blacklist"), id) ? 1 : 0);
        user.addProperty("wall_default", num(settingsOf(id), "own_posts_default") == 1 ? "owner" : "all");
        user.add("name_cases", obj("first_name", str(u, "first_name")));
        JsonArray photos = new JsonArray();
        for (JsonObject ph : db.photos.values()) if (num(ph, "owner_id") == id) photos.add(photo(ph));
        int wall = 0;
        for (JsonObject post : db.posts) if (num(post, "owner_id") == id && !post.has("suggested")) wall++;
        int groups = 0, pages = 0, mutual = 0;      // public pages count as the user's pages (subscriptions)
        for (JsonObject g : db.groups.values()) if (has(list(g, "members"), id)) if (str(g, "type").equals("page")) pages++; else groups++;
        for (JsonElement f : list(u, "friends")) if (db.friends(me, f.getAsInt())) mutual++;
        // The albums, audios and notes counters are always 0 in this stub, unlike the real API,
        // which reports the user's actual counts; the photos counter counts the photos the user
        // owns in the store.
        user.add("counters", obj("friends", list(u, "friends").size(), "followers", list(u, "requests").size(),
                "groups", groups, "photos", photos.size(), "albums", 0, "videos", owned("videos", id), "audios", 0, "notes", 0, "pages", pages,
                "posts", wall, "mutual_friends", id == me ? null : mutual));
        return obj("user", user, "profile_photos", obj("count", photos.size(), "items", photos),
                "page_photos", obj("count", photos.size(), "items", photos));
    }

    public JsonElement fave_addUser() {
        return toggle(ownList(db.user(me), "fave_users"), person(), true);
    }

    public JsonElement fave_removeUser() {
        return toggle(ownList(db.user(me), "fave_users"), person(), false);
    }

    public JsonElement account_banUser() {
        return toggle(ownList(db.user(me), "blacklist"), person(), true);
    }

    public JsonElement account_unbanUser() {
        return toggle(ownList(db.user(me), "blacklist"), person(), false);
    }

    public JsonElement status_set() {
        int group = i("group_id", 0);
        JsonObject target = group == 0 ? db.user(me) : db.groups.get(group);
        if (target == null || group != 0 && !has(list(target, "admins"), me)) throw new Fail(15, "Access denied");
        target.addProperty("status", s("text"));
        return json(1);
    }

    // ---- communities

    public JsonElement groups_getById() {
        JsonArray out = new JsonArray();
        for (String x : (s("group_ids").isEmpty() ? need("group_id") : s("group_ids")).split(",")) {
            int id = Math.abs(parse("group_ids", x.trim().replace("club", "")));
            JsonObject g = group(id, fields());
            if (g == null) continue;
            // Photos, albums, audios and topics are always 0 here, while the real API reports the
            // community's actual counts; only videos and docs are counted from the seed.
            if (fields().contains("counters")) g.add("counters", obj("photos", 0, "albums", 0, "videos", owned("videos", -id), "audios", 0, "topics", 0, "docs", owned("docs", -id)));
            if (list(g, "links").size() == 0) g.remove("links");
            if (fields().contains("cover")) {
                JsonArray images = new JsonArray();
                // When cover is asked for, every community found here gets an enabled cover with
                // five generated images, whereas the real API reports enabled 0 for a community
                // that has set no cover.
                for (int w : new int[]{200, 400, 795, 1080, 1590}) images.add(obj("url", media("cover" + id, w, w / 4), "width", w, "height", w / 4));
                g.add("cover", obj("enabled", 1, "images", images));
            }
            out.add(g);
        }
        if (out.size() == 0) throw invalid("group_ids");
        return out;
    }

    public JsonElement groups_join() {
        JsonObject g = community(i("group_id", 0));
        if (!has(list(g, "members"), me)) ownList(g, "members").add(me);
        remove(list(db.user(me), "invites"), num(g, "id"));
        return json(1);
    }

    public JsonElement fave_addGroup() {
        return toggle(ownList(db.user(me), "fave_groups"), num(community(i("group_id", 0)), "id"), true);
    }

    public JsonElement fave_removeGroup() {
        return toggle(ownList(db.user(me), "fave_groups"), num(community(i("group_id", 0)), "id"), false);
    }

    /** The community's info page: status, description, site, place, links, contacts and the contacts' people. */
    public JsonElement execute_groups_get_info() {
        JsonObject g = community(parse("group_ids", need("group_ids").replace("-", ""))), more = info(num(g, "id"));
        Set<Integer> people = new LinkedHashSet<>();
        for (JsonElement c : list(more, "contacts")) if (num(c.getAsJsonObject(), "user_id") > 0) people.add(num(c.getAsJsonObject(), "user_id"));
        return obj("status", str(g, "status"), "description", str(g, "description"), "site", str(more, "site"),
                "place", more.get("place"), "links", list(more, "links"), "contacts", list(more, "contacts"),
                "users_info", profiles(people, Set.of("photo_100")));
    }

    /** Communities the user administers (filter=admin) or is a member of, matching q. */
    public JsonElement groups_get() {
        int user = i("user_id", me);
        JsonArray items = new JsonArray();
        for (JsonObject g : db.groups.values())
            if (has(list(g, s("filter").contains("admin") ? "admins" : "members"), user)
                    && str(g, "name").toLowerCase().contains(s("q").toLowerCase()))
                items.add(flag("extended") ? group(num(g, "id"), fields()) : json(num(g, "id")));
        return obj("count", items.size(), "items", items);
    }

    // ---- walls and posts

    /** A wall, newest first: filter all / owner (the owner's own posts) / suggests (suggested posts; only for the wall's admin). */
    public JsonElement wall_get() {
        int owner = i("owner_id", me);
        boolean suggests = s("filter").equals("suggests");
        if (suggests && owner < 0 && !has(list(community(-owner), "admins"), me)) throw new Fail(15, "Access denied");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : db.posts)
            if (num(post, "owner_id") == owner && post.has("suggested") == suggests
                    && !(s("filter").equals("owner") && post.has("from_id") && num(post, "from_id") != owner)) posts.add(post);
        JsonObject r = wall(posts, i("offset", 0), i("count", 20));
        r.addProperty("count", posts.size());
        if (suggests) r.addProperty("suggests_count", -posts.size());   // the app marks a list of suggested posts by a negative count
        return r;
    }

    /** A community's wall page (offset, filter), with the count of posts suggested to it for its admins. */
    public JsonElement execute_wall_get() {
        JsonObject r = (JsonObject) wall_get();
        int owner = i("owner_id", 0), suggested = 0;
        for (JsonObject post : db.posts) if (num(post, "owner_id") == owner && post.has("suggested")) suggested++;
        if (owner < 0 && has(list(community(-owner), "admins"), me)) r.addProperty("suggests_count", suggested);
        return r;
    }

    public JsonElement wall_getById() {
        List<JsonObject> posts = new ArrayList<>();
        for (String x : need("posts").split(",")) {
            String[] ids = x.trim().split("_");
            JsonObject post = ids.length < 2 ? null : db.post(parse("posts", ids[0]), parse("posts", ids[1]));
            if (post != null) posts.add(post);
        }
        return wall(posts, 0, posts.size());
    }

    /** Posts whose text holds q (a #hashtag or words), newest first; start_from is the offset. */
    public JsonElement newsfeed_search() {
        String q = s("q").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        if (!q.isEmpty()) for (JsonObject post : db.posts) if (!post.has("suggested") && str(post, "text").toLowerCase().contains(q)) found.add(post);
        JsonObject r = feed(found);
        r.addProperty("count", found.size());
        r.addProperty("total_count", found.size());
        return r;
    }

    /** Deletes a post: its author, the wall's owner or the community's admin may. */
    public JsonElement wall_delete() {
        JsonObject post = postOf(i("owner_id", me), i("post_id", 0));
        int owner = num(post, "owner_id");
        if (owner != me && num(post, "from_id") != me && !(owner < 0 && has(list(community(-owner), "admins"), me)))
            throw new Fail(15, "Access denied");
        db.posts.remove(post);
        return json(1);
    }

    public JsonElement wall_reportPost() {
        postOf(i("owner_id", 0), i("post_id", 0));
        return report("post", i("owner_id", 0), i("post_id", 0));
    }

    public JsonElement wall_reportComment() {
        int owner = i("owner_id", 0), id = i("comment_id", 0);
        boolean found = false;
        for (JsonObject post : db.posts) if (num(post, "owner_id") == owner && comment(post, id) != null) found = true;
        if (!found) throw new Fail(100, "One of the parameters specified was missing or invalid: comment_id is invalid");
        return report("comment", owner, id);
    }

    /** Shares object (wall/photo/doc<owner>_<id>) to the user's wall (or group_id's), with message. */
    public JsonElement wall_repost() {
        JsonObject copy = share(s("object"), i("group_id", 0) == 0 ? me : -i("group_id", 0), s("message"));
        // The reply always says 1 repost and 0 likes, whatever the shared object's counters are;
        // the real API returns the object's current reposts and likes counts.
        return obj("success", 1, "post_id", num(copy, "id"), "reposts_count", 1, "likes_count", 0);
    }

    /** The share sheet's wall tab: the object shared to each of group_ids (isMy=1 adds the user's own wall). */
    public JsonElement execute_repost_walls() {
        List<Integer> walls = new ArrayList<>();
        if (flag("isMy")) walls.add(me);
        for (String g : s("group_ids").split(",")) if (!g.isBlank()) walls.add(-Math.abs(parse("group_ids", g.trim())));
        if (walls.isEmpty()) throw invalid("group_ids");
        for (int wall : walls) share(s("object"), wall, s("message"));
        return obj("success", 1);
    }

    /** The share sheet's dialogs tab: a message with the attachment to each of user_ids and chats id_chats. */
    public JsonElement execute_repost_users() {
        List<Integer> peers = new ArrayList<>();
        String[] ids = s("user_ids").split(","), chat = s("id_chats").split(",", -1);   // chat[i] "1": ids[i] is a chat's number
        for (int k = 0; k < ids.length; k++)
            if (!ids[k].isBlank()) peers.add((k < chat.length && chat[k].trim().equals("1") ? Store.CHAT : 0) + parse("user_ids", ids[k].trim()));
        if (peers.isEmpty()) throw invalid("user_ids");
        String attachment = s("attachment");
        for (int peer : peers) {
            p.put("peer_id", String.valueOf(peer));
            p.put("attachment", attachment.matches("(photo|wall)-?\\d+_\\d+") ? attachment : "");
            p.put("message", (s("message") + (attachment.isEmpty() || attachment.matches("(photo|wall)-?\\d+_\\d+") ? "" : " https://vk.com/" + attachment)).trim());
            send();
        }
        return obj("success", 1);
    }

    // ---- comments of a post (type 0), photo (1) or video (2)

    public JsonElement execute_item_getComments_nv() {
        int type = i("type", 0), owner = i("owner_id", 0), item = i("item_id", 0);
        JsonObject target = item(type == 1 ? "photo" : type == 2 ? "video" : "post", owner, item);
        List<JsonObject> top = new ArrayList<>();
        int parent = i("comment_id", 0);   // with comment_id: the answers in that comment's thread
        for (JsonElement c : list(target, "comments"))
            if (parent == 0 ? !c.getAsJsonObject().has("thread_of") : num(c.getAsJsonObject(), "thread_of") == parent) top.add(c.getAsJsonObject());
        top.sort(Comparator.comparingInt(c -> num(c, "id")));
        if (s("sort").equals("desc")) Collections.reverse(top);
        Set<Integer> authors = new LinkedHashSet<>();
        JsonArray items = new JsonArray();
        for (JsonObject c : page(top, i("offset", 0), i("count", 20))) {
            JsonObject shown = comment(c, owner, authors);
            JsonArray thread = new JsonArray();
            for (JsonElement r : list(target, "comments"))
                if (num(r.getAsJsonObject(), "thread_of") == num(c, "id")) thread.add(comment(r.getAsJsonObject(), owner, authors));
            // can_post and show_reply_button are fixed true here and in the reply below, rather
            // than following the viewer's rights as the real API does.
            shown.add("thread", obj("count", thread.size(), "items", thread, "can_post", true, "show_reply_button", true));
            items.add(shown);
        }
        JsonArray admin = new JsonArray();
        for (JsonObject g : db.groups.values()) if (has(list(g, "admins"), me)) admin.add(group(num(g, "id"), Set.of()));
        return withAuthors(obj("count", list(target, "comments").size(), "items", items, "current_level_count", top.size(),
                "can_post", true, "show_reply_button", true, "groups_can_post", true,
                "groupsAdmin", obj("groups", admin), "post_owner_id", owner), authors);
    }

    public JsonElement wall_getComment() {
        int owner = i("owner_id", 0), id = i("comment_id", 0);
        for (JsonObject post : db.posts) {
            JsonObject c = num(post, "owner_id") == owner ? comment(post, id) : null;
            if (c == null) continue;
            Set<Integer> authors = new LinkedHashSet<>();
            JsonObject r = obj("items", arr(List.of(comment(c, owner, authors))), "count", 1);
            return withAuthors(r, authors);
        }
        throw new Fail(100, "One of the parameters specified was missing or invalid: comment_id is invalid");
    }

    public JsonElement wall_createComment() {
        return createComment("post", "post_id");
    }

    public JsonElement photos_createComment() {
        return createComment("photo", "photo_id");
    }

    public JsonElement video_createComment() {
        return createComment("video", "video_id");
    }

    public JsonElement wall_deleteComment() {
        return deleteComment("post");
    }

    public JsonElement photos_deleteComment() {
        return deleteComment("photo");
    }

    public JsonElement video_deleteComment() {
        return deleteComment("video");
    }

    /** The people who liked an item (type post/photo/video/comment), newest first: profiles with photo_100. */
    public JsonElement execute_getLikesImages() {
        p.putIfAbsent("type", "post");
        List<Integer> who = new ArrayList<>();
        for (JsonElement e : likeTarget()) who.add(0, e.getAsInt());
        return profiles(who.subList(0, Math.min(3, who.size())), Set.of("photo_100"));
    }

    // ---- photos and videos

    /** A photo opened as a post: item_id is "<id>[_<access key>]". */
    public JsonElement execute_photo_get_post() {
        int owner = i("owner_id", me);
        JsonObject ph = photoOf(owner, parse("item_id", need("item_id").split("_")[0]));
        Set<Integer> authors = new LinkedHashSet<>(List.of(owner));
        return withAuthors(obj("photos", arr(List.of(shownPhoto(ph)))), authors);
    }

    /** The full-screen viewer's photo: {photos, user[] or group[]} for photos "<owner>_<id>". */
    public JsonElement execute_photos_getById_owner_info() {
        String[] ids = need("photos").split("_");
        if (ids.length < 2) throw invalid("photos");
        JsonObject ph = photoOf(parse("photos", ids[0]), parse("photos", ids[1]));
        JsonObject shown = shownPhoto(ph);
        shown.addProperty("can_likes", "1");
        int owner = num(ph, "owner_id");
        return owner < 0 ? obj("photos", arr(List.of(shown)), "group", arr(List.of(group(-owner, Set.of()))))
                : obj("photos", arr(List.of(shown)), "user", arr(List.of(profile(owner, Set.of("photo_100")))));
    }

    /** Saves a copy of the photo to the user's saved photos album; answers the copy's id. */
    public JsonElement photos_copy() {
        JsonObject ph = photoOf(i("owner_id", 0), i("photo_id", 0));
        int id = 1;
        for (JsonObject x : db.photos.values()) if (num(x, "owner_id") == me) id = Math.max(id, num(x, "id") + 1);
        JsonObject copy = obj("id", id, "owner_id", me, "album_id", -15, "w", num(ph, "w"), "h", num(ph, "h"), "text", str(ph, "text"),
                "date", now(), "key", ph.has("key") ? str(ph, "key") : "ph" + num(ph, "owner_id") + "_" + num(ph, "id"));
        db.photos.put(me + "_" + id, copy);
        return json(id);
    }

    public JsonElement photos_delete() {
        int owner = i("owner_id", me);
        JsonObject ph = photoOf(owner, i("photo_id", 0));
        if (owner != me && !(owner < 0 && has(list(community(-owner), "admins"), me))) throw new Fail(15, "Access denied");
        db.photos.remove(owner + "_" + num(ph, "id"));
        return json(1);
    }

    public JsonElement photos_report() {
        photoOf(i("owner_id", 0), i("photo_id", 0));
        return report("photo", i("owner_id", 0), i("photo_id", 0));
    }

    public JsonElement video_report() {
        if (video(i("owner_id", 0), i("video_id", 0)) == null) throw invalid("video_id");
        return report("video", i("owner_id", 0), i("video_id", 0));
    }

    public JsonElement photos_reportComment() {
        int owner = i("owner_id", 0), id = i("comment_id", 0);
        anyItem("photo", owner, id);
        return report("photo_comment", owner, id);
    }

    public JsonElement video_reportComment() {
        int owner = i("owner_id", 0), id = i("comment_id", 0);
        anyItem("video", owner, id);
        return report("video_comment", owner, id);
    }

    /** Videos "<owner>_<id>[_<key>]" with their files (mp4_240…mp4_720 on this server), and their owners. */
    public JsonElement execute_video_get() {
        JsonArray items = new JsonArray();
        Set<Integer> authors = new LinkedHashSet<>();
        for (String x : need("videos").split(",")) {
            String[] ids = x.trim().split("_");
            JsonObject v = ids.length < 2 ? null : video(parse("videos", ids[0]), parse("videos", ids[1]));
            if (v == null) continue;
            items.add(shownVideo(v));
            authors.add(num(v, "owner_id"));
        }
        return withAuthors(obj("videos", items), authors);
    }

    /** One video "<owner>_<id>[_<key>]" for an inline player: {videos{count, items}, user[owner] or group[owner]}. */
    public JsonElement execute_video_get_owner_info() {
        String[] ids = need("videos").trim().split("_");
        JsonObject v = ids.length < 2 ? null : video(parse("videos", ids[0]), parse("videos", ids[1]));
        if (v == null) throw new Fail(100, "One of the parameters specified was missing or invalid: videos");
        int owner = num(v, "owner_id");
        JsonObject r = obj("videos", obj("count", 1, "items", arr(List.of(shownVideo(v)))));
        if (owner < 0) r.add("group", arr(List.of(group(-owner, Set.of()))));
        else r.add("user", arr(List.of(profile(owner, Set.of("photo_100")))));
        return r;
    }

    /** Adds the document to the user's documents; a second add is refused as the API does. */
    public JsonElement docs_add() {
        int owner = i("owner_id", 0), id = i("doc_id", 0);
        JsonObject doc = null;
        for (JsonElement d : list(db.seed, "docs"))
            if (num(d.getAsJsonObject(), "owner_id") == owner && num(d.getAsJsonObject(), "id") == id) doc = d.getAsJsonObject();
        if (doc == null) throw new Fail(1150, "Invalid document id");
        for (JsonElement d : list(db.seed, "docs"))
            if (num(d.getAsJsonObject(), "owner_id") == me && num(d.getAsJsonObject(), "copy_of") == id
                    && num(d.getAsJsonObject(), "copy_owner") == owner) throw new Fail(15, "Access denied: document already added");
        int next = 1;
        for (JsonElement d : list(db.seed, "docs")) if (num(d.getAsJsonObject(), "owner_id") == me) next = Math.max(next, num(d.getAsJsonObject(), "id") + 1);
        JsonObject copy = doc.deepCopy();
        copy.addProperty("id", next);
        copy.addProperty("owner_id", me);
        copy.addProperty("copy_of", id);
        copy.addProperty("copy_owner", owner);
        ownList(db.seed, "docs").add(copy);
        return json(next);
    }

    // ---- links

    public JsonElement utils_resolveScreenName() {
        String name = need("screen_name");
        Integer user = userId(name);
        if (user != null) return obj("type", "user", "object_id", user);
        for (JsonObject g : db.groups.values())
            if (name.equals(str(g, "screen_name")) || name.equals("club" + num(g, "id")) || name.equals("public" + num(g, "id")))
                return obj("type", str(g, "type").equals("page") ? "page" : "group", "object_id", num(g, "id"));
        return new JsonArray();
    }

    // ---- work behind the methods

    int person() {
        Integer id = userId(need("user_id"));
        if (id == null) throw invalid("user_id");
        return id;
    }

    JsonObject community(int id) {
        JsonObject g = db.groups.get(Math.abs(id));
        if (g == null) throw new Fail(100, "One of the parameters specified was missing or invalid: group_id is invalid");
        return g;
    }

    JsonElement toggle(JsonArray ids, int id, boolean add) {
        if (add && !has(ids, id)) ids.add(id);
        if (!add) remove(ids, id);
        return json(1);
    }

    /** The community's extra info from the seed's "group_info" object, keyed by id. */
    JsonObject info(int id) {
        JsonObject all = db.seed.getAsJsonObject("group_info");
        return all != null && all.has(String.valueOf(id)) ? all.getAsJsonObject(String.valueOf(id)) : new JsonObject();
    }

    /** A page of a wall, newest first, with the people and communities named. */
    JsonObject wall(List<JsonObject> posts, int offset, int count) {
        p.put("start_from", String.valueOf(offset));
        p.put("count", String.valueOf(count));
        JsonObject r = feed(posts);
        r.remove("next_from");
        return r;
    }

    JsonObject postOf(int owner, int id) {
        JsonObject post = db.post(owner, id);
        if (post == null) throw new Fail(100, "One of the parameters specified was missing or invalid: post_id is invalid");
        return post;
    }

    JsonObject photoOf(int owner, int id) {
        JsonObject ph = db.photos.get(owner + "_" + id);
        if (ph == null) throw new Fail(200, "Access denied");
        return ph;
    }

    JsonObject video(int owner, int id) {
        for (JsonElement v : list(db.seed, "videos"))
            if (num(v.getAsJsonObject(), "owner_id") == owner && num(v.getAsJsonObject(), "id") == id) return v.getAsJsonObject();
        return null;
    }

    /** The object whose comments are asked for: a post, a photo or a video. */
    JsonObject item(String type, int owner, int id) {
        JsonObject target = switch (type) {
            case "photo" -> db.photos.get(owner + "_" + id);
            case "video" -> video(owner, id);
            default -> db.post(owner, id);
        };
        if (target == null) throw new Fail(100, "One of the parameters specified was missing or invalid: " + type + " is invalid");
        return target;
    }

    JsonObject shownPhoto(JsonObject ph) {
        JsonObject shown = photo(ph);
        shown.add("comments", obj("count", list(ph, "comments").size()));
        shown.add("reposts", obj("count", list(ph, "reposts").size(), "user_reposted", has(list(ph, "reposts"), me) ? 1 : 0));
        return shown;
    }

    JsonObject shownVideo(JsonObject v) {
        int owner = num(v, "owner_id"), id = num(v, "id");
        JsonObject files = new JsonObject();
        for (int q : new int[]{240, 360, 480, 720})
            if (q <= (v.has("max_quality") ? num(v, "max_quality") : 720)) files.addProperty("mp4_" + q, "https://" + host + "/media/v" + owner + "_" + id + "_" + q + ".mp4");
        String key = "v" + owner + "_" + id;
        // Every video is reported as 1280 by 720 whatever its max_quality, unlike the real API,
        // which gives the video's own frame size.
        return obj("id", id, "owner_id", owner, "title", str(v, "title"), "description", str(v, "description"),
                "duration", num(v, "duration"), "date", num(v, "date"), "width", 1280, "height", 720, "views", num(v, "views"),
                "comments", list(v, "comments").size(), "photo_320", media(key, 320, 180), "photo_640", media(key, 640, 360),
                "photo_800", media(key, 800, 450), "access_key", v.has("access_key") ? str(v, "access_key") : null,
                "files", files, "player", "https://" + host + "/video_ext.php?oid=" + owner + "&id=" + id,
                "likes", likes(list(v, "likes")), "reposts", obj("count", 0, "user_reposted", 0), "can_add", 1);
    }

    static JsonObject comment(JsonObject target, int id) {
        for (JsonElement c : list(target, "comments")) if (num(c.getAsJsonObject(), "id") == id) return c.getAsJsonObject();
        return null;
    }

    JsonObject comment(JsonObject c, int owner, Set<Integer> authors) {
        authors.add(num(c, "from_id"));
        return obj("id", num(c, "id"), "from_id", num(c, "from_id"), "owner_id", owner, "date", num(c, "date"), "text", str(c, "text"),
                "likes", likes(list(c, "likes")), "attachments", attachments(list(c, "attachments")),
                "reply_to_comment", c.has("reply_to_comment") ? num(c, "reply_to_comment") : null,
                "reply_to_user", c.has("reply_to_user") ? num(c, "reply_to_user") : null,
                "parents_stack", c.has("thread_of") ? arr(List.of(num(c, "thread_of"))) : new JsonArray());
    }

    /** Adds the profiles and groups of the authors (people: positive ids, communities: negative). */
    JsonObject withAuthors(JsonObject r, Set<Integer> authors) {
        Set<Integer> people = new LinkedHashSet<>();
        JsonArray groups = new JsonArray();
        for (int a : authors)
            if (a > 0) people.add(a);
            else if (db.groups.containsKey(-a)) groups.add(group(-a, Set.of()));
        r.add("profiles", profiles(people, fields()));
        r.add("groups", groups);
        return r;
    }

    /**
     * A new comment on the item: message and/or attachments or sticker_id; reply_to_comment puts it into the
     * thread of that comment; from_group (an administered community) signs it as that community.
     */
    JsonElement createComment(String type, String idKey) {
        int owner = i("owner_id", me);
        JsonObject target = item(type, owner, i(idKey, 0));
        int from = me, group = i("from_group", 0);
        if (group != 0) {
            if (!has(list(community(group), "admins"), me)) throw new Fail(15, "Access denied: could not access to this community");
            from = -Math.abs(group);
        }
        JsonArray attachments = new JsonArray();
        for (String a : s("attachments").split(",")) {
            java.util.regex.Matcher x = ATTACHMENT.matcher(a.trim());
            if (a.isBlank()) continue;
            if (!x.matches()) throw invalid("attachments");
            int o = parse("attachments", x.group(2)), id = parse("attachments", x.group(3));
            JsonObject item = x.group(1).equals("photo") ? db.photos.get(o + "_" + id) : db.post(o, id) != null ? obj("owner_id", o, "id", id) : null;
            if (item == null) throw invalid("attachments");
            attachments.add(obj("type", x.group(1), x.group(1), item));
        }
        if (db.stickerPack.containsKey(i("sticker_id", 0)))
            attachments.add(obj("type", "sticker", "sticker", obj("sticker_id", i("sticker_id", 0))));
        if (s("message").isEmpty() && attachments.size() == 0) throw new Fail(100, "One of the parameters specified was missing or invalid: message is empty");
        int id = 1;
        for (JsonObject post : type.equals("post") ? db.posts : List.of(target))
            if (num(post, "owner_id") == owner) for (JsonElement c : list(post, "comments")) id = Math.max(id, num(c.getAsJsonObject(), "id") + 1);
        JsonObject c = obj("id", id, "from_id", from, "date", now(), "text", s("message"), "attachments", attachments);
        int reply = i("reply_to_comment", 0);
        if (reply != 0) {
            JsonObject parent = comment(target, reply);
            if (parent == null) throw invalid("reply_to_comment");
            c.addProperty("reply_to_comment", reply);
            c.addProperty("reply_to_user", num(parent, "from_id"));
            c.addProperty("thread_of", parent.has("thread_of") ? num(parent, "thread_of") : reply);
        }
        ownList(target, "comments").add(c);
        return obj("comment_id", id, "parents_stack", c.has("thread_of") ? arr(List.of(num(c, "thread_of"))) : new JsonArray());
    }

    /** Deletes a comment: its author, the item's owner or the owning community's admin may. Replies in its thread stay. */
    JsonElement deleteComment(String type) {
        int owner = i("owner_id", me), id = i("comment_id", 0);
        for (JsonObject target : type.equals("post") ? db.posts : List.of(item(type, owner, i(type + "_id", 0) == 0 ? anyItem(type, owner, id) : i(type + "_id", 0)))) {
            JsonObject c = num(target, "owner_id") == owner ? comment(target, id) : null;
            if (c == null) continue;
            boolean admin = owner < 0 && has(list(community(-owner), "admins"), me);
            if (num(c, "from_id") != me && owner != me && !admin) throw new Fail(15, "Access denied");
            list(target, "comments").remove(c);
            return json(1);
        }
        throw new Fail(100, "One of the parameters specified was missing or invalid: comment_id is invalid");
    }

    /** The id of the owner's photo or video that holds comment id (the API finds it by the comment alone). */
    int anyItem(String type, int owner, int commentId) {
        Iterable<JsonObject> all = type.equals("photo") ? db.photos.values() : videos();
        for (JsonObject x : all) if (num(x, "owner_id") == owner && comment(x, commentId) != null) return num(x, "id");
        throw new Fail(100, "One of the parameters specified was missing or invalid: comment_id is invalid");
    }

    /** How many of the seed's videos or docs the owner has: their own, and the videos they added. */
    int owned(String key, int owner) {
        int n = 0;
        for (JsonElement e : list(db.seed, key))
            if (num(e.getAsJsonObject(), "owner_id") == owner || has(list(e.getAsJsonObject(), "added_by"), owner)) n++;
        return n;
    }

    List<JsonObject> videos() {
        List<JsonObject> v = new ArrayList<>();
        for (JsonElement e : list(db.seed, "videos")) v.add(e.getAsJsonObject());
        return v;
    }

    /** A complaint, kept in the seed's "reports" list for whoever checks them. */
    JsonElement report(String type, int owner, int id) {
        ownList(db.seed, "reports").add(obj("type", type, "owner_id", owner, "item_id", id, "reason", i("reason", 0), "from", me));
        return json(1);
    }

    /** A new post on wall (a user or -community) that carries object (wall/photo<owner>_<id>, else a link). */
    JsonObject share(String object, int wall, String message) {
        java.util.regex.Matcher x = java.util.regex.Pattern.compile("(wall|photo|doc|video)(-?\\d+)_(\\d+)").matcher(object);
        if (!x.matches()) throw invalid("object");
        if (wall < 0 && !has(list(community(-wall), "admins"), me)) throw new Fail(15, "Access denied");
        int owner = parse("object", x.group(2)), id = parse("object", x.group(3)), next = 1;
        for (JsonObject post : db.posts) if (num(post, "owner_id") == wall) next = Math.max(next, num(post, "id") + 1);
        JsonObject copy = obj("owner_id", wall, "id", next, "from_id", wall < 0 ? wall : me, "date", now(), "text", message,
                "likes", new JsonArray(), "comments", new JsonArray(), "views", 0);
        switch (x.group(1)) {
            case "wall" -> {
                JsonObject source = postOf(owner, id);
                copy.add("copy_history", arr(List.of(obj("owner_id", owner, "id", id))));
                if (!has(list(source, "reposts"), me)) ownList(source, "reposts").add(me);
            }
            case "photo" -> copy.add("attachments", arr(List.of(obj("type", "photo", "photo", photoOf(owner, id)))));
            default -> copy.addProperty("text", (message + " https://vk.com/" + object).trim());
        }
        db.posts.add(copy);
        return copy;
    }
}
