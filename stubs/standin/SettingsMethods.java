/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods of settings, in the same form as Methods (public method = API method, '.' written as '_').
 * A person's own settings (wall options, people and communities hidden from the news, a name
 * change waiting) live in the seed's "account_settings" object, keyed by user id.
 */
package standin;

import static standin.Store.arr;
import static standin.Store.has;
import static standin.Store.json;
import static standin.Store.list;
import static standin.Store.num;
import static standin.Store.obj;
import static standin.Store.ownList;
import static standin.Store.remove;
import static standin.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

final class SettingsMethods extends Methods {
    SettingsMethods(Store db, int me, String host, Map<String, String> params) {
        super(db, me, host, params);
    }

    // ---- push settings of a device: {key: [values]}, kept as the device's settings text

    public JsonElement account_getPushSettings() {
        JsonObject push = db.user(me).getAsJsonObject("push");
        JsonArray items = list(push, "conversations").deepCopy();
        return obj("disabled", num(push, "disabled"), "settings", pushSettings(device()),
                "conversations", obj("count", items.size(), "items", items));
    }

    /** settings: a JSON object of keys to change; or key and value (on, off, fr_of_fr, ...) for one key. */
    public JsonElement account_setPushSettings() {
        JsonObject device = device(), settings = pushSettings(device);
        if (!s("settings").isEmpty()) {
            JsonObject given;
            try {
                given = JsonParser.parseString(s("settings")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw invalid("settings");
            }
            given.entrySet().forEach(e -> settings.add(e.getKey(), values(e.getValue())));
        } else {
            settings.add(need("key"), arr(List.of(need("value"))));
        }
        device.addProperty("settings", settings.toString());
        return json(1);
    }

    // ---- the account

    public JsonElement account_getInfo() {
        JsonObject mine = settings(), r = new JsonObject();
        for (String k : fields().isEmpty() ? List.of("own_posts_default", "no_wall_replies") : fields())
            if (k.equals("own_posts_default") || k.equals("no_wall_replies")) r.addProperty(k, num(mine, k));
        return r;
    }

    public JsonElement account_setInfo() {
        String name = need("name");
        if (!name.equals("own_posts_default") && !name.equals("no_wall_replies")) throw invalid("name");
        int value = i("value", -1);
        if (value != 0 && value != 1) throw invalid("value");
        settings().addProperty(name, value);
        return json(1);
    }

    /** Checks the old password, sets the new one and issues a new token for this user. */
    public JsonElement account_changePassword() {
        JsonObject u = db.user(me);
        if (!need("old_password").equals(str(u, "password"))) throw new Fail(15, "Access denied: old password is incorrect");
        if (need("new_password").length() < 6) throw new Fail(100, "One of the parameters specified was missing or invalid: new_password is too short");
        u.addProperty("password", s("new_password"));
        return obj("token", db.issueToken(me));
    }

    public JsonElement account_getProfileInfo() {
        JsonObject u = db.user(me), mine = settings();
        JsonObject r = obj("first_name", str(u, "first_name"), "last_name", str(u, "last_name"), "sex", num(u, "sex"),
                "screen_name", str(u, "screen_name"), "bdate", str(u, "bdate"), "bdate_visibility",
                mine.has("bdate_visibility") ? num(mine, "bdate_visibility") : 1, "relation", num(u, "relation"),
                "home_town", str(u, "home_town"), "name_request", mine.has("name_request") ? mine.get("name_request").deepCopy() : null);
        for (String k : new String[]{"city", "country"}) if (u.has(k)) r.add(k, u.get(k).deepCopy());
        if (num(u, "relation_partner") != 0) r.add("relation_partner", profile(num(u, "relation_partner"), java.util.Set.of()));
        return r;
    }

    /**
     * screen_name (checked: Latin letters, digits, '_' or '.', 5–32 long, not taken); a new first or last name
     * becomes a name request; cancel_request_id drops it; the other fields are stored as given.
     */
    public JsonElement account_saveProfileInfo() {
        JsonObject u = db.user(me), mine = settings();
        if (!s("cancel_request_id").isEmpty()) {
            JsonObject request = mine.has("name_request") ? mine.getAsJsonObject("name_request") : null;
            if (request == null || !str(request, "id").equals(s("cancel_request_id"))) throw invalid("cancel_request_id");
            mine.remove("name_request");
            return obj("changed", 1);
        }
        if (p.containsKey("screen_name")) {
            String name = s("screen_name");
            JsonElement owner = resolve(name);
            if (!name.matches("[A-Za-z0-9_.]{5,32}") || owner.isJsonObject() && !str(owner.getAsJsonObject(), "object_id").equals(String.valueOf(me)))
                throw new Fail(1260, "Invalid screen name");
            u.addProperty("screen_name", name);
        }
        for (String k : new String[]{"sex", "relation", "relation_partner_id"})
            if (!s(k).isEmpty()) u.addProperty(k.replace("_id", ""), i(k, 0));
        for (String k : new String[]{"bdate", "home_town"}) if (p.containsKey(k)) u.addProperty(k, s(k));
        if (!s("bdate_visibility").isEmpty()) mine.addProperty("bdate_visibility", i("bdate_visibility", 1));
        if (i("city_id", 0) == 0 && p.containsKey("city_id")) u.remove("city");
        JsonObject r = obj("changed", 1);
        String first = s("first_name").isEmpty() ? str(u, "first_name") : s("first_name");
        String last = s("last_name").isEmpty() ? str(u, "last_name") : s("last_name");
        if (!first.equals(str(u, "first_name")) || !last.equals(str(u, "last_name"))) {
            JsonObject request = obj("id", num(mine, "name_requests") + 1, "status", "processing", "first_name", first, "last_name", last);
            mine.addProperty("name_requests", num(request, "id"));
            mine.add("name_request", request);
            r.add("name_request", request.deepCopy());
        }
        return r;
    }

    // ---- the black list (the screen's execute procedure) and the news filter

    /** The black list (account.banUser / unbanUser keep it), 20 people a page. */
    public JsonElement execute_account_getBanned() {
        JsonArray out = new JsonArray();
        for (int id : page(ids(list(db.user(me), "blacklist")), i("offset", 0), 20)) out.add(profile(id, java.util.Set.of("photo_100")));
        return out;
    }

    /** Hidden sources of the news: people as positive ids, communities as negative ones. */
    public JsonElement newsfeed_getBanned() {
        JsonArray people = new JsonArray(), communities = new JsonArray();
        for (int id : ids(list(settings(), "news_banned")))
            if (id > 0) people.add(flag("extended") ? profile(id, fields()) : json(id));
            else communities.add(flag("extended") ? group(-id, fields()) : json(-id));
        return flag("extended") ? obj("profiles", people, "groups", communities) : obj("members", people, "groups", communities);
    }

    public JsonElement newsfeed_deleteBan() {
        JsonArray banned = ownList(settings(), "news_banned");
        for (String k : new String[]{"user_ids", "group_ids"})
            for (String x : s(k).split(","))
                if (!x.isBlank()) remove(banned, k.equals("user_ids") ? parse(k, x.trim()) : -parse(k, x.trim()));
        return json(1);
    }

    // ---- the profile photo

    public JsonElement photos_getOwnerPhotoUploadServer() {
        int owner = i("owner_id", me);
        if (owner != me && (owner > 0 || db.groups.get(-owner) == null || !has(list(db.groups.get(-owner), "admins"), me)))
            throw new Fail(15, "Access denied");
        return obj("upload_url", uploadUrl("photo") + "&owner_id=" + owner);
    }

    /** Takes the photo uploaded by this user (server, photo, hash of the upload's answer) as the profile photo. */
    public JsonElement photos_saveOwnerPhoto() {
        int upload;
        try {
            upload = num(JsonParser.parseString(need("photo")).getAsJsonArray().get(0).getAsJsonObject(), "upload");
        } catch (RuntimeException e) {
            throw invalid("photo");
        }
        Store.Upload file = db.uploads.get(upload);
        if (file == null || file.user() != me || !need("hash").matches("[0-9a-f]{32}")) throw invalid("photo");
        String name = file.name(), url = "https://" + host + "/media/up" + upload + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        db.user(me).addProperty("photo_upload", upload);
        return obj("photo_hash", s("hash"), "photo_src", url, "photo_src_big", url, "photo_src_small", url, "saved", 1, "post_id", 0);
    }

    // ---- work behind the methods

    /** The device of device_id, registered for this user on first use. */
    JsonObject device() {
        return db.devices.computeIfAbsent(need("device_id"), k -> obj("user", me, "settings", "{}"));
    }

    /** The device's settings as {key: [values]} (a single value is read as a list of one). */
    static JsonObject pushSettings(JsonObject device) {
        JsonObject out = obj("msg", arr(List.of("on")), "chat", arr(List.of("on")));
        String text = str(device, "settings");
        if (!text.isEmpty()) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), values(e.getValue())));
        return out;
    }

    static JsonArray values(JsonElement e) {
        return e.isJsonArray() ? e.getAsJsonArray().deepCopy() : arr(List.of(e.getAsString()));
    }

    /** {type, object_id} of the person or community with this short name, or [] when it is free. */
    JsonElement resolve(String name) {
        Integer user = userId(name);
        if (user != null) return obj("type", "user", "object_id", user);
        for (JsonObject g : db.groups.values())
            if (name.equals(str(g, "screen_name")) || name.equals("club" + num(g, "id")))
                return obj("type", str(g, "type").equals("page") ? "page" : "group", "object_id", num(g, "id"));
        return new JsonArray();
    }

    static List<Integer> ids(JsonArray a) {
        List<Integer> out = new java.util.ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }
}
