/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods of videos, photos, documents, friends, communities, bookmarks and accounts, in the same form as Methods (public method = API method, '.' written as '_').
 * Their data is in seed-sections.json: videos, video_albums, photo_albums, photos, docs, and
 * section_* (invitations with who sent them, hidden followers, request messages, bookmarks).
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
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class SectionMethods extends Methods {
    /** Document types of docs.get: 1 text, 2 archive, 3 gif, 4 image, 5 audio, 6 video, 7 e-book, 8 other. */
    static final List<String> DOC_EXT = List.of("", "txt pdf doc docx odt rtf", "zip rar 7z gz tar", "gif", "jpg jpeg png bmp webp",
            "mp3 ogg wav m4a", "mp4 avi mkv mov 3gp", "epub fb2 djvu mobi");

    SectionMethods(Store db, int me, String host, Map<String, String> params) {
        super(db, me, host, params);
        if (!db.seed.has("section_ready")) {        // once per store: what the seed's short form leaves to compute
            db.seed.addProperty("section_ready", true);
            for (JsonElement e : seedList("photos")) {
                JsonObject ph = e.getAsJsonObject();
                db.photos.put(num(ph, "owner_id") + "_" + num(ph, "id"), ph);
            }
            for (JsonObject g : db.groups.values())
                if (g.has("start_in")) g.addProperty("start_date", db.loaded + num(g, "start_in"));
            for (JsonElement e : seedList("section_invites")) {
                JsonObject inv = e.getAsJsonObject();
                JsonArray invites = ownList(db.user(num(inv, "user")), "invites");
                if (!has(invites, num(inv, "group"))) invites.add(num(inv, "group"));
            }
        }
    }

    // ---- videos

    /** A user's videos (own and added), album_id -1 those they uploaded, another album_id that album's; newest first. */
    public JsonElement video_get() {
        int owner = s("owner_id").isEmpty() ? me : i("owner_id", me), album = i("album_id", 0);
        return videos(v -> album == -1 ? num(v, "owner_id") == owner
                : album != 0 ? num(v, "owner_id") == owner && has(list(v, "album_ids"), album)
                : num(v, "owner_id") == owner || has(list(v, "added_by"), owner));
    }

    public JsonElement video_search() {
        String q = need("q").toLowerCase(Locale.ROOT);
        return videos(v -> str(v, "title").toLowerCase(Locale.ROOT).contains(q));
    }

    public JsonElement fave_getVideos() {
        JsonArray fave = fave("videos");
        return videos(v -> holds(fave, v));
    }

    public JsonElement video_getAlbums() {
        int owner = s("owner_id").isEmpty() ? me : i("owner_id", me);
        List<JsonObject> albums = new ArrayList<>();
        for (JsonElement e : seedList("video_albums")) if (num(e.getAsJsonObject(), "owner_id") == owner) albums.add(e.getAsJsonObject());
        JsonArray items = new JsonArray();
        for (JsonObject a : page(albums, i("offset", 0), i("count", 50))) {
            int count = 0;
            for (JsonElement v : seedList("videos"))
                if (num(v.getAsJsonObject(), "owner_id") == owner && has(list(v.getAsJsonObject(), "album_ids"), num(a, "id"))) count++;
            String key = "va" + owner + "_" + num(a, "id");
            items.add(obj("id", num(a, "id"), "owner_id", owner, "title", str(a, "title"), "count", count,
                    "updated_time", num(a, "date"), "photo_160", media(key, 160, 90), "photo_320", media(key, 320, 180)));
        }
        return obj("count", albums.size(), "items", items);
    }

    /** Makes the video record and hands out where its file goes; the upload server answers with its video_id. */
    public JsonElement video_save() {
        int id = 1;
        for (JsonElement v : seedList("videos")) if (num(v.getAsJsonObject(), "owner_id") == me) id = Math.max(id, num(v.getAsJsonObject(), "id") + 1);
        String title = s("name").isEmpty() ? "Без названия" : s("name");
        seedList("videos").add(obj("owner_id", me, "id", id, "title", title, "duration", 0, "views", 0, "date", now(),
                "is_private", flag("is_private") ? 1 : 0));
        return obj("upload_url", uploadUrl("video") + "&video_id=" + id, "video_id", id, "owner_id", me, "title", title,
                "access_key", "");
    }

    // ---- photos

    public JsonElement photos_getAll() {
        int owner = s("owner_id").isEmpty() ? me : i("owner_id", me);
        return photos(ph -> num(ph, "owner_id") == owner && num(ph, "album_id") != -3 && num(ph, "album_id") != -14);
    }

    public JsonElement photos_get() {
        int owner = s("owner_id").isEmpty() ? me : i("owner_id", me);
        String album = need("album_id");
        int id = album.equals("wall") ? -7 : album.equals("profile") ? -6 : album.equals("saved") ? -15 : parse("album_id", album);
        return photos(ph -> num(ph, "owner_id") == owner && (ph.has("album_id") ? num(ph, "album_id") : -7) == id);
    }

    /** Photos where the user is marked. */
    public JsonElement photos_getUserPhotos() {
        int user = i("user_id", me);
        return photos(ph -> has(list(ph, "tags"), user));
    }

    public JsonElement fave_getPhotos() {
        JsonArray fave = fave("photos");
        return photos(ph -> holds(fave, ph));
    }

    /** Albums with their size and cover; need_system=1 adds the wall and profile albums that hold photos. */
    public JsonElement photos_getAlbums() {
        int owner = s("owner_id").isEmpty() ? me : i("owner_id", me);
        List<JsonObject> albums = new ArrayList<>();
        for (JsonElement e : seedList("photo_albums")) if (num(e.getAsJsonObject(), "owner_id") == owner) albums.add(e.getAsJsonObject());
        if (flag("need_system"))
            for (int sys : new int[]{-6, -7, -15})
                if (!albumPhotos(owner, sys).isEmpty())
                    albums.add(obj("owner_id", owner, "id", sys, "title", sys == -6 ? "Фотографии со страницы" : sys == -7 ? "Фотографии на стене" : "Сохранённые фотографии"));
        JsonArray items = new JsonArray();
        for (JsonObject a : page(albums, i("offset", 0), i("count", 100))) {
            List<JsonObject> in = albumPhotos(owner, num(a, "id"));
            JsonObject cover = null;
            for (JsonObject ph : in) if (num(ph, "id") == num(a, "thumb_id")) cover = ph;
            if (cover == null && !in.isEmpty()) cover = in.get(0);
            // Created and updated are the store's load time for every album in this stub, whereas
            // the network's API gives each album's own creation and update times.
            JsonObject o = obj("id", num(a, "id"), "owner_id", owner, "title", str(a, "title"), "size", in.size(),
                    "thumb_id", cover == null ? 0 : num(cover, "id"), "created", db.loaded, "updated", db.loaded);
            if (flag("need_covers") && cover != null)
                if (flag("photo_sizes")) o.add("sizes", photo(cover).get("sizes"));
                else o.addProperty("thumb_src", str(photo(cover), "photo_604"));
            items.add(o);
        }
        return obj("count", albums.size(), "items", items);
    }

    // ---- documents

    /** type 0 (or none) all the owner's documents, else those of that type; newest first. */
    public JsonElement docs_get() {
        int owner = s("owner_id").isEmpty() ? me : i("owner_id", me), type = i("type", 0);
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement e : seedList("docs")) {
            JsonObject d = e.getAsJsonObject();
            if (num(d, "owner_id") == owner && (type == 0 || num(d, "type") == type)) docs.add(d);
        }
        docs.sort(Comparator.comparingInt((JsonObject d) -> num(d, "date")).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject d : page(docs, i("offset", 0), i("count", 2000))) items.add(doc(d));
        return obj("count", docs.size(), "items", items);
    }

    /** Saves an uploaded file (file = what the upload server answered) as the user's document. */
    public JsonElement docs_save() {
        Store.Upload up = db.uploads.get(i("file", 0));
        if (up == null || up.user() != me) throw new Fail(1150, "Invalid document id");
        String title = s("title").isEmpty() ? up.name() : s("title");
        String ext = title.contains(".") ? title.substring(title.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        int type = 8, id = 1;
        for (int t = 1; t < DOC_EXT.size(); t++) if (!ext.isEmpty() && List.of(DOC_EXT.get(t).split(" ")).contains(ext)) type = t;
        for (JsonElement e : seedList("docs")) if (num(e.getAsJsonObject(), "owner_id") == me) id = Math.max(id, num(e.getAsJsonObject(), "id") + 1);
        JsonObject d = obj("owner_id", me, "id", id, "title", title, "ext", ext, "type", type, "size", up.data().length,
                "date", now(), "upload", i("file", 0));
        seedList("docs").add(d);
        JsonArray answer = new JsonArray();
        answer.add(doc(d));
        return answer;
    }

    // ---- friends and people

    /**
     * The app's procedure for its friends screen: user_id's friends (order=hints: the most recently
     * seen first, count of them; order=name: by first name), with the counters the screen's tabs show.
     */
    public JsonElement execute_friends_get() {
        int user = s("user_id").isEmpty() ? me : i("user_id", me);
        if (db.user(user) == null) throw invalid("user_id");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement f : list(db.user(user), "friends")) ids.add(f.getAsInt());
        Comparator<Integer> byName = Comparator.comparing((Integer id) -> str(db.user(id), "first_name"))
                .thenComparing(id -> str(db.user(id), "last_name"));
        ids.sort(s("order").equals("hints")
                ? Comparator.comparingInt((Integer id) -> num(db.user(id), "online")).thenComparingInt(id -> num(db.user(id), "last_seen")).reversed()
                : byName);
        JsonArray items = new JsonArray();
        for (int id : page(ids, i("offset", 0), i("count", 5000))) items.add(profile(id, fields()));
        int target = s("target_uid").isEmpty() ? 0 : i("target_uid", 0);
        return obj("count", ids.size(), "requests_count", user == me ? list(db.user(me), "requests").size() : 0,
                "out_requests", user == me ? outRequests().size() : 0,
                "mutual_count", target != 0 && target != me ? mutual(target).size() : null, "items", items);
    }

    /** Incoming requests (out=1: the user's own, not yet answered); extended=1 gives {user_id, message} items. */
    public JsonElement friends_getRequests() {
        List<Integer> ids = new ArrayList<>();
        if (flag("out")) ids.addAll(outRequests());
        else for (JsonElement r : list(db.user(me), "requests")) ids.add(r.getAsInt());
        JsonArray items = new JsonArray();
        JsonObject messages = db.seed.getAsJsonObject("section_request_messages");
        for (int id : page(ids, i("offset", 0), i("count", 100))) {
            String key = flag("out") ? me + ">" + id : id + ">" + me;
            items.add(flag("extended") ? obj("user_id", id, "message", messages != null && messages.has(key) ? str(messages, key) : null) : json(id));
        }
        return obj("count", ids.size(), "items", items);
    }

    public JsonElement friends_getMutual() {
        return arr(page(mutual(i("target_uid", 0)), i("offset", 0), i("count", 1000)));
    }

    /** Accepts user_id's request (2), or sends the user a request (1). */
    public JsonElement friends_add() {
        int user = person(need("user_id"));
        JsonArray mine = ownList(db.user(me), "requests");
        if (db.friends(me, user)) throw new Fail(242, "Already in friends list");
        if (has(mine, user)) {
            remove(mine, user);
            ownList(db.user(me), "friends").add(user);
            ownList(db.user(user), "friends").add(me);
            return json(2);
        }
        if (!has(list(db.user(user), "requests"), me)) ownList(db.user(user), "requests").add(me);
        return json(1);
    }

    /** Ends a friendship, declines user_id's request (they stay a follower) or withdraws the user's own request. */
    public JsonElement friends_delete() {
        int user = person(need("user_id"));
        JsonArray mine = ownList(db.user(me), "requests");
        if (db.friends(me, user)) {
            remove(ownList(db.user(me), "friends"), user);
            remove(ownList(db.user(user), "friends"), me);
            return obj("success", 1, "friend_deleted", 1);
        }
        if (has(mine, user)) {
            remove(mine, user);
            followers(me).add(user);
            return obj("success", 1, "in_request_deleted", 1);
        }
        if (has(list(db.user(user), "requests"), me)) {
            remove(ownList(db.user(user), "requests"), me);
            return obj("success", 1, "out_request_deleted", 1);
        }
        throw invalid("user_id");
    }

    /** People whose name contains q. */
    public JsonElement users_search() {
        String q = s("q").toLowerCase(Locale.ROOT);
        List<Integer> ids = new ArrayList<>();
        for (JsonObject u : db.users.values())
            if ((str(u, "first_name") + " " + str(u, "last_name")).toLowerCase(Locale.ROOT).contains(q)) ids.add(num(u, "id"));
        JsonArray items = new JsonArray();
        for (int id : page(ids, i("offset", 0), i("count", 20))) items.add(profile(id, fields()));
        return obj("count", ids.size(), "items", items);
    }

    /** Followers: unanswered requests to the user and the requests the user declined. */
    public JsonElement users_getFollowers() {
        int user = s("user_id").isEmpty() ? me : i("user_id", me);
        if (db.user(user) == null) throw invalid("user_id");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement r : list(db.user(user), "requests")) ids.add(r.getAsInt());
        for (JsonElement r : followers(user)) if (!ids.contains(r.getAsInt())) ids.add(r.getAsInt());
        JsonArray items = new JsonArray();
        for (int id : page(ids, i("offset", 0), i("count", 100))) items.add(fields().isEmpty() ? json(id) : profile(id, fields()));
        return obj("count", ids.size(), "items", items);
    }

    /** With extended=1: the communities the user is a member of, as one list. */
    public JsonElement users_getSubscriptions() {
        int user = s("user_id").isEmpty() ? me : i("user_id", me);
        if (db.user(user) == null) throw invalid("user_id");
        List<Integer> ids = new ArrayList<>();
        for (JsonObject g : db.groups.values()) if (has(list(g, "members"), user)) ids.add(num(g, "id"));
        // The users part is always empty in this stub, whereas the network's API also lists the
        // people the user follows.
        if (!flag("extended")) return obj("users", obj("count", 0, "items", new JsonArray()), "groups", obj("count", ids.size(), "items", arr(ids)));
        JsonArray items = new JsonArray();
        for (int id : page(ids, i("offset", 0), i("count", 20))) items.add(group(id, fields()));
        return obj("count", ids.size(), "items", items);
    }

    // ---- communities

    /**
     * The app's procedure for its communities screen: user_id's communities (type=1: events;
     * filter_admin=admin: only those they run), with the counts of communities, events and
     * invitations; type=2 adds the invitations with who sent them and the communities' sizes.
     */
    public JsonElement execute_groups_get() {
        int user = s("user_id").isEmpty() ? me : i("user_id", me);
        if (db.user(user) == null) throw invalid("user_id");
        boolean admin = s("filter_admin").equals("admin");
        List<Integer> groups = new ArrayList<>(), events = new ArrayList<>();
        for (JsonObject g : db.groups.values())
            if (has(list(g, "members"), user) && (!admin || has(list(g, "admins"), user)))
                (str(g, "type").equals("event") ? events : groups).add(num(g, "id"));
        List<Integer> shown = s("type").equals("1") ? events : groups;
        JsonArray items = new JsonArray();
        for (int id : page(shown, i("offset", 0), 20)) items.add(group(id, Set.of("start_date", "members_count")));
        JsonArray invites = list(db.user(user), "invites");
        JsonObject r = obj("groups", obj("count", shown.size(), "items", items), "count_invites", invites.size(), "count_events", events.size());
        if (s("type").equals("2")) {
            JsonArray list = new JsonArray(), info = new JsonArray();
            Set<Integer> from = new LinkedHashSet<>();
            List<JsonElement> all = new ArrayList<>();
            invites.forEach(all::add);
            for (JsonElement e : page(all, i("offset", 0), 20)) {
                JsonObject g = group(e.getAsInt(), Set.of("start_date"));
                int by = invitedBy(user, e.getAsInt());
                g.addProperty("invited_by", by);
                if (by != 0) from.add(by);
                list.add(g);
                info.add(obj("id", e.getAsInt(), "members_count", list(db.groups.get(e.getAsInt()), "members").size()));
            }
            r.add("invites", obj("count", invites.size(), "items", list, "profiles", profiles(from, Set.of("photo_100"))));
            r.add("groups_info", info);
        }
        return r;
    }

    public JsonElement groups_search() {
        String q = need("q").toLowerCase(Locale.ROOT);
        List<Integer> ids = new ArrayList<>();
        for (JsonObject g : db.groups.values()) if (str(g, "name").toLowerCase(Locale.ROOT).contains(q)) ids.add(num(g, "id"));
        JsonArray items = new JsonArray();
        for (int id : page(ids, i("offset", 0), i("count", 20))) items.add(group(id, Set.of("start_date")));
        return obj("count", ids.size(), "items", items);
    }

    /** Leaves the community, or declines an invitation to it. */
    public JsonElement groups_leave() {
        JsonObject g = community();
        remove(ownList(db.user(me), "invites"), num(g, "id"));
        remove(ownList(g, "members"), me);
        return json(1);
    }

    /** Members (filter=friends: the user's friends among them), with the fields asked. */
    public JsonElement groups_getMembers() {
        JsonObject g = community();
        List<Integer> ids = new ArrayList<>();
        for (JsonElement m : list(g, "members"))
            if (!s("filter").equals("friends") || db.friends(me, m.getAsInt())) ids.add(m.getAsInt());
        JsonArray items = new JsonArray();
        for (int id : page(ids, i("offset", 0), i("count", 1000))) items.add(fields().isEmpty() ? json(id) : profile(id, fields()));
        return obj("count", ids.size(), "items", items);
    }

    // ---- bookmarks

    /** Bookmarked posts, as the feed answers: items, profiles, groups. */
    public JsonElement fave_getPosts() {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : fave("posts")) {
            String[] k = e.getAsString().split("_");
            JsonObject post = db.post(Integer.parseInt(k[0]), Integer.parseInt(k[1]));
            if (post != null) posts.add(post);
        }
        JsonArray items = new JsonArray();
        Set<Integer> people = new LinkedHashSet<>(), communities = new LinkedHashSet<>();
        for (JsonObject post : page(posts, i("offset", 0), i("count", 50))) {
            JsonObject n = post(post);
            n.addProperty("is_favorite", true);
            items.add(n);
            for (String k : new String[]{"owner_id", "from_id", "signer_id"})
                if (num(n, k) > 0) people.add(num(n, k));
                else if (num(n, k) < 0) communities.add(-num(n, k));
        }
        JsonArray groups = new JsonArray();
        for (int id : communities) if (db.groups.containsKey(id)) groups.add(group(id, fields()));
        return obj("count", posts.size(), "items", items, "profiles", profiles(people, fields()), "groups", groups);
    }

    /** Removes a bookmarked community. */
    public JsonElement fave_removePage() {
        remove(ownList(db.user(me), "fave_groups"), num(community(), "id"));
        return json(1);
    }

    // ---- how they look, and where they are kept

    JsonArray seedList(String key) {
        if (!db.seed.has(key)) db.seed.add(key, new JsonArray());
        return db.seed.getAsJsonArray(key);
    }

    /** The user's bookmarks of a kind, as "owner_id_id" keys (changed in place). */
    JsonArray fave(String kind) {
        if (!db.seed.has("section_fave")) db.seed.add("section_fave", new JsonObject());
        JsonObject all = db.seed.getAsJsonObject("section_fave");
        if (!all.has(String.valueOf(me))) all.add(String.valueOf(me), new JsonObject());
        return ownList(all.getAsJsonObject(String.valueOf(me)), kind);
    }

    static boolean holds(JsonArray keys, JsonObject item) {
        for (JsonElement k : keys) if (k.getAsString().equals(num(item, "owner_id") + "_" + num(item, "id"))) return true;
        return false;
    }

    JsonObject videos(Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedList("videos")) if (which.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingInt((JsonObject v) -> num(v, "date")).reversed());
        JsonArray items = new JsonArray();
        Set<Integer> people = new LinkedHashSet<>(), communities = new LinkedHashSet<>();
        for (JsonObject v : page(list, i("offset", 0), i("count", 100))) {
            int owner = num(v, "owner_id");
            String key = "v" + owner + "_" + num(v, "id");
            // Description is always empty and comments always 0 in this stub, whereas the
            // network's API gives each video's own description and comment count.
            items.add(obj("id", num(v, "id"), "owner_id", owner, "title", str(v, "title"), "duration", num(v, "duration"),
                    "views", num(v, "views"), "date", num(v, "date"), "description", "", "comments", 0,
                    "access_key", v.has("access_key") ? str(v, "access_key") : null, "is_favorite", holds(fave("videos"), v),
                    "photo_130", media(key, 130, 98), "photo_320", media(key, 320, 240), "photo_800", media(key, 800, 450),
                    "player", "https://" + host + "/video_ext.php?oid=" + owner + "&id=" + num(v, "id")));
            if (owner > 0) people.add(owner);
            else communities.add(-owner);
        }
        JsonObject r = obj("count", list.size(), "items", items);
        if (flag("extended")) {
            JsonArray groups = new JsonArray();
            for (int id : communities) if (db.groups.containsKey(id)) groups.add(group(id, fields()));
            r.add("profiles", profiles(people, fields()));
            r.add("groups", groups);
        }
        return r;
    }

    /** Photos that pass, newest first (rev=1 in photos.get: oldest first). */
    JsonObject photos(Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ph : db.photos.values()) if (which.test(ph)) list.add(ph);
        list.sort(Comparator.comparingInt((JsonObject ph) -> num(ph, "date")).thenComparingInt(ph -> num(ph, "id")));
        if (!flag("rev")) java.util.Collections.reverse(list);
        JsonArray items = new JsonArray();
        for (JsonObject ph : page(list, i("offset", 0), i("count", 50))) items.add(photo(ph));
        return obj("count", list.size(), "items", items);
    }

    List<JsonObject> albumPhotos(int owner, int album) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ph : db.photos.values())
            if (num(ph, "owner_id") == owner && (ph.has("album_id") ? num(ph, "album_id") : -7) == album) list.add(ph);
        list.sort(Comparator.comparingInt((JsonObject ph) -> num(ph, "date")).reversed());
        return list;
    }

    JsonObject doc(JsonObject d) {
        int owner = num(d, "owner_id"), id = num(d, "id");
        String url = d.has("upload") ? "https://" + host + "/media/up" + num(d, "upload") + "." + str(d, "ext")
                : "https://" + host + "/doc" + owner + "_" + id + "/" + str(d, "title");
        JsonObject o = obj("id", id, "owner_id", owner, "title", str(d, "title"), "size", d.get("size").getAsLong(),
                "ext", str(d, "ext"), "date", num(d, "date"), "type", num(d, "type"), "url", url);
        if (num(d, "type") == 3 || num(d, "type") == 4) {
            JsonObject preview = obj("photo", obj("sizes", photo(obj("id", id, "owner_id", owner, "w", 1280, "h", 960,
                    "key", "doc" + owner + "_" + id)).get("sizes")));
            if (num(d, "type") == 3) preview.add("video", obj("src", url, "width", 320, "height", 240, "file_size", num(d, "size")));
            o.add("preview", preview);
        }
        return o;
    }

    List<Integer> outRequests() {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject u : db.users.values()) if (has(list(u, "requests"), me)) ids.add(num(u, "id"));
        return ids;
    }

    List<Integer> mutual(int target) {
        if (db.user(target) == null) throw invalid("target_uid");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement f : list(db.user(target), "friends")) if (db.friends(me, f.getAsInt())) ids.add(f.getAsInt());
        return ids;
    }

    JsonArray followers(int user) {
        if (!db.seed.has("section_followers")) db.seed.add("section_followers", new JsonObject());
        return ownList(db.seed.getAsJsonObject("section_followers"), String.valueOf(user));
    }

    int invitedBy(int user, int group) {
        for (JsonElement e : seedList("section_invites")) {
            JsonObject inv = e.getAsJsonObject();
            if (num(inv, "user") == user && num(inv, "group") == group) return num(inv, "from");
        }
        return 0;
    }

    int person(String id) {
        Integer user = userId(id);
        if (user == null) throw new Fail(113, "Invalid user id");
        return user;
    }

    JsonObject community() {
        JsonObject g = db.groups.get(Math.abs(i("group_id", 0)));
        if (g == null) throw new Fail(100, "One of the parameters specified was missing or invalid: group_id is undefined");
        return g;
    }
}
