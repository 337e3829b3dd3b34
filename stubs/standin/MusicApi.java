/*
 * Stand-in for the music service's servers (api.deezer.com, connect.deezer.com), written from this
 * project's callers: the music SDK stand-in (stubs/com/deezer/sdk) and the app's Retrofit
 * MusicRequest. The catalogue (artists, albums, tracks, genres, radios, the flow) and the one
 * user's library (playlists, the loved one holding the favourites) are the seed's "music" object
 * (seed-music.json), changed in place; issued tokens are kept there too.
 *   connect: GET /oauth/access_token.php?app_id&perms&output=json → {"access_token","expires":0};
 *   api: GET genre, genre/<id>/radios, radio/top, radio/<id>/tracks, search/track?q, track/<id>,
 *        user/me, user/me/flow, user/me/tracks, user/me/playlists, playlist/<id>/tracks;
 *        POST|DELETE user/me/tracks?track_id, POST user/me/playlists?title (→ {"id"}),
 *        DELETE playlist/<id>, POST|DELETE playlist/<id>/tracks?songs=<id,id,…> (→ true).
 * Lists come as {"data":[…],"total"}; a failure as {"error":{"type","message","code"}}, with HTTP
 * 200 as the service answers. user/me… and the writes need a token of this server.
 */
package standin;

import static standin.Store.arr;
import static standin.Store.has;
import static standin.Store.list;
import static standin.Store.num;
import static standin.Store.obj;
import static standin.Store.ownList;
import static standin.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class MusicApi {
    private static final class Fail extends RuntimeException {
        final String type;
        final int code;

        Fail(String type, int code, String message) {
            super(message);
            this.type = type;
            this.code = code;
        }
    }

    private final JsonObject m;
    private final String pictures;
    private final Map<String, String> p;

    private MusicApi(JsonObject music, String host, Map<String, String> params) {
        m = music;
        pictures = "https://" + host + "/media/";
        p = params;
    }

    /** The answer to one request; the caller holds the store's monitor. */
    static JsonElement answer(Store db, String host, String method, String path, Map<String, String> params) {
        MusicApi api = new MusicApi(db.seed.getAsJsonObject("music"), host, params);
        try {
            return host.startsWith("connect.") ? api.connect(path) : api.api(method, path.replaceAll("^/+|/+$", ""));
        } catch (Fail f) {
            return obj("error", obj("type", f.type, "message", f.getMessage(), "code", f.code));
        }
    }

    private JsonElement connect(String path) {
        if (!path.equals("/oauth/access_token.php")) throw new Fail("Exception", 600, "Unknown path components : " + path);
        if (p.getOrDefault("app_id", "").isBlank()) throw new Fail("OAuthException", 300, "Invalid app_id");
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        ownList(m, "tokens").add(token);
        return obj("access_token", token, "expires", 0);
    }

    private JsonElement api(String method, String path) {
        String[] part = path.split("/");
        int id = part.length > 1 && part[1].matches("\\d+") ? Integer.parseInt(part[1]) : 0;
        switch (method + " " + path.replaceAll("/\\d+", "/#")) {
            case "GET genre":
                return page(list(m, "genres"), g -> true, g -> obj("id", num(g, "id"), "name", str(g, "name"),
                        "picture_big", pictures + "genre" + num(g, "id") + "_500x500.png"));
            case "GET genre/#/radios":
                find("genres", id);
                return page(list(m, "radios"), r -> num(r, "genre") == id, this::radio);
            case "GET radio/top":
                return page(list(m, "radios"), r -> r.has("top"), this::radio);
            case "GET radio/#/tracks":
                return tracks(list(find("radios", id), "tracks"));
            case "GET search/track":
                // The service ranks its search hits by relevance; here a track matches only when
                // each whitespace-separated word of q occurs in its title, artist name or album
                // title, and hits keep catalogue order.
                String[] words = p.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
                return page(list(m, "tracks"), t -> {
                    JsonObject track = track(t);
                    String text = (str(track, "title") + " " + str(track.getAsJsonObject("artist"), "name") + " "
                            + str(track.getAsJsonObject("album"), "title")).toLowerCase(Locale.ROOT);
                    for (String word : words) if (!text.contains(word)) return false;
                    return true;
                }, this::track);
            case "GET track/#":
                return track(find("tracks", id));
            case "GET user/me":
                me();
                JsonObject user = m.getAsJsonObject("user");
                return obj("id", num(user, "id"), "name", str(user, "name"), "status", num(user, "status"),
                        "picture_big", pictures + "user" + num(user, "id") + "_500x500.png");
            case "GET user/me/flow":
                me();
                return tracks(list(m, "flow"));
            case "GET user/me/tracks":
                me();
                return tracks(list(loved(), "tracks"));
            case "POST user/me/tracks":
                me();
                int liked = num(find("tracks", number("track_id")), "id");
                if (!has(list(loved(), "tracks"), liked)) ownList(loved(), "tracks").add(liked);
                return new JsonPrimitive(true);
            case "DELETE user/me/tracks":
                me();
                return change(loved(), List.of(number("track_id")), false);
            case "GET user/me/playlists":
                me();
                return page(list(m, "playlists"), pl -> true, this::playlist);
            case "POST user/me/playlists":
                me();
                String title = p.getOrDefault("title", "").trim();
                if (title.isEmpty()) throw new Fail("MissingParameterException", 501, "Missing parameters: title");
                int newId = 8001;
                for (JsonElement e : list(m, "playlists")) newId = Math.max(newId, num(e.getAsJsonObject(), "id") + 1);
                ownList(m, "playlists").add(obj("id", newId, "title", title, "tracks", new JsonArray()));
                return obj("id", newId);
            case "DELETE playlist/#":
                me();
                if (find("playlists", id).has("loved")) throw new Fail("OAuthException", 200, "Permission denied");
                list(m, "playlists").remove(find("playlists", id));
                return new JsonPrimitive(true);
            case "GET playlist/#/tracks":
                return tracks(list(find("playlists", id), "tracks"));
            case "POST playlist/#/tracks":
            case "DELETE playlist/#/tracks":
                me();
                List<Integer> songs = new ArrayList<>();
                for (String s : p.getOrDefault("songs", "").split(","))
                    if (s.trim().matches("\\d+")) songs.add(num(find("tracks", Integer.parseInt(s.trim())), "id"));
                if (songs.isEmpty()) throw new Fail("MissingParameterException", 501, "Missing parameters: songs");
                return change(find("playlists", id), songs, method.equals("POST"));
            default:
                throw new Fail("Exception", 600, "Unknown path components : " + path);
        }
    }

    /** Adds songs to the playlist, or takes them out: all of them, or none when one cannot be. */
    private JsonElement change(JsonObject playlist, List<Integer> songs, boolean add) {
        JsonArray tracks = ownList(playlist, "tracks");
        for (int song : songs)
            if (has(tracks, song) == add)
                throw add ? new Fail("DataException", 801, "This song already exists in this playlist") : new Fail("DataException", 800, "no data");
        for (int song : songs)
            if (add) tracks.add(song);
            else Store.remove(tracks, song);
        return new JsonPrimitive(true);
    }

    private void me() {
        String token = p.get("access_token");
        if (token == null || token.isEmpty())
            throw new Fail("OAuthException", 200, "An active access token must be used to query information about the current user");
        if (!list(m, "tokens").contains(new JsonPrimitive(token))) throw new Fail("OAuthException", 300, "Invalid OAuth access token.");
    }

    private int number(String key) {
        String value = p.getOrDefault(key, "");
        if (!value.matches("\\d+")) throw new Fail("MissingParameterException", 501, "Missing parameters: " + key);
        return Integer.parseInt(value);
    }

    private JsonObject loved() {
        for (JsonElement e : list(m, "playlists")) if (e.getAsJsonObject().has("loved")) return e.getAsJsonObject();
        throw new Fail("DataException", 800, "no data");
    }

    private JsonObject find(String kind, int id) {
        for (JsonElement e : list(m, kind)) if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw new Fail("DataException", 800, "no data");
    }

    private JsonObject page(JsonArray items, Predicate<JsonObject> keep, java.util.function.Function<JsonObject, JsonObject> shape) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) data.add(shape.apply(e.getAsJsonObject()));
        return obj("data", arr(data), "total", data.size());
    }

    private JsonObject tracks(JsonArray ids) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : ids) data.add(track(find("tracks", e.getAsInt())));
        return obj("data", arr(data), "total", data.size());
    }

    private JsonObject track(JsonObject t) {
        JsonObject album = find("albums", num(t, "album"));
        JsonObject artist = find("artists", num(album, "artist"));
        return obj("id", num(t, "id"), "title", str(t, "title"),
                "artist", obj("id", num(artist, "id"), "name", str(artist, "name")),
                "album", obj("id", num(album, "id"), "title", str(album, "title"),
                        "cover_big", pictures + "album" + num(album, "id") + "_500x500.png"));
    }

    private JsonObject radio(JsonObject r) {
        return obj("id", num(r, "id"), "title", str(r, "title"), "picture_big", pictures + "radio" + num(r, "id") + "_500x500.png");
    }

    private JsonObject playlist(JsonObject pl) {
        JsonObject user = m.getAsJsonObject("user");
        return obj("id", num(pl, "id"), "title", str(pl, "title"), "nb_tracks", list(pl, "tracks").size(),
                "is_loved_track", pl.has("loved"), "picture_big", pictures + "playlist" + num(pl, "id") + "_500x500.png",
                "creator", obj("id", num(user, "id"), "name", str(user, "name")));
    }
}
