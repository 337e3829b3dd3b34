/*
 * Stand-in for the social network's API server, written from this project's callers: its state.
 * People, communities, posts, chats, messages and sticker packs are loaded from seed.json (a date,
 * last_seen or purchase_date below zero is that many seconds before loading) and changed by each call; issued
 * tokens, long-poll keys and event queues, registered devices and uploaded files live here too.
 * Every access is made holding this object's monitor; the long poll waits on it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final int CHAT = 2000000000;
    /** Seed keys of a person that are account data, never shown as profile fields. */
    static final Set<String> PRIVATE = Set.of("login", "password", "friends", "requests", "invites",
            "fave_groups", "fave_users", "lists", "push", "notifications", "members", "admins");

    final long loaded = now();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    final List<JsonObject> posts = new ArrayList<>();
    /** Photos by "owner_id_id", in the seed's short form {id, owner_id, w, h, text, key}. */
    final Map<String, JsonObject> photos = new HashMap<>();
    final Map<Integer, JsonObject> chats = new LinkedHashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final JsonArray stickerPacks;
    final Map<Integer, Integer> stickerPack = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<Integer, Upload> uploads = new HashMap<>();

    private final Map<String, Integer> inRead = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> lpKeys = new HashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long seq;

    private record Event(long n, int user, JsonArray a) {}

    record Upload(int user, String name, byte[] data) {}

    /** The whole seed: the parts of the app whose data has no field of its own here keep it under their own keys. */
    final JsonObject seed;

    Store(String seedText) {
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        relativeDates(seed);
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonObject u : users.values())           // friendship goes both ways
            for (JsonElement f : list(u, "friends")) {
                JsonObject other = users.get(f.getAsInt());
                if (other != null && !has(list(other, "friends"), num(u, "id"))) ownList(other, "friends").add(num(u, "id"));
            }
        for (JsonElement e : seed.getAsJsonArray("groups")) groups.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            posts.add(p);
            for (JsonElement a : list(p, "attachments")) indexPhotos(a.getAsJsonObject(), num(p, "date"));
        }
        for (JsonElement e : seed.getAsJsonArray("chats")) chats.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        stickerPacks = seed.getAsJsonArray("sticker_packs");
        for (JsonElement e : stickerPacks)
            for (JsonElement s : list(e.getAsJsonObject(), "stickers")) stickerPack.put(s.getAsInt(), num(e.getAsJsonObject(), "id"));
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            boolean read = m.has("read") && m.remove("read").getAsBoolean();
            for (JsonElement a : list(m, "attachments")) indexPhotos(a.getAsJsonObject(), num(m, "date"));
            add(m, num(m, "from_id"), num(m, "peer_id"));
            if (read) for (int r : recipients(m)) setInRead(r, peerFor(r, m), num(m, "id"));
        }
    }

    // ---- people, communities, posts

    JsonObject user(int id) {
        return users.get(id);
    }

    boolean friends(int a, int b) {
        return users.containsKey(a) && has(list(users.get(a), "friends"), b);
    }

    /** The viewer's own sources of news: the viewer's own wall, friends and the communities the viewer is a member of (negative ids). */
    List<Integer> sources(int viewer) {
        List<Integer> ids = new ArrayList<>(List.of(viewer));
        for (JsonElement f : list(users.get(viewer), "friends")) ids.add(f.getAsInt());
        for (JsonObject g : groups.values()) if (has(list(g, "members"), viewer)) ids.add(-num(g, "id"));
        return ids;
    }

    JsonObject post(int owner, int id) {
        for (JsonObject p : posts) if (num(p, "owner_id") == owner && num(p, "id") == id) return p;
        return null;
    }

    private void indexPhotos(JsonObject attachment, int date) {
        JsonObject photo = attachment.getAsJsonObject("photo");
        if (photo == null && attachment.has("link")) photo = attachment.getAsJsonObject("link").getAsJsonObject("photo");
        if (photo == null) return;
        if (!photo.has("date")) photo.addProperty("date", date);
        photos.put(num(photo, "owner_id") + "_" + num(photo, "id"), photo);
    }

    // ---- messages: each is stored once, with from_id and peer_id as its sender sees them

    List<Integer> members(int peer) {
        List<Integer> ids = new ArrayList<>();
        if (peer > CHAT && chats.containsKey(peer - CHAT))
            for (JsonElement e : list(chats.get(peer - CHAT), "members")) ids.add(e.getAsInt());
        return ids;
    }

    boolean visible(int viewer, JsonObject m) {
        int to = num(m, "peer_id");
        return !has(list(m, "deleted"), viewer) && (to > CHAT ? members(to).contains(viewer) : num(m, "from_id") == viewer || to == viewer);
    }

    /** The peer id of the conversation that holds m, as the viewer sees it. */
    int peerFor(int viewer, JsonObject m) {
        int to = num(m, "peer_id");
        return to > CHAT || num(m, "from_id") == viewer ? to : num(m, "from_id");
    }

    List<Integer> recipients(JsonObject m) {
        int to = num(m, "peer_id");
        List<Integer> r = to > CHAT ? members(to) : new ArrayList<>(List.of(to));
        r.remove(Integer.valueOf(num(m, "from_id")));
        return r;
    }

    /** The viewer's messages with peer, newest first. */
    List<JsonObject> history(int viewer, int peer) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (visible(viewer, m) && peerFor(viewer, m) == peer) list.add(m);
        }
        return list;
    }

    /** The viewer's conversation peers, the one with the newest message first. */
    List<Integer> peers(int viewer) {
        List<Integer> peers = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (visible(viewer, m) && !peers.contains(peerFor(viewer, m))) peers.add(peerFor(viewer, m));
        }
        return peers;
    }

    JsonObject message(int id) {
        for (JsonObject m : messages) if (num(m, "id") == id) return m;
        return null;
    }

    int inRead(int viewer, int peer) {
        return inRead.getOrDefault(viewer + ":" + peer, 0);
    }

    /** The last of the viewer's own messages to peer that the other side has read. */
    int outRead(int viewer, int peer) {
        if (peer <= CHAT) return inRead(peer, viewer);
        int max = 0;
        for (int member : members(peer)) if (member != viewer) max = Math.max(max, inRead(member, peer));
        return max;
    }

    int unread(int viewer, int peer) {
        int n = 0, read = inRead(viewer, peer);
        for (JsonObject m : history(viewer, peer)) if (num(m, "from_id") != viewer && num(m, "id") > read) n++;
        return n;
    }

    int unreadConversations(int viewer) {
        int n = 0;
        for (int peer : peers(viewer)) if (unread(viewer, peer) > 0) n++;
        return n;
    }

    private void setInRead(int viewer, int peer, int id) {
        inRead.merge(viewer + ":" + peer, id, Math::max);
    }

    /** Stores a message from sender to peer (a user id, or CHAT + chat id) and returns it with its new id. */
    JsonObject add(JsonObject m, int from, int peer) {
        int cmid = 1;
        for (JsonObject o : messages) {
            int f = num(o, "from_id"), to = num(o, "peer_id");
            if (peer > CHAT ? to == peer : to <= CHAT && (f == from && to == peer || f == peer && to == from)) cmid++;
        }
        m.addProperty("id", messages.isEmpty() ? 1 : num(messages.get(messages.size() - 1), "id") + 1);
        m.addProperty("from_id", from);
        m.addProperty("peer_id", peer);
        m.addProperty("conversation_message_id", cmid);
        if (!m.has("date")) m.addProperty("date", now());
        messages.add(m);
        setInRead(from, peer, num(m, "id"));   // sending reads everything before it
        return m;
    }

    /** A new message: stored, and announced in the long poll of its sender and its recipients. */
    JsonObject send(JsonObject m, int from, int peer) {
        boolean hadUnread = unread(from, peer) > 0;
        add(m, from, peer);
        List<Integer> all = recipients(m);
        all.add(0, from);
        for (int u : all) {
            JsonObject extra = obj("title", " ... ");
            if (peer > CHAT) extra.addProperty("from", String.valueOf(from));
            JsonObject attachments = new JsonObject();
            JsonArray list = list(m, "attachments");
            for (int i = 0; i < list.size(); i++) {
                JsonObject a = list.get(i).getAsJsonObject();
                JsonObject item = a.getAsJsonObject(str(a, "type"));
                attachments.addProperty("attach" + (i + 1) + "_type", str(a, "type"));
                attachments.addProperty("attach" + (i + 1), item != null && item.has("owner_id") ? num(item, "owner_id") + "_" + num(item, "id")
                        : String.valueOf(item != null ? num(item, "sticker_id") : 0));
            }
            event(u, 4, num(m, "id"), u == from ? 3 : 1, peerFor(u, m), num(m, "date"), str(m, "text"), extra, attachments, num(m, "random_id"));
            if (hadUnread) event(u, u == from ? 6 : 7, peerFor(u, m), num(m, "id"));   // sending reads what came before
            if (u != from || hadUnread) event(u, 80, unreadConversations(u), 0);
        }
        return m;
    }

    /** The viewer has read the conversation with peer up to message id upTo. */
    void markRead(int viewer, int peer, int upTo) {
        if (upTo <= inRead(viewer, peer)) return;
        setInRead(viewer, peer, upTo);
        event(viewer, 6, peer, upTo);
        for (int other : peer > CHAT ? members(peer) : List.of(peer))
            if (other != viewer) event(other, 7, peer > CHAT ? peer : viewer, upTo);
        event(viewer, 80, unreadConversations(viewer), 0);
    }

    // ---- sign-in and the long poll

    /** The user whose login and password these are, or null. */
    Integer login(String login, String password) {
        for (JsonObject u : users.values())
            if (!login.isEmpty() && login.equalsIgnoreCase(str(u, "login")) && password.equals(str(u, "password"))) return num(u, "id");
        return null;
    }

    String issueToken(int user) {
        String token = hex(42);
        tokens.put(token, user);
        return token;
    }

    /** Takes over the tokens and long-poll keys the old store issued. */
    void keepSessions(Store old) {
        synchronized (old) {
            tokens.putAll(old.tokens);
            lpKeys.putAll(old.lpKeys);
        }
    }

    Integer userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    String longPollKey(int user) {
        String key = hex(20);
        lpKeys.put(key, user);
        return key;
    }

    long ts() {
        return seq;
    }

    /** Appends one long-poll event for user, in the event-array format: [code, ...]. */
    synchronized void event(int user, Object... items) {
        events.add(new Event(++seq, user, arr(List.of(items))));
        notifyAll();
    }

    /** The user's long-poll events after ts, oldest first. */
    synchronized List<JsonArray> eventsAfter(int user, long ts) {
        List<JsonArray> list = new ArrayList<>();
        for (Event e : events) if (e.n > ts && e.user == user) list.add(e.a);
        return list;
    }

    /**
     * The long poll: {"ts", "updates"} with the key's user's events after ts, waiting up to
     * waitMillis for the first one; {"failed":2} for an unknown key. Friends' online/offline
     * events (8, 9) go only to a mode with 64.
     */
    synchronized JsonObject poll(String key, long ts, long waitMillis, int mode) throws InterruptedException {
        Integer user = lpKeys.get(key);
        if (user == null) return obj("failed", 2);
        long end = Instant.now().toEpochMilli() + waitMillis;
        while (true) {
            JsonArray updates = new JsonArray();
            for (Event e : events) {
                int code = e.a.get(0).getAsInt();
                if (e.n > ts && e.user == user && ((mode & 64) != 0 || code != 8 && code != 9)) updates.add(e.a);
            }
            long left = end - Instant.now().toEpochMilli();
            if (updates.size() > 0 || left <= 0) return obj("ts", seq, "updates", updates);
            wait(left);
        }
    }

    int upload(int user, String name, byte[] data) {
        int id = uploads.size() + 1;
        uploads.put(id, new Upload(user, name, data));
        return id;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- JSON helpers

    /** Unix seconds from the wall clock (java.time, which a test runner's fake system clock leaves alone). */
    static long now() {
        return Instant.now().getEpochSecond();
    }

    private void relativeDates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) relativeDates(x);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if ((x.getKey().equals("date") || x.getKey().equals("last_seen") || x.getKey().equals("purchase_date"))
                    && x.getValue().isJsonPrimitive() && x.getValue().getAsLong() < 0)
                x.setValue(new com.google.gson.JsonPrimitive(loaded + x.getValue().getAsLong()));
            else relativeDates(x.getValue());
        }
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            if (keysAndValues[i + 1] != null) o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(json(x));
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new com.google.gson.JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new com.google.gson.JsonPrimitive((Boolean) v);
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : 0;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** The array under key, or an empty one (not added to o). */
    static JsonArray list(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The array under key, added empty when missing, so callers can change it in place. */
    static JsonArray ownList(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static boolean has(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static void remove(JsonArray a, int v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsInt() == v) a.remove(i);
    }
}
