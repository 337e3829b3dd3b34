/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods of the news feed, posting, polls, likes lists and notifications, in the same form as Methods (public method = API method, '.' written as '_').
 * Their data is in seed-feed.json: polls ({owner_id, id, question, answers[{id, text, voters[]}], multiple, anonymous}),
 * places; what the user hid from the news goes with the account settings (news_banned, news_ignored).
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
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers news-feed, wall, poll, place, likes-list and notification API calls by reading and
 * changing the shared Store: posts and photos live in db's collections, polls, places and albums
 * are lists under db.seed reached through seedList, and hidden items and bans go into the user's
 * settings. Each call's parameters come from the inherited map through s, i, flag and need, and
 * bad input ends in a thrown Fail. wall_post and wall_edit share fill, which turns the message,
 * attachments and place parameters into the post's text, attachments and geo. The poll methods
 * share poll(), which also copies answer_id into answer_ids when the latter is empty. New posts,
 * photos, polls, places and albums take the highest id already in their collection plus one, and
 * geocode builds its own instance for user 0 and passes the latlng pair to distance as latitude
 * and longitude.
 */
final class FeedMethods extends Methods {
    static final Pattern ITEM = Pattern.compile("(photo|video|doc|poll|wall|audio)(-?\\d+)_(\\d+)(?:_\\w+)?");

    FeedMethods(Store db, int me, String host, Map<String, String> params) {
        super(db, me, host, params);
    }

    // ---- the post menu

    public JsonElement newsfeed_ignoreItem() {
        if (db.post(i("owner_id", 0), i("item_id", 0)) == null) throw invalid("item_id");
        ownList(settings(), "news_ignored").add(i("owner_id", 0) + "_" + i("item_id", 0));
        return json(1);
    }

    /** Hides people (user_ids / user_id) and communities (group_ids, kept negative) from the user's news. */
    public JsonElement newsfeed_addBan() {
        JsonArray banned = ownList(settings(), "news_banned");
        for (String k : new String[]{"user_ids", "group_ids"})
            for (String x : s(k).split(",")) {
                if (x.isBlank()) continue;
                int id = k.equals("group_ids") ? -Math.abs(parse(k, x.trim())) : parse(k, x.trim());
                if (!has(banned, id)) banned.add(id);
            }
        return json(1);
    }

    public JsonElement wall_pin() {
        return pin(1);
    }

    public JsonElement wall_unpin() {
        return pin(0);
    }

    public JsonElement fave_getUsers() {
        JsonArray items = new JsonArray();
        for (JsonElement id : list(db.user(me), "fave_users")) items.add(profile(id.getAsInt(), fields()));
        return obj("count", items.size(), "items", items);
    }

    // ---- writing

    /** A new post on owner_id's wall (or, with post_id, a suggested post published); publish_date dates it. */
    public JsonElement wall_post() {
        int owner = s("owner_id").isEmpty() ? me : i("owner_id", me);
        JsonObject post = i("post_id", 0) > 0 ? db.post(owner, i("post_id", 0)) : null;
        if (post == null) {
            if (owner > 0 ? owner != me && !db.friends(me, owner) : db.groups.get(-owner) == null) throw new Fail(214, "Access to adding post denied");
            int id = 0;
            for (JsonObject p : db.posts) if (num(p, "owner_id") == owner) id = Math.max(id, num(p, "id"));
            post = obj("owner_id", owner, "id", id + 1, "likes", new JsonArray(), "comments", new JsonArray(), "views", 0);
            db.posts.add(post);
        } else post.remove("suggested");
        fill(post);
        boolean asGroup = owner < 0 && flag("from_group") && has(list(db.groups.get(-owner), "admins"), me);
        post.addProperty("from_id", asGroup ? owner : me);
        if (asGroup && flag("signed")) post.addProperty("signer_id", me);
        post.addProperty("date", s("publish_date").isEmpty() ? now() : i("publish_date", 0));
        return obj("post_id", num(post, "id"));
    }

    public JsonElement wall_edit() {
        JsonObject post = db.post(i("owner_id", me), i("post_id", 0));
        if (post == null) throw invalid("post_id");
        if (num(post, "from_id") != me && !(num(post, "owner_id") == me && !post.has("from_id"))) throw new Fail(15, "Access denied");
        fill(post);
        post.addProperty("edited", now());
        return obj("post_id", num(post, "id"));
    }

    /** Saves a photo the upload server took (photo = its answer) as a wall photo of the user. */
    public JsonElement photos_saveWallPhoto() {
        JsonArray sent;
        try {
            sent = JsonParser.parseString(need("photo")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw invalid("photo");
        }
        Store.Upload up = db.uploads.get(num(sent.get(0).getAsJsonObject(), "upload"));
        if (up == null || up.user() != me) throw new Fail(121, "Invalid hash");
        int w = 604, h = 604, id = 1;
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new ByteArrayInputStream(up.data()));
            if (image != null) {
                w = image.getWidth();
                h = image.getHeight();
            }
        } catch (java.io.IOException ignored) {
            // not a picture the JDK reads: the default size
        }
        for (String k : db.photos.keySet()) if (k.startsWith(me + "_")) id = Math.max(id, Integer.parseInt(k.substring(k.indexOf('_') + 1)) + 1);
        JsonObject ph = obj("id", id, "owner_id", me, "album_id", -14, "w", w, "h", h, "date", now(), "key", "up" + num(sent.get(0).getAsJsonObject(), "upload"));
        db.photos.put(me + "_" + id, ph);
        return arr(List.of(photo(ph)));
    }

    public JsonElement places_search() {
        String q = s("q").toLowerCase();
        JsonArray items = new JsonArray();
        for (JsonElement e : seedList("places")) {
            JsonObject pl = e.getAsJsonObject();
            if (!q.isEmpty() && !str(pl, "title").toLowerCase().contains(q)) continue;
            double d = distance(pl);
            if (d <= 1000.0 * Math.max(1, i("radius", 1))) items.add(obj("id", num(pl, "id"), "title", str(pl, "title"), "address", str(pl, "address"),
                    "latitude", pl.get("latitude"), "longitude", pl.get("longitude"), "distance", (int) d));
        }
        return obj("count", items.size(), "items", items);
    }

    public JsonElement places_add() {
        if (need("title").isBlank()) throw invalid("title");
        int id = 1;
        for (JsonElement e : seedList("places")) id = Math.max(id, num(e.getAsJsonObject(), "id") + 1);
        seedList("places").add(obj("id", id, "title", s("title"), "address", s("address"),
                "latitude", Double.parseDouble(need("latitude")), "longitude", Double.parseDouble(need("longitude"))));
        return obj("id", id);
    }

    /** A new (empty) album of the user's. */
    public JsonElement photos_createAlbum() {
        if (need("title").isBlank()) throw invalid("title");
        int id = 1;
        for (JsonElement e : seedList("photo_albums")) id = Math.max(id, num(e.getAsJsonObject(), "id") + 1);
        JsonObject album = obj("owner_id", me, "id", id, "title", s("title"));
        seedList("photo_albums").add(album);
        return obj("id", id, "owner_id", me, "title", s("title"), "size", 0);
    }

    // ---- polls

    public JsonElement polls_addVote() {
        JsonObject poll = poll();
        if (!poll.has("multiple") || !poll.get("multiple").getAsBoolean())
            for (JsonElement a : list(poll, "answers")) if (has(list(a.getAsJsonObject(), "voters"), me)) throw new Fail(250, "Access to poll denied: already voted");
        for (String a : need("answer_ids").split(",")) {
            JsonArray voters = ownList(answer(poll, a), "voters");
            if (!has(voters, me)) voters.add(me);
        }
        return json(1);
    }

    public JsonElement polls_deleteVote() {
        JsonObject poll = poll();
        for (String a : need("answer_ids").split(",")) remove(ownList(answer(poll, a), "voters"), me);
        return json(1);
    }

    /** The app's procedure for the voters screen: per answer, its voters, and those of them who are friends, men, women. */
    public JsonElement execute_polls_getVoters() {
        JsonObject poll = poll();
        if (poll.has("anonymous") && poll.get("anonymous").getAsBoolean()) throw new Fail(250, "Access to poll denied: anonymous poll");
        JsonArray out = new JsonArray();
        Set<String> f = Set.of("photo_100", "online", "online_mobile", "sex");
        for (String a : need("answer_ids").split(",")) {
            JsonArray users = new JsonArray(), friends = new JsonArray(), man = new JsonArray(), woman = new JsonArray();
            for (JsonElement v : list(answer(poll, a), "voters")) {
                JsonObject u = profile(v.getAsInt(), f);
                if (u == null) continue;
                users.add(u);
                if (db.friends(me, v.getAsInt())) friends.add(u);
                (num(u, "sex") == 2 ? man : woman).add(u);
            }
            out.add(obj("answer_id", parse("answer_ids", a.trim()), "users", obj("count", users.size(), "items", users),
                    "friends", friends, "man", man, "woman", woman));
        }
        return out;
    }

    /** A new poll of the user (add_answers: a JSON array of texts); its owner and id go into a post's attachments as poll<owner>_<id>. */
    public JsonElement polls_create() {
        if (need("question").isBlank()) throw invalid("question");
        JsonArray texts;
        try {
            texts = JsonParser.parseString(need("add_answers")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw invalid("add_answers");
        }
        if (texts.size() == 0 || texts.size() > 10) throw invalid("add_answers");
        JsonArray answers = new JsonArray();
        for (JsonElement t : texts) answers.add(obj("id", answers.size() + 1, "text", t.getAsString(), "voters", new JsonArray()));
        int id = 1;
        for (JsonElement e : seedList("polls")) id = Math.max(id, num(e.getAsJsonObject(), "id") + 1);
        JsonObject poll = obj("owner_id", me, "id", id, "created", now(), "question", s("question"), "answers", answers,
                "anonymous", flag("is_anonymous"), "multiple", flag("is_multiple"), "end_date", i("end_date", 0),
                "background_id", s("background_id").isEmpty() ? null : i("background_id", 0));
        seedList("polls").add(poll);
        return poll(poll);
    }

    // ---- who liked, notifications

    /** The app's procedure for the likes list: who liked the item (filter=likes) or shared it (copies); friends_only=1 keeps friends. */
    public JsonElement execute_likes_getWIthPhotos() {
        List<Integer> who = new ArrayList<>();
        if (s("filter").equals("copies")) {
            for (JsonObject post : db.posts)
                for (JsonElement c : list(post, "copy_history"))
                    if (num(c.getAsJsonObject(), "owner_id") == i("owner_id", 0) && num(c.getAsJsonObject(), "id") == i("item_id", 0)
                            && num(post, "owner_id") > 0) who.add(num(post, "owner_id"));
        } else for (JsonElement e : likeTarget()) who.add(0, e.getAsInt());
        if (flag("friends_only")) who.removeIf(id -> !db.friends(me, id));
        return profiles(new LinkedHashSet<>(who), Set.of("photo_100", "online", "online_mobile"));
    }

    public JsonElement notifications_markAsViewed() {
        db.user(me).addProperty("notifications", 0);
        return json(1);
    }

    /**
     * The app's procedure for the notifications list: likes, comments, posts on the wall and shares of
     * the user's posts by others, friend requests (followers); with the people and communities they name.
     */
    public JsonElement execute_reply() {
        JsonArray likes = new JsonArray(), comments = new JsonArray(), wall = new JsonArray(), reposts = new JsonArray(), followers = new JsonArray();
        Set<Integer> people = new LinkedHashSet<>(), communities = new LinkedHashSet<>();
        for (JsonObject p : db.posts) {
            int owner = num(p, "owner_id"), from = p.has("from_id") ? num(p, "from_id") : owner;
            if (owner == me && from != me) {
                wall.add(obj("type", "wall", "date", num(p, "date"), "feedback", obj("from_id", from, "id", num(p, "id"), "to_id", me, "text", str(p, "text"))));
                people.add(from);
            }
            for (JsonElement c : list(p, "copy_history")) {
                JsonObject src = db.post(num(c.getAsJsonObject(), "owner_id"), num(c.getAsJsonObject(), "id"));
                if (src != null && num(src, "owner_id") == me && owner != me) {
                    reposts.add(obj("type", "copy_post", "date", num(p, "date"), "parent", parent(src),
                            "feedback", obj("items", arr(List.of(obj("from_id", owner, "id", num(p, "id"), "to_id", owner))))));
                    people.add(owner);
                }
            }
            if (owner != me) continue;
            JsonArray likers = new JsonArray();
            for (JsonElement l : list(p, "likes")) if (l.getAsInt() != me) likers.add(obj("from_id", l.getAsInt(), "to_id", me));
            for (JsonElement l : likers) people.add(num(l.getAsJsonObject(), "from_id"));
            if (likers.size() > 0) likes.add(obj("type", "like_post", "date", num(p, "date"), "parent", parent(p), "feedback", obj("items", likers)));
            for (JsonElement e : list(p, "comments")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "from_id") == me) continue;
                comments.add(obj("type", "comment_post", "date", num(c, "date"), "parent", parent(p),
                        "feedback", obj("from_id", num(c, "from_id"), "id", num(c, "id"), "to_id", me, "text", str(c, "text"), "parents_stack", new JsonArray())));
                if (num(c, "from_id") > 0) people.add(num(c, "from_id"));
                else communities.add(-num(c, "from_id"));
            }
        }
        for (JsonElement r : list(db.user(me), "requests")) {
            followers.add(obj("type", "follow", "date", num(db.user(r.getAsInt()), "last_seen"), "feedback", obj("items", arr(List.of(obj("from_id", r.getAsInt()))))));
            people.add(r.getAsInt());
        }
        JsonArray groups = new JsonArray();
        for (int g : communities) if (db.groups.containsKey(g)) groups.add(group(g, Set.of()));
        return obj("profiles", profiles(people, Set.of("photo_100", "sex", "online")), "groups", groups,
                "likes", obj("items", likes), "followers", obj("items", followers), "friends", obj("items", new JsonArray()),
                "comments", obj("items", comments), "wall", obj("items", wall), "reposts", obj("items", reposts));
    }

    /** The maps service's reverse geocoding (latlng=lat,lon): the street address of a seeded place within 200 m. */
    static JsonObject geocode(Store db, Map<String, String> params) {
        // In this stub, reverse geocoding only finds seeded places within 200 m, so any other
        // point answers ZERO_RESULTS, unlike a real reverse-geocoding service, which resolves
        // arbitrary coordinates to addresses.
        FeedMethods m = new FeedMethods(db, 0, "", new java.util.HashMap<>(params));
        String[] at = m.s("latlng").split(",");
        if (at.length != 2) return obj("results", new JsonArray(), "status", "INVALID_REQUEST");
        m.p.put("latitude", at[0]);
        m.p.put("longitude", at[1]);
        JsonArray results = new JsonArray();
        for (JsonElement e : m.seedList("places"))
            if (m.distance(e.getAsJsonObject()) < 200)
                results.add(obj("types", arr(List.of("street_address")), "formatted_address", str(e.getAsJsonObject(), "address")));
        return obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    // ---- work behind the methods

    JsonElement pin(int pinned) {
        JsonObject post = db.post(i("owner_id", me), i("post_id", 0));
        if (post == null) throw invalid("post_id");
        int owner = num(post, "owner_id");
        if (owner != me && !(owner < 0 && has(list(db.groups.get(-owner), "admins"), me))) throw new Fail(15, "Access denied");
        for (JsonObject p : db.posts) if (num(p, "owner_id") == owner && pinned == 1) p.addProperty("is_pinned", 0);
        post.addProperty("is_pinned", pinned);
        return json(1);
    }

    /** Text, attachments and place of a post from this call's message, attachments, lat/long and place_id. */
    void fill(JsonObject post) {
        JsonArray attachments = new JsonArray();
        for (String a : s("attachments").split(",")) {
            a = a.trim();
            if (a.isEmpty()) continue;
            if (a.matches("https?://\\S+")) {
                attachments.add(obj("type", "link", "link", obj("url", a, "title", a.replaceAll("https?://([^/]+).*", "$1"), "caption", "", "description", "")));
                continue;
            }
            Matcher x = ITEM.matcher(a);
            if (!x.matches()) throw invalid("attachments");
            int owner = parse("attachments", x.group(2)), id = parse("attachments", x.group(3));
            JsonObject item = switch (x.group(1)) {
                case "photo" -> db.photos.get(owner + "_" + id);
                case "wall" -> db.post(owner, id) == null ? null : obj("owner_id", owner, "id", id);
                case "poll" -> find("polls", owner, id) == null ? null : obj("owner_id", owner, "id", id);
                case "doc" -> find("docs", owner, id);
                case "video" -> find("videos", owner, id);
                default -> audio(owner, id);
            };
            if (item == null) throw invalid("attachments");
            attachments.add(obj("type", x.group(1), x.group(1), item));
        }
        if (s("message").isEmpty() && attachments.size() == 0) throw new Fail(100, "One of the parameters specified was missing or invalid: message is empty or invalid");
        post.addProperty("text", s("message"));
        post.add("attachments", attachments);
        post.remove("geo");
        if (!s("lat").isEmpty() && !s("long").isEmpty())
            post.add("geo", obj("type", "point", "coordinates", s("lat") + " " + s("long")));
        else if (i("place_id", 0) > 0) {
            JsonObject place = find("places", 0, i("place_id", 0));
            if (place == null) throw invalid("place_id");
            post.add("geo", obj("type", "point", "coordinates", place.get("latitude") + " " + place.get("longitude"),
                    "place", obj("id", num(place, "id"), "title", str(place, "title"), "address", str(place, "address"))));
        }
        if (flag("friends_only")) post.addProperty("friends_only", 1);
        post.addProperty("comments_closed", flag("close_comments"));
    }

    JsonObject parent(JsonObject post) {
        int owner = num(post, "owner_id");
        return obj("id", num(post, "id"), "to_id", owner, "from_id", post.has("from_id") ? num(post, "from_id") : owner,
                "date", num(post, "date"), "text", str(post, "text"), "attachments", attachments(list(post, "attachments")));
    }

    JsonObject poll() {
        JsonObject poll = find("polls", i("owner_id", 0), i("poll_id", 0));
        if (poll == null) throw invalid("poll_id");
        if (s("answer_ids").isEmpty()) p.put("answer_ids", s("answer_id"));
        return poll;
    }

    JsonObject answer(JsonObject poll, String id) {
        for (JsonElement a : list(poll, "answers")) if (str(a.getAsJsonObject(), "id").equals(id.trim())) return a.getAsJsonObject();
        throw invalid("answer_ids");
    }

    JsonArray seedList(String key) {
        return ownList(db.seed, key);
    }

    /** Metres from the call's latitude/longitude to a place. */
    double distance(JsonObject place) {
        double lat = Double.parseDouble(need("latitude")), lon = Double.parseDouble(need("longitude"));
        double dy = (place.get("latitude").getAsDouble() - lat) * 111320, dx = (place.get("longitude").getAsDouble() - lon) * 111320 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }
}
