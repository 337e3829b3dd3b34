/*
 * Runs Storage against Realm under Robolectric: conversation lists kept per owner, pinned
 * conversations, message history and accounts. setUp configures Realm and builds a new Storage
 * before each test. The helpers build conversation JSON shaped like the API response and map it
 * with ConversationAllMapper, so stored data takes the same parsing path as server data. Order
 * checks compare the peer ids of the returned conversation list.
 */
package com.application.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.application.repo.model.dbmodel.mainUserInfo.Account;
import com.application.repo.model.mapper.ui.ConversationAllMapper;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.repo.model.uimodel.conversations.all.ConversationsResponse;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The Realm cache behind the conversation list, the message history and the account list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {
    /**
     * Every stored item uses this owner id; OWNER + 1 checks that another owner's cache stays
     * separate.
     */
    private static final int OWNER = 7;
    private Storage storage;

    @Before
    public void setUp() {
        // Runs before each test, so Storage is always created after Realm has a default
        // configuration.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        storage = new Storage(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds one conversation whose peer id, local id, from_id and peer_id all equal peer, and
     * whose in_read, out_read and last_message_id all equal msgId. Example: item(11, 1, 1000, "x")
     * is user 11, with last message 1 sent at time 1000.
     */
    private static String item(int peer, int msgId, int date, String text) {
        return "{\"conversation\":{\"peer\":{\"id\":" + peer + ",\"type\":\"user\",\"local_id\":" + peer + "},"
                + "\"in_read\":" + msgId + ",\"out_read\":" + msgId + ",\"last_message_id\":" + msgId + ",\"unread_count\":0},"
                + "\"last_message\":{\"id\":" + msgId + ",\"date\":" + date + ",\"from_id\":" + peer
                + ",\"peer_id\":" + peer + ",\"text\":\"" + text + "\",\"out\":0,\"attachments\":[],\"fwd_messages\":[]}}";
    }

    /**
     * Wraps the items in a full response: count equals items.length, and the two fixed profiles 11
     * and 12 are included. The mapper is called with false.
     */
    private ConversationsResult conversations(String... items) {
        String json = "{\"response\":{\"count\":" + items.length + ",\"items\":[" + String.join(",", items) + "],"
                + "\"profiles\":[{\"id\":11,\"first_name\":\"Анна\",\"last_name\":\"Б\"},{\"id\":12,\"first_name\":\"Иван\",\"last_name\":\"В\"}],"
                + "\"groups\":[],\"new_ts\":\"100\",\"new_pts\":\"200\"}}";
        return ConversationAllMapper.getConversationsResult(new Gson().fromJson(json, ConversationsResponse.class), false);
    }

    /**
     * Returns peer ids in list order, the form that every order assertion compares.
     */
    private static List<Integer> peers(ConversationsResult result) {
        List<Integer> ids = new ArrayList<>();
        for (ConversationUI ui : result.conversationUIList) ids.add(ui.conversation.getPeer().getId());
        return ids;
    }

    @Test
    public void conversationListIsStoredAndReadBackNewestFirstWithPinnedOnTop() {
        storage.addConversationsList(conversations(item(11, 1, 1000, "старое"), item(12, 2, 2000, "новое")), true, OWNER);

        ConversationsResult cached = storage.getConversationResult(OWNER, 0, 10);
        // Peer 12's last message, dated 2000, is newer than peer 11's, dated 1000, so peer 12
        // comes first.
        assertEquals(Arrays.asList(12, 11), peers(cached));
        assertEquals("новое", cached.conversationUIList.get(0).lastMessage.getText());
        // The cache for another owner id is empty.
        assertTrue(storage.getConversationResult(OWNER + 1, 0, 10).conversationUIList.isEmpty());

        // a newer last message for peer 11 replaces the stored one (same primary key), and reorders the list
        storage.addConversationsList(conversations(item(11, 3, 3000, "свежее")), false, OWNER);
        cached = storage.getConversationResult(OWNER, 0, 10);
        // Message 3, dated 3000, now outranks peer 12's message dated 2000.
        assertEquals(Arrays.asList(11, 12), peers(cached));
        assertEquals("свежее", cached.conversationUIList.get(0).lastMessage.getText());

        // a pinned (favourite) conversation goes first in a loaded list whatever its date
        storage.addFavouriteConversation(cached.conversationUIList.get(1).conversation, OWNER);
        // In date order peer 11 would lead; pinning peer 12 (index 1 of the reordered list) puts
        // it first, and unpinning restores date order.
        String[] both = {item(11, 3, 3000, "свежее"), item(12, 2, 2000, "новое")};
        // The order is checked on the list that addConversationsList returns, so pinning already
        // applies to that return value.
        assertEquals(Arrays.asList(12, 11), peers(storage.addConversationsList(conversations(both), true, OWNER)));
        storage.deleteFavouriteConversation(cached.conversationUIList.get(1).conversation, OWNER);
        assertEquals(Arrays.asList(11, 12), peers(storage.addConversationsList(conversations(both), true, OWNER)));
    }

    /** M2: a pinned conversation that is not in the cache leaves the cached list readable. */
    @Test
    public void pinOfAnUncachedConversationKeepsTheListReadable() {
        storage.addConversationsList(conversations(item(11, 1, 1000, "старое"), item(12, 2, 2000, "новое")), true, OWNER);
        // Peer 13 is only parsed and never stored, so the pin points at a conversation missing
        // from the cache, and reading the list must still give 12 then 11.
        storage.addFavouriteConversation(conversations(item(13, 3, 3000, "нет в кэше")).conversationUIList.get(0).conversation, OWNER);
        assertEquals(Arrays.asList(12, 11), peers(storage.getConversationResult(OWNER, 0, 10)));
    }

    @Test
    public void messageHistoryIsUpsertedByIdSortedByDateAndDeletable() {
        // Stores message 1, dated 1000, as peer 11's last message; it appears last in the history
        // checked below.
        ConversationsResult list = conversations(item(11, 1, 1000, "первое"));
        storage.addConversationsList(list, true, OWNER);
        ConversationUI conversation = list.conversationUIList.get(0);

        Gson gson = new Gson();
        List<MessageUI> page = new ArrayList<>();
        // Id 2 appears twice; the later copy, with edited text, must replace the first because
        // messages are keyed by id.
        for (String m : new String[]{
                "{\"id\":2,\"date\":2000,\"peer_id\":11,\"from_id\":11,\"text\":\"второе\"}",
                "{\"id\":3,\"date\":3000,\"peer_id\":11,\"from_id\":7,\"out\":1,\"text\":\"третье\"}",
                "{\"id\":2,\"date\":2000,\"peer_id\":11,\"from_id\":11,\"text\":\"второе, исправлено\"}"}) {
            page.add(new MessageUI(conversation.conversation, gson.fromJson(m, Message.class), new HashMap<>()));
        }
        assertEquals(1, storage.addMessages(page, 11, OWNER));

        List<MessageUI> history = storage.getMessagesHistory(11, OWNER).messageUIList;
        List<String> texts = new ArrayList<>();
        for (MessageUI ui : history) texts.add(ui.message.getText());
        // Newest first by date (3000, 2000, 1000), and id 2 shows its edited text.
        assertEquals(Arrays.asList("третье", "второе, исправлено", "первое"), texts);

        // Deletion is by message id alone; two messages remain afterwards, and peer 12 never had
        // any history.
        storage.deleteMessage(3);
        assertEquals(2, storage.getMessagesHistory(11, OWNER).messageUIList.size());
        assertTrue(storage.getMessagesHistory(12, OWNER).messageUIList.isEmpty());
    }

    @Test
    public void accountsAreMirroredInSharedPreferencesAndSurviveAWipe() {
        storage.addNewAccount("token-a", "11");
        storage.addNewAccount("token-b", "12");
        // Reuses user id 11 with a new token.
        storage.addNewAccount("token-a2", "11");

        // User 11 keeps the last token, and two distinct user ids give two accounts.
        assertEquals("token-a2", storage.getAccount("11").getAccessToken());
        assertEquals(2, storage.getAccounts().size());

        storage.deleteAll(); // empties Realm: the list now comes from the shared-preferences copy
        // After the wipe a Realm lookup finds nothing, yet getAccounts still lists 11 then 12 in
        // the order they were added.
        assertNull(storage.getAccount("11"));
        List<String> ids = new ArrayList<>();
        for (Account account : storage.getAccounts()) ids.add(account.getUserId());
        assertEquals(Arrays.asList("11", "12"), ids);

        storage.removeAccount("11");
        // removeAccount also updates the shared-preferences copy, read here directly through
        // AccountsSharedStorage, which leaves one account.
        assertEquals(1, new AccountsSharedStorage(RuntimeEnvironment.getApplication()).getAccounts().size());
    }
}
