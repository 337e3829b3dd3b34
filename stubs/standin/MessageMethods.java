/*
 * Stand-in for the social network's API server, written from this project's callers: the API
 * methods of messages and conversations, in the same form as Methods (public method = API method, '.' written as '_').
 * Per-message state kept on the stored message: "important" and "deleted" (user ids), "update_time";
 * per-chat state on the stored chat: "pinned" (message id), "invited_by" (user id → inviter), "photo" (upload id).
 */
package standin;

import static standin.Store.CHAT;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MessageMethods extends Methods {
    MessageMethods(Store db, int me, String host, Map<String, String> params) {
        super(db, me, host, params);
    }

    /** The user's messages marked important, newest first, with their conversations. */
    public JsonElement messages_getImportantMessages() {
        List<JsonObject> list = new ArrayList<>();
        for (int i = db.messages.size() - 1; i >= 0; i--) {
            JsonObject m = db.messages.get(i);
            if (db.visible(me, m) && has(list(m, "important"), me)) list.add(m);
        }
        JsonObject page = messagesAnswer(page(list, i("offset", 0), i("count", 20)), list.size(), true);
        return obj("messages", obj("count", list.size(), "items", page.get("items")), "conversations", page.get("conversations"),
                "profiles", page.get("profiles"), "groups", page.get("groups"));
    }

    /** The app's search: conversations whose name holds q (items), and messages whose text holds q (with their conversations). */
    public JsonElement execute_conversations_search() {
        String q = need("q").toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        Set<Integer> people = new LinkedHashSet<>();
        for (int peer : db.peers(me)) {
            JsonObject u = db.user(peer);
            String name = peer > CHAT ? str(db.chats.get(peer - CHAT), "title") : str(u, "first_name") + " " + str(u, "last_name");
            if (name.toLowerCase(Locale.ROOT).contains(q)) {
                items.add(conversation(peer));
                involve(peer, people);
            }
            for (JsonObject m : db.history(me, peer)) if (str(m, "text").toLowerCase(Locale.ROOT).contains(q)) found.add(m);
        }
        JsonObject answer = messagesAnswer(found, found.size(), true);
        JsonArray profiles = answer.getAsJsonArray("profiles");
        for (JsonElement p : profiles(people, fields())) if (!profiles.contains(p)) profiles.add(p);
        return obj("items", items, "messages", answer.get("items"), "conversations", answer.get("conversations"),
                "profiles", profiles, "groups", new JsonArray());
    }

    /** What changed since pts (a long-poll ts of this server): the events, the new messages still there, and the new ts. */
    public JsonElement messages_getLongPollHistory() {
        long from = s("pts").isEmpty() ? (s("ts").isEmpty() ? 0 : parseLong("ts", s("ts"))) : parseLong("pts", s("pts"));
        JsonArray history = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonArray e : db.eventsAfter(me, from)) {
            history.add(e);
            JsonObject m = e.get(0).getAsInt() == 4 ? db.message(e.get(1).getAsInt()) : null;
            if (m != null && db.visible(me, m) && !list.contains(m)) list.add(m);
        }
        JsonObject answer = messagesAnswer(list, list.size(), true);
        return obj("history", history, "messages", obj("count", list.size(), "items", answer.get("items")),
                "profiles", answer.get("profiles"), "groups", answer.get("groups"), "conversations", answer.get("conversations"),
                "credentials", obj("ts", db.ts()), "from_pts", from, "new_pts", db.ts(), "more", false);
    }

    public JsonElement messages_markAsImportant() {
        JsonArray done = new JsonArray();
        for (JsonObject m : mine("message_ids")) {
            JsonArray who = ownList(m, "important");
            remove(who, me);
            if (i("important", 1) == 1) who.add(me);
            done.add(num(m, "id"));
            db.event(me, i("important", 1) == 1 ? 2 : 3, num(m, "id"), 8, db.peerFor(me, m));
        }
        return done;
    }

    /** Deletes for the caller, or (delete_for_all=1, own messages younger than a day) for everyone: {"<id>": 1}. */
    public JsonElement messages_delete() {
        JsonObject answer = new JsonObject();
        List<JsonObject> list = mine("message_ids");
        boolean all = flag("delete_for_all");
        if (all) for (JsonObject m : list)
            if (num(m, "from_id") != me || now() - num(m, "date") > 86400) throw new Fail(924, "Can't delete this message for everybody");
        for (JsonObject m : list) {
            List<Integer> who = all ? db.recipients(m) : new ArrayList<>();
            who.add(0, me);
            for (int u : who) db.event(u, 2, num(m, "id"), all ? 131072 + 128 : 128, db.peerFor(u, m));
            if (all) db.messages.remove(m);
            else ownList(m, "deleted").add(me);
            answer.addProperty(String.valueOf(num(m, "id")), 1);
        }
        return answer;
    }

    /** Deletes the whole conversation with peer_id for the caller. */
    public JsonElement messages_deleteDialog() {
        int peer = i("peer_id", 0);
        for (JsonObject m : db.history(me, peer)) ownList(m, "deleted").add(me);
        return json(1);
    }

    public JsonElement messages_edit() {
        edit();
        return json(1);
    }

    /** Edits like messages.edit and answers with the edited message, as messages.getById does. */
    public JsonElement execute_messages_edit() {
        return messagesAnswer(List.of(edit()), 1, true);
    }

    public JsonElement messages_pin() {
        JsonObject chat = chat(i("peer_id", 0) - CHAT), m = db.message(i("message_id", 0));
        if (m == null || !db.visible(me, m) || num(m, "peer_id") != i("peer_id", 0)) throw invalid("message_id");
        chat.addProperty("pinned", num(m, "id"));
        return message(m);
    }

    public JsonElement messages_unpin() {
        chat(i("peer_id", 0) - CHAT).remove("pinned");
        return json(1);
    }

    /** Typing: event 61 to the user spoken to, or 62 to the chat's other members. */
    public JsonElement messages_setActivity() {
        int peer = i("peer_id", i("user_id", 0));
        if (peer > CHAT) {
            for (int u : db.members(peer)) if (u != me) db.event(u, 62, me, peer - CHAT);
        } else if (db.user(peer) != null) db.event(peer, 61, me, 1);
        else throw invalid("peer_id");
        return json(1);
    }

    /** The attachments of media_type in a conversation, newest first: {items[{message_id, attachment}], next_from}. */
    public JsonElement messages_getHistoryAttachments() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : db.history(me, i("peer_id", 0)))
            for (JsonElement a : attachments(list(m, "attachments")))
                if (str(a.getAsJsonObject(), "type").equals(s("media_type").isEmpty() ? "photo" : s("media_type")))
                    found.add(obj("message_id", num(m, "id"), "attachment", a));
        int from = i("start_from", 0), count = i("count", 30);
        return obj("items", arr(page(found, from, count)), "next_from", from + count < found.size() ? String.valueOf(from + count) : null);
    }

    public JsonElement messages_getChat() {
        int id = i("chat_id", 0);
        JsonObject chat = chat(id);
        JsonArray users = new JsonArray();
        JsonObject invited = chat.has("invited_by") ? chat.getAsJsonObject("invited_by") : new JsonObject();
        for (int u : db.members(CHAT + id)) {
            JsonObject o = profile(u, fields());
            o.addProperty("invited_by", invited.has(String.valueOf(u)) ? invited.get(String.valueOf(u)).getAsInt() : num(chat, "owner_id"));
            users.add(o);
        }
        return obj("id", id, "type", "chat", "title", str(chat, "title"), "admin_id", num(chat, "owner_id"), "users", users,
                "members_count", users.size(), "photo_100", chat.has("photo") ? media("chat" + id + "_" + num(chat, "photo"), 100, 100) : null);
    }

    public JsonElement messages_editChat() {
        chat(i("chat_id", 0)).addProperty("title", need("title"));
        return json(1);
    }

    /** The chat's admin, the member's inviter or the member themself may remove a member. */
    public JsonElement messages_removeChatUser() {
        int id = i("chat_id", 0), user = i("user_id", i("member_id", 0));
        JsonObject chat = chat(id);
        JsonObject invited = chat.has("invited_by") ? chat.getAsJsonObject("invited_by") : new JsonObject();
        if (!db.members(CHAT + id).contains(user)) throw new Fail(935, "User not found in chat");
        if (user != me && num(chat, "owner_id") != me && !(invited.has(String.valueOf(user)) && invited.get(String.valueOf(user)).getAsInt() == me))
            throw new Fail(15, "Access denied: can't remove this user");
        remove(ownList(chat, "members"), user);
        return json(1);
    }

    /** Adds a friend, or brings the caller back into a chat they left. */
    public JsonElement messages_addChatUser() {
        int id = i("chat_id", 0), user = i("user_id", 0);
        JsonObject chat = db.chats.get(id);
        if (chat == null) throw invalid("chat_id");
        if (user != me && !db.members(CHAT + id).contains(me)) throw new Fail(925, "You are not admin of this chat");
        if (user != me && !db.friends(me, user)) throw new Fail(15, "Access denied: user should be friend");
        if (db.members(CHAT + id).contains(user)) throw new Fail(15, "Access denied: user already in chat");
        ownList(chat, "members").add(user);
        if (!chat.has("invited_by")) chat.add("invited_by", new JsonObject());
        chat.getAsJsonObject("invited_by").addProperty(String.valueOf(user), me);
        return json(1);
    }

    public JsonElement photos_getChatUploadServer() {
        chat(i("chat_id", 0));
        return obj("upload_url", "https://" + host + "/upload/chat_photo?uid=" + me + "&chat_id=" + i("chat_id", 0));
    }

    /** file: the upload server's answer, "<chat id>:<upload id>". */
    public JsonElement messages_setChatPhoto() {
        String[] f = need("file").split(":");
        if (f.length != 2 || db.uploads.get(parse("file", f[1])) == null) throw invalid("file");
        JsonObject chat = chat(parse("file", f[0]));
        chat.addProperty("photo", parse("file", f[1]));
        return obj("message_id", 0, "chat", obj("id", parse("file", f[0]), "title", str(chat, "title")));
    }

    public JsonElement messages_getInviteLink() {
        int id = i("peer_id", 0) - CHAT;
        chat(id);
        return obj("link", "https://" + host.replaceFirst("^api\\.", "") + "/join/chat" + id);
    }

    /** The app's procedure for an invite link (as messages.getInviteLink gives it): joins the chat and answers with it. */
    public JsonElement execute_joinChatByInviteLink() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/join/chat(\\d+)$").matcher(need("link"));
        JsonObject chat = m.find() ? db.chats.get(parse("link", m.group(1))) : null;
        if (chat == null) throw new Fail(917, "You don't have access to this chat");
        int id = parse("link", m.group(1));
        if (!db.members(CHAT + id).contains(me)) ownList(chat, "members").add(me);
        return obj("id", id, "title", str(chat, "title"), "members_count", db.members(CHAT + id).size(),
                "photo_100", chat.has("photo") ? media("chat" + id + "_" + num(chat, "photo"), 100, 100) : media("chat" + id, 100, 100));
    }

    public JsonElement messages_denyMessagesFromGroup() {
        return groupMessages(false);
    }

    public JsonElement messages_allowMessagesFromGroup() {
        return groupMessages(true);
    }

    /** Mutes a conversation (time: seconds, -1 forever, 0 back on) or sets its sound (sound=0|1) on this user's push settings. */
    public JsonElement account_setSilenceMode() {
        int peer = i("peer_id", 0);
        JsonArray list = ownList(db.user(me).getAsJsonObject("push"), "conversations");
        JsonObject s = null;
        for (JsonElement e : list) if (num(e.getAsJsonObject(), "peer_id") == peer) s = e.getAsJsonObject();
        if (s == null) list.add(s = obj("peer_id", peer, "sound", 1, "disabled_until", 0));
        if (!s("time").isEmpty()) s.addProperty("disabled_until", i("time", 0) <= 0 ? i("time", 0) : (int) now() + i("time", 0));
        if (!s("sound").isEmpty()) s.addProperty("sound", i("sound", 1));
        return json(1);
    }

    public JsonElement docs_getMessagesUploadServer() {
        return obj("upload_url", uploadUrl("doc"));
    }

    /**
     * docs.save as the documents part answers it; a recording (a .3gp, .ogg, .mp3, .amr upload) is a voice
     * message: it gets preview.audio_msg and is kept (seed key voice_docs) for messages.send's doc attachment.
     */
    public JsonElement docs_save() {
        JsonArray answer = (JsonArray) new SectionMethods(db, me, host, p).docs_save();
        JsonObject d = answer.get(0).getAsJsonObject();
        if (str(d, "ext").matches("3gp|ogg|mp3|amr")) {
            JsonObject audio = obj("id", num(d, "id"), "owner_id", num(d, "owner_id"), "duration", Math.max(1, d.get("size").getAsInt() / 3000),
                    "waveform", arr(List.of(0, 4, 9, 15, 22, 31, 22, 15, 9, 4, 0)), "link_ogg", str(d, "url"), "link_mp3", str(d, "url"));
            d.add("preview", obj("audio_msg", audio));
            if (!db.seed.has("voice_docs")) db.seed.add("voice_docs", new JsonObject());
            db.seed.getAsJsonObject("voice_docs").add(num(d, "owner_id") + "_" + num(d, "id"), audio);
        }
        return answer;
    }

    /** The app's procedure for a notification's sender: users.get with the caller's push settings of those conversations. */
    public JsonElement execute_users_get() {
        JsonArray users = (JsonArray) users_get();
        JsonArray items = new JsonArray();
        for (JsonElement e : list(db.user(me).getAsJsonObject("push"), "conversations")) items.add(e.deepCopy());
        JsonObject r = new JsonObject();
        for (int k = 0; k < users.size(); k++) r.add(String.valueOf(k), users.get(k));
        r.add("sound", obj("conversations", obj("count", items.size(), "items", items)));
        return r;
    }

    // ---- work behind the methods

    /** The visible messages named by the comma-separated ids under key. */
    List<JsonObject> mine(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : need(key).split(",")) {
            if (id.isBlank()) continue;
            JsonObject m = db.message(parse(key, id.trim()));
            if (m == null || !db.visible(me, m)) throw invalid(key);
            list.add(m);
        }
        return list;
    }

    /** A chat the caller is in. */
    JsonObject chat(int id) {
        JsonObject chat = db.chats.get(id);
        if (chat == null) throw invalid("chat_id");
        if (!db.members(CHAT + id).contains(me)) throw new Fail(917, "You don't have access to this chat");
        return chat;
    }

    JsonObject edit() {
        JsonObject m = db.message(i("message_id", 0));
        if (m == null || num(m, "from_id") != me || db.peerFor(me, m) != i("peer_id", 0)) throw new Fail(909, "Can't edit this message");
        JsonObject draft = send(false);
        m.addProperty("text", str(draft, "text"));
        if (!s("attachment").isEmpty() || !flag("keep_snippets")) m.add("attachments", draft.get("attachments"));
        m.addProperty("update_time", now());
        List<Integer> who = db.recipients(m);
        who.add(0, me);
        for (int u : who) db.event(u, 5, num(m, "id"), u == me ? 3 : 1, db.peerFor(u, m), num(m, "update_time"), str(m, "text"));
        return m;
    }

    JsonElement groupMessages(boolean allow) {
        int group = i("group_id", 0);
        if (db.groups.get(group) == null) throw invalid("group_id");
        JsonArray denied = ownList(db.user(me), "denied_groups");
        remove(denied, group);
        if (!allow) denied.add(group);
        return json(1);
    }
}
