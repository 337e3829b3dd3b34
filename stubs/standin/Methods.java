/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods. One instance answers one call of /method/<name> for the user whose token came with it.
 * Each public method is the API method of the same name with '.' written as '_': it reads the
 * call's parameters, works on the Store and returns what goes under "response". A failure is a
 * Fail, answered as {"error":{"error_code","error_msg","request_params"}}.
 */
package standin;

import static standin.Store.CHAT;
import static standin.Store.PRIVATE;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Methods {
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Photo size types and the longest side of each. */
    static final String[] SIZE_TYPES = {"s", "m", "x", "y", "z", "w"};
    static final int[] SIZE_LIMITS = {75, 130, 604, 807, 1280, 2560};
    /** What the API puts into every profile of a list that comes with items (feed, messages). */
    static final Set<String> LIST_FIELDS = Set.of("sex", "screen_name", "photo_50", "photo_100", "online");
    static final Pattern ATTACHMENT = Pattern.compile("(photo|wall|audio|doc)(-?\\d+)_(\\d+)(?:_\\w+)?");
    /** What messages.send attaches. */
    static final Pattern MESSAGE_ATTACHMENT = Pattern.compile("(photo|video|wall|audio|doc|poll)(-?\\d+)_(\\d+)(?:_\\w+)?");

    final Store db;
    final int me;
    final String host;
    final Map<String, String> p;

    /** The classes whose public methods are API methods: this one, then one per part of the app. */
    static final List<Class<? extends Methods>> AREAS = List.of(Methods.class, PeopleMethods.class, FeedMethods.class,
            MessageMethods.class, SectionMethods.class, SettingsMethods.class);

    Methods(Store db, int me, String host, Map<String, String> params) {
        this.db = db;
        this.me = me;
        this.host = host;
        this.p = params;
    }

    /** Answers one call of method name; the caller holds the store's monitor. */
    static JsonObject call(Store db, String host, String name, Map<String, String> params) {
        try {
            Method m = null;
            for (Class<? extends Methods> area : AREAS) {
                try {
                    m = area.getDeclaredMethod(name.replace('.', '_'));
                    break;
                } catch (NoSuchMethodException e) {
                    // not this area's
                }
            }
            if (m == null || !name.contains(".") || !Modifier.isPublic(m.getModifiers())) throw new Fail(3, "Unknown method passed");
            Integer user = db.userOf(params.get("access_token"));
            if (user == null && !name.equals("utils.getServerTime") && !(name.equals("users.get") && !params.containsKey("access_token")))
                throw new Fail(5, "User authorization failed: " + (params.containsKey("access_token")
                        ? "invalid access_token (4)." : "no access_token passed."));
            try {
                Methods answer = (Methods) m.getDeclaringClass().getDeclaredConstructor(Store.class, int.class, String.class, Map.class)
                        .newInstance(db, user == null ? 0 : user, host, params);
                return obj("response", m.invoke(answer));
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw new IllegalStateException(e.getCause());
            }
        } catch (Fail f) {
            JsonArray request = arr(List.of(obj("key", "oauth", "value", "1"), obj("key", "method", "value", name)));
            params.forEach((k, v) -> {
                if (!k.equals("access_token")) request.add(obj("key", k, "value", v));
            });
            return obj("error", obj("error_code", f.code, "error_msg", f.getMessage(), "request_params", request));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A song of the seed's "audios" (seed-music.json), as attachments carry it; null if there is none. */
    JsonObject audio(int owner, int id) {
        for (JsonElement e : list(db.seed, "audios"))
            if (num(e.getAsJsonObject(), "owner_id") == owner && num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    // ---- the start and the shell

    public JsonElement stats_trackVisitor() {
        return json(1);
    }

    public JsonElement utils_getServerTime() {
        return json(now());
    }

    /** Sticker packs: extended=0 gives the packs' ids and states, extended=1 adds titles, stickers and previews. */
    public JsonElement store_getProducts() {
        if (!s("type").equals("stickers")) throw invalid("type");
        JsonArray items = new JsonArray();
        for (JsonElement e : db.stickerPacks) {
            JsonObject pack = e.getAsJsonObject();
            int id = num(pack, "id"), active = pack.has("active") ? num(pack, "active") : 1;
            if (s("filters").contains("active") && active == 0) continue;
            JsonObject o = obj("id", id, "type", "stickers", "purchased", 1, "active", active, "promoted", 0,
                    "purchase_date", num(pack, "purchase_date"));
            if (flag("extended")) {
                JsonArray stickers = new JsonArray();
                for (JsonElement sid : list(pack, "stickers")) stickers.add(sticker(sid.getAsInt()));
                o.addProperty("title", str(pack, "title"));
                o.add("stickers", stickers);
                o.add("previews", images("sp" + id));
            }
            items.add(o);
        }
        return obj("count", items.size(), "items", items);
    }

    /** Also answered without a token: the account list at sign-in asks before any session exists. */
    public JsonElement users_get() {
        String ids = s("user_ids").isEmpty() ? s("user_id") : s("user_ids");
        JsonArray out = new JsonArray();
        for (String x : (ids.isEmpty() ? String.valueOf(me) : ids).split(",")) {
            Integer id = userId(x.trim());
            if (id != null) out.add(profile(id, fields()));
        }
        if (out.size() == 0) throw new Fail(113, "Invalid user id");
        return out;
    }

    public JsonElement friends_get() {
        int user = i("user_id", me);
        if (db.user(user) == null) throw invalid("user_id");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement f : list(db.user(user), "friends")) ids.add(f.getAsInt());
        Collections.sort(ids);
        JsonArray items = new JsonArray();
        for (int id : page(ids, i("offset", 0), i("count", 5000))) items.add(fields().isEmpty() ? json(id) : profile(id, fields()));
        return obj("count", ids.size(), "items", items);
    }

    /** The menu's badges: friend requests, unread conversations, community invitations, notifications; own online state. */
    public JsonElement execute_getCounters() {
        JsonObject u = db.user(me);
        return obj("friends", list(u, "requests").size(), "messages", db.unreadConversations(me), "groups", list(u, "invites").size(),
                "notifications", num(u, "notifications"), "online", num(u, "online"),
                "last_seen", obj("time", num(u, "last_seen"), "platform", 4));
    }

    /** Push settings of this device and of the user's conversations; with isNeedConversationsListLoad also the conversation list. */
    public JsonElement execute_account_getPushSettings() {
        JsonObject push = db.user(me).getAsJsonObject("push");
        JsonObject device = db.devices.get(s("device_id"));
        JsonArray items = list(push, "conversations").deepCopy();
        JsonObject r = obj("disabled", num(push, "disabled"), "subscribe", device == null ? "" : str(device, "settings"),
                "is_messages_blocked", 0, "conversations", obj("count", items.size(), "items", items));
        if (flag("isNeedConversationsListLoad")) r.add("conversations_history", conversations(0, 200, "all", fields()));
        return r;
    }

    public JsonElement account_registerDevice() {
        db.devices.put(need("device_id"), obj("user", me, "token", s("token"), "device_model", s("device_model"),
                "system_version", s("system_version"), "settings", s("settings")));
        return json(1);
    }

    public JsonElement account_unregisterDevice() {
        db.devices.remove(need("device_id"));
        return json(1);
    }

    public JsonElement account_setOnline() {
        return setOnline(1);
    }

    public JsonElement account_setOffline() {
        return setOnline(0);
    }

    /** The long-poll server: a path on this server (no scheme), with a key for this user and the current ts and pts. */
    public JsonElement messages_getLongPollServer() {
        // This stub answers ts and pts from the same counter, while in the real API pts is a
        // separate counter of message events.
        return obj("key", db.longPollKey(me), "server", host + "/lp", "ts", db.ts(), "pts", db.ts());
    }

    // ---- the news feed

    /** Posts of source_ids (default: friends and own communities), newest first; start_from is the offset, next_from the next one. */
    public JsonElement newsfeed_get() {
        List<Integer> sources = sourceIds(s("source_ids"));
        List<JsonObject> list = new ArrayList<>();
        if (s("filters").isEmpty() || s("filters").contains("post"))
            for (JsonObject post : db.posts)
                if (sources.contains(num(post, "owner_id")) && num(post, "date") >= i("start_time", 0)
                        && (i("end_time", 0) == 0 || num(post, "date") <= i("end_time", 0)) && !hiddenFromNews(post)) list.add(post);
        return feed(list);
    }

    /** A post the user hid (newsfeed.ignoreItem), from a source the user banned (newsfeed.addBan), or not yet published (postponed or suggested). */
    boolean hiddenFromNews(JsonObject post) {
        JsonObject mine = settingsOf(me);
        return num(post, "date") > now() || post.has("suggested") || has(list(mine, "news_banned"), num(post, "owner_id"))
                || list(mine, "news_ignored").contains(json(num(post, "owner_id") + "_" + num(post, "id")));
    }

    /** Posts of people and communities the user does not follow. */
    public JsonElement newsfeed_getRecommended() {
        List<Integer> own = db.sources(me);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : db.posts)
            if (!own.contains(num(post, "owner_id")) && num(post, "date") >= i("start_time", 0) && !post.has("suggested")) list.add(post);
        return feed(list);
    }

    public JsonElement newsfeed_getLists() {
        JsonArray items = new JsonArray();
        for (JsonElement e : list(db.user(me), "lists")) {
            JsonObject l = e.getAsJsonObject();
            items.add(flag("extended") ? l.deepCopy() : obj("id", num(l, "id"), "title", str(l, "title")));
        }
        return obj("count", items.size(), "items", items);
    }

    /** Bookmarked communities (type=groups), people (type=users) or both. */
    public JsonElement fave_getPages() {
        JsonObject u = db.user(me);
        List<JsonObject> items = new ArrayList<>();
        if (!s("type").equals("users"))
            for (JsonElement g : list(u, "fave_groups")) items.add(obj("type", "group", "description", "", "tags", new JsonArray(),
                    "updated_date", db.loaded, "group", group(g.getAsInt(), fields())));
        if (!s("type").equals("groups"))
            for (JsonElement id : list(u, "fave_users")) items.add(obj("type", "user", "description", "", "tags", new JsonArray(),
                    "updated_date", db.loaded, "user", profile(id.getAsInt(), fields())));
        return obj("count", items.size(), "items", arr(page(items, i("offset", 0), i("count", 50))));
    }

    public JsonElement likes_add() {
        JsonArray likes = likeTarget();
        if (!has(likes, me)) likes.add(me);
        return obj("likes", likes.size());
    }

    public JsonElement likes_delete() {
        JsonArray likes = likeTarget();
        remove(likes, me);
        return obj("likes", likes.size());
    }

    // ---- messages

    public JsonElement messages_send() {
        return json(num(send(), "id"));
    }

    /** Sends like messages.send and answers with the stored message, as messages.getById does. */
    public JsonElement execute_messages_send() {
        return messagesAnswer(List.of(send()), 1, true);
    }

    public JsonElement messages_getById() {
        List<JsonObject> list = new ArrayList<>();
        for (String id : need("message_ids").split(",")) {
            JsonObject m = db.message(parse("message_ids", id.trim()));
            if (m != null && db.visible(me, m)) list.add(m);
        }
        return messagesAnswer(list, list.size(), flag("extended"));
    }

    /**
     * A conversation's messages, newest first (rev=1: oldest first), count of them from offset;
     * with start_message_id the offset counts from that message, and a negative one goes to newer messages.
     */
    public JsonElement messages_getHistory() {
        int peer = i("peer_id", i("user_id", 0));
        if (peer == 0) throw invalid("peer_id");
        List<JsonObject> h = db.history(me, peer);
        if (flag("rev")) Collections.reverse(h);
        int start = 0, sid = i("start_message_id", 0);
        if (sid > 0)
            while (start < h.size() && (flag("rev") ? num(h.get(start), "id") < sid : num(h.get(start), "id") > sid)) start++;
        int from = start + i("offset", 0);   // a window reaching past the newest message keeps only its part that exists
        return messagesAnswer(page(h, Math.max(0, from), i("count", 20) + Math.min(0, from)), h.size(), flag("extended"));
    }

    public JsonElement execute_messages_getConversations() {
        return conversations(i("offset", 0), i("count", 20), s("filter"), fields());
    }

    public JsonElement execute_messages_getConversationsById() {
        JsonArray items = new JsonArray();
        Set<Integer> people = new LinkedHashSet<>();
        for (String x : need("peer_ids").split(",")) {
            int peer = parse("peer_ids", x.trim());
            if (peer > CHAT ? !db.members(peer).contains(me) : db.user(peer) == null) continue;
            List<JsonObject> h = db.history(me, peer);
            items.add(obj("conversation", conversation(peer), "last_message", h.isEmpty() ? null : message(h.get(0))));
            involve(peer, people);
        }
        return obj("count", items.size(), "items", items, "profiles", profiles(people, fields()), "groups", new JsonArray());
    }

    /** Marks the conversation with peer_id read up to start_message_id (default: its newest message); without peer_id, each of message_ids' conversations up to it. */
    public JsonElement messages_markAsRead() {
        int peer = i("peer_id", 0);
        if (peer == 0 && !s("message_ids").isEmpty()) {
            for (String id : s("message_ids").split(",")) {
                JsonObject m = id.isBlank() ? null : db.message(parse("message_ids", id.trim()));
                if (m != null && db.visible(me, m)) db.markRead(me, db.peerFor(me, m), num(m, "id"));
            }
            return json(1);
        }
        List<JsonObject> h = db.history(me, peer);
        if (h.isEmpty()) throw invalid("peer_id");
        db.markRead(me, peer, i("start_message_id", num(h.get(0), "id")));
        return json(1);
    }

    // ---- uploads: the URLs where files go (POST multipart); saving them is a later call

    public JsonElement photos_getWallUploadServer() {
        return obj("upload_url", uploadUrl("photo"), "album_id", -14, "user_id", me);
    }

    public JsonElement photos_getMessagesUploadServer() {
        return obj("upload_url", uploadUrl("photo"), "album_id", -3, "user_id", 0, "group_id", 0);
    }

    public JsonElement docs_getUploadServer() {
        return obj("upload_url", uploadUrl("doc"));
    }

    // ---- work behind the methods

    JsonElement setOnline(int online) {
        JsonObject u = db.user(me);
        boolean changed = num(u, "online") != online;
        u.addProperty("online", online);
        u.addProperty("last_seen", now());
        if (changed)
            for (JsonElement f : list(u, "friends")) db.event(f.getAsInt(), online == 1 ? 8 : 9, -me, online == 1 ? 4 : 0, now());
        return json(1);
    }

    List<Integer> sourceIds(String text) {
        if (text.isEmpty()) return db.sources(me);
        List<Integer> ids = new ArrayList<>();
        for (String x : text.split(",")) {
            x = x.trim();
            if (x.equals("friends")) {
                for (JsonElement f : list(db.user(me), "friends")) ids.add(f.getAsInt());
            } else if (x.equals("groups") || x.equals("pages")) {
                for (int id : db.sources(me)) if (id < 0) ids.add(id);
            } else if (x.startsWith("list")) {
                for (JsonElement l : list(db.user(me), "lists"))
                    if (str(l.getAsJsonObject(), "id").equals(x.substring(4)))
                        for (JsonElement id : list(l.getAsJsonObject(), "source_ids")) ids.add(id.getAsInt());
            } else if (!x.isEmpty()) {
                ids.add(x.startsWith("g") ? -parse("source_ids", x.substring(1)) : parse("source_ids", x.startsWith("u") ? x.substring(1) : x));
            }
        }
        return ids;
    }

    /** A page of posts, newest first, from start_from (an offset), with the people and communities they name. */
    JsonObject feed(List<JsonObject> posts) {
        posts.sort(Comparator.comparingInt((JsonObject x) -> num(x, "date")).thenComparingInt(x -> num(x, "id")).reversed());
        int offset = i("start_from", 0), count = i("count", 50);
        JsonArray items = new JsonArray();
        Set<Integer> people = new LinkedHashSet<>(), communities = new LinkedHashSet<>();
        for (JsonObject post : page(posts, offset, count)) {
            JsonObject n = post(post);
            items.add(n);
            List<JsonObject> named = new ArrayList<>(List.of(n));
            for (JsonElement c : list(n, "copy_history")) named.add(c.getAsJsonObject());
            for (JsonObject x : named)
                for (String k : new String[]{"owner_id", "from_id", "signer_id"})
                    if (num(x, k) > 0) people.add(num(x, k));
                    else if (num(x, k) < 0) communities.add(-num(x, k));
        }
        JsonArray groups = new JsonArray();
        for (int id : communities) if (db.groups.containsKey(id)) groups.add(group(id, fields()));
        JsonObject r = obj("items", items, "profiles", profiles(people, fields()), "groups", groups);
        if (offset + count < posts.size()) r.addProperty("next_from", String.valueOf(offset + count));
        return r;
    }

    JsonArray likeTarget() {
        int owner = i("owner_id", me), item = i("item_id", 0);
        JsonObject target = null;
        switch (s("type")) {
            case "post" -> target = db.post(owner, item);
            case "photo" -> target = db.photos.get(owner + "_" + item);
            case "comment" -> {
                for (JsonObject post : db.posts)
                    if (num(post, "owner_id") == owner)
                        for (JsonElement c : list(post, "comments")) if (num(c.getAsJsonObject(), "id") == item) target = c.getAsJsonObject();
            }
            default -> throw invalid("type");
        }
        if (target == null) throw invalid("item_id");
        return ownList(target, "likes");
    }

    /** Stores the message of this call (peer_id, user_id or chat_id; message, attachment, sticker_id, forward_messages, random_id). */
    JsonObject send() {
        return send(true);
    }

    /** The message of this call; stored and announced only when store is set (else a draft, as an edit uses). */
    JsonObject send(boolean store) {
        int peer = i("peer_id", i("user_id", i("chat_id", 0) > 0 ? CHAT + i("chat_id", 0) : 0));
        if (peer > CHAT ? !db.members(peer).contains(me) : db.user(peer) == null)
            throw peer > CHAT ? new Fail(917, "You don't have access to this chat") : invalid("peer_id");
        long rid = s("random_id").isEmpty() ? 0 : parseLong("random_id", s("random_id"));
        int randomId = (int) (rid % Integer.MAX_VALUE);   // the message model keeps an int
        if (randomId != 0 && store)
            for (JsonObject m : db.messages)
                if (num(m, "from_id") == me && num(m, "peer_id") == peer && num(m, "random_id") == randomId) return m;
        JsonArray attachments = new JsonArray();
        for (String a : s("attachment").split(",")) {
            Matcher x = MESSAGE_ATTACHMENT.matcher(a.trim());
            if (a.isBlank()) continue;
            if (!x.matches()) throw invalid("attachment");
            int owner = parse("attachment", x.group(2)), id = parse("attachment", x.group(3));
            JsonObject voice = db.seed.has("voice_docs") ? db.seed.getAsJsonObject("voice_docs").getAsJsonObject(owner + "_" + id) : null;
            if (x.group(1).equals("doc") && voice != null) {        // a recorded voice message (MessageMethods.docs_save)
                attachments.add(obj("type", "audio_message", "audio_message", voice));
                continue;
            }
            JsonObject item = switch (x.group(1)) {
                case "photo" -> db.photos.get(owner + "_" + id);
                case "audio" -> audio(owner, id);
                case "video" -> find("videos", owner, id);
                case "doc" -> find("docs", owner, id) == null ? null : new SectionMethods(db, me, host, p).doc(find("docs", owner, id));
                case "poll" -> find("polls", owner, id) == null ? null : obj("owner_id", owner, "id", id);
                default -> db.post(owner, id) != null ? obj("owner_id", owner, "id", id) : null;
            };
            if (item == null) throw invalid("attachment");
            attachments.add(obj("type", x.group(1), x.group(1), item));
        }
        if (db.stickerPack.containsKey(i("sticker_id", 0)))
            attachments.add(obj("type", "sticker", "sticker", obj("sticker_id", i("sticker_id", 0))));
        JsonArray fwd = new JsonArray();
        for (String id : s("forward_messages").split(",")) {
            JsonObject m = id.isBlank() ? null : db.message(parse("forward_messages", id.trim()));
            if (m != null && db.visible(me, m)) fwd.add(num(m, "id"));
        }
        if (s("message").isEmpty() && attachments.size() == 0 && fwd.size() == 0 && s("lat").isEmpty()) throw new Fail(100,
                "One of the parameters specified was missing or invalid: message is empty or invalid");
        JsonObject m = obj("text", s("message"), "random_id", randomId, "attachments", attachments, "fwd", fwd);
        if (!s("lat").isEmpty() && !s("lon").isEmpty())
            m.add("geo", obj("type", "point", "coordinates", obj("latitude", s("lat"), "longitude", s("lon"))));
        return store ? db.send(m, me, peer) : m;
    }

    /** The seed-list item with this owner (0: any) and id. */
    JsonObject find(String key, int owner, int id) {
        for (JsonElement e : ownList(db.seed, key))
            if ((owner == 0 || num(e.getAsJsonObject(), "owner_id") == owner) && num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    JsonObject conversations(int offset, int count, String filter, Set<String> fields) {
        List<Integer> peers = new ArrayList<>();
        for (int peer : db.peers(me))
            if (!(filter.equals("unread") && db.unread(me, peer) == 0
                    || filter.equals("unanswered") && num(db.history(me, peer).get(0), "from_id") == me)) peers.add(peer);
        JsonArray items = new JsonArray();
        Set<Integer> people = new LinkedHashSet<>();
        for (int peer : page(peers, offset, count)) {
            JsonObject last = db.history(me, peer).get(0);
            items.add(obj("conversation", conversation(peer), "last_message", message(last)));
            involve(peer, people);
            people.add(num(last, "from_id"));
        }
        return obj("count", peers.size(), "unread_count", db.unreadConversations(me), "items", items,
                "profiles", profiles(people, fields), "groups", new JsonArray(),
                "new_ts", String.valueOf(db.ts()), "new_pts", String.valueOf(db.ts()));
    }

    /** {count, items[, profiles, groups, conversations]} for messages, as messages.getById and getHistory answer. */
    JsonObject messagesAnswer(List<JsonObject> messages, int total, boolean extended) {
        JsonArray items = new JsonArray(), conversations = new JsonArray();
        Set<Integer> people = new LinkedHashSet<>(), peers = new LinkedHashSet<>();
        for (JsonObject m : messages) {
            items.add(message(m));
            people.add(num(m, "from_id"));
            peers.add(db.peerFor(me, m));
        }
        JsonObject r = obj("count", total, "items", items);
        if (!extended) return r;
        for (int peer : peers) {
            conversations.add(conversation(peer));
            involve(peer, people);
        }
        r.add("profiles", profiles(people, fields()));
        r.add("groups", new JsonArray());
        r.add("conversations", conversations);
        return r;
    }

    void involve(int peer, Set<Integer> people) {
        if (peer > CHAT) people.addAll(db.members(peer));
        else if (peer > 0) people.add(peer);
    }

    // ---- how things look in answers

    JsonObject message(JsonObject m) {
        JsonArray fwd = new JsonArray();
        for (JsonElement id : list(m, "fwd")) fwd.add(message(db.message(id.getAsInt())));
        return obj("id", num(m, "id"), "date", num(m, "date"), "from_id", num(m, "from_id"), "peer_id", db.peerFor(me, m),
                "out", num(m, "from_id") == me ? 1 : 0, "text", str(m, "text"), "conversation_message_id", num(m, "conversation_message_id"),
                "fwd_messages", fwd, "important", has(list(m, "important"), me), "random_id", num(m, "random_id"),
                "attachments", attachments(list(m, "attachments")), "is_hidden", false,
                "update_time", m.has("update_time") ? num(m, "update_time") : null, "geo", m.get("geo"));
    }

    JsonObject conversation(int peer) {
        List<JsonObject> h = db.history(me, peer);
        // can_write is always allowed here, while the real API answers allowed false, with a
        // reason, when the user may not write to the peer.
        JsonObject o = obj("peer", obj("id", peer, "type", peer > CHAT ? "chat" : peer < 0 ? "group" : "user", "local_id", peer > CHAT ? peer - CHAT : peer),
                "in_read", db.inRead(me, peer), "out_read", db.outRead(me, peer), "last_message_id", h.isEmpty() ? 0 : num(h.get(0), "id"),
                "unread_count", db.unread(me, peer), "can_write", obj("allowed", true));
        if (peer > CHAT) {
            JsonObject chat = db.chats.get(peer - CHAT);
            boolean owner = num(chat, "owner_id") == me;
            // can_invite, can_change_pin and can_see_invite_link are true for every member here,
            // while the real API grants them according to the chat's settings.
            o.add("chat_settings", obj("title", str(chat, "title"), "members_count", db.members(peer).size(),
                    "state", db.members(peer).contains(me) ? "in" : "left", "owner_id", num(chat, "owner_id"),
                    "active_ids", arr(db.members(peer)), "is_group_channel", false,
                    "pinned_message", chat.has("pinned") && db.message(num(chat, "pinned")) != null ? message(db.message(num(chat, "pinned"))) : null,
                    "photo", chat.has("photo") ? obj("photo_100", media("chat" + (peer - CHAT) + "_" + num(chat, "photo"), 100, 100)) : null,
                    "acl", obj("can_invite", true, "can_change_info", owner, "can_change_pin", true, "can_promote_users", owner,
                            "can_see_invite_link", true, "can_change_invite_link", owner)));
        }
        for (JsonElement e : list(db.user(me).getAsJsonObject("push"), "conversations")) {
            JsonObject s = e.getAsJsonObject();
            if (num(s, "peer_id") == peer) o.add("push_settings", obj("disabled_until", num(s, "disabled_until"),
                    "disabled_forever", num(s, "disabled_until") == -1, "no_sound", num(s, "sound") == 0));
        }
        return o;
    }

    JsonObject post(JsonObject p) {
        int owner = num(p, "owner_id"), id = num(p, "id"), from = p.has("from_id") ? num(p, "from_id") : owner;
        boolean admin = owner < 0 && has(list(db.groups.get(-owner), "admins"), me);
        // Every post gets is_favorite false and post_source {type: vk} here, while the real API
        // reflects the user's bookmarks and where the post was made.
        JsonObject o = obj("type", "post", "source_id", owner, "owner_id", owner, "from_id", from, "post_id", id, "id", id,
                "date", num(p, "date"), "post_type", p.has("copy_history") ? "copy" : "post", "text", str(p, "text"), "marked_as_ads", 0,
                "attachments", attachments(list(p, "attachments")), "post_source", obj("type", "vk"),
                "comments", obj("count", list(p, "comments").size(), "can_post", 1, "groups_can_post", true),
                "likes", likes(list(p, "likes")),
                "reposts", obj("count", list(p, "reposts").size(), "user_reposted", has(list(p, "reposts"), me) ? 1 : 0),
                "views", obj("count", num(p, "views")), "is_favorite", false,
                "can_delete", owner == me || from == me || admin ? 1 : 0, "can_edit", from == me ? 1 : 0,
                "can_pin", owner == me || admin ? 1 : 0, "is_pinned", num(p, "is_pinned"), "can_comment", p.has("comments_closed") && p.get("comments_closed").getAsBoolean() ? 0 : 1, "can_repost", 1,
                "signer_id", p.has("signer_id") ? num(p, "signer_id") : null, "geo", p.get("geo"));
        if (p.has("copy_history")) {
            JsonArray copies = new JsonArray();
            for (JsonElement c : list(p, "copy_history")) {
                JsonObject source = db.post(num(c.getAsJsonObject(), "owner_id"), num(c.getAsJsonObject(), "id"));
                if (source != null) copies.add(post(source));
            }
            o.add("copy_history", copies);
        }
        return o;
    }

    JsonArray attachments(JsonArray stored) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stored) {
            String type = str(e.getAsJsonObject(), "type");
            JsonObject item = e.getAsJsonObject().getAsJsonObject(type), shown;
            switch (type) {
                case "photo" -> shown = photo(item);
                case "poll" -> shown = poll(item);
                case "sticker" -> shown = sticker(num(item, "sticker_id"));
                case "link" -> {
                    shown = item.deepCopy();
                    if (item.has("photo")) shown.add("photo", photo(item.getAsJsonObject("photo")));
                }
                case "wall" -> {
                    JsonObject post = db.post(num(item, "owner_id"), num(item, "id"));
                    shown = post == null ? null : post(post);
                    if (shown != null) shown.addProperty("to_id", num(item, "owner_id"));
                }
                default -> shown = item.deepCopy();
            }
            if (shown != null) out.add(obj("type", type, type, shown));
        }
        return out;
    }

    /** A photo from its short form {id, owner_id, w, h[, text, date, album_id, access_key, key]}: sizes s…w up to its own size. */
    JsonObject photo(JsonObject ph) {
        int owner = num(ph, "owner_id"), id = num(ph, "id"), w = num(ph, "w"), h = num(ph, "h"), side = Math.max(w, h);
        String key = ph.has("key") ? str(ph, "key") : "ph" + owner + "_" + id;
        JsonArray sizes = new JsonArray();
        JsonObject o = obj("id", id, "album_id", ph.has("album_id") ? num(ph, "album_id") : -7, "owner_id", owner,
                "user_id", owner < 0 ? 100 : null, "text", str(ph, "text"), "date", num(ph, "date"), "width", w, "height", h,
                "access_key", ph.has("access_key") ? str(ph, "access_key") : null, "sizes", sizes,
                "likes", likes(list(ph, "likes")), "reposts", obj("count", 0, "user_reposted", 0), "comments", obj("count", 0));
        for (int k = 0; k < SIZE_TYPES.length; k++) {
            double scale = Math.min(1.0, (double) SIZE_LIMITS[k] / side);
            int sw = (int) Math.round(w * scale), sh = (int) Math.round(h * scale);
            String url = media(key, sw, sh);
            sizes.add(obj("type", SIZE_TYPES[k], "url", url, "src", url, "width", sw, "height", sh));
            o.addProperty("photo_" + SIZE_LIMITS[k], url);
            if (SIZE_LIMITS[k] >= side) break;
        }
        return o;
    }

    /** A poll (seed "polls": {owner_id, id, question, answers[{id, text, voters[]}], multiple, anonymous}) as the viewer sees it. */
    JsonObject poll(JsonObject ref) {
        JsonObject poll = null;
        for (JsonElement e : list(db.seed, "polls"))
            if (num(e.getAsJsonObject(), "owner_id") == num(ref, "owner_id") && num(e.getAsJsonObject(), "id") == num(ref, "id")) poll = e.getAsJsonObject();
        if (poll == null) return null;
        JsonArray answers = new JsonArray(), mine = new JsonArray();
        Set<Integer> voters = new LinkedHashSet<>();
        for (JsonElement e : list(poll, "answers")) for (JsonElement v : list(e.getAsJsonObject(), "voters")) voters.add(v.getAsInt());
        for (JsonElement e : list(poll, "answers")) {
            JsonObject a = e.getAsJsonObject();
            int n = list(a, "voters").size();
            answers.add(obj("id", num(a, "id"), "text", str(a, "text"), "votes", n, "rate", voters.isEmpty() ? 0 : 100.0 * n / voters.size()));
            if (has(list(a, "voters"), me)) mine.add(num(a, "id"));
        }
        boolean anonymous = poll.has("anonymous") && poll.get("anonymous").getAsBoolean();
        // closed is always false here, even after end_date, while the real API marks a poll closed
        // once it has ended.
        return obj("id", num(poll, "id"), "owner_id", num(poll, "owner_id"), "created", num(poll, "created"), "question", str(poll, "question"),
                "votes", voters.size(), "answers", answers, "anonymous", anonymous, "multiple", poll.has("multiple") && poll.get("multiple").getAsBoolean(),
                "answer_ids", mine, "end_date", num(poll, "end_date"), "closed", false, "is_board", false, "can_edit", num(poll, "owner_id") == me,
                "can_vote", true, "can_report", num(poll, "owner_id") != me, "can_share", !anonymous);
    }

    JsonObject sticker(int id) {
        return obj("product_id", db.stickerPack.get(id), "sticker_id", id, "images", images("st" + id),
                "images_with_background", images("stb" + id), "is_allowed", true);
    }

    JsonArray images(String key) {
        JsonArray a = new JsonArray();
        for (int side : new int[]{64, 128, 256}) a.add(obj("url", media(key, side, side), "width", side, "height", side));
        return a;
    }

    JsonObject likes(JsonArray who) {
        return obj("count", who.size(), "user_likes", has(who, me) ? 1 : 0, "can_like", has(who, me) ? 0 : 1, "can_publish", 1);
    }

    JsonArray profiles(Collection<Integer> ids, Set<String> fields) {
        Set<String> all = new LinkedHashSet<>(LIST_FIELDS);
        all.addAll(fields);
        JsonArray a = new JsonArray();
        for (int id : ids) if (db.user(id) != null) a.add(profile(id, all));
        return a;
    }

    /** A person as users.get shows them: id, names and the fields asked (seed fields, or computed ones). */
    JsonObject profile(int id, Set<String> fields) {
        JsonObject u = db.user(id);
        if (u == null) return null;
        // Every profile is open here (is_closed false, can_access_closed true), while the real API
        // sets these from the person's privacy settings.
        JsonObject o = obj("id", id, "first_name", str(u, "first_name"), "last_name", str(u, "last_name"),
                "is_closed", false, "can_access_closed", true);
        String avatar = u.has("photo_upload") ? "up" + num(u, "photo_upload") : "u" + id;   // photos.saveOwnerPhoto's upload
        int friendStatus = db.friends(me, id) ? 3 : has(list(u, "requests"), me) ? 1 : has(list(db.user(me), "requests"), id) ? 2 : 0;
        for (String k : fields)
            switch (k) {
                case "photo_50", "photo_100", "photo_200", "photo_400_orig", "photo_200_orig" -> {
                    int side = Integer.parseInt(k.replaceAll("\\D", ""));
                    o.addProperty(k, media(avatar, side, side));
                }
                case "photo_max", "photo_max_orig" -> o.addProperty(k, media(avatar, k.equals("photo_max") ? 200 : 800, k.equals("photo_max") ? 200 : 800));
                case "online" -> o.addProperty(k, num(u, "online"));
                // online_mobile copies online here, while the real API sets it only when the
                // person is online from a mobile app.
                case "online_mobile" -> o.addProperty(k, num(u, "online"));
                // The platform is fixed at 4 here, while the real API reports the platform the
                // person was last seen from.
                case "last_seen" -> o.add(k, obj("time", num(u, "last_seen"), "platform", 4));
                case "crop_photo" -> o.add(k, obj("photo", photo(obj("id", 1, "owner_id", id, "album_id", -6, "w", 800, "h", 800, "key", avatar,
                        "date", db.loaded)), "crop", obj("x", 0.0, "y", 10.0, "x2", 100.0, "y2", 90.0), "rect", obj("x", 0.0, "y", 0.0, "x2", 100.0, "y2", 100.0)));
                case "domain" -> o.addProperty(k, u.has("screen_name") ? str(u, "screen_name") : "id" + id);
                case "friend_status" -> o.addProperty(k, friendStatus);
                case "is_friend" -> o.addProperty(k, friendStatus == 3 ? 1 : 0);
                case "can_post", "can_see_all_posts" -> o.addProperty(k, id == me || friendStatus == 3 ? 1 : 0);
                // These are fixed at 1 here, while the real API derives them from the person's
                // data and privacy settings.
                case "can_write_private_message", "has_photo", "has_mobile", "can_see_audio" -> o.addProperty(k, 1);
                case "can_send_friend_request" -> o.addProperty(k, id != me && friendStatus == 0 ? 1 : 0);
                case "is_favorite" -> o.addProperty(k, has(list(db.user(me), "fave_users"), id) ? 1 : 0);
                // These are fixed at 0 here, while the real API reflects the blacklist and the
                // feed's hidden sources.
                case "blacklisted", "blacklisted_by_me", "is_hidden_from_feed" -> o.addProperty(k, 0);
                case "common_count" -> {
                    int n = 0;
                    for (JsonElement f : list(u, "friends")) if (id != me && db.friends(me, f.getAsInt())) n++;
                    o.addProperty(k, n);
                }
                case "followers_count" -> o.addProperty(k, list(u, "requests").size());
                default -> {
                    if (u.has(k) && !PRIVATE.contains(k)) o.add(k, u.get(k).deepCopy());
                }
            }
        return o;
    }

    JsonObject group(int id, Set<String> fields) {
        JsonObject g = db.groups.get(id);
        if (g == null) return null;
        boolean admin = has(list(g, "admins"), me), member = has(list(g, "members"), me);
        JsonObject o = obj("id", id, "name", str(g, "name"), "screen_name", str(g, "screen_name"), "is_closed", num(g, "is_closed"),
                "type", g.has("type") ? str(g, "type") : "group", "is_admin", admin ? 1 : 0, "admin_level", admin ? 3 : null,
                "is_member", member ? 1 : 0, "is_advertiser", 0,
                "photo_50", media("g" + id, 50, 50), "photo_100", media("g" + id, 100, 100), "photo_200", media("g" + id, 200, 200));
        for (String k : fields)
            switch (k) {
                case "members_count" -> o.addProperty(k, list(g, "members").size());
                case "member_status" -> o.addProperty(k, member ? 1 : 0);
                case "photo_max", "photo_max_orig" -> o.addProperty(k, media("g" + id, 400, 400));
                case "can_post" -> o.addProperty(k, admin ? 1 : 0);
                default -> {
                    if (g.has(k) && !PRIVATE.contains(k)) o.add(k, g.get(k).deepCopy());
                }
            }
        return o;
    }

    /** A placeholder picture on this server: one colour per key, of the given size. */
    String media(String key, int w, int h) {
        return "https://" + host + "/media/" + key + "_" + w + "x" + h + ".png";
    }

    String uploadUrl(String kind) {
        return "https://" + host + "/upload/" + kind + "?uid=" + me;
    }

    // ---- parameters

    String s(String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    String need(String key) {
        if (s(key).isEmpty()) throw new Fail(100, "One of the parameters specified was missing or invalid: " + key + " is undefined");
        return s(key);
    }

    int i(String key, int otherwise) {
        return s(key).isEmpty() ? otherwise : parse(key, s(key));
    }

    boolean flag(String key) {
        return s(key).equals("1") || s(key).equals("true");
    }

    Set<String> fields() {
        Set<String> set = new LinkedHashSet<>();
        for (String f : s("fields").split(",")) if (!f.isBlank()) set.add(f.trim());
        return set;
    }

    Integer userId(String x) {
        if (x.matches("(id)?\\d+")) {
            int id = Integer.parseInt(x.replace("id", ""));
            return db.user(id) != null ? id : null;
        }
        for (JsonObject u : db.users.values()) if (x.equals(str(u, "screen_name"))) return num(u, "id");
        return null;
    }

    static int parse(String key, String value) {
        return (int) parseLong(key, value);
    }

    static long parseLong(String key, String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw invalid(key);
        }
    }

    static Fail invalid(String key) {
        return new Fail(100, "One of the parameters specified was missing or invalid: " + key + " is invalid");
    }

    static <T> List<T> page(List<T> list, int offset, int count) {
        int from = Math.max(0, Math.min(offset, list.size()));
        return list.subList(from, Math.max(from, Math.min(list.size(), from + Math.max(0, count))));
    }

    /** This user's entry of "account_settings" in the seed, made on first use. */
    JsonObject settings() {
        if (!db.seed.has("account_settings")) db.seed.add("account_settings", new JsonObject());
        JsonObject all = db.seed.getAsJsonObject("account_settings");
        if (!all.has(String.valueOf(me))) all.add(String.valueOf(me), new JsonObject());
        return all.getAsJsonObject(String.valueOf(me));
    }

    /** A user's entry of "account_settings" in the seed, or null when there is none. */
    JsonObject settingsOf(int user) {
        return db.seed.has("account_settings") ? db.seed.getAsJsonObject("account_settings").getAsJsonObject(String.valueOf(user)) : null;
    }
}
